package com.elvevia.mexikxtudio.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elvevia.mexikxtudio.R;
import com.elvevia.mexikxtudio.activity.ActivityAfterPlay;
import com.elvevia.mexikxtudio.activity.Connectx;
import com.elvevia.mexikxtudio.activity.MainActivity;
import com.elvevia.mexikxtudio.activity.UnlockUrls;
import com.elvevia.mexikxtudio.activity.Utilities;
import com.elvevia.mexikxtudio.adapters.RecyclerAdapter;
import com.elvevia.mexikxtudio.extras.DataUrl;
import com.elvevia.mexikxtudio.model.ItemList;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class PlayNovexFragment extends AppCompatActivity implements RecyclerAdapter.RecyclerItemClick,SearchView.OnQueryTextListener {
    private static final Pattern hrefP = Pattern.compile("file:\"(.+?)\"");
    private static final Pattern imageP = Pattern.compile("src=\"(.+?)\"");
    private static final Pattern urlP = Pattern.compile("\"url\":\"(.+?)\"");
    private static final Pattern linkP = Pattern.compile("src=\"(.+?)\">");
    private static final Pattern fileP = Pattern.compile("\"(.+?)\"");
    private static final Pattern fileP2 = Pattern.compile("'(.+?)'");
    private static final Pattern filePx = Pattern.compile("\"file\":\"(.+?)\"");
    private static final Pattern yrefPx = Pattern.compile("\"href\":\"(.+?)\"");
    private static final Pattern titlePx = Pattern.compile("align=\"center\">(.+?)</a>");
    private static final Pattern titleP = Pattern.compile("title=\"(.+?)\"");
    private static final Pattern hrefPx = Pattern.compile("href=\"(.+?)\"");
    private static final Pattern infoP = Pattern.compile("info=\"(.+?)\"");
    private static final Pattern sourcesP = Pattern.compile("src: \"(.+?)\",");
    private static final Pattern danfraPx = Pattern.compile("DanfraLink=\"(.+?)\"");
    String srt3 = null, srt1, srtpow, serialx = "";
    int cont = -1;
    String[] series, urls;
    String[] seriesx = null;
    int token = -1, tokenx = 0, tokenPow = 0, tokenNetu = 0, tokenTune = 0, tokenOkru = 0, finalnetu = 0, tokenSB = 0, cont2 = -1;
    int contx = -1, cont0 = -1;
    String tokenjs, title, linke, subtitle = null, names, danfralk = "Vacio", newlink, namex, infox, linkex, description = "", imagen, imagex, ipiss, srt, link, linkes, tokexnetu, referer, vlink, vidkey;
    int conteo, tokenTuneX = 0, numberx, num;
    private WebView mWebView;
    ProgressDialog pdialog;
    SimpleDraweeView placePicture;
    TextView placeDetail;
    ImageView placePicutre;
    Intent intentx;
    ControllerListener listener = null;
    protected static final String ARG_POSITION = "position";

    public boolean running;
    private Context mContext;
    protected static final String TAG = "LOG";
    protected int posi;
    protected OnPageFinishedListener mListener;
    protected String fileName;
    private static Activity mActivity;
    public static class Fonts {
        public static Typeface SONY;
        public static Typeface DEFAULT;
        public static Typeface ICS;
    }

    private RecyclerView rvLista;
    private List<ItemList> items;
    private SearchView svSearch;
    private RecyclerAdapter adapter;
    Dialog dialogweb;
    JSONArray jsonArray;
    CollapsingToolbarLayout collapsingToolbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        running = true;
        mContext = getApplicationContext();
        mActivity = this;

        setContentView(R.layout.activity_detail);
        pdialog = new ProgressDialog(this);
        pdialog.setCancelable(true);
        pdialog.setMessage("Loading....\nPlease Wait....");
        pdialog.getWindow().setBackgroundDrawableResource(R.color.black);
        pdialog.show();
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        getResources();
        placeDetail = findViewById(R.id.place_detail);
        placePicture = findViewById(R.id.image);
        listener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
            }
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
            }
            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                super.onIntermediateImageFailed(id, throwable);
            }
            @Override
            public void onIntermediateImageSet(String id, Object imageInfo) {
                super.onIntermediateImageSet(id, imageInfo);
            }
            @Override
            public void onRelease(String id) {
                super.onRelease(id);
            }
            @Override
            public void onSubmit(String id, Object callerContext) {
                super.onSubmit(id, callerContext);
            }
        };

        rvLista = findViewById(R.id.rvLista);
        svSearch = findViewById(R.id.svSearch);
        ImageView sea = svSearch.findViewById(R.id.search_mag_icon);
        sea.setColorFilter(getResources().getColor(R.color.colorContextMenu), PorterDuff.Mode.SRC_IN);
        EditText et = svSearch.findViewById(R.id.search_src_text);
        et.setHintTextColor(Color.LTGRAY);
        et.setTextColor(Color.DKGRAY);
        rvLista.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvLista.setLayoutManager(llm);

        dialogweb = new Dialog(this);
        dialogweb.setContentView(R.layout.web_dialog);
        dialogweb.setTitle("Play Video");
        dialogweb.setCancelable(true);

        TextView tv = dialogweb.findViewById(R.id.name_app);
        mWebView = dialogweb.findViewById(R.id.activity_webview);

        tv.setTypeface(Fonts.SONY);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }
            @Override
            public void onPageFinished(WebView view, String url) {
                mListener.onPageFinished(view, url);
                super.onPageFinished(view, url);
            }
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (UnlockUrls.isBlockedUrl(url)) {
                    return createEmptyResource();
                }
                if (linke.contains("hqq") || linke.contains("netu") || linke.contains("waaw")) {
                    if (url.contains("secip/") && tokenNetu == 0) {
                        Utilities.log("NetworkFinal: " + url);
                        srt3 = url;
                        descargavid(srt3);
                        if (pdialog != null)
                            pdialog.dismiss();
                        if (dialogweb != null)
                            dialogweb.dismiss();
                        tokenNetu++;
                    }
                }
                if (linke.contains("streamsb") || linke.contains("pelistop.co")) {
                }
                if (linke.contains("embedsb")) {
                }
                if (linke.contains("streampe")) {
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("tune.pk")) {
                    return true;
                } else {
                    mWebView.loadUrl(url);
                    return false;
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                pdialog.setMessage("Page loading : " + progress + "%");
                if (progress == 100) {
                    Utilities.log("Page Loaded.");
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) WebView.setWebContentsDebuggingEnabled(true);

        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utilities.log("TouchFinal: " + event.toString());
                return false;
            }
        });

        new AsyncTask<String[], Long, Long>() {
            @Override
            protected Long doInBackground(String[]... urls) {
                num = 0;
                newlink = getIntent().getStringExtra("links");
                Utilities.log("Final: " + newlink);
                names = getIntent().getStringExtra("names");
                imagen = getIntent().getStringExtra("images");

                items = new ArrayList<>();
                if (newlink.contains("seri.-")) {
                    series = newlink.split("seri[.]-");
                    cont = series.length;
                    if (newlink.contains("descrip="))
                        description = newlink.split("descrip=\"")[1].split("\"")[0];
                    if (newlink.contains("DanfraLink=")) {
                        Matcher r = danfraPx.matcher(newlink);
                        if (r.find()) {
                            danfralk = r.group(1);
                        }
                    }
                    for (int e = cont-1; e >= 1; e--) {
                        Matcher r = titleP.matcher(series[e]);
                        Matcher x = hrefPx.matcher(series[e]);
                        Matcher i = infoP.matcher(series[e]);
                        if (r.find()) {
                            x.find();
                        }
                        if (i.find()) {
                            infox = i.group(1);
                        } else {
                            infox = "Turcas 2024";
                        }
                        imagex = "https://i.ibb.co/j6H56bv/ic-launcher.png";
                        namex = Html.fromHtml(r.group(1)).toString();
                        linkex = x.group(1);
                        items.add(new ItemList(namex, infox, linkex, imagex));
                    }
                } else if (newlink.contains("href=")) {
                    series = newlink.split("href=");
                    cont = series.length;
                    for (int e = 1; e < cont; e++) {
                        Matcher r = fileP.matcher(series[e]);
                        r.find();
                        linkex = r.group(1);
                        items.add(new ItemList(names, linkex, linkex, imagen));
                    }
                }
                return null;
            }
            protected void onPostExecute(Long result) {
                collapsingToolbar.setTitle(names);
                placeDetail.setText(description);
                Uri uri2 = Uri.parse(DataUrl.getUrlCustom(imagen,200));
                AbstractDraweeController imageController = Fresco.newDraweeControllerBuilder()
                        .setUri(uri2)
                        .setTapToRetryEnabled(true)
                        .setControllerListener(listener)
                        .setOldController(placePicture.getController())
                        .build();
                placePicture.setController(imageController);
                adapter = new RecyclerAdapter(items, PlayNovexFragment.this);
                rvLista.setAdapter(adapter);
                initListener();
                if (pdialog!=null){
                    pdialog.dismiss();
                }
            }
        }.execute();
    }

    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    private void initListener(){
        svSearch.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        adapter.filter(s);
        return false;
    }

    @Override
    public void itemClick(ItemList item) {
        token = 0;
        tokenx = 0;
        tokenPow = 0;
        pdialog.show();
        linke = item.getLink().trim();
        title = item.getTitulo();
        if (linke.contains("streamsb") || linke.contains("pelistop.co") || linke.contains("embedsb")) {
            openSecondSB(linke);
        } else if (linke.contains("zippyshare")) {
            if (linke.contains("http:")) {
                linke = linke.replace("http:", "https:");
            }
            openSecondUrl9(linke);
        } else if (linke.contains("nuuuppp.online") || linke.contains(MainActivity.getPflix())) {
            if (linke.contains("nuuuppp.online")) {
                linke = linke.replace("nuuuppp.online",MainActivity.getPflix());
            }
            openSecondUrl(linke);
        } else {
            new AsyncTask<String[], Long, Long>() {
                @Override
                protected Long doInBackground(String[]... arg0) {
                    if (linke.contains("danfra")) {
                        if (danfralk.contains("danfra")) {
                            srt3 = danfralk + "videos/" + linke.split("videos/")[1];
                        } else if (danfralk.contains("Activo")) {
                            srt3 = linke;
                        } else {
                            srt3 = MainActivity.getDanfra() + "videos/" + linke.split("videos/")[1];
                        }
                    } else if (linke.contains("streamin")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("<img src=\"")) {
                            String srt2 = srt1.split("<img src=\"")[1].split("\"")[0].split("i/")[0];
                            String srt3x = srt1.split("image\\|(.+?)\\|")[1].split("\\|file\\|")[0];
                            srt3 = srt2+srt3x+"/v.mp4";
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("estream")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("id=\"video-content\"")) {
                            srt1 = srt1.split("id=\"video-content\"")[1];
                            srt3 = srt1.split("<source src=\"")[1].split("\"")[0];
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("dailymotion")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("\"qualities\":")) {
                            urls = srt1.split("\"qualities\":");
                            Matcher r = urlP.matcher(urls[1]);
                            if (r.find()) {
                                srt3 = r.group(1).replace("\\","");
                            }
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("vidoza")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (linke.contains("embed")) {
                            String srt2 = srt1.split("<video")[1].split("</video>")[0];
                            String srt4 = srt2.split("<source")[1];
                            Matcher r = imageP.matcher(srt4);
                            if (r.find()) {
                                srt3 = r.group(1);
                            }
                            if (srt2.contains("kind=\"subtitles\"")) {
                                String srtsub = srt2.split("kind=\"subtitles\"")[1];
                                Matcher x = imageP.matcher(srtsub);
                                if (x.find()) {
                                    if (x.group(1).contains("vidoza")) {
                                        subtitle = x.group(1);
                                    } else {
                                        subtitle = "https://vidoza.net" + x.group(1);
                                    }
                                }
                            }
                        } else if (srt1.contains("<script type='text/javascript'>")) {
                            String srt2 = srt1.split("<script type='text/javascript'>")[1].split("</script>")[0];
                            String[] videoRegex;
                            if (srt2.contains("src:")) {
                                videoRegex = srt2.split("src:");
                            } else if (srt2.contains("sources:")) {
                                videoRegex = srt2.split("sources:");
                            } else {
                                videoRegex = null;
                            }
                            int cont = videoRegex.length;
                            for (int t = 1; t < cont; t++) {
                                if (videoRegex[t].contains("v.mp4") || videoRegex[t].contains(".m3u8")) {
                                    Matcher r = fileP.matcher(videoRegex[t]);
                                    if (r.find()) {
                                        srt3 = r.group(1);
                                    }
                                }
                            }
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("gamovideo")) {
                        srt1 = Connectx.convertStreamToString(Connectx.GetGamo(linke));
                        Utilities.log("Gamovideo: " + srt1);
                        if (srt1.contains("<script type='text/javascript'>")) {
                            String srt2 = srt1.split("<script type='text/javascript'>")[1].split("</script>")[0];
                            String srt4 = unpackJs(srt2);
                            Utilities.log("Gamovideo: " + srt4);
                            String[] videoRegex;
                            videoRegex = srt4.split("file:");
                            int cont = videoRegex.length;
                            for (int i = 1; i < cont; i++) {
                                if (videoRegex[i].contains("v.mp4") || videoRegex[i].contains(".m3u8")) {
                                    Matcher r = fileP.matcher(videoRegex[i]);
                                    if (r.find()) {
                                        srt3 = r.group(1);
                                    }
                                }
                            }
                            Utilities.log("VideoLink: " + srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("vibtodo") || linke.contains("vidtodo") || linke.contains("vid-to") || linke.contains("vidto-do") || linke.contains("vildtodo") || linke.contains("todo") || linke.contains("to-do") || linke.contains("doto") || linke.contains("do-to")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("<script type='text/javascript'>")) {
                            String srt2 = srt1.split("<script type='text/javascript'>")[1].split("</script>")[0];
                            String srt4 = unpackJs(srt2);
                            String[] videosrc;
                            if (srt4.contains("file:")) {
                                videosrc = srt4.split("file:");
                            } else {
                                videosrc = srt4.split("src:");
                            }
                            int cont = videosrc.length;
                            for (int i = 1; i < cont; i++) {
                                if (videosrc[i].contains("v.mp4") || videosrc[i].contains(".m3u8")) {
                                    Matcher r = fileP.matcher(videosrc[i]);
                                    if (r.find()) {
                                        srt3 = r.group(1);
                                    }
                                }
                            }
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("gounlimited")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("<script type='text/javascript'>")) {
                            String srt2 = srt1.split("<script type='text/javascript'>")[1].split("</script>")[0];
                            String srt4 = unpackJs(srt2);
                            String[] videoRegex;
                            videoRegex = srt4.split("src:");
                            int cont = videoRegex.length;
                            for (int i = 1; i < cont; i++) {
                                if (videoRegex[i].contains("v.mp4") || videoRegex[i].contains(".m3u8")) {
                                    Matcher r = fileP.matcher(videoRegex[i]);
                                    if (r.find()) {
                                        srt3 = r.group(1);
                                    }
                                }
                            }
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("upstream")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("<script type='text/javascript'>")) {
                            String srt2 = srt1.split("<script type='text/javascript'>")[1].split("</script>")[0];
                            if (srt2.contains("file:")) {
                                String[] videoRegex = srt2.split("file:");
                                int cont = videoRegex.length;
                                for (int i = 1; i < cont; i++) {
                                    if (videoRegex[i].contains("v.mp4") || videoRegex[i].contains(".m3u8")) {
                                        Matcher r = fileP.matcher(videoRegex[i]);
                                        if (r.find()) {
                                            srt3 = r.group(1);
                                        }
                                    }
                                }
                                Utilities.log("VideoLink: "+srt3);
                            } else {
                                String srt4 = unpackJs(srt2);
                                String[] videoRegex = srt4.split("file:");
                                int cont = videoRegex.length;
                                for (int i = 1; i < cont; i++) {
                                    if (videoRegex[i].contains("v.mp4") || videoRegex[i].contains(".m3u8")) {
                                        Matcher r = fileP.matcher(videoRegex[i]);
                                        if (r.find()) {
                                            srt3 = r.group(1);
                                        }
                                    }
                                }
                                Utilities.log("VideoLink: "+srt3);
                            }
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("clipwatching")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("<script type='text/javascript'>")) {
                            String srt2 = srt1.split("<script type='text/javascript'>")[1].split("</script>")[0];
                            String[] videoRegex;
                            if (srt2.contains("src:")) {
                                videoRegex = srt2.split("src:");
                            } else if (srt2.contains("sources:")) {
                                videoRegex = srt2.split("sources:");
                            } else {
                                videoRegex = null;
                            }
                            int cont = videoRegex.length;
                            for (int i = 1; i < cont; i++) {
                                if (videoRegex[i].contains("v.mp4") || videoRegex[i].contains(".m3u8")) {
                                    Matcher r = fileP.matcher(videoRegex[i]);
                                    if (r.find()) {
                                        srt3 = r.group(1);
                                    }
                                }
                            }
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("jetload")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("x_source")) {
                            String srt2 = srt1.split("x_source")[1];
                            if (srt2.contains(".m3u8") || srt2.contains("v.mp4")) {
                                Matcher r = fileP2.matcher(srt2);
                                if (r.find()) {
                                    srt3 = r.group(1);
                                }
                            }
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("easyload")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("v-bind:data=")) {
                            String srt2 = Html.fromHtml(srt1.split("v-bind:data=")[1].split("</file-component>")[0]).toString();
                            if (srt2.contains("poster")) {
                                Matcher r = fileP.matcher(srt2.split("poster\":")[1]);
                                if (r.find()) {
                                    srt3 = r.group(1).replace("\\","");
                                }
                            }
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("mixdrop")) {
                        String mixlink = linke;
                        if (linke.contains("/f/")) {
                            mixlink = linke.replace("/f/", "/e/");
                        }
                        srt1 = Connectx.convertStreamToString(Connectx.Get(mixlink));
                        if (srt1.contains("eval(function")) {
                            String srt2 = "eval(function" + srt1.split("eval\\(function")[1].split("</script>")[0];
                            String unpack = unpackJs(srt2);
                            Matcher r = fileP.matcher(unpack.split("wurl=")[1]);
                            if (r.find()) {
                                srt3 = "https:" + r.group(1);
                            }
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("vidlox")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("<script type='text/javascript'>")) {
                            String srt2 = srt1.split("<script type='text/javascript'>")[1].split("</script>")[0];
                            String[] videosrc = srt2.split("sources:");
                            int cont = videosrc.length;
                            for (int i = 1; i < cont; i++) {
                                if (videosrc[i].contains("v.mp4") || videosrc[i].contains(".m3u8")) {
                                    Matcher r = fileP.matcher(videosrc[i]);
                                    if (r.find()) {
                                        srt3 = r.group(1);
                                    }
                                }
                            }
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("uqload")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("<script type='text/javascript'>")) {
                            String srt2 = srt1.split("<script type='text/javascript'>")[1].split("</script>")[0];
                            String[] videosrc = srt2.split("sources:");
                            int cont = videosrc.length;
                            for (int i = 1; i < cont; i++) {
                                if (videosrc[i].contains(".mp4") || videosrc[i].contains(".m3u8")) {
                                    Matcher r = fileP.matcher(videosrc[i]);
                                    if (r.find()) {
                                        srt3 = r.group(1);
                                    }
                                }
                            }
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("yourupload")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("jwplayerOptions =")) {
                            String srt2 = srt1.split("jwplayerOptions =")[1];
                            if (srt2.contains(".m3u8") || srt2.contains(".mp4")) {
                                Matcher r = fileP2.matcher(srt2);
                                if (r.find()) {
                                    srt3 = r.group(1);
                                }
                            }
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("jawcloud")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("<source src=")) {
                            srt3 = srt1.split("<source src=\"")[1].split("\"")[0];
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("fembed") || linke.contains("feurl") || linke.contains("jplayer") || linke.contains("femax20") || linke.contains("embedsito.com") || linke.contains(MainActivity.getFembed())) {
                        if (linke.contains("fembed.com")) {
                            linke = linke.replace("fembed.com",MainActivity.getFembed());
                        } else if (linke.contains("embedsito.com")) {
                            linke = linke.replace("embedsito.com",MainActivity.getFembed());
                        } else if (linke.contains("feurl.com")) {
                            linke = linke.replace("feurl.com",MainActivity.getFembed());
                        }
                        String API_FEMBED = linke.replace("/v/","/api/source/");
                        srt1 = Connectx.convertStreamToString(Connectx.Post(API_FEMBED));
                        if (srt1.contains("file\":")) {
                            Matcher r = filePx.matcher(srt1);
                            if (r.find()) {
                                srt3 = r.group(1).replace("\\","");
                                Utilities.log("FembedFinal: "+srt3);
                            }
                        } else {
                            srt3 = linke;
                        }
                        if (srt1.contains("\"hash\":")) {
                            String path = srt1.split("\"poster_file\":\"")[1].split("\",")[0].replace("\\","").split("poster/")[0];
                            String id = srt1.split("\"id\":\"")[1].split("\",")[0];
                            String hash = srt1.split("\"hash\":\"")[1].split("\",")[0];
                            String extension = srt1.split("\"extension\":\"")[1].split("\",")[0];
                            subtitle = "https://www.fembed.com/asset"+path+"caption/"+hash+"/"+id+"."+extension;
                        }
                    } else if (linke.contains("mediafire")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("label=\"Download file\"")) {
                            String srt2 = srt1.split("label=\"Download file\"")[1];
                            Matcher r = hrefP.matcher(srt2);
                            if (r.find()) {
                                srt3 = r.group(1);
                            }
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("ok.ru/videoembed/")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke)).replace("\\","").replace("u0026","&").replace("&quot;","\"");
                        Utilities.log("OkruLinke: "+srt1);
                        if (srt1.contains("\"mobile\"")) {
                            String srt2 = srt1.split("data-module=\"VideoEmbed\">")[1].split("<div class")[0];
                            Utilities.log("Okru1: "+srt1);
                            urls = srt2.split("\\{\"name\"");
                            int cont = urls.length;
                            for (int e = 1; e < cont; e++) {
                                Matcher r = urlP.matcher(urls[e]);
                                Utilities.log("Okru2: "+urls[e]);
                                if (r.find()) {
                                    if (urls[e].contains("\"sd\"")) {
                                        srt3 = r.group(1);
                                    } else if (urls[e].contains("\"mobile\"")) {
                                        srt3 = r.group(1);
                                    }
                                }
                            }
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("sendvid")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("<source ")) {
                            String srt2 = srt1.split("<source ")[1];
                            Matcher r = imageP.matcher(srt2);
                            if (r.find()) {
                                srt3 = r.group(1);
                            }
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("disk.yandex")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("\"dimension\":\"480p\"")) {
                            String srt2 = srt1.split("\"dimension\":\"480p\"")[1];
                            Matcher r = urlP.matcher(srt2);
                            if (r.find()) {
                                srt3 = r.group(1);
                            }
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("voe.sx")) {
                        linke = linke.replace("voe.sx",MainActivity.getVoesx());
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("\"hls\":")) {
                            String srt2 = srt1.split("\"hls\":")[1];
                            Matcher r = fileP.matcher(srt2);
                            if (r.find()) {
                                srt3 = r.group(1);
                            }
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("mp4upload")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("<script type='text/javascript'>")) {
                            String srt2 = srt1.split("<script type='text/javascript'>")[1].split("</script>")[0];
                            String srt4 = unpackJs(srt2);
                            srt3 = srt4.split("src\\(\"")[1].split("\"")[0];
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("opendrive.com/player")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("data-stream-link=")) {
                            srt3 = srt1.split("data-stream-link=\"")[1].split("\"")[0];
                            Utilities.log("VideoLink: "+srt3);
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("tokyvideo")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("id=\"tokyvideo_player\"")) {
                            String srt2 = srt1.split("id=\"tokyvideo_player\"")[1];
                            Matcher r = imageP.matcher(srt2);
                            if (r.find()) {
                                srt3 = r.group(1);
                                Utilities.log("VideoLink: "+srt3);
                            } else {
                                srt3 = linke;
                            }
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("esplay") || linke.contains("cinestart")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("file\":")) {
                            Matcher r = filePx.matcher(srt1);
                            if (r.find()) {
                                if (r.group(1).contains("\\")) {
                                    srt3 = r.group(1).replace("\\","");
                                } else {
                                    srt3 = r.group(1);
                                }
                                Utilities.log("VideoLink: "+srt3);
                            }
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("zplayer")) {
                        srt1 = Connectx.convertStreamToString(Connectx.Get(linke));
                        if (srt1.contains("<script type='text/javascript'>")) {
                            String srt2 = srt1.split("<script type='text/javascript'>")[1].split("</script>")[0];
                            String srt4 = unpackJs(srt2);
                            if (srt4.contains("file:")) {
                                Matcher r = hrefP.matcher(srt4);
                                if (r.find()) {
                                    if (r.group(1).contains("\\")) {
                                        srt3 = r.group(1).replace("\\","");
                                    } else {
                                        srt3 = r.group(1);
                                    }
                                    Utilities.log("VideoLink: "+srt3);
                                }
                            } else {
                                srt3 = linke;
                            }
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("sltube") || linke.contains(MainActivity.getLare())) {
                        if (linke.contains("sltube.org")) {
                            linke = linke.replace("sltube.org",MainActivity.getLare());
                        }
                        String link1 = linke.split("e/")[0];
                        String code = linke.split("/e/")[1];
                        srt1 = Connectx.convertStreamToString(Connectx.PostStreamLare(link1 + "api/video/stream/get", code));
                        if (srt1.contains("label\":\"720p\"")) {
                            String srt2 = srt1.split("label\":\"720p\"")[1];
                            Matcher r = filePx.matcher(srt2);
                            if (r.find()) {
                                if (r.group(1).contains("\\")) {
                                    srt3 = r.group(1).replace("\\","");
                                } else {
                                    srt3 = r.group(1);
                                }
                            }
                        } else if (srt1.contains("label\":\"480p\"")) {
                            String srt2 = srt1.split("label\":\"480p\"")[1];
                            Matcher r = filePx.matcher(srt2);
                            if (r.find()) {
                                if (r.group(1).contains("\\")) {
                                    srt3 = r.group(1).replace("\\","");
                                } else {
                                    srt3 = r.group(1);
                                }
                            }
                        } else if (srt1.contains("label\":\"Original\"")) {
                            String srt2 = srt1.split("label\":\"Original\"")[1];
                            Matcher r = filePx.matcher(srt2);
                            if (r.find()) {
                                if (r.group(1).contains("\\")) {
                                    srt3 = r.group(1).replace("\\","");
                                } else {
                                    srt3 = r.group(1);
                                }
                            }
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("sv1.companove")) {
                        String vidkey = linke.split("\\?d=")[1].split("&")[0];
                        String vlink = linke.split("v=")[1];
                        String ytd = "https://yadi.sk/d/" + convertHexToString(vidkey) + "&path=/" + vlink;
                        String Ylink = "https://cloud-api.yandex.net/v1/disk/public/resources/download?public_key=" + ytd;
                        srt1 = Connectx.convertStreamToString(Connectx.GetYandex(Ylink));
                        if (srt1.contains("\"href\":")) {
                            Matcher r = yrefPx.matcher(srt1);
                            if (r.find()) {
                                srt3 = r.group(1);
                                Utilities.log("VideoLink: "+srt3);
                            } else {
                                srt3 = linke;
                            }
                        } else if (srt1.contains("\"file\":")) {
                            Matcher r = filePx.matcher(srt1);
                            if (r.find()) {
                                srt3 = r.group(1);
                                Utilities.log("VideoLink: "+srt3);
                            } else {
                                srt3 = linke;
                            }

                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("cloud-api.yandex")) {
                        srt1 = Connectx.convertStreamToString(Connectx.GetYandex(linke));
                        if (srt1.contains("\"href\":")) {
                            Matcher r = yrefPx.matcher(srt1);
                            if (r.find()) {
                                srt3 = r.group(1);
                                Utilities.log("VideoLink: "+srt3);
                            } else {
                                srt3 = linke;
                            }
                        } else if (srt1.contains("\"file\":")) {
                            Matcher r = filePx.matcher(srt1);
                            if (r.find()) {
                                srt3 = r.group(1);
                                Utilities.log("VideoLink: "+srt3);
                            } else {
                                srt3 = linke;
                            }
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("pelisplay")) {
                        srt1 = Connectx.convertStreamToString(Connectx.GetYandex(linke));
                        if (srt1.contains("sources:")) {
                            String srt2 = srt1.split("sources:")[1];
                            Matcher r = fileP2.matcher(srt2);
                            if (r.find()) {
                                srt3 = r.group(1);
                                Utilities.log("VideoLink: "+srt3);
                            } else {
                                srt3 = linke;
                            }
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("enpantallas.com")) {
                        String code = linke.split("[.]com/")[1].trim();
                        List<NameValuePair> nameValuePairs = new ArrayList<>();
                        nameValuePairs.add(new BasicNameValuePair("op", "embed"));
                        nameValuePairs.add(new BasicNameValuePair("file_code", code));
                        nameValuePairs.add(new BasicNameValuePair("auto", "1"));
                        nameValuePairs.add(new BasicNameValuePair("submit_btn", ""));
                        srt1 = Connectx.convertStreamToString(Connectx.PostEnPantallas("https://enpantallas.com/dl", nameValuePairs, code));
                        if (srt1.contains("<script type='text/javascript'>")) {
                            String srt2 = srt1.split("<script type='text/javascript'>")[1].split("</script>")[0];
                            String srt4 = unpackJs(srt2);
                            if (srt4.contains("src:")) {
                                srt3 = srt4.split("src:\"")[1].split("\"")[0];
                                if (srt3.contains("\\")) {
                                    srt3 = srt3.replace("\\","");
                                }
                                Utilities.log("VideoLink: "+srt3);
                            } else if (srt4.contains("file:")) {
                                srt3 = srt4.split("file:\"")[1].split("\"")[0];
                                if (srt3.contains("\\")) {
                                    srt3 = srt3.replace("\\","");
                                }
                                Utilities.log("VideoLink: "+srt3);
                            } else {
                                srt3 = linke;
                            }
                        } else {
                            srt3 = linke;
                        }
                    } else if (linke.contains("youtaker") || linke.contains("mega.nz") || linke.contains("mail.ru")) {
                        srt3 = linke;
                    } else if (linke.contains("dalealplay")) {
                        srt3 = linke;
                    } else if (linke.contains("youtube")) {
                        srt3 = linke;
                    } else if (linke.contains(".mp4")) {
                        srt3 = linke;
                    } else {
                        srt3 = linke;
                    }
                    return null;
                }
                protected void onPostExecute(Long result) {
                    ExecuteIntent(srt3);
                    pdialog.dismiss();
                }
            }.execute();
        }
    }
    private void ExecuteIntent(String link) {
        if (link.contains("mp4") || link.contains("mime=true") || link.contains("m3u8") || link.contains("/v/d/") || link.contains("fvs.io") || link.contains("eload") || link.contains("mycdn") || link.contains("vkuser") || link.contains("expires") || link.contains("download") || link.contains("file.json")) {
            descargavid(link);
        } else {
            showMessage("Narco Series","VIDEO NO DISPONIBLE....");
        }
    }
    public static WebResourceResponse createEmptyResource() {
        return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
    }

    public void espera(int sec) {
        final int secs = sec * 1000;
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                pdialog.setMax(secs);
            }
        });

        final long startTime = System.currentTimeMillis();

        while (System.currentTimeMillis() - startTime < secs) {
            try {
                Thread.sleep(100);
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        pdialog.setProgress((int) (System.currentTimeMillis() - startTime));
                    }
                });
            } catch (final Exception e) {
                Log.wtf("Parser", e);
            }
        }
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }
    class LoadListener {
        LoadListener() {
        }

        @JavascriptInterface
        public void processHTML(String html) {
            Utilities.log("FinalLink: "+html);
        }

        @JavascriptInterface
        public void processHTMLnew(String html) {
            if (html.contains("var sesz=")) {
                String srt2 = html.split("var sesz=\"")[1].split("\",")[0];
                String srt1 = html.split("file:\"")[1].split("\"")[0];
                srt3 = srt1 + srt2 + "#.mp4";
            } else {
                srt3 = linke;
            }
            ExecuteIntent(srt3);
        }

        @JavascriptInterface
        public void errorMessage(String msg) {
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void openVideo(String vidUrl) {
            srt3 = vidUrl;
            if (srt3.contains("/v.mp4") && token == 0) {
                token++;
                ExecuteIntent(srt3);
                pdialog.dismiss();
                Utilities.log("FinalLink: "+srt3);
            }
        }
        @JavascriptInterface
        public void processVideo(String video) {
            srt3 = video;
            Utilities.log("FinalLink: "+srt3);
            ExecuteIntent(srt3);
            pdialog.dismiss();
        }
        @JavascriptInterface
        public void setFilename(String filename) {
            setFileName(filename.replace(" ", ".").replace("Ver.", "").replace("Watch.", ""));
        }
    }
    class LoadListener3 {
        LoadListener3() {
        }
        @JavascriptInterface
        public void processHTML3(String html) {
            Utilities.log("FinalLink3: "+html);
        }
        @JavascriptInterface
        public void processHTML1(String html) {
            serialx = html.split("[?]render=")[1].split("\">")[0];
            Utilities.log("FinalLink: "+serialx);
        }
        @JavascriptInterface
        public void processHTML(String html) {
            srt3 = html;
            Utilities.log("FinalLinkTune: "+srt3);
            ExecuteIntent(srt3);
            pdialog.dismiss();
        }
        @JavascriptInterface
        public void openVideo(String vidUrl) {
            srt3 = vidUrl;
            if (srt3.contains("/v.mp4") && token == 0) {
                token++;
                ExecuteIntent(srt3);
                pdialog.dismiss();
                Utilities.log("Final: "+srt3);
            }
        }
        @JavascriptInterface
        public void LoadSB(String html) {
            Utilities.log("FinalLinkStream: "+html);
            String data = html.split("<div class=\"contentbox\">")[1];
            srt3 = data.split("href=\"")[1].split("\">")[0];
            Utilities.log("FinalLinkStream: "+srt3);
            ExecuteIntent(srt3);
            pdialog.dismiss();
        }
    }
    class LoadListener2 {
        LoadListener2() {
        }

        @JavascriptInterface
        public void processHTML(String html) {
            if (html.contains("playlist:")) {
                String srt1 = html.split("playlist:")[1];
                srt3 = srt1.split("file: \"")[1].split("\"")[0];
                Utilities.log("FinalLinkGamo: "+srt3);
                ExecuteIntent(srt3);
                pdialog.dismiss();
            } else {
                srt3 = linke;
                Utilities.log("FinalLinkGamo: "+srt3);
                ExecuteIntent(srt3);
            }
        }
        @JavascriptInterface
        public void openVideo(String vidUrl) {
            srt3 = vidUrl;
            Utilities.log("FINAL: "+srt3);
            ExecuteIntent(srt3);
            pdialog.dismiss();
        }
        @JavascriptInterface
        public void openVideo2(String vidUrl) {
            srt3 = "https:" + vidUrl;
            Utilities.log("FINALMango: "+srt3);
            ExecuteIntent(srt3);
            pdialog.dismiss();
        }
    }
    public abstract static class OnPageFinishedListener {
        public abstract void onPageFinished(WebView view, String url);
    }

    protected void openSecondUrl2(String url) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new LoadListener2(), "HTMLOUT");

        mListener = new OnPageFinishedListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mWebView.loadUrl("javascript:document.getElementById('videooverlay').click();");
                Log.i("Console","Esperando..");
                espera(2);
                mWebView.loadUrl("javascript:window.HTMLOUT.openVideo($(\"#olvideo_html5_api\")[0].src)");
            }
        };
        mWebView.loadUrl(url);
    }
    protected void openSecondUrl3() {
        token = 0;
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new LoadListener3(), "HTMLOUT");
        mListener = new OnPageFinishedListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                espera(1);
                for (int a = 0; a < 3; a++) {
                    mWebView.loadUrl("javascript:window.HTMLOUT.openVideo(sources[" + a + "])");
                }
            }
        };
        Log.i("StreamPlay","I'm human");
        mWebView.loadUrl("javascript:document.getElementById('btn_download').click();");
    }
    protected void openSecondUrl4(String url) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new LoadListener2(), "HTMLOUT");
        mListener = new OnPageFinishedListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                espera(1);
                mWebView.loadUrl("javascript:window.HTMLOUT.openVideo2(srces[0].src)");
            }
        };
        mWebView.loadUrl(url);
    }
    protected void openSecondUrl9(String url) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new LoadListener2(), "HTMLOUT");
        mListener = new OnPageFinishedListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mWebView.loadUrl("javascript:window.HTMLOUT.openVideo($(\"#dlbutton\")[0].href)");
            }
        };
        mWebView.loadUrl(url);
    }
    protected void openSecondUrl(String url) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new LoadListener(), "HTMLOUT");
        mListener = new OnPageFinishedListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mWebView.loadUrl("javascript:window.HTMLOUT.processHTMLnew('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>')");
            }
        };
        mWebView.loadUrl(url);
    }
    protected void openSecondOkru(String srt3) {
        tokenOkru = 0;
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new LoadListener3(), "HTMLOUT");
        mListener = new OnPageFinishedListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                espera(2);
                mWebView.loadUrl("javascript:document.getElementById(\"embedVideoC\").click();");
            }
        };
        Utilities.log("OKRUFinal: "+srt3);
        mWebView.loadUrl(srt3);
    }
    protected void downloadSB(String srt3) {
        dialogweb.show();
        tokenSB = 0;
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new LoadListener3(), "HTMLOUT");
        mListener = new OnPageFinishedListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (tokenSB == 0) {
                    tokenSB++;
                } else if (tokenSB >= 1) {
                    mWebView.loadUrl("javascript:window.HTMLOUT.LoadSB('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>')");
                }
            }
        };
        mWebView.loadUrl(srt3);
    }
    protected void openSecondUrl6(String srt3) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new LoadListener3(), "HTMLOUT");
        mListener = new OnPageFinishedListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                espera(3);
                mWebView.loadUrl("javascript:window.HTMLOUT.processDood(document.getElementsByTagName('video')[0].src)");
            }
        };
        mWebView.loadUrl(srt3);
    }
    protected void openSecondSB(String srt3) {
        tokenSB = 0;
        mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.102 Safari/537.36");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new LoadListener3(), "HTMLOUT");
        mListener = new OnPageFinishedListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        };
        mWebView.loadUrl(srt3);
    }
    protected void openSecondUrl8(String srt3) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new LoadListener(), "HTMLOUT");
        mListener = new OnPageFinishedListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                espera(1);
                mWebView.loadUrl("javascript:window.HTMLOUT.openVideo2($(\"#mediaspace_wrapper\")[0].outerHTML)");
            }
        };
        mWebView.loadUrl(srt3);
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    public void descargavid(String link) {
        intentx = new Intent(this, ActivityAfterPlay.class);
        if (linke.contains("ok.ru")) {
            intentx.putExtra("referer", "https://ok.ru/");
        }
        if (linke.contains("uqload")) {
            intentx.putExtra("referer", linke);
        }
        if (linke.contains("pelistop.co")) {
            intentx.putExtra("referer", linke);
        }
        if (linke.contains("upstream")) {
            intentx.putExtra("referer", "https://upstream.to/");
        }
        if (linke.contains("yourupload")) {
            intentx.putExtra("referer", linke);
        }
        if (linke.contains("ok.ru")) {
            intentx.putExtra("referer", linke);
        }
        if (subtitle != null) {
            intentx.putExtra("subtitle", subtitle);
        }
        intentx.putExtra("links", link);
        intentx.putExtra("titles", title);
        intentx.putExtra("video", linke);
        if (pdialog != null)
            pdialog.dismiss();
        startActivity(intentx);
        if (MainActivity.getInters().equals("2")) {
            MainActivity.interstitialAdNew.showInterstitial();
        }
    }
    @Override
    public void onPause() {
        mWebView.clearCache(true);
        mWebView.clearView();
        mWebView.removeAllViews();
        mWebView.onPause();
        mWebView.stopLoading();
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        mWebView.stopLoading();
        mWebView.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.clearHistory();
        mWebView.clearCache(true);
        mWebView.clearView();
        mWebView.destroy();
    }
    // Runs a packed "eval(...)" script with Rhino and returns the unpacked source
    private String unpackJs(String p) {
        ScriptEngine engine = new ScriptEngineManager().getEngineByName("rhino");
        try {
            p = p.replace("eval", "var _jsUnPacked = ");
            engine.eval(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return engine.get("_jsUnPacked").toString();
    }
    public static String convertHexToString(String hex) {
        StringBuilder sb = new StringBuilder();
        char[] chars = hex.toCharArray();
        for (int i = 0; i < chars.length - 1; i = i + 2) {
            /*
             * grab the hex in pairs
             */
            sb.append((char) (Character.digit(chars[i], 16) * 16 + Character.digit(chars[i + 1], 16)));
        }
        return sb.toString();
    }
    public void showMessage(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

}
