/*
 * Follows a series from a HOME tap to PlayNovexFragment's episode list and on to
 * ActivityAfterPlay. Along the way it covers each route from an episode link to a video address: a
 * direct file, a packed script, a page with no video, and a hidden WebView whose JavaScript bridge
 * hands the address back. With TestAPP set to ON, the same tap opens TrailersFragment instead; its
 * rows open a short watch link, or toast when Tube is OFF. Each screen is launched with open from
 * the exact intent its predecessor started, so every hop also checks which component was started.
 * The last tests call static helpers directly: hex decoding, the blocked-address rule, and the
 * Connectx HTTP and form helpers.
 */
package com.elvevia.mexikxtudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevia.mexikxtudio.activity.ActivityAfterPlay;
import com.elvevia.mexikxtudio.activity.Connectx;
import com.elvevia.mexikxtudio.activity.MainActivity;
import com.elvevia.mexikxtudio.activity.UnlockUrls;
import com.elvevia.mexikxtudio.fragments.PlayNovexFragment;
import com.elvevia.mexikxtudio.fragments.TrailersFragment;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;

public class PlayTest extends AppHarness {

    /** Taps a HOME row and opens the screen that the tap starts. */
    private <T extends android.app.Activity> T openFromHome(int position, Class<T> screen) {
        MainActivity main = startMain().get();
        row(list(main, R.id.rvLista), position).performClick();
        Intent intent = started(main);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Taps an episode and returns the player's intent that the screen starts. */
    private static Intent play(PlayNovexFragment episodes, int position) {
        row(list(episodes, R.id.rvLista), position).performClick();
        Intent intent = started(episodes);
        assertEquals(ActivityAfterPlay.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void seriesPageListsEpisodesLastFirstWithItsDescription() throws Exception {
        serveStubs();
        PlayNovexFragment episodes = openFromHome(0, PlayNovexFragment.class);
        RecyclerView list = list(episodes, R.id.rvLista);

        assertEquals("El Secreto del Río", ((CollapsingToolbarLayout) episodes.findViewById(R.id.collapsing_toolbar)).getTitle());
        assertEquals("Dos hermanos vuelven al pueblo donde creció su madre.",
                ((TextView) episodes.findViewById(R.id.place_detail)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        // Episodes are listed last first: "Capítulo 2" is row 0.
        assertEquals("Capítulo 2", rowText(list, 0, R.id.tvTitulo));
        assertEquals("Capítulo 1", rowText(list, 1, R.id.tvTitulo));

        ((SearchView) episodes.findViewById(R.id.svSearch)).setQuery("1", false);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void pageOfPlainLinksListsEachLink() throws Exception {
        serveStubs();
        // Row 2's series page holds bare links. Each link becomes a row that shows its address as
        // the info text.
        PlayNovexFragment episodes = openFromHome(2, PlayNovexFragment.class);
        RecyclerView list = list(episodes, R.id.rvLista);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(STUBS + "/vidoza/embed-hacienda1.html", rowText(list, 0, R.id.tvInfo));
    }

    @Test
    public void directVideoEpisodeStartsThePlayer() throws Exception {
        serveStubs();
        // Row 1, "Capítulo 1", links straight to an mp4. That address goes out unchanged in the
        // "links" extra, and the player starts it and shows the title.
        Intent intent = play(openFromHome(0, PlayNovexFragment.class), 1);
        assertEquals(STUBS + "/media/secreto1.mp4", intent.getStringExtra("links"));
        assertEquals("Capítulo 1", intent.getStringExtra("titles"));

        ActivityAfterPlay player = open(ActivityAfterPlay.class, intent);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals(STUBS + "/media/secreto1.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("Capítulo 1", ((TextView) player.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void packedScriptIsUnpackedToTheVideoAddress() throws Exception {
        serveStubs();
        // Row 0's episode page carries a packed script. The address expected in "links" is the one
        // found inside it once it is unpacked.
        Intent intent = play(openFromHome(0, PlayNovexFragment.class), 0);
        assertEquals(STUBS + "/media/secreto2/v.mp4", intent.getStringExtra("links"));
    }

    @Test
    public void addressThatIsNotPlayableShowsTheDialog() {
        // One series with one episode whose page holds no video, so resolving it must fail.
        serve("/catalog.txt", "seri.- title=\"Rota\" href=\"" + STUBS + "/series/rota.html\"");
        serve("/series/rota.html", "<ol class=\"text\">seri.- title=\"Capítulo 1\" href=\"" + STUBS + "/host/page.html\"</ol>");
        serve("/host/page.html", "<html>no video here</html>");
        PlayNovexFragment episodes = openFromHome(0, PlayNovexFragment.class);
        row(list(episodes, R.id.rvLista), 0).performClick();
        // The progress dialog is an AlertDialog too: wait for the one that the tap ends with.
        waitFor(() -> "VIDEO NO DISPONIBLE....".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // Failure ends with a dialog (message with four dots) and no started activity.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(episodes).getNextStartedActivity());
    }

    @Test
    public void hiddenWebViewLoadsTheHostBlocksAdsAndHandsBackTheAddress() throws Exception {
        serve("/catalog.txt", "seri.- title=\"Web\" href=\"" + STUBS + "/series/web.html\"");
        serve("/series/web.html", "<ol class=\"text\">seri.- title=\"Capítulo 1\" href=\"" + STUBS + "/zippyshare/v/1.html\"</ol>");
        PlayNovexFragment episodes = openFromHome(0, PlayNovexFragment.class);
        row(list(episodes, R.id.rvLista), 0).performClick();

        // The WebView is a private field of the fragment, read by reflection.
        WebView web = (WebView) getField(episodes, "mWebView");
        assertEquals("https://127.0.0.1:8765/zippyshare/v/1.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A non-null response means the ad script is answered in place of the real load; null lets
        // the WebView fetch the media file itself.
        assertNotNull(client.shouldInterceptRequest(web, "https://pagead2.googlesyndication.com/pagead/show_ads.js"));
        assertNull(client.shouldInterceptRequest(web, STUBS + "/media/1.mp4"));

        // The bridge is registered under "HTMLOUT". Calling openVideo reflectively, as page script
        // would, must start the player with the given address.
        Object bridge = shadowOf(web).getJavascriptInterface("HTMLOUT");
        Method openVideo = bridge.getClass().getDeclaredMethod("openVideo", String.class);
        openVideo.setAccessible(true);
        openVideo.invoke(bridge, STUBS + "/media/zippy.mp4");
        Intent intent = started(episodes);
        assertEquals(ActivityAfterPlay.class.getName(), intent.getComponent().getClassName());
        assertEquals(STUBS + "/media/zippy.mp4", intent.getStringExtra("links"));
    }

    private static Object getField(Object target, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // on PlayNovexFragment, not on a superclass.
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void testModeOpensTheChunkAndItsShortWatchLink() throws Exception {
        serveStubs();
        // Switches the stub catalogue to test mode, so the HOME tap opens TrailersFragment.
        serve("/catalog.txt", stubCatalog().replace("TestAPP=\"OFF\"", "TestAPP=\"ON\""));
        TrailersFragment trailer = openFromHome(0, TrailersFragment.class);
        RecyclerView list = list(trailer, R.id.rvLista);
        assertEquals("El Secreto del Río", ((CollapsingToolbarLayout) trailer.findViewById(R.id.collapsing_toolbar)).getTitle());
        assertEquals("Dos hermanos vuelven al pueblo donde creció su madre.",
                ((TextView) trailer.findViewById(R.id.place_detail)).getText().toString());
        assertEquals("Drama 2024", rowText(list, 0, R.id.tvSecondLine));

        // A short tap opens an ACTION_VIEW intent on the short watch link.
        touch(list, 0, false);
        Intent watch = shadowOf(trailer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://youtu.be/secreto01", watch.getDataString());
    }

    @Test
    public void testModeWithTubeOffToastsInsteadOfOpeningAndTakesDefaultsForMissingText() throws Exception {
        serveStubs();
        // Removes the info attribute and, through the regex, only the first descrip attribute, so
        // the first series shows the defaults: "Turcas 2024" and an empty description.
        serve("/catalog.txt", stubCatalog().replace("TestAPP=\"OFF\"", "TestAPP=\"ON\"").replace("Tube=\"ON\"", "Tube=\"OFF\"")
                .replace(" info=\"Drama 2024\"", "").replaceFirst(" descrip=\"[^\"]*\"", ""));
        TrailersFragment trailer = openFromHome(0, TrailersFragment.class);
        RecyclerView list = list(trailer, R.id.rvLista);
        assertEquals("Turcas 2024", rowText(list, 0, R.id.tvSecondLine));
        assertEquals("", ((TextView) trailer.findViewById(R.id.place_detail)).getText().toString());
        touch(list, 0, false);
        // With Tube OFF the tap only toasts, with three dots, unlike the four in the
        // unplayable-page dialog.
        assertEquals("VIDEO NO DISPONIBLE...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(trailer).getNextStartedActivity());
    }

    @Test
    public void hexAndBlockedAddressRules() {
        assertEquals("abc", PlayNovexFragment.convertHexToString("616263"));
        // Hex digits are read in pairs. A trailing odd digit is dropped, so "61626" gives "ab".
        assertEquals("ab", PlayNovexFragment.convertHexToString("61626"));

        assertTrue(UnlockUrls.isBlockedUrl("https://googleads.g.doubleclick.net/pagead/id"));
        assertTrue(UnlockUrls.isBlockedUrl("http://popads.net/pop.js"));
        // "notdoubleclick.net" is not blocked, so the rule is not a plain substring match on the
        // blocked domain.
        assertFalse(UnlockUrls.isBlockedUrl("https://notdoubleclick.net/video.mp4"));
        assertFalse(UnlockUrls.isBlockedUrl("https://vidoza.net/embed-1.html"));
        assertFalse(UnlockUrls.isBlockedUrl("about:blank"));
    }

    @Test
    public void connectxGunzipsPostsFormsAndGivesNullWhenUnreachable() throws Exception {
        serve("/page.gz", "gzipped body");
        assertEquals("gzipped body", Connectx.convertStreamToString(Connectx.Get(STUBS + "/page.gz")));
        // Expects PostStreamLare to send its value as form field "id", URL-encoded, so "a&b" comes
        // back as "a%26b".
        assertEquals("id=a%26b", Connectx.convertStreamToString(Connectx.PostStreamLare(STUBS + "/echo", "a&b")));
        assertEquals(Boolean.TRUE, Connectx.checkUrl(STUBS + "/page.gz"));
        assertEquals(Boolean.FALSE, Connectx.checkUrl(STUBS + "/missing"));

        // An unreachable port gives a null stream rather than an exception, and
        // convertStreamToString turns null into "".
        assertNull(Connectx.Get("http://127.0.0.1:1/closed"));
        assertEquals("", Connectx.convertStreamToString(null));

        // readInputStream joins lines without separators: "a\nb" reads as "ab".
        assertEquals("ab", Connectx.readInputStream(new ByteArrayInputStream("a\nb".getBytes())));
        Bundle form = new Bundle();
        form.putString("id", "7");
        form.putInt("skipped", 1);
        // Only String entries are encoded, so the int "skipped" is left out. Each part is its
        // disposition header, a blank line, the value, then "--" and the boundary, all with CRLF
        // endings.
        assertEquals("Content-Disposition: form-data; name=\"id\"\r\n\r\n7\r\n--X\r\n", Connectx.encodePostBody(form, "X"));
    }
}
