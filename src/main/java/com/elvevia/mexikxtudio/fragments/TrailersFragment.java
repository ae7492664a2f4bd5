/*
 * A detail activity for one entry: it reads the "links" extra and pulls the title, video,
 * description and info attributes out of it with regexes on a background thread. onPostExecute
 * then fills the collapsing toolbar title, the description text, a header image loaded through
 * Fresco, and a one-row list backed by SerieAdapter3. The video URL is stored in the row's Nove
 * description. onClickListener reads it back to open the video with ACTION_VIEW, or shows a toast
 * when it holds the "NO DISPONIBLE" sentinel. RecyclerViewTouchListener turns raw touches on the
 * list into the click and long-press callbacks.
 */
package com.elvevia.mexikxtudio.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elvevia.mexikxtudio.R;
import com.elvevia.mexikxtudio.activity.MainActivity;
import com.elvevia.mexikxtudio.adapters.SerieAdapter3;
import com.elvevia.mexikxtudio.domain.Nove;
import com.elvevia.mexikxtudio.extras.DataUrl;
import com.elvevia.mexikxtudio.interfaces.RecyclerViewOnClickListenerHack;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class TrailersFragment extends AppCompatActivity implements RecyclerViewOnClickListenerHack {

    public static class Fonts {
        public static Typeface DEFAULT;
        public static Typeface SONY;
        public static Typeface ICS;
    }
    protected static final String ARG_POSITION = "position";
    protected static final String TAG = "LOG";
    private Activity mActivity;
    private Context mContext;
    protected RecyclerView mRecyclerView;
    protected List<Nove> mList;
    protected int posi;
    protected FloatingActionMenu fab;
    /**
     * These are lazy captures of attribute values, matched against the whole extra string. Each
     * match ends at the first quote after at least one character.
     */
    private static final Pattern titleP = Pattern.compile("title=\"(.+?)\"");
    private static final Pattern videoP = Pattern.compile("video=\"(.+?)\"");
    private static final Pattern imageP = Pattern.compile("src=\"(.+?)\"");
    private static final Pattern infoP = Pattern.compile("info=\"(.+?)\"");
    private static final Pattern descripP = Pattern.compile("descrip=\"(.+?)\"");
    private WebView mWebView;
    TextView placeDetail;
    ImageView placePicutre;
    SimpleDraweeView placePicture;
    SerieAdapter3 adapter;
    CollapsingToolbarLayout collapsingToolbar;
    String linkes;
    String serieid;
    int num;

    int cont = -1;
    String srtx;
    String srt,srt3,srt0;
    String[] series = null;
    String[] series2 = null;
    String[] code = null;
    String images = "";

    /**
     * names, description, imagex and video are written in doInBackground and read in onPostExecute
     * or onClickListener. This works because onPostExecute runs after the background work has
     * finished.
     */
    String video, names, listlink, imagex, description, info;
    String links;
    LinearLayoutManager llm;
    int token = 0;
    String fullip = "";
    int conteo;
    ProgressDialog pdialog;
    String named;
    ControllerListener listener = null;
    JSONArray jsonArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is this activity, and it is used wherever a Context is needed for the layout
        // manager, the adapter and toasts.
        mContext = getApplicationContext();
        mActivity = this;

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_test);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The up arrow is handled by onSupportNavigateUp, which acts the same as Back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);

        getResources();
        placeDetail = findViewById(R.id.place_detail);
        placePicture = findViewById(R.id.image);

        // This listener is passed to the Fresco controller in onPostExecute. Each callback only
        // calls the BaseControllerListener version.
        listener = new BaseControllerListener() {
            @Override
            public void onSubmit(String id, Object callerContext) {

                super.onSubmit(id, callerContext);
            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo,
                                        Animatable anim) {

                super.onFinalImageSet(id, imageInfo, anim);
            }

            @Override
            public void onIntermediateImageSet(String id, Object ImageInfo) {
                super.onIntermediateImageSet(id, ImageInfo);
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                super.onIntermediateImageFailed(id, throwable);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
            }

            @Override
            public void onRelease(String id) {
                super.onRelease(id);
            }

        };

        mRecyclerView = findViewById(R.id.rvLista);

        mRecyclerView.setHasFixedSize(true);
        // Both scroll callbacks only call the base class.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The activity itself is the callback, so taps on rows reach onClickListener and long
        // presses reach onLongPressClickListener.
        mRecyclerView.addOnItemTouchListener(new RecyclerViewTouchListener(mActivity, mRecyclerView, this));

        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);






        new AsyncTask<String[],Long,Long>(){
            @Override
            protected Long doInBackground(String[]... params) {
                // The home list opens this screen only in test mode, and it passes the raw chunk
                // for one entry as this extra.
                srt = getIntent().getStringExtra("links");
                mList = new ArrayList<>();

                    Matcher titleXX = titleP.matcher(srt);
                    Matcher videoXX = videoP.matcher(srt);
                    Matcher imageXX = imageP.matcher(srt);
                    Matcher descripXX = descripP.matcher(srt);
                    Matcher infoXX = infoP.matcher(srt);
                    // Input without a title attribute, such as a placeholder's link, keeps the name
                    // that the screen was opened with.
                    if (titleXX.find()) {
                        imageXX.find();
                        names = titleXX.group(1);
                    } else {
                        names = getIntent().getStringExtra("names");
                    }
                    imagex = "https://i.ibb.co/j6H56bv/ic-launcher.png";
                    // When getTube is "OFF", the video is replaced with the sentinel, whatever the
                    // input holds. onClickListener then shows a toast instead of opening a player.
                    if (MainActivity.getTube().equals("OFF")) {
                        video = "NO DISPONIBLE";
                    } else {
                        if (videoXX.find()) {
                            // Html.fromHtml decodes entities such as &amp; in the URL before it is
                            // used.
                            video = Html.fromHtml(videoXX.group(1)).toString();
                        } else {
                            video = "NO DISPONIBLE";
                        }
                    }
                    if(descripXX.find()){
                        description =  Html.fromHtml(descripXX.group(1)).toString();
                    }else {
                        // The fallback handles descrip="", which the pattern cannot match.
                        // Splitting 'x descrip="" y' gives '" y', whose split on the quote yields
                        // "" first, so the description is empty. With no descrip attribute at all,
                        // it is empty too.
                        description = srt.contains("descrip=\"") ? srt.split("descrip=\"")[1].split("\"")[0] : "";
                    }
                    if(infoXX.find()){
                        info =  Html.fromHtml(infoXX.group(1)).toString();
                    }else {
                        // Same fallback as for descrip: an empty info="" yields "", and a missing
                        // attribute takes the list screen's default.
                        info = srt.contains("info=\"") ? srt.split("info=\"")[1].split("\"")[0] : "Turcas 2024";
                    }

                // There is exactly one row, and setDescription carries the video URL or sentinel
                // rather than the text shown below the toolbar.
                Nove nove = new Nove(names, info, imagex);
                nove.setDescription(video);
                nove.setCategory(1);
                nove.setTel("1234");
                mList.add(nove);


                return null;
            }
            @Override
            protected void onPostExecute(Long result) {

                // This runs on the main thread after doInBackground, so the view updates and the
                // adapter creation are allowed here.
                collapsingToolbar.setTitle(names);
                placeDetail.setText(description);


                Uri uri = Uri.parse(DataUrl.getUrlCustom(imagex,200));
                // setOldController lets Fresco reuse the view's existing controller. Tap-to-retry
                // lets the user reload the image after a failed fetch.
                AbstractDraweeController draweeController =
                        Fresco.newDraweeControllerBuilder()
                                .setUri(uri)
                                .setTapToRetryEnabled(true)
                                .setControllerListener(listener)
                                .setOldController(placePicture.getController()).build();

                placePicture.setController(draweeController);

                adapter = new SerieAdapter3(mActivity,mList);
                mRecyclerView.setAdapter(adapter);
            }
        }.execute();


    }


    /**
     * Returning true marks the up navigation as handled after it has been passed to onBackPressed.
     */
    @Override public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }






    /**
     * Each call builds a new text/plain response with an empty body and its own stream.
     */
    public static WebResourceResponse createEmptyResource() {

        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
    }






    @Override
    public void onClickListener(View view, int position) {
        // The description field holds the video URL set in doInBackground, not a text description.
        listlink = mList.get(position).getDescription();
        named = mList.get(position).getModel();

        // The sentinel appears both when getTube is "OFF" and when no video attribute was found.
        if(listlink.equals("NO DISPONIBLE")){
            Toast.makeText(mActivity, "VIDEO NO DISPONIBLE...", Toast.LENGTH_SHORT).show();
        } else{

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The long watch-page prefix is replaced with the short-link prefix, keeping the id that
        // follows it. URLs without that prefix pass through unchanged.
        intent.setData(Uri.parse(listlink.replace("https://www.youtube.com/watch?v=", "https://youtu.be/")));
            startActivity(intent);

        }
    }

    @Override
    public void onLongPressClickListener(View view, int position) {
        // A long press only shows the position of the row.
        Toast.makeText(mActivity, "onLongPressClickListener(): " + position, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each intercepted touch is fed to the GestureDetector, which decides whether it was a tap or
     * a long press.
     */
    public static class RecyclerViewTouchListener implements RecyclerView.OnItemTouchListener {

        private Context mContext;
        private GestureDetector mGestureDetector;
        private RecyclerViewOnClickListenerHack mRecyclerViewOnClickListenerHack;

        public RecyclerViewTouchListener(Context c, RecyclerView rv, RecyclerViewOnClickListenerHack rvoclh){
            mContext = c;
            mRecyclerViewOnClickListenerHack = rvoclh;

            mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener(){
                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);
                    // findChildViewUnder returns null when the press lands outside every row, and
                    // in that case nothing is reported.
                    View cv = rv.findChildViewUnder(e.getX(), e.getY());

                    if(cv != null && mRecyclerViewOnClickListenerHack != null){
                        mRecyclerViewOnClickListenerHack.onLongPressClickListener(cv, rv.getChildAdapterPosition( cv ));
                    }
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View cv = rv.findChildViewUnder(e.getX(), e.getY());

                    if(cv != null && mRecyclerViewOnClickListenerHack != null){
                        mRecyclerViewOnClickListenerHack.onClickListener(cv, rv.getChildAdapterPosition( cv ));
                    }

                    return(true);
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            mGestureDetector.onTouchEvent( e );

            // Returning false never claims the gesture, so the RecyclerView still scrolls and its
            // rows still receive touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
