package com.elvevia.mexikxtudio;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevia.mexikxtudio.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: launches the app under Robolectric against the stand-in server that the
 * start command runs, and prints what the screen shows. It asserts nothing and is not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        MainActivity main = AppHarness.startMain().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }
        RecyclerView home = AppHarness.list(main, R.id.rvLista);
        for (int i = 0; i < home.getAdapter().getItemCount(); i++) {
            System.out.println("HOME: " + AppHarness.rowText(home, i, R.id.tvTitulo)
                    + " | " + AppHarness.rowText(home, i, R.id.tvInfo));
        }
    }
}
