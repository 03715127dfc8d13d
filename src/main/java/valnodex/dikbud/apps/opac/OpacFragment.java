/*
 * Lists catalogue search results five per page, loading further pages as the user scrolls and
 * starting again from page 1 when the search text changes. getData builds the query URL and sends
 * a Volley request tagged with this fragment, then appends the parsed rows to opacItems, the same
 * list the adapter holds. For that reason a new search first cancels the tagged requests and
 * clears the list. Typing is debounced by a Timer whose task passes the search to the main thread,
 * and a starting query can come from the "query" argument. The row buttons open the detail
 * fragment or a share chooser.
 */
package valnodex.dikbud.apps.opac;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import valnodex.dikbud.apps.R;
import valnodex.dikbud.apps.utils.EndlessOnScrollListener;
import valnodex.dikbud.apps.utils.Singleton;

public class OpacFragment extends Fragment implements OpacButtonListener {
    private static final String TAG = "OPAC";
    /**
     * The adapter holds this same instance, so adding to it here and then calling setData is
     * enough for the rows to show.
     */
    private ArrayList<OpacItem> opacItems = new ArrayList<>();
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    private Context context;
    private EndlessOnScrollListener endlessScrollListener;
    private OpacAdapter adapter;
    /**
     * While empty, getData adds no q_field or q_value to the URL.
     */
    private String searchQuery = "";

    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryTextListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);

        context = getActivity();
        adapter = new OpacAdapter(context, opacItems);
        adapter.setOpacButtonListener(this);
        rvNews.setLayoutManager(new LinearLayoutManager(context));
        rvNews.setAdapter(adapter);

        // onLoadMore receives the page number from the scroll listener and fetches that page for
        // the current query.
        endlessScrollListener = new EndlessOnScrollListener(5) {
            @Override
            public void onLoadMore(int page) {
                Log.i(TAG, "onLoadMore: " + searchQuery + "," + page);
                getData(searchQuery, page);
            }
        };
        rvNews.addOnScrollListener(endlessScrollListener);

        // Back makes the view again while the rows are kept, so page 1 replaces them.
        opacItems.clear();
        getData(searchQuery, 1);

        return view;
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
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            searchQuery = bundle.getString("query", "");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The searchable info lets the SearchView use this activity's search configuration.
        SearchManager searchManager = (SearchManager) Objects.requireNonNull(getActivity()).getSystemService(Context.SEARCH_SERVICE);

        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

            queryTextListener = new SearchView.OnQueryTextListener() {
                // A cancelled java.util.Timer cannot schedule again, which is why
                // onQueryTextChange replaces it every time.
                private Timer timer = new Timer();

                public boolean onQueryTextSubmit(String query) {
                    Log.i(TAG, "onQueryTextSubmit: " + query);
                    // The search runs now, not again after the typing pause
                    timer.cancel();
                    search(query);

                    return true;
                }

                public boolean onQueryTextChange(final String query) {
                    timer.cancel();
                    timer = new Timer();
                    int delay;

                    // Shorter queries wait longer before the search starts
                    if (query.length() == 1) {
                        delay = 1000;
                    } else if (query.length() <= 3) {
                        delay = 700;
                    } else if (query.length() <= 5) {
                        delay = 500;
                    } else {
                        delay = 350;
                    }

                    // The task runs on the timer thread, so search() is handed to the main thread,
                    // where the adapter reads the rows.
                    timer.schedule(new TimerTask() {
                        public void run() {
                            Log.i(TAG, "onQueryTextChange: " + query);
                            rvNews.post(new Runnable() {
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

        // Shows a query that came from the arguments in the expanded box. The listener is detached
        // meanwhile, so expanding the box and setQuery do not start a search that would clear the
        // rows onCreateView is loading.
        if (!searchQuery.isEmpty() && searchView != null) {
            Log.i(TAG, "searchView: " + searchView);
            Log.i(TAG, "setQuery1: " + searchQuery);

            searchView.setOnQueryTextListener(null);
            Objects.requireNonNull(searchItem).expandActionView();

            searchView.setQuery(searchQuery, false);
            searchView.setOnQueryTextListener(queryTextListener);
            // Dropping focus keeps the keyboard closed while the prefilled results are shown.
            searchView.clearFocus();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void search(String query) {
        searchQuery = query;
        // The pages still due to the query before are dropped, and clearing before the fetch makes
        // page 1 replace the old results instead of appending to them.
        Singleton.getInstance(context).getRequestQueue().cancelAll(this);
        opacItems.clear();
        getData(searchQuery, 1);
        // Null before onCreateView has run; otherwise its paging starts over with the new query.
        if (endlessScrollListener != null) {
            endlessScrollListener.resetPage();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for the search item lets its action view expand normally; any other item
        // reattaches the query listener.
        if (item.getItemId() == R.id.action_search) {
            return false;
        } else {
            searchView.setOnQueryTextListener(queryTextListener);
        }
        return super.onOptionsItemSelected(item);
    }

    public void getData(String query, int page) {
        RequestQueue requestQueue = Singleton.getInstance(context).getRequestQueue();
        // rows=5 sets the page size; page numbering starts at 1, as onCreateView and search()
        // show.
        String url = "https://api-library.example/api/se-query?inst_name=kemdikbud&unit_name=perpustakaan&coll_name=opac&rows=5&page=" + page;
        // For example, "sejarah indonesia" is sent as q_value=sejarah+indonesia, because
        // URLEncoder turns spaces into plus signs.
        if (!query.isEmpty()) {
            try {
                url += "&q_field=*&q_value=" + URLEncoder.encode(query, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Java platforms are required to support UTF-8, so this fallback to the raw text
                // is not expected to run.
                url += "&q_field=*&q_value=" + query;
            }
        }
        Log.d(TAG, "Loading opac: " + url);

        StringRequest request = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Opac response: " + response);
                        OpacResponse opacResponse = Singleton.getInstance(context).getGson()
                                .fromJson(response, OpacResponse.class);

                        // Appends rather than replaces, so paging builds one growing list;
                        // search() clears the list before page 1 of a new query.
                        opacItems.addAll(opacResponse.data.response.docs);
                        // Passes the list the adapter already holds, so this amounts to a redraw.
                        adapter.setData(opacItems);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Load Data error: " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/hal+json");
                return headers;
            }
        };
        // The tag lets search() cancel this fragment's pending pages before a new query starts.
        request.setTag(this);
        requestQueue.add(request);
    }

    @Override
    public void onButtonDetailClick(OpacItem opacItem) {
        Fragment fragment = new OpacDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("OPAC_ITEM", opacItem);
        fragment.setArguments(bundle);

        Objects.requireNonNull(getFragmentManager()).beginTransaction()
                .replace(R.id.content_main, fragment)
                .addToBackStack("DETAIL")
                .commit();
    }

    @Override
    public void onButtonShareClick(OpacItem opacItem) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Shares only the public link text built from the record id.
        sendIntent.putExtra(Intent.EXTRA_TEXT, opacItem.getShareUrl());

        // The chooser lets the user pick the receiving app.
        context.startActivity(Intent.createChooser(sendIntent, "Share link using"));
    }
}
