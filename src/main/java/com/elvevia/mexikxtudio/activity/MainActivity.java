/*
 * Restores the favourites from SharedPreferences, creates and loads an interstitial, then fetches
 * the catalogue text on a background task. When the text arrives, readSettings stores it and
 * extracts each setting, and only then does showTabs build the pager. The settings and favourites
 * live in static fields that other screens read through the getters. Until the fetch completes,
 * the fields hold the defaults set by the static initializer. The three favourite lists stay
 * aligned by index through FavoriteAdd and FavoriteDelete, and each is saved as a JSON array
 * string.
 */
package com.elvevia.mexikxtudio.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elvevia.mexikxtudio.R;
import com.elvevia.mexikxtudio.fragments.FavoxFragment;
import com.elvevia.mexikxtudio.fragments.HomexFragment;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The launcher. It fetches the catalogue text from its data address, reads the app's settings
 * from its attributes, then shows one tab per DataText.titles entry. It also keeps the favourites
 * (three parallel lists: link, name and image) across restarts.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Name of the preferences file; onCreate reads it and saveFavorites writes it, so both must
     * use the same name.
     */
    private static final String FAVORITES = "favorites";

    public static InterstitialAdNew interstitialAdNew;

    /**
     * Written by readSettings on the background thread and read later by any screen through the
     * static getters.
     */
    private static String data, test, adsInter, inters, tube, fembed, voesx, lare, pflix, danfra;

    static {
        // Until a catalogue is in, every setting has its default.
        readSettings("");
    }

    /**
     * Entry i of the three lists describes one favourite: its link, its name and its picture. The
     * link list is the key used for duplicate checks and deletion.
     */
    private static ArrayList<String> favoriteList = new ArrayList<>();
    private static ArrayList<String> favoriteList1 = new ArrayList<>();
    private static ArrayList<String> favoriteList2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fresco.initialize(this);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));

        // The favourites are restored before the tabs exist, so the favourites tab is built from
        // the stored lists.
        SharedPreferences prefs = getSharedPreferences(FAVORITES, MODE_PRIVATE);
        favoriteList = readList(prefs, "links");
        favoriteList1 = readList(prefs, "names");
        favoriteList2 = readList(prefs, "images");

        interstitialAdNew = new InterstitialAdNew(this, getString(R.string.admob_inter));
        interstitialAdNew.loadAd();

        String dataUrl = getString(R.string.data_url);
        new AsyncTask<String[], Long, Long>() {
            @Override
            protected Long doInBackground(String[]... params) {
                // The fetch runs here because network access is not allowed on the main thread.
                readSettings(Connectx.convertStreamToString(Connectx.Get(dataUrl)));
                return null;
            }

            @Override
            protected void onPostExecute(Long result) {
                // Runs on the main thread after doInBackground, so the tab fragments are created
                // with the fetched settings already in place.
                showTabs();
            }
        }.execute();
    }

    /**
     * Keeps the catalogue text and reads each setting from its attribute, or its default when the
     * attribute is absent.
     */
    private static void readSettings(String text) {
        data = text;
        test = setting(text, "TestAPP", "OFF");
        adsInter = setting(text, "AdsInter", "OFF");
        // Example: a text holding Inters="2" gives "2"; a text without it gives "0".
        inters = setting(text, "Inters", "0");
        tube = setting(text, "Tube", "ON");
        fembed = setting(text, "FembedServer", "fembed.com");
        voesx = setting(text, "VoesxServer", "voe.sx");
        lare = setting(text, "StreamLareServer", "sltube.org");
        pflix = setting(text, "PflixServer", "nuuuppp.online");
        danfra = setting(text, "Danfra", "https://www.danfra.com/");
    }

    private static String setting(String text, String name, String defaultValue) {
        // The name goes into the regex unescaped. The value is the shortest run of at least one
        // character up to the next quote, and the first match in the text wins. Example:
        // AdsInter="ON" gives "ON".
        Matcher matcher = Pattern.compile(name + "=\"(.+?)\"").matcher(text);
        return matcher.find() ? matcher.group(1) : defaultValue;
    }

    private void showTabs() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is HOME. Every other position, however many titles there are, gets a
                // favourites fragment created with index 1.
                if (position == 0) {
                    return HomexFragment.newInstance(0);
                }
                // Passes the static list objects themselves, so the fragment shares the lists that
                // FavoriteAdd and FavoriteDelete change.
                return FavoxFragment.newInstance(1, getFavoriteList(), getFavoriteList1(), getFavoriteList2());
            }

            @Override
            public int getCount() {
                return DataText.titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return DataText.titles[position];
            }
        });

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Icons are looked up by tab index, so DataText.icons needs at least as many entries as
        // DataText.titles.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setIcon(DataText.icons[i]);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // FAVORITOS shows the favourites stored since it was built.
                if (tab.getPosition() == 1) {
                    FavoxFragment.RefreshList();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public static String getData() {
        return data;
    }

    public static String getTest() {
        return test;
    }

    public static String getAdsInter() {
        return adsInter;
    }

    public static String getInters() {
        return inters;
    }

    public static String getTube() {
        return tube;
    }

    public static String getFembed() {
        return fembed;
    }

    public static String getVoesx() {
        return voesx;
    }

    public static String getLare() {
        return lare;
    }

    public static String getPflix() {
        return pflix;
    }

    public static String getDanfra() {
        return danfra;
    }

    public static ArrayList<String> getFavoriteList() {
        return favoriteList;
    }

    public static ArrayList<String> getFavoriteList1() {
        return favoriteList1;
    }

    public static ArrayList<String> getFavoriteList2() {
        return favoriteList2;
    }

    /**
     * Stores a series as a favourite, unless its link is stored already.
     */
    public static void FavoriteAdd(Context context, String link, String name, String image) {
        // Duplicates are judged by link alone. A second add of a stored link with a different name
        // or image is ignored and nothing is saved.
        if (favoriteList.contains(link)) {
            return;
        }
        favoriteList.add(link);
        favoriteList1.add(name);
        favoriteList2.add(image);
        saveFavorites(context);
    }

    /**
     * Removes the favourite with that link from the three lists.
     */
    public static void FavoriteDelete(Context context, String link) {
        // indexOf finds the first match. Removing that same index from all three lists keeps them
        // aligned. An unknown link changes nothing and saves nothing.
        int index = favoriteList.indexOf(link);
        if (index < 0) {
            return;
        }
        favoriteList.remove(index);
        favoriteList1.remove(index);
        favoriteList2.remove(index);
        saveFavorites(context);
    }

    private static void saveFavorites(Context context) {
        // Each list is written whole under its key. apply() returns before the write reaches
        // storage.
        context.getSharedPreferences(FAVORITES, MODE_PRIVATE).edit()
                .putString("links", new JSONArray(favoriteList).toString())
                .putString("names", new JSONArray(favoriteList1).toString())
                .putString("images", new JSONArray(favoriteList2).toString())
                .apply();
    }

    private static ArrayList<String> readList(SharedPreferences prefs, String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            // A missing key reads as "[]" and gives an empty list. Malformed text throws, and the
            // list keeps only the entries read before the failure.
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
