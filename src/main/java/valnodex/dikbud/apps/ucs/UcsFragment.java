/*
 * Shows a paged, searchable list of items from a remote search API. onCreateView sets up the
 * RecyclerView and adapter over the shared ucsItems list and requests page 1 of the current query,
 * and an endless scroll listener requests later pages. The toolbar SearchView starts a new search
 * at once on submit, or after a typing pause that gets shorter as the query gets longer. getData
 * queues a Volley request tagged with this fragment, and each response appends its docs to
 * ucsItems and redraws the list. Tapping a row replaces this fragment with UcsDetailFragment on
 * the back stack.
 */
package valnodex.dikbud.apps.ucs;

import android.app.SearchManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import valnodex.dikbud.apps.utils.EndlessOnScrollListener;
import valnodex.dikbud.apps.utils.Singleton;

public class UcsFragment extends Fragment implements UcsListener {
    private static final String TAG = "UCS";

    @BindView(R.id.rv_news)
    RecyclerView rvNews;

    private Context context;
    private SearchView.OnQueryTextListener queryTextListener;
    private UcsAdapter adapter;
    /**
     * The adapter reads this same list object. getData appends to it, search clears it, and
     * setData then redraws.
     */
    private ArrayList<UcsItem> ucsItems = new ArrayList<>();
    private EndlessOnScrollListener endlessScrollListener;
    /**
     * The current query. When it is empty, no query filter is added to the request. It is set from
     * the "query" argument in onCreate and by search.
     */
    private String searchQuery = "";
    private SearchView searchView = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news, container, false);
        //bind views
        ButterKnife.bind(this, v);

        context = getActivity();

        /* set adapter and listener */
        adapter = new UcsAdapter(context, ucsItems);
        adapter.setUcsListener(this);

        //define recycler view
        rvNews.setLayoutManager(new LinearLayoutManager(context));
        //set adapter
        rvNews.setAdapter(adapter);
        // Each page number the listener reports is loaded using whatever query is current at the
        // time of scrolling.
        endlessScrollListener = new EndlessOnScrollListener(5) {
            @Override
            public void onLoadMore(int page) {
                Log.i(TAG, "onLoadMore: " + searchQuery + "," + page);
                getData(searchQuery, page);
            }
        };
        rvNews.addOnScrollListener(endlessScrollListener);

        // Back makes the view again while the rows are kept, so page 1 replaces them.
        ucsItems.clear();
        getData(searchQuery, 1);

        return v;
    }

    @Override
    public void onDestroyView() {
        // The detail collapses this list's search box, and its empty text would search again.
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchQuery = bundle.getString("query", "");
        }
        // Without this, onCreateOptionsMenu is never called and no search box appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        // Retrieve the SearchView and plug it into SearchManager
        final MenuItem search = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) Objects.requireNonNull(getActivity()).getSystemService(Context.SEARCH_SERVICE);
        if (search != null) {
            searchView = (SearchView) search.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            queryTextListener = new SearchView.OnQueryTextListener() {
                // Each text change cancels the pending search and schedules a new one, so only the
                // text left after a pause is searched.
                private Timer timer = new Timer();

                @Override
                public boolean onQueryTextSubmit(String query) {
                    Log.i(TAG, "onQueryTextSubmit: " + query);
                    // The search runs now, not again after the typing pause
                    timer.cancel();
                    search(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(final String query) {
                    // A cancelled Timer cannot schedule again, so a new one replaces it on every
                    // change.
                    timer.cancel();
                    timer = new Timer();
                    int delay;
                    // Example: "a" waits 1000 ms, "abc" 700 ms, "abcde" 500 ms, and "abcdef" or
                    // longer 350 ms. Cleared text has length 0 and waits 700 ms.
                    if (query.length() == 1) delay = 1000;
                    else if (query.length() <= 3) delay = 700;
                    else if (query.length() <= 5) delay = 500;
                    else delay = 350;

                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Log.i(TAG, "onQueryTextChange: " + query);
                            // Runs on the timer thread; the search goes to the main thread.
                            rvNews.post(new Runnable() {
                                @Override
                                public void run() {
                                    search(query);
                                }
                            });
                        }
                    }, delay);
                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }

        // When the fragment opens with a query, the box is expanded and shows that query. The
        // listener is detached meanwhile so that expanding and setQuery do not start a search,
        // then reattached. clearFocus takes focus off the box.
        if (!searchQuery.isEmpty() && searchView != null) {
            Log.i(TAG, "searchView: " + searchView);
            Log.i(TAG, "setQuery1: " + searchQuery);
            searchView.setOnQueryTextListener(null);
            Objects.requireNonNull(search).expandActionView();
            searchView.setQuery(searchQuery, false);
            searchView.setOnQueryTextListener(queryTextListener);
            searchView.clearFocus();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void search(String query) {
        searchQuery = query;
        // Old results, and the pages still due to the query before, are dropped before page 1 is
        // requested, so pages from different queries do not mix.
        Singleton.getInstance(context).getRequestQueue().cancelAll(this);
        ucsItems.clear();
        getData(query, 1);
        // Skipped if the scroll listener does not exist yet, which is the case before onCreateView
        // has run.
        if (endlessScrollListener != null)
            endlessScrollListener.resetPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves the search item to the default handling, which expands its action
        // view.
        if (item.getItemId() == R.id.action_search) {
            return false;
        }
        // Puts back the query listener that onDestroyView removed.
        searchView.setOnQueryTextListener(queryTextListener);

        return super.onOptionsItemSelected(item);
    }

    public void getData(String queryWord, int page) {

        // The queue is shared, and search can cancel this fragment's pending requests in it
        // because each request carries this fragment as its tag.
        final RequestQueue queue = Singleton.getInstance(context).getRequestQueue();
        // Ten rows per page; for example, page 3 asks for the third block of ten.
        String url = "https://api-perpustakaan.kemdikbud.go.id/api/se-query?" +
                "inst_name=kemdikbud&unit_name=ucs&ucs_institution=on" +
                "&rows=10&page=" + page;

        // Uri.encode escapes spaces and symbols; for example, "data base" is sent as
        // "data%20base".
        if (!queryWord.isEmpty())
            url += "&q_field=*&q_value=" + Uri.encode(queryWord);

        Log.d(TAG, "Loading opac: " + url);

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Opac response: " + response);
                UcsResponse searchResponse = Singleton.getInstance(context)
                        .getGson().fromJson(response, UcsResponse.class);

                // Pages are appended, not replaced, so scrolled pages build up; only search clears
                // the list.
                ucsItems.addAll(searchResponse.data.response.docs);
                adapter.setData(ucsItems);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only logged, and the list stays as it was.
                Log.e(TAG, "Load Data error: " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Asks the server for HAL-style JSON.
                headers.put("Accept", "application/hal+json");
                return headers;
            }
        };

        // The tag is what cancelAll(this) in search matches against.
        request.setTag(this);
        queue.add(request);

    }

    @Override
    public void onUcsClick(UcsItem ucsItem) {
        // The item travels as a Parcelable under "UCS_ITEM", the key UcsDetailFragment reads.
        // Pressing Back pops the detail and rebuilds this fragment's view, which is why
        // onCreateView clears the list.
        Fragment detailFragment = new UcsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("UCS_ITEM", ucsItem);
        detailFragment.setArguments(bundle);

        Objects.requireNonNull(getFragmentManager()).beginTransaction()
                .replace(R.id.content_main, detailFragment)
                .addToBackStack("DETAIL")
                .commit();
    }

}
