/*
 * Drives MainActivity under Robolectric to check the favourites tab: starring HOME cards, listing,
 * removing and keeping favourites across a new activity, opening a series from a favourite, HOME
 * search, the three menu buttons and the picture-width rewrite. Tests act by clicking views, then
 * idle the main looper so posted work runs before they assert. queueTasks and runQueued together
 * hold background AsyncTask work and release it later. Holding it lets a test put an event, such
 * as typing a query or destroying the activity, between a task's start and the delivery of its
 * result.
 */
package com.elvevia.mexikxtudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevia.mexikxtudio.activity.MainActivity;
import com.elvevia.mexikxtudio.extras.DataUrl;
import com.elvevia.mexikxtudio.fragments.PlayNovexFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The unqualified helpers used below (serveStubs, startMain, list, row, rowText, touch, started,
 * waitFor) and STUBS come from AppHarness.
 */
public class FavoritesTest extends AppHarness {

    /**
     * Tab index 1 is FAVORITOS. Idling after the select lets posted work from the tab switch run
     * before the rv_list view is looked up.
     */
    private static RecyclerView showFavorites(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        return list(main, R.id.rv_list);
    }

    /** Keeps the background tasks that start from now on, until runQueued runs them. */
    private static List<Runnable> queueTasks() {
        List<Runnable> queued = new ArrayList<>();
        // From here on every AsyncTask that is executed is added to the list instead of running,
        // so nothing in the background advances until runQueued.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        return queued;
    }

    /**
     * The loop re-checks for emptiness on each round, so tasks that a finished task queues in turn
     * also run. Taking index 0 keeps start order.
     */
    private static void runQueued(List<Runnable> queued) {
        while (!queued.isEmpty()) {
            queued.remove(0).run();
            // Idling after each task delivers its result, and any UI work it posts, before the
            // next task starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void starredSeriesAreListedKeptAndRemovedByTheirCardStar() throws Exception {
        serveStubs();
        ActivityController<MainActivity> controller = startMain();
        RecyclerView home = list(controller.get(), R.id.rvLista);
        // Stars HOME rows 0 and 1, which then appear on the favourites tab in that same order.
        row(home, 0).findViewById(R.id.ivStar).performClick();
        row(home, 1).findViewById(R.id.ivStar).performClick();

        RecyclerView favorites = showFavorites(controller.get());
        assertEquals(2, favorites.getAdapter().getItemCount());
        assertEquals("El Secreto del Río", rowText(favorites, 0, R.id.tvModel));
        assertEquals("Amor en Estambul", rowText(favorites, 1, R.id.tvModel));

        // Holds the card's view so that a tap can still reach it after its row is removed from the
        // adapter.
        View leaving = row(favorites, 0);
        leaving.findViewById(R.id.ivRemove).performClick();
        assertEquals(1, favorites.getAdapter().getItemCount());
        // A tap on the leaving card, before the list lays out again, has no position.
        touch(favorites, leaving, false);
        // No started activity shows that the tap without a position was ignored.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(MainActivity.getFavoriteList().contains(STUBS + "/series/secreto.html"));

        // A fresh MainActivity still lists the remaining favourite, so favourites outlive the
        // activity instance.
        controller.pause().stop().destroy();
        favorites = showFavorites(startMain().get());
        assertEquals(1, favorites.getAdapter().getItemCount());
        assertEquals("Amor en Estambul", rowText(favorites, 0, R.id.tvModel));
    }

    @Test
    public void tapOnFavoriteOpensTheSeriesAsHomeDoesAndLongPressToasts() throws Exception {
        serveStubs();
        MainActivity main = startMain().get();
        RecyclerView home = list(main, R.id.rvLista);
        // Taps the HOME row first to record the intent HOME starts, so the favourite's intent can
        // be compared with it extra by extra.
        row(home, 0).performClick();
        Intent fromHome = started(main);
        row(home, 0).findViewById(R.id.ivStar).performClick();

        RecyclerView favorites = showFavorites(main);
        touch(favorites, 0, false);
        Intent fromFavorites = started(main);
        assertEquals(PlayNovexFragment.class.getName(), fromFavorites.getComponent().getClassName());
        assertEquals(fromHome.getStringExtra("links"), fromFavorites.getStringExtra("links"));
        assertEquals("El Secreto del Río", fromFavorites.getStringExtra("names"));

        touch(favorites, 0, true);
        // A long press does not open anything; it toasts with the row position, 0 here.
        assertEquals("onLongPressClickListener(): 0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeTheSeriesPageArrivesOpensNothing() throws Exception {
        serveStubs();
        ActivityController<MainActivity> controller = startMain();
        RecyclerView home = list(controller.get(), R.id.rvLista);
        row(home, 0).findViewById(R.id.ivStar).performClick();
        RecyclerView favorites = showFavorites(controller.get());

        // Queued only after the favourite exists, so the series page loads started by the two taps
        // below are held while the activity is destroyed.
        List<Runnable> queued = queueTasks();
        row(home, 1).performClick();
        touch(favorites, 0, false);
        controller.pause().stop().destroy();
        // The held results arrive after destroy, and the test expects them to start no activity.
        runQueued(queued);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void searchBoxFiltersHomeRowsIgnoringCaseEvenWhenTypedBeforeTheyArrive() throws Exception {
        serveStubs();
        // Queued before the activity is built, so even start-up loads are held. Running the first
        // one alone is enough to bring up the search view.
        List<Runnable> queued = queueTasks();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        queued.remove(0).run();
        waitFor(() -> main.findViewById(R.id.svSearch) != null);
        SearchView search = main.findViewById(R.id.svSearch);
        // The query is typed while the remaining tasks are still held. Rows that arrive later must
        // still be filtered by it, and matching ignores case, so "ESTAMBUL" keeps only "Amor en
        // Estambul".
        search.setQuery("ESTAMBUL", false);
        runQueued(queued);
        RecyclerView home = list(main, R.id.rvLista);
        assertEquals(1, home.getAdapter().getItemCount());
        assertEquals("Amor en Estambul", rowText(home, 0, R.id.tvTitulo));

        search.setQuery("", false);
        // Clearing the query brings back all 3 rows with no further task run.
        assertEquals(3, home.getAdapter().getItemCount());
    }

    @Test
    public void menuSharesRatesAndShowsMoreApps() throws Exception {
        serveStubs();
        MainActivity main = startMain().get();
        showFavorites(main);

        // fab1 starts a chooser that wraps an ACTION_SEND intent; fab2 and fab3 start store
        // addresses for the app's details and for a publisher search.
        main.findViewById(R.id.fab1).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        main.findViewById(R.id.fab2).performClick();
        assertEquals("market://details?id=com.example.videoapp", shadowOf(main).getNextStartedActivity().getDataString());

        main.findViewById(R.id.fab3).performClick();
        assertEquals("market://search?q=pub:ExampleDevs", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /**
     * getUrlCustom swaps the size segment for the asked width, in both the "/s1600/" path form and
     * the "=s1600" suffix form. With 200, ".../img/s1600/poster.jpg" becomes
     * ".../img/s200/poster.jpg". An address with neither form comes back unchanged.
     */
    @Test
    public void pictureAddressesTakeTheAskedWidth() {
        assertEquals("https://blogger.example/img/s200/poster.jpg",
                DataUrl.getUrlCustom("https://blogger.example/img/s1600/poster.jpg", 200));
        assertEquals("https://lh3.example/abc=s200", DataUrl.getUrlCustom("https://lh3.example/abc=s1600", 200));
        assertEquals("https://i.example/seriesx/s1.png", DataUrl.getUrlCustom("https://i.example/seriesx/s1.png", 200));
    }
}
