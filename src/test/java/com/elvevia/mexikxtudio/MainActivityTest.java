/*
 * Checks MainActivity at start-up: the two tabs, the HOME rows built from the served catalogue,
 * and the settings the catalogue sets, read back through static getters. The second test serves a
 * catalogue that has only two settings and no series. It expects 35 placeholder rows and default
 * values for every setting left out, then follows a placeholder tap into TrailersFragment.
 */
package com.elvevia.mexikxtudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevia.mexikxtudio.activity.MainActivity;
import com.elvevia.mexikxtudio.fragments.TrailersFragment;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class MainActivityTest extends AppHarness {

    @Test
    public void startShowsTabsCatalogueRowsAndSettings() throws Exception {
        serveStubs();
        MainActivity main = startMain().get();

        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("HOME", tabs.getTabAt(0).getText());
        assertEquals("FAVORITOS", tabs.getTabAt(1).getText());
        // Only the favourites tab is checked for an icon.
        assertNotNull(tabs.getTabAt(1).getIcon());

        RecyclerView home = list(main, R.id.rvLista);
        assertEquals(3, home.getAdapter().getItemCount());
        assertEquals("El Secreto del Río", rowText(home, 0, R.id.tvTitulo));
        assertEquals("Drama 2024", rowText(home, 0, R.id.tvInfo));
        assertEquals("La Hacienda", rowText(home, 2, R.id.tvTitulo));

        // Settings are static on MainActivity, so they are read after start-up has parsed the
        // catalogue, not from the activity instance.
        assertEquals("OFF", MainActivity.getTest());
        assertEquals("0", MainActivity.getInters());
        assertEquals("sltube.org", MainActivity.getLare());
        assertEquals(STUBS + "/danfra/", MainActivity.getDanfra());
        assertNotNull(MainActivity.interstitialAdNew);
    }

    @Test
    public void catalogueWithoutChunksGivesPlaceholdersThatOpenAndDefaults() {
        // The whole catalogue is two key="value" settings, with test mode ON and Tube OFF.
        serve("/catalog.txt", "TestAPP=\"ON\" Tube=\"OFF\"");
        MainActivity main = startMain().get();

        RecyclerView home = list(main, R.id.rvLista);
        // With no series entries, 35 placeholder rows are expected, numbered from 1 and carrying
        // the default info "Turcas 2024".
        assertEquals(35, home.getAdapter().getItemCount());
        assertEquals("Telenovela Turca 1", rowText(home, 0, R.id.tvTitulo));
        assertEquals("Turcas 2024", rowText(home, 0, R.id.tvInfo));

        assertEquals("ON", MainActivity.getTest());
        assertEquals("OFF", MainActivity.getTube());
        // Keys absent from the catalogue fall back to defaults, checked here for three of them.
        assertEquals("OFF", MainActivity.getAdsInter());
        assertEquals("nuuuppp.online", MainActivity.getPflix());
        assertEquals("fembed.com", MainActivity.getFembed());

        // With TestAPP ON, a HOME tap opens TrailersFragment, and the placeholder's title carries
        // through to the toolbar.
        row(home, 0).performClick();
        TrailersFragment trailer = open(TrailersFragment.class, started(main));
        list(trailer, R.id.rvLista);
        assertEquals("Telenovela Turca 1", ((CollapsingToolbarLayout) trailer.findViewById(R.id.collapsing_toolbar)).getTitle());
    }
}
