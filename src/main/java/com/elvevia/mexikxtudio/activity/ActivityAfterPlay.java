/*
 * Reads the stream address, an optional referer and an optional subtitle address from the
 * launching intent, shows the title, and starts the VideoView with a MediaController attached. A
 * referer is sent as a Referer request header. The subtitle is fetched on a background task and
 * attached once it arrives, so playback is started before the track exists.
 */
package com.elvevia.mexikxtudio.activity;

import android.media.MediaFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.elvevia.mexikxtudio.R;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The player: plays the "links" address that PlayNovexFragment.descargavid resolved, with its
 * "titles", the "referer" header that some hosts ask for, and the "subtitle" track when given.
 */
public class ActivityAfterPlay extends AppCompatActivity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_play);

        String link = getIntent().getStringExtra("links");
        String referer = getIntent().getStringExtra("referer");
        String subtitle = getIntent().getStringExtra("subtitle");
        Utilities.log("AfterPlay: " + link);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("titles"));

        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // Only the header overload sends the Referer; with no referer the plain overload is used
        // and no extra header is added.
        if (referer != null) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Referer", referer);
            videoView.setVideoURI(Uri.parse(link), headers);
        } else {
            videoView.setVideoURI(Uri.parse(link));
        }
        if (subtitle != null) {
            addSubtitle(subtitle);
        }
        videoView.start();
    }

    /**
     * Downloads the subtitle file off the main thread, then adds it as the video's subtitle track.
     */
    private void addSubtitle(String subtitle) {
        new AsyncTask<String[], Long, String>() {
            @Override
            protected String doInBackground(String[]... params) {
                // Runs off the main thread because the text comes over the network; onPostExecute
                // gets it back on the main thread.
                return Connectx.convertStreamToString(Connectx.Get(subtitle));
            }

            @Override
            protected void onPostExecute(String text) {
                // The type follows the address ending: "x.srt" gives SubRip, and any other ending,
                // ".vtt" or none, is treated as WebVTT.
                String mime = subtitle.endsWith(".srt") ? "application/x-subrip" : MediaFormat.MIMETYPE_TEXT_VTT;
                // The track is always tagged as Spanish ("es"), and the text is turned back into
                // bytes with the platform's default charset.
                videoView.addSubtitleSource(new ByteArrayInputStream(text.getBytes()),
                        MediaFormat.createSubtitleFormat(mime, "es"));
            }
        }.execute();
    }
}
