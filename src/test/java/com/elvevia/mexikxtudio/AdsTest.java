/*
 * Counts the interstitials shown, by the "The ad was shown." lines logged under tag "TAG", as the
 * catalogue settings change. Each test places its settings before the stub catalogue text.
 * setting() keeps the first match, so these values override any in the stub.
 */
package com.elvevia.mexikxtudio;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevia.mexikxtudio.activity.MainActivity;
import com.elvevia.mexikxtudio.fragments.PlayNovexFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppHarness {

    /** The interstitials shown so far, as InterstitialAdNew logs them. */
    private static long adsShown() {
        return ShadowLog.getLogsForTag("TAG").stream().filter(log -> log.msg.equals("The ad was shown.")).count();
    }

    private MainActivity startWith(String settings) throws Exception {
        serveStubs();
        // Prepending the settings makes them the first match for readSettings.
        serve("/catalog.txt", settings + stubCatalog());
        return startMain().get();
    }

    @Test
    public void withAdsInterOnEveryFifthOpeningShowsOne() throws Exception {
        // Opens the same HOME row five times: no ad after openings 1 to 4, exactly one after the
        // fifth.
        MainActivity main = startWith("AdsInter=\"ON\" Inters=\"1\" ");
        RecyclerView home = list(main, R.id.rvLista);
        for (int opening = 1; opening <= 5; opening++) {
            row(home, 0).performClick();
            started(main);
            assertEquals("after opening " + opening, opening == 5 ? 1 : 0, adsShown());
        }
    }

    @Test
    public void withAdsInterOffEachOpeningShowsOne() throws Exception {
        // AdsInter is absent here, so it takes its "OFF" default; two openings should then show
        // two ads.
        MainActivity main = startWith("Inters=\"1\" ");
        RecyclerView home = list(main, R.id.rvLista);
        row(home, 0).performClick();
        started(main);
        row(home, 1).performClick();
        started(main);
        assertEquals(2, adsShown());
    }

    @Test
    public void withIntersTwoStartingAVideoShowsOne() throws Exception {
        // Opening the series shows no ad. Starting an episode from its list shows one.
        MainActivity main = startWith("Inters=\"2\" ");
        row(list(main, R.id.rvLista), 0).performClick();
        PlayNovexFragment episodes = open(PlayNovexFragment.class, started(main));
        assertEquals(0, adsShown());
        row(list(episodes, R.id.rvLista), 1).performClick();
        started(episodes);
        assertEquals(1, adsShown());
    }
}
