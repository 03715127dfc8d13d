/*
 * Runs one search box against four library collections and shows up to five hits from each in its
 * own card. Typing is debounced with a Timer. When it fires, an empty box hides the cards and
 * brings back the header image. Any other text cancels pending requests, clears the four shared
 * result lists and sends one Volley GET per collection. Each response appends to its list, shows
 * its RecyclerView and relabels the card's button, and that label later decides whether the button
 * opens the whole collection with the typed query or with none. Row taps open a detail screen for
 * the item.
 */
package valnodex.dikbud.apps.search;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import valnodex.dikbud.apps.R;
import valnodex.dikbud.apps.ojs.OjsDetailFragment;
import valnodex.dikbud.apps.ojs.OjsFragment;
import valnodex.dikbud.apps.opac.OpacDetailFragment;
import valnodex.dikbud.apps.opac.OpacFragment;
import valnodex.dikbud.apps.repo.RepoDetailFragment;
import valnodex.dikbud.apps.repo.RepoFragment;
import valnodex.dikbud.apps.ucs.UcsDetailFragment;
import valnodex.dikbud.apps.ucs.UcsFragment;
import valnodex.dikbud.apps.utils.Singleton;

/**
 * Serves as the search box's TextWatcher and as the SearchListener that all four row adapters call
 * on a tap.
 */
public class SearchFragment extends Fragment implements TextWatcher, SearchListener {
    private static final String TAG = "SEARCH";
    /**
     * Taken from getActivity() in onCreateView and used for the adapters, the layout managers and
     * the request-queue singleton, so it has to be set before initAdapter runs.
     */
    private Context context;

    @BindView(R.id.card_opac)
    CardView cardOPAC;
    @BindView(R.id.card_ucs)
    CardView cardUCS;
    @BindView(R.id.card_repo)
    CardView cardREPO;
    @BindView(R.id.card_ojs)
    CardView cardOJS;
    @BindView(R.id.pb_opac)
    ProgressBar pbOPAC;
    @BindView(R.id.pb_ucs)
    ProgressBar pbUCS;
    @BindView(R.id.pb_repo)
    ProgressBar pbREPO;
    @BindView(R.id.pb_ojs)
    ProgressBar pbOJS;

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.rv_opac)
    RecyclerView rvOPAC;
    @BindView(R.id.rv_ucs)
    RecyclerView rvUCS;
    @BindView(R.id.rv_repo)
    RecyclerView rvREPO;
    @BindView(R.id.rv_ojs)
    RecyclerView rvOJS;
    /**
     * Header shown instead of the cards while the box is empty; showCard, hideCard and the
     * keyboard listener in onCreateView all set it, and whichever runs last decides.
     */
    @BindView(R.id.image_layout)
    View imageLayout;
    @BindView(R.id.bt_opac)
    Button btOPAC;
    @BindView(R.id.bt_ucs)
    Button btUCS;
    @BindView(R.id.bt_repo)
    Button btREPO;
    @BindView(R.id.bt_ojs)
    Button btOJS;

    /**
     * These fields outlive the view, so after Back the rebuilt adapters are built on the same
     * lists and show the earlier hits; responses fill them in place rather than replacing them.
     */
    private ArrayList<SearchItem> itemsOPAC = new ArrayList<>();
    private ArrayList<SearchItem> itemsUCS = new ArrayList<>();
    private ArrayList<SearchItem> itemsREPO = new ArrayList<>();
    private ArrayList<SearchItem> itemsOJS = new ArrayList<>();

    private OpacAdapter adapterOPAC;
    private UcsAdapter adapterUCS;
    private RepoAdapter adapterREPO;
    private OjsAdapter adapterOJS;
    /**
     * Replaced on each keystroke rather than reused, because a cancelled java.util.Timer throws
     * when asked to schedule again.
     */
    private Timer timer = new Timer();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to come first, since initAdapter and initView use the bound views.
        ButterKnife.bind(this, view);
        context = getActivity();

        initAdapter();
        initView();

        // Runs on every layout pass, including the ones after showCard or hideCard, so while the
        // keyboard state holds, its header choice wins over theirs.
        view.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Hide the header image while the soft keyboard takes up the screen
                        Rect r = new Rect();
                        view.getWindowVisibleDisplayFrame(r);
                        int screenHeight = view.getRootView().getHeight();
                        // The height the window cannot use, mostly the keyboard: a 1920 px root
                        // with a 1100 px visible frame gives 820, which is above 500, so the
                        // header is removed.
                        int heightDiff = screenHeight - (r.bottom - r.top);
                        if (heightDiff > 500) {
                            imageLayout.setVisibility(View.GONE);
                        } else imageLayout.setVisibility(View.VISIBLE);
                    }
                });

        return view;
    }

    @Override
    public void onDestroyView() {
        // A search still waiting for its pause, or its answers, would reach the view after it has
        // gone; the search box that comes back searches again.
        timer.cancel();
        Singleton.getInstance(context).getRequestQueue().cancelAll(this);
        super.onDestroyView();
    }

    private void initAdapter() {
        // The adapter gets the very list that loadOpac fills, so clearing it or appending to it
        // changes the rows on the next notify.
        adapterOPAC = new OpacAdapter(context, itemsOPAC, this);
        rvOPAC.setLayoutManager(new LinearLayoutManager(context));
        rvOPAC.setAdapter(adapterOPAC);

        adapterUCS = new UcsAdapter(context, itemsUCS, this);
        rvUCS.setLayoutManager(new LinearLayoutManager(context));
        rvUCS.setAdapter(adapterUCS);

        adapterREPO = new RepoAdapter(context, itemsREPO, this);
        rvREPO.setLayoutManager(new LinearLayoutManager(context));
        rvREPO.setAdapter(adapterREPO);

        adapterOJS = new OjsAdapter(context, itemsOJS, this);
        rvOJS.setLayoutManager(new LinearLayoutManager(context));
        rvOJS.setAdapter(adapterOJS);
    }

    private void initView() {
        editSearch.addTextChangedListener(this);
        // Starts in the empty-box state: the cards are INVISIBLE, which keeps their layout space,
        // and the header shows.
        hideCard();
    }

    private void hideCard() {
        imageLayout.setVisibility(View.VISIBLE);
        cardOPAC.setVisibility(View.INVISIBLE);
        cardUCS.setVisibility(View.INVISIBLE);
        cardREPO.setVisibility(View.INVISIBLE);
        cardOJS.setVisibility(View.INVISIBLE);
    }

    private void showCard() {
        // GONE gives the header's space to the cards, unlike the INVISIBLE that hideCard uses for
        // the cards.
        imageLayout.setVisibility(View.GONE);
        cardOPAC.setVisibility(View.VISIBLE);
        cardUCS.setVisibility(View.VISIBLE);
        cardREPO.setVisibility(View.VISIBLE);
        cardOJS.setVisibility(View.VISIBLE);
    }

    /**
     * All four lists are cleared before any request goes out, because each response appends to its
     * list instead of replacing it; the answers still due to the query before are dropped.
     */
    private void loadData(String query) {
        Singleton.getInstance(context).getRequestQueue().cancelAll(this);
        itemsOPAC.clear();
        itemsUCS.clear();
        itemsREPO.clear();
        itemsOJS.clear();

        // The four requests run independently, so each card fills when its own answer arrives, in
        // any order.
        loadOpac(query);
        loadUcs(query);
        loadRepo(query);
        loadOjs(query);
    }

    private void loadOpac(String keyword) {
        RequestQueue requestQueue = Singleton.getInstance(context).getRequestQueue();
        // Uri.encode percent-encodes the keyword, so a space, & or = stays inside q_value; for
        // example "a&b" becomes "a%26b". rows=5 with page=1 asks for only the first five hits.
        String url = "https://api-perpustakaan.kemdikbud.go.id/api/se-query?" +
                "inst_name=kemdikbud" +
                "&unit_name=perpustakaan" +
                "&coll_name=opac" +
                "&rows=5" +
                "&page=1" +
                "&q_field=*" +
                "&q_value=" + Uri.encode(keyword);

        Log.d(TAG, "Loading OPAC: " + url);

        // The list stays hidden behind the spinner until a response arrives; an error hides the
        // spinner.
        rvOPAC.setVisibility(View.GONE);
        pbOPAC.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "OPAC response: " + response);

                        // Gson maps the body onto SearchResponse, and the hits sit at
                        // data.response.docs.
                        SearchResponse data = Singleton.getInstance(context)
                                .getGson()
                                .fromJson(response, SearchResponse.class);
                        ArrayList<SearchItem> result = data.data.response.docs;
                        // Appends, which relies on loadData having cleared the list first; setData
                        // then points the adapter at that same list and redraws it.
                        itemsOPAC.addAll(result);
                        adapterOPAC.setData(itemsOPAC);

                        pbOPAC.setVisibility(View.GONE);
                        rvOPAC.setVisibility(View.VISIBLE);
                        // An empty answer labels the button browse_all, and buttonLoadMoreOpac
                        // reads that label back to open the collection with no query; otherwise it
                        // reads load_more.
                        if (result.size() == 0)
                            btOPAC.setText(getResources().getText(R.string.browse_all));
                        else
                            btOPAC.setText(getResources().getText(R.string.load_more));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Load Data error: " + error.getMessage());
                        // Only the spinner goes away; the list stays GONE and the button keeps its
                        // earlier label.
                        pbOPAC.setVisibility(View.GONE);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // Sent with this request alone; asks for the HAL JSON media type.
                params.put("Accept", "application/hal+json");
                return params;
            }
        };
        // The tag is what cancelAll(this) in loadData and onDestroyView matches.
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);
    }

    private void loadUcs(String keyword) {
        RequestQueue requestQueue = Singleton.getInstance(context).getRequestQueue();
        // Same query shape as OPAC but for the ucs unit, with ucs_institution=on and no coll_name.
        String url = "https://api-perpustakaan.kemdikbud.go.id/api/se-query?" +
                "inst_name=kemdikbud" +
                "&unit_name=ucs" +
                "&ucs_institution=on" +
                "&rows=5" +
                "&page=1" +
                "&q_field=*" +
                "&q_value=" + Uri.encode(keyword);

        Log.d(TAG, "Loading UCS: " + url);

        // The list stays hidden behind the spinner until a response arrives; an error hides the
        // spinner.
        rvUCS.setVisibility(View.GONE);
        pbUCS.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "UCS response: " + response);

                        SearchResponse data = Singleton.getInstance(context)
                                .getGson()
                                .fromJson(response, SearchResponse.class);
                        ArrayList<SearchItem> result = data.data.response.docs;
                        // Same append-then-setData step as OPAC, which relies on the clear in
                        // loadData.
                        itemsUCS.addAll(result);
                        adapterUCS.setData(itemsUCS);

                        pbUCS.setVisibility(View.GONE);
                        rvUCS.setVisibility(View.VISIBLE);
                        // The label records whether this collection returned hits, for
                        // buttonLoadMoreUcs to read.
                        if (result.size() == 0)
                            btUCS.setText(getResources().getText(R.string.browse_all));
                        else
                            btUCS.setText(getResources().getText(R.string.load_more));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Load Data error: " + error.getMessage());
                        pbUCS.setVisibility(View.GONE);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/hal+json");
                return params;
            }
        };
        // Tagged so the next search or onDestroyView can cancel it.
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);
    }

    private void loadRepo(String keyword) {
        RequestQueue requestQueue = Singleton.getInstance(context).getRequestQueue();
        // Differs from the OPAC query only in coll_name=repo.
        String url = "https://api-perpustakaan.kemdikbud.go.id/api/se-query?" +
                "inst_name=kemdikbud" +
                "&unit_name=perpustakaan" +
                "&coll_name=repo" +
                "&rows=5" +
                "&page=1" +
                "&q_field=*" +
                "&q_value=" + Uri.encode(keyword);

        Log.d(TAG, "Loading REPO: " + url);

        // The list stays hidden behind the spinner until a response arrives; an error hides the
        // spinner.
        rvREPO.setVisibility(View.GONE);
        pbREPO.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "REPO response: " + response);

                        SearchResponse data = Singleton.getInstance(context)
                                .getGson()
                                .fromJson(response, SearchResponse.class);
                        ArrayList<SearchItem> result = data.data.response.docs;
                        // Appends to the list loadData cleared; the adapter already holds this
                        // list, and setData redraws it.
                        itemsREPO.addAll(result);
                        adapterREPO.setData(itemsREPO);

                        pbREPO.setVisibility(View.GONE);
                        rvREPO.setVisibility(View.VISIBLE);
                        // The label again records whether any hits came back, for
                        // buttonLoadMoreRepo.
                        if (result.size() == 0)
                            btREPO.setText(getResources().getText(R.string.browse_all));
                        else
                            btREPO.setText(getResources().getText(R.string.load_more));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Load Data error: " + error.getMessage());
                        pbREPO.setVisibility(View.GONE);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/hal+json");
                return params;
            }
        };
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);
    }

    private void loadOjs(final String keyword) {
        RequestQueue requestQueue = Singleton.getInstance(context).getRequestQueue();
        // The jurnal unit is queried with no coll_name.
        String url = "https://api-perpustakaan.kemdikbud.go.id/api/se-query?" +
                "inst_name=kemdikbud" +
                "&unit_name=jurnal" +
                "&rows=5" +
                "&page=1" +
                "&q_field=*" +
                "&q_value=" + Uri.encode(keyword);

        Log.d(TAG, "Loading OJS: " + url);

        // The list stays hidden behind the spinner until a response arrives; an error hides the
        // spinner.
        rvOJS.setVisibility(View.GONE);
        pbOJS.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "OJS response: " + response);

                        SearchResponse data = Singleton.getInstance(context)
                                .getGson()
                                .fromJson(response, SearchResponse.class);
                        ArrayList<SearchItem> result = data.data.response.docs;
                        // Same append-then-redraw step as the other collections.
                        itemsOJS.addAll(result);
                        adapterOJS.setData(itemsOJS);

                        pbOJS.setVisibility(View.GONE);
                        rvOJS.setVisibility(View.VISIBLE);
                        // An empty hit list makes buttonLoadMoreOjs open the collection with no
                        // query.
                        if (result.size() == 0)
                            btOJS.setText(getResources().getText(R.string.browse_all));
                        else
                            btOJS.setText(getResources().getText(R.string.load_more));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Load Data error: " + error.getMessage());
                        pbOJS.setVisibility(View.GONE);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/hal+json");
                return params;
            }
        };
        // Tagged with this fragment so cancelAll(this) can drop it.
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override
    public void afterTextChanged(final Editable editable) {
        // Debounce typing: shorter input waits longer before searching
        timer.cancel();
        timer = new Timer();
        int delay = 350;
        // Shorter text waits longer. One character waits 1000 ms, two or three wait 700, four or
        // five wait 500, and six or more, or an emptied box, wait 350. Typing "math" schedules a
        // search after 500 ms, and each further keystroke cancels it and starts the wait again.
        if (editable.length() == 1) delay = 1000;
        else {
            if (editable.length() <= 3) delay = 700;
            else if (editable.length() <= 5) delay = 500;
        }

        // The TimerTask runs on the Timer's own thread, so all view work is posted through
        // runOnUiThread; requireNonNull throws if the fragment has no activity when the task
        // fires.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.i(TAG, "afterTextChanged: " + String.valueOf(editable));
                // An emptied box goes back to the header and sends no request.
                if (editable.length() == 0)
                    Objects.requireNonNull(getActivity())
                            .runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideCard();
                                }
                            });
                else
                    Objects.requireNonNull(getActivity())
                            .runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // loadData puts each card into its spinner state first, so
                                    // showCard reveals cards that are already loading.
                                    loadData(editable.toString());
                                    showCard();
                                }
                            });
            }
        }, delay);
    }

    @Override
    public void onOpacClick(SearchItem item) {
        // Converts the shared SearchItem to the OPAC detail type and passes it as a Parcelable
        // under OPAC_ITEM. The DETAIL back-stack entry means Back returns here, and this view is
        // rebuilt from the kept lists.
        Fragment fragment = new OpacDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("OPAC_ITEM", item.getOpacItem());
        fragment.setArguments(bundle);
        Objects.requireNonNull(getFragmentManager())
                .beginTransaction()
                .replace(R.id.content_main, fragment)
                .addToBackStack("DETAIL")
                .commit();
    }

    @Override
    public void onUcsClick(SearchItem item) {
        Fragment fragment = new UcsDetailFragment();
        Bundle bundle = new Bundle();
        // Passes the UCS form of the item under UCS_ITEM, with the same DETAIL back-stack entry.
        bundle.putParcelable("UCS_ITEM", item.getUcsItem());
        fragment.setArguments(bundle);
        Objects.requireNonNull(getFragmentManager())
                .beginTransaction()
                .replace(R.id.content_main, fragment)
                .addToBackStack("DETAIL")
                .commit();
    }

    @Override
    public void onRepoClick(SearchItem item) {
        Fragment fragment = new RepoDetailFragment();
        Bundle bundle = new Bundle();
        // Passes the repository form of the item under REPO_ITEM; Back comes back to this search.
        bundle.putParcelable("REPO_ITEM", item.getRepoItem());
        fragment.setArguments(bundle);
        Objects.requireNonNull(getFragmentManager())
                .beginTransaction()
                .replace(R.id.content_main, fragment)
                .addToBackStack("DETAIL")
                .commit();
    }

    @Override
    public void onOjsClick(SearchItem item) {
        Fragment fragment = new OjsDetailFragment();
        Bundle bundle = new Bundle();
        // Passes the OJS form of the item under OJS_ITEM; Back comes back to this search.
        bundle.putParcelable("OJS_ITEM", item.getOjsItem());
        fragment.setArguments(bundle);
        Objects.requireNonNull(getFragmentManager())
                .beginTransaction()
                .replace(R.id.content_main, fragment)
                .addToBackStack("DETAIL")
                .commit();
    }

    @OnClick(R.id.bt_opac)
    public void buttonLoadMoreOpac() {
        final String query = editSearch.getText().toString();
        Fragment fragment = new OpacFragment();
        Bundle bundle = new Bundle();
        // The label set by loadOpac picks the query. browse_all sends "", so OpacFragment opens
        // unfiltered; otherwise the box's current text goes. "xyz" with no OPAC hits sends "", and
        // with hits it sends "xyz".
        bundle.putString("query",
                btOPAC.getText().equals(getResources().getText(R.string.browse_all)) ?
                        "" : query);
        fragment.setArguments(bundle);
        // The COLLECTION back-stack entry returns to this search on Back.
        Objects.requireNonNull(getFragmentManager())
                .beginTransaction()
                .replace(R.id.content_main, fragment)
                .addToBackStack("COLLECTION")
                .commit();
    }

    @OnClick(R.id.bt_ucs)
    public void buttonLoadMoreUcs() {
        final String query = editSearch.getText().toString();
        Fragment fragment = new UcsFragment();
        Bundle bundle = new Bundle();
        // Same label test as OPAC: browse_all sends an empty query to UcsFragment.
        bundle.putString("query",
                btUCS.getText().equals(getResources().getText(R.string.browse_all)) ? "" : query);
        fragment.setArguments(bundle);
        Objects.requireNonNull(getFragmentManager())
                .beginTransaction()
                .replace(R.id.content_main, fragment)
                .addToBackStack("COLLECTION")
                .commit();
    }

    @OnClick(R.id.bt_repo)
    public void buttonLoadMoreRepo() {
        final String query = editSearch.getText().toString();
        Fragment fragment = new RepoFragment();
        Bundle bundle = new Bundle();
        // The browse_all label means no repository hits, so RepoFragment gets "" instead of the
        // typed text.
        bundle.putString("query",
                btREPO.getText().equals(getResources().getText(R.string.browse_all)) ?
                        "" : query);
        fragment.setArguments(bundle);
        Objects.requireNonNull(getFragmentManager())
                .beginTransaction()
                .replace(R.id.content_main, fragment)
                .addToBackStack("COLLECTION")
                .commit();
    }

    @OnClick(R.id.bt_ojs)
    public void buttonLoadMoreOjs() {
        final String query = editSearch.getText().toString();
        Fragment fragment = new OjsFragment();
        Bundle bundle = new Bundle();
        // The browse_all label means no OJS hits, so OjsFragment gets an empty query.
        bundle.putString("query",
                btOJS.getText().equals(getResources().getText(R.string.browse_all)) ?
                        "" : query);
        fragment.setArguments(bundle);
        Objects.requireNonNull(getFragmentManager())
                .beginTransaction()
                .replace(R.id.content_main, fragment)
                .addToBackStack("COLLECTION")
                .commit();
    }

}
