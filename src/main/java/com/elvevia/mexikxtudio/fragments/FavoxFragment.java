/*
 * Shows a list of favorites and opens one when it is tapped. The list is built from three parallel
 * string lists passed in the arguments, where item i takes entry i from each list. A background
 * task builds the items and then hands them to a static adapter on the main thread. The static
 * RefreshList and RemoveItems calls later reload the lists from MainActivity and update that
 * adapter in place, so they depend on the initial load having finished. A tap copies the item's
 * fields, then off the main thread either builds a TrailersFragment intent directly or downloads
 * the description link, trims the page and builds a PlayNovexFragment intent, and starts it once
 * the task is done.
 */
package com.elvevia.mexikxtudio.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.elvevia.mexikxtudio.R;
import com.elvevia.mexikxtudio.activity.Connectx;
import com.elvevia.mexikxtudio.activity.MainActivity;
import com.elvevia.mexikxtudio.activity.Utilities;
import com.elvevia.mexikxtudio.adapters.SerieAdapter2;
import com.elvevia.mexikxtudio.domain.Nove;
import com.elvevia.mexikxtudio.interfaces.RecyclerViewOnClickListenerHack;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class FavoxFragment extends Fragment implements RecyclerViewOnClickListenerHack ,View.OnClickListener {
    protected static final String TAG = "LOG";
    protected static final String ARG_POSITION = "position";
    private static final Pattern hrefP = Pattern.compile("\"stream_url\":\"(.+?)\"");
    private static final Pattern titleP = Pattern.compile("\"title\":\"(.+?)\"");
    private static final Pattern infoP = Pattern.compile("\"original_content_size\":(.+?),");
    private static final Pattern imageP = Pattern.compile("\"url\":\"(.+?)\"");
    private static final Pattern timeP = Pattern.compile("\"duration\":\"(.+?)\"");
    /**
     * The three lists are parallel, so index i in each describes the same favorite. They are
     * static so that the static refresh and remove methods can reach them without an instance.
     */
    private static ArrayList<String> listfavorite,listfavorite1,listfavorite2;
    static JSONObject localJSONObject1;
    static SerieAdapter2 adapter;
    static String srt;
    String srt1;
    String srt3;
    static String[] series;
    protected FloatingActionMenu fab;
    protected int posi;
    protected String fileName;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * These fields are static and shared by every instance, so the most recently created view and
     * list replace those of earlier instances.
     */
    protected static RecyclerView mRecyclerView;
    protected static List<Nove> mList;
    LinearLayoutManager llm;
    /**
     * cont holds the favorite count once loading has run and is -1 until then.
     */
    int cont=-1,num=0, token=-1;
    /**
     * linke, named and image are set on the main thread by onClickListener and read by its
     * background task; linked holds the downloaded text.
     */
    String linke,named,linked,image;
    Intent intent;
    ProgressDialog pdialog;
    private Activity mActivity;
    private Context mContext;
    private ArrayList<String> listnames;
    private ArrayList<String> listlinks;
    private ArrayList<String> listinfo;
    private ArrayList<String> listimages;
    static String[] favorite;
    static String[] favorite1;
    static String[] favorite2;
    public boolean running;

    /**
     * The keys "List", "List1" and "List2" must match the ones onActivityCreated reads back from
     * the arguments.
     */
    public static FavoxFragment newInstance(int position, ArrayList<String> list,ArrayList<String> list1,ArrayList<String> list2) {

        FavoxFragment pageFragment = new FavoxFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putStringArrayList("List",list);
        args.putStringArrayList("List1",list1);
        args.putStringArrayList("List2",list2);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // This dialog replaces the one made in onCreate, and onClickListener shows and dismisses
        // whichever dialog is in pdialog at that moment.
        pdialog = new ProgressDialog(getActivity());
        pdialog.setCancelable(true);
        pdialog.setMessage("Loading....\nPlease Wait....");
        pdialog.getWindow().setBackgroundDrawableResource(R.color.black);


        // The items are built off the main thread, and the adapter is created in onPostExecute,
        // which runs on the main thread after doInBackground has assigned mList.
        new AsyncTask<String[], Long, Long>() {


            @Override
            protected void onPreExecute() {



            }

            @Override
            protected Long doInBackground(String[]... params) {
                // If the first list is empty, mList stays this empty list and the adapter is given
                // zero rows.
                mList = new ArrayList<>();

                listfavorite = getArguments().getStringArrayList("List");
                listfavorite1 = getArguments().getStringArrayList("List1");
                listfavorite2 = getArguments().getStringArrayList("List2");
                Utilities.log("FavoxFragment: "+TextUtils.join(",",listfavorite));

                listnames = new ArrayList<>();
                listlinks = new ArrayList<>();
                listinfo = new ArrayList<>();
                listimages = new ArrayList<>();

                // Only the first list's size bounds the loop, so the second and third lists need
                // at least as many entries, or nuevositems reads past their arrays.
                cont = listfavorite.size();

                if (cont != 0) {

                    mList = nuevositems(0, cont);


                    Utilities.log("FavoxFragment: "+String.valueOf(cont));

                    // favorite[0] exists here because cont is nonzero and nuevositems has just
                    // filled favorite from the same list.
                    Utilities.log("FavoriteFragment1: "+favorite[0]);

                }

                return null;
            }

            @Override
            public void onProgressUpdate(Long... values) {
            }

            @Override
            protected void onPostExecute(Long result) {


                // The adapter is static, and RefreshList and RemoveItems use it, so they may only
                // run after this point.
                adapter = new SerieAdapter2(getActivity(), mList);
                mRecyclerView.setAdapter(adapter);
            }
        }.execute();
    }

    /**
     * Appends only the favorites beyond the current list length; for example, with mList.size() at
     * 3 and five favorites, it calls nuevoFavorite(3, 5) and passes entries 3 and 4 to the
     * adapter. If the list has not grown, the loop runs zero times.
     */
    public static void RefreshList() {
         listfavorite = MainActivity.getFavoriteList();
         listfavorite1 = MainActivity.getFavoriteList1();
         listfavorite2 = MainActivity.getFavoriteList2();

        nuevoFavorite(mList.size(), listfavorite.size());


    }

    /**
     * The index is taken from the list before deletion and used as the adapter row, which assumes
     * adapter rows follow listfavorite's order. The lists are reloaded afterwards so later indexes
     * match the shortened lists. A name that is not present changes nothing.
     */
    public static void RemoveItems(Context mcontext,String name) {
        if(listfavorite.contains(name)) {
            int k=listfavorite.indexOf(name);
            MainActivity.FavoriteDelete(mcontext,name);
            adapter.removeListItem(k);
             listfavorite = MainActivity.getFavoriteList();
            listfavorite1 = MainActivity.getFavoriteList1();
            listfavorite2 = MainActivity.getFavoriteList2();
        }
    }

    /**
     * Builds an item for each index in [ini, fin) from the array copies and inserts it into the
     * adapter at that same index.
     */
    public static void nuevoFavorite(int ini, int fin){


         favorite = listfavorite.toArray(new String[listfavorite.size()]);
         favorite1 = listfavorite1.toArray(new String[listfavorite1.size()]);
         favorite2 = listfavorite2.toArray(new String[listfavorite2.size()]);

        for (int i = ini;i< fin;i++){


            // The first list's entry becomes the description, which onClickListener later uses as
            // the address to fetch.
            Nove item = new Nove(favorite1[i],"Favoritos",favorite2[i]);
            item.setDescription(favorite[i]);
            item.setCategory(1);
            item.setTel("33221155");

            adapter.addListItem(item,i);
        }
    }

    /**
     * Builds the same items as nuevoFavorite but returns them as a new list instead of adding them
     * to the adapter; the initial load uses it.
     */
    public static List<Nove> nuevositems(int ini, int fin){
        List<Nove> lista = new ArrayList<>();

         favorite = listfavorite.toArray(new String[listfavorite.size()]);
         favorite1 = listfavorite1.toArray(new String[listfavorite1.size()]);
         favorite2 = listfavorite2.toArray(new String[listfavorite2.size()]);

        for (int i = ini;i< fin;i++) {


            Nove item = new Nove(favorite1[i],"Favoritos",favorite2[i]);
            item.setDescription(favorite[i]);
            item.setCategory(1);
            item.setTel("33221155");

            lista.add(item);


        }
        return lista;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




        // mList is given an empty list here so that onSaveInstanceState and the adapter have a
        // list before the background load replaces it.
        running = true;
        mContext = getActivity().getApplicationContext();
        // mActivity is kept so the background task in onClickListener can build intents without
        // calling getActivity off the main thread.
        mActivity = getActivity();
        pdialog = new ProgressDialog(getActivity());
        pdialog.setCancelable(true);
        pdialog.setMessage("Loading....\nPlease Wait....");
        pdialog.getWindow().setBackgroundDrawableResource(R.color.black);

        mList = new ArrayList<Nove>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must provide rv_list, srl_swipe, fab, fab1, fab2 and fab3, which this method
        // and setFloatingActionButton look up.
        View view = inflater.inflate(R.layout.fragment_car, container, false);

        mRecyclerView = view.findViewById(R.id.rv_list);
        mRecyclerView.setHasFixedSize(true);




        // Scrolling down (dy > 0) hides the menu button, while scrolling up or a zero dy shows it;
        // fab is assigned by setFloatingActionButton below, before any scroll can happen.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(dy > 0)
                    fab.hideMenuButton(true);
                else
                    fab.showMenuButton(true);
            }
        });

        // Routes single taps and long presses on rows back to this fragment's onClickListener and
        // onLongPressClickListener.
        mRecyclerView.addOnItemTouchListener(new RecyclerViewTouchListener(getActivity(), mRecyclerView, this));


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);

        mRecyclerView.setLayoutManager(manager);

        setFloatingActionButton(view);


        mSwipeRefreshLayout = view.findViewById(R.id.srl_swipe);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });

        return view;
    }

    /**
     * Sets up the menu button and sends clicks on all three buttons to this fragment's onClick,
     * which chooses the action by view id.
     */
    public void setFloatingActionButton(View view){

        fab = view.findViewById(R.id.fab);
        fab.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean b) {

            }
        });

        fab.showMenuButton(true);
        // A touch outside the open menu closes it.
        fab.setClosedOnTouchOutside(true);

        FloatingActionButton fab1 = view.findViewById(R.id.fab1);

        FloatingActionButton fab2 = view.findViewById(R.id.fab2);

        FloatingActionButton fab3 = view.findViewById(R.id.fab3);

        fab1.setOnClickListener(this);
        fab2.setOnClickListener(this);
        fab3.setOnClickListener(this);

    }

    @Override
    public void onClickListener(View view, int position) {

        // A card that is being removed or inserted has no position yet.
        if (position == RecyclerView.NO_POSITION) return;

        // The item's fields are copied into instance fields before the task starts, so the
        // background work does not read mList by position.
        linke = mList.get(position).getDescription();
        named = mList.get(position).getModel();
        image = mList.get(position).getPhoto();

        // The dialog is shown before the task and dismissed in onPostExecute, whichever branch
        // ran.
        pdialog.show();
        new AsyncTask<String[], Long, Long>() {


            @Override
            protected Long doInBackground(String[]... params) {

                // When MainActivity.getTest() returns "ON", the intent is built without any
                // network access.
                if (MainActivity.getTest().equals("ON")){

                    intent = new Intent(mActivity, TrailersFragment.class);
                    intent.putExtra("links", linke);
                    intent.putExtra("names",named);
                    intent.putExtra("images",image);
                }

                else {

                    // Fetches the text found at the item's description through Connectx.
                    linked = Connectx.convertStreamToString(Connectx.Get(linke));

                    // Keeps only the text between the first <ol class="text"> and the next </ol>;
                    // for example, a<ol class="text">X</ol>b becomes X. Without the marker, the
                    // whole page is passed on.
                    if (linked.contains("<ol class=\"text\">")){
                        linked =linked.split("<ol class=\"text\">")[1].split("</ol>")[0];
                    }

                    intent = new Intent(mActivity, PlayNovexFragment.class);
                    intent.putExtra("links", linked);
                    intent.putExtra("names",named);
                    intent.putExtra("images",image);

                }

                return null;
            }

            @Override
            protected void onPostExecute(Long result) {


                pdialog.dismiss();

                // The intent field is written in doInBackground and read here after it finishes.
                // Once the fragment has left its activity (back or a rotation), nothing opens.
                if (getActivity() == null) return;
                getActivity().startActivity(intent);

            }

        }.execute();
    }

    /**
     * A long press shows only a toast with the row's adapter position.
     */
    @Override
    public void onLongPressClickListener(View view, int position) {

        Toast.makeText(getActivity(),
                "onLongPressClickListener(): " + position,
                Toast.LENGTH_SHORT).show();

    }


    @Override
    public void onClick(View v) {
        // fab1 opens a share chooser with a plain-text store link, fab2 opens a market details
        // address, and fab3 opens a market search.
        switch (v.getId()){

            case R.id.fab1:


                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.videoapp");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share via"));



                break;
            case R.id.fab2:
                final String appPackageName = "com.example.videoapp";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                break;
            case R.id.fab3:

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://search?q=pub:ExampleDevs"));
                startActivity(intent);
                break;

            default:
                break;

        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Every assignment to mList in this class creates an ArrayList, so the cast holds; its
        // elements are written as Parcelables under the key "mList".
        outState.putParcelableArrayList("mList", (ArrayList<? extends Parcelable>) mList);
    }

    public static class Fonts {
         public static Typeface SONY;
         public static Typeface ICS;
         public static Typeface DEFAULT;

    }

    /**
     * Passes each intercepted touch to a GestureDetector, which turns single taps and long presses
     * into callbacks carrying the adapter position of the row under the finger.
     */
    public static class RecyclerViewTouchListener implements RecyclerView.OnItemTouchListener {

        private Context mContext;
        private GestureDetector mGestureDetector;
        private RecyclerViewOnClickListenerHack mRecyclerViewOnClickListenerHack;

        public RecyclerViewTouchListener(Context c, final RecyclerView rv, RecyclerViewOnClickListenerHack rvoclh) {

            mContext = c;
            mRecyclerViewOnClickListenerHack = rvoclh;

            mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {


                    // Returns null when the tap falls between rows, in which case no callback is
                    // made.
                    View cv = rv.findChildViewUnder(e.getX(), e.getY());

                    // taps inside the card's fourth child are not treated as item clicks
                    boolean tapInChild = false;
                    if(cv instanceof CardView){

                        CardView c = (CardView) cv;
                        // Assumes the card's first child is a RelativeLayout with at least four
                        // children, and measures the child at index 3.
                        float left = c.getX() + c.getChildAt(0).getX() + ((RelativeLayout)c.getChildAt(0)).getChildAt(3).getX();
                        float width = ((RelativeLayout)c.getChildAt(0)).getChildAt(3).getWidth();
                        float height = ((RelativeLayout)c.getChildAt(0)).getChildAt(3).getHeight();

                        Rect rectf = new Rect();
                        ((RelativeLayout)c.getChildAt(0)).getChildAt(3).getGlobalVisibleRect(rectf);
                        float top = rectf.top;

                        // The horizontal test uses the child's offset inside the list (the card's
                        // and its layout's offsets added), while the vertical test uses screen
                        // coordinates from getRawY and the global visible rect. A tap inside that
                        // box sets tapInChild and is not reported as an item click.
                        if(e.getX() >= left && e.getX() <= (left + width) && e.getRawY() >= top && e.getRawY() <= (top + height))
                            tapInChild = true;
                    }

                    if(cv != null && mRecyclerViewOnClickListenerHack != null && !tapInChild){
                        // The position can be RecyclerView.NO_POSITION for a row that is being
                        // animated, which onClickListener checks for.
                        mRecyclerViewOnClickListenerHack.onClickListener(cv, rv.getChildAdapterPosition(cv));
                    }

                    return (true);
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);

                    View cv = rv.findChildViewUnder(e.getX(), e.getY());




                    if(cv != null && mRecyclerViewOnClickListenerHack != null){
                        // This path passes the position on without checking for NO_POSITION;
                        // onLongPressClickListener only displays it.
                        mRecyclerViewOnClickListenerHack.onLongPressClickListener(cv, rv.getChildAdapterPosition(cv));
                    }

                }

            });
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        /**
         * Returning false never claims the gesture, so the RecyclerView keeps scrolling normally
         * and this listener's onTouchEvent is not called.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            mGestureDetector.onTouchEvent(e);
            return false;
        }


        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallow) {

        }

    }


}
