/*
 * Builds a searchable list of entries from a text blob that MainActivity.getData supplies, and
 * opens a detail screen when an entry is tapped. Once the views exist, initValues cuts the blob
 * into chunks in a background task, pulls the title, info and href attributes from each chunk with
 * regexes, and hands the rows to RecyclerAdapterFavo, whose filter follows the SearchView text.
 * itemClick either forwards the raw chunk (test mode) or downloads the linked page and forwards a
 * slice of it, then counts opens to pace interstitial ads. The intent field carries each
 * background task's result to its onPostExecute.
 */
package com.elvevia.mexikxtudio.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevia.mexikxtudio.R;
import com.elvevia.mexikxtudio.activity.Connectx;
import com.elvevia.mexikxtudio.activity.MainActivity;
import com.elvevia.mexikxtudio.activity.Utilities;
import com.elvevia.mexikxtudio.adapters.RecyclerAdapterFavo;
import com.elvevia.mexikxtudio.model.ItemList;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomexFragment extends Fragment implements RecyclerAdapterFavo.RecyclerItemClick, SearchView.OnQueryTextListener {

    protected static final String ARG_POSITION = "position";
    /**
     * Each pattern captures an attribute value lazily, so the group ends at the first quote after
     * at least one character. Of these, only titleP, hrefP and infoP are read in this class.
     */
    private static final Pattern titleP = Pattern.compile("title=\"(.+?)\"");
    private static final Pattern hrefP = Pattern.compile("href=\"(.+?)\"");
    private static final Pattern imageP = Pattern.compile("src=\"(.+?)\"");
    private static final Pattern infoP  = Pattern.compile("info=\"(.+?)\"");
    private static final Pattern imaP  = Pattern.compile("Images=\"(.+?)\"");
    private static final Pattern testP  = Pattern.compile("TestAPP=\"(.+?)\"");
    private static final Pattern embedP  = Pattern.compile("FembedServer=\"(.+?)\"");
    private static final Pattern embedStreamP  = Pattern.compile("StreamSBServer=\"(.+?)\"");
    private static final Pattern embedVoesxP  = Pattern.compile("VoesxServer=\"(.+?)\"");
    private static final Pattern embedLareP  = Pattern.compile("StreamLareServer=\"(.+?)\"");
    private static final Pattern embedPflixP  = Pattern.compile("PflixServer=\"(.+?)\"");
    static String serverFembed;
    static String serverStream;
    static String serverVoesx;
    static String serverLare;
    static String serverPflix;
    String srt;
    String linked;
    int cont = -1;
    /**
     * Static, so the chunks from the last load are shared by every instance of the fragment.
     */
    static String[] series = null;
    static String[] seriex = null;
    /**
     * Counts the screens opened from this instance while interstitial pacing is on. It starts at
     * zero again whenever the fragment is recreated.
     */
    int tokenAds = 0;

    private String images;
    private String names;
    private String infos;
    private String linkes;
    private RecyclerView rvLista;
    private RecyclerAdapterFavo adapter;
    private List<ItemList> items;
    private SearchView svSearch;
    Intent intent;
    ProgressDialog pdialog;

    /**
     * Stores the position in the arguments bundle under ARG_POSITION. The framework keeps this
     * bundle when it recreates the fragment.
     */
    public static HomexFragment newInstance(int position) {
        HomexFragment f = new HomexFragment();

        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);

        return f;
    }


    /**
     * This runs after onCreateView, so rvLista and svSearch are already set when initValues and
     * initListener use them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initValues();
        initListener();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        rvLista = rootView.findViewById(R.id.rvLista);
        svSearch = rootView.findViewById(R.id.svSearch);

        ((ImageView)svSearch.findViewById(R.id.search_mag_icon))
                .setColorFilter(getResources().getColor(R.color.colorContextMenu), PorterDuff.Mode.SRC_IN);
        // The SearchView's inner text field is looked up by the appcompat id so that its hint and
        // text colours can be set.
        EditText searchEditText = svSearch.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setHintTextColor(Color.LTGRAY);
        searchEditText.setTextColor(Color.DKGRAY);

        rvLista.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvLista.setLayoutManager(llm);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The dialog is created once here, shown by itemClick and dismissed in its onPostExecute.
        // It can be cancelled, but the background load still finishes and opens the next screen.
        pdialog = new ProgressDialog(getActivity());
        pdialog.setCancelable(true);
        pdialog.setMessage("Loading....\nPlease Wait....");
        pdialog.getWindow().setBackgroundDrawableResource(R.color.black);

    }


    private void initValues() {
        new AsyncTask<String[],Long,Long>(){
            @Override
            protected Long doInBackground(String[]... params) {

                // A new list is built on each call, and the adapter only sees it in onPostExecute,
                // after the loop has finished.
                items = new ArrayList<>();
                srt = MainActivity.getData();

                if (srt.contains("seri.-"))
                {
                    // The regex [.] matches a literal dot. Splitting "head seri.- A seri.- B"
                    // gives ["head ", " A ", " B "], so cont is 3, and the loop starting at 1
                    // handles A and B and skips the text before the first marker.
                    series = srt.split("seri[.]-");
                    cont =series.length;

                    for(int i=1;i<cont;i++){
                        Matcher titleXX = titleP.matcher(series[i]);
                        Matcher hrefXX = hrefP.matcher(series[i]);
                        Matcher infoXX = infoP.matcher(series[i]);
                        titleXX.find();
                        if (infoXX.find()){ infos = infoXX.group(1);
                        } else { infos ="Turcas 2024";}
                        names = titleXX.group(1);
                        // Every row gets the same fixed image URL.
                        images = "https://i.ibb.co/j6H56bv/ic-launcher.png";
                        if (hrefXX.find()){ linkes = hrefXX.group(1);
                        } else { linkes ="No Disponible";}
                        // In test mode the whole chunk becomes the link, so the detail screen can
                        // parse its attributes itself. Otherwise only the href value is passed, or
                        // the "No Disponible" sentinel.
                        if(MainActivity.getTest().equals("ON")){
                            items.add(new ItemList(names,infos,series[i],images));
                        } else {
                            items.add(new ItemList(names,infos,linkes,images));
                        }
                    }
                } else {
                    // No series in the data: fill with placeholder entries, which have no page, like
                    // a chunk without href.
                    for(int i=1;i<36;i++){
                        items.add(new ItemList("Telenovela Turca "+i,"Turcas 2024","No Disponible","https://i.ibb.co/j6H56bv/ic-launcher.png"));
                    }
                }

                return null;
            }
            @Override
            protected void onPostExecute(Long result) {

                // The fragment is passed as the click callback, so taps on rows reach itemClick.
                adapter = new RecyclerAdapterFavo(items,HomexFragment.this);
                rvLista.setAdapter(adapter);
                adapter.filter(svSearch.getQuery().toString());
            }
        }.execute();
    }

    private void initListener() { svSearch.setOnQueryTextListener(this); }

    /**
     * The link is read before the task starts, and the task and onPostExecute share the intent
     * field.
     */
    @Override public void itemClick(ItemList item) {
        String linke = item.getLink();
        Context context = getActivity();
        pdialog.show();

        new AsyncTask<String[],Long,Long>(){
            @Override
            protected Long doInBackground(String[]... params) {
                if (MainActivity.getTest().equals("ON")) {
                    Utilities.log("Final: DemoTestON");
                    // TrailersFragment is an activity, so it can be an intent target. It gets the
                    // raw chunk and does no network work here.
                    intent = new Intent(context, TrailersFragment.class);
                    intent.putExtra("links", linke);
                    intent.putExtra("names", item.getTitulo());
                    intent.putExtra("images", item.getImgResource());
                } else {
                    // The page body is fetched on the background thread. If it contains the
                    // marker, only the text between the first opening tag and the next "</ol>" is
                    // kept. For example, a<ol class="text">L</ol>b gives "a" and "L</ol>b", and
                    // the second split leaves "L". Without the marker, the whole page is
                    // forwarded.
                    linked = Connectx.convertStreamToString(Connectx.Get(linke));
                    if (linked.contains("<ol class=\"text\">")) {
                        String[] srt = linked.split("<ol class=\"text\">");
                        srt = srt[1].split("</ol>");
                        linked = srt[0];
                    }
                    intent = new Intent(context, PlayNovexFragment.class);
                    intent.putExtra("links", linked);
                    intent.putExtra("names", item.getTitulo());
                    intent.putExtra("images", item.getImgResource());
                }

                return null;
            }
            @Override
            protected void onPostExecute(Long result) {

                pdialog.dismiss();
                // Once the fragment has left its activity (back or a rotation), nothing opens.
                if (getActivity() == null) return;
                getActivity().startActivity(intent);
                // With pacing on, tokenAds goes 1 to 5, and on the fifth open an ad is shown if
                // getInters is "1". The counter then goes back to zero either way. With pacing
                // off, every open shows an ad when getInters is "1".
                if(MainActivity.getAdsInter().equals("ON")){
                    tokenAds++;
                    if(tokenAds==5) {
                        if (MainActivity.getInters().equals("1")) {
                            MainActivity.interstitialAdNew.showInterstitial();
                        }
                        tokenAds = 0;
                    }
                } else {
                    if(MainActivity.getInters().equals("1")) {
                    MainActivity.interstitialAdNew.showInterstitial();
                  }
                }
            }
        }.execute();
        // This log runs as soon as the task is started, before the page load has finished.
        Utilities.log("FinalItem: "+item.getLink());
    }

    @Override public boolean onQueryTextChange(String newText) {
        if (adapter != null) adapter.filter(newText);
        // Returning false keeps SearchView's default handling. Filtering happens on every text
        // change; text typed before the rows arrive is applied when they do.
        return false;
    }

    @Override public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling, since onQueryTextChange
        // has already filtered the list.
        return false;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
