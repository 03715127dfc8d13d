/*
 * Shows a paged, searchable list of repository records from the library search API. onCreate takes
 * a starting query from the "query" argument. onCreateView hooks the adapter to the shared
 * repoItems list and asks for page 1, and an EndlessOnScrollListener requests later pages as the
 * user scrolls. Each getData response appends its records to repoItems and refreshes the adapter.
 * search() swaps the query, cancels requests still pending for this fragment, clears the rows and
 * starts again at page 1. Typing in the SearchView is debounced with a Timer, and tapping a row
 * opens RepoDetailFragment on the back stack.
 */
package valnodex.dikbud.apps.repo;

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
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import valnodex.dikbud.apps.R;
import valnodex.dikbud.apps.utils.EndlessOnScrollListener;
import valnodex.dikbud.apps.utils.Singleton;

public class RepoFragment extends Fragment implements RepoListener {
    private static final String TAG = "REPO";

    private Context context;
    /**
     * One list shared with the adapter by reference: getData appends to it and search clears it,
     * so it holds every page loaded so far for the current query, in arrival order.
     */
    private ArrayList<RepoItem> repoItems = new ArrayList<>();
    private RepoAdapter adapter;
    private EndlessOnScrollListener endlessScrollListener;
    private SearchView.OnQueryTextListener queryTextListener;
    /**
     * Empty means unfiltered: getData then leaves out the query parameters.
     */
    private String searchQuery = "";
    private SearchView searchView = null;

    @BindView(R.id.rv_news)
    RecyclerView rvNews;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);

        context = getActivity();
        adapter = new RepoAdapter(context, repoItems);
        adapter.setRepoListener(this);
        rvNews.setLayoutManager(new LinearLayoutManager(context));
        rvNews.setAdapter(adapter);

        // Later pages read searchQuery when the scroll fires, so they follow the newest search,
        // not the query at creation.
        endlessScrollListener = new EndlessOnScrollListener(5) {
            @Override
            public void onLoadMore(int page) {
                Log.i(TAG, "onLoadMore: " + searchQuery + "," + page);
                getData(searchQuery, page);
            }
        };

        rvNews.addOnScrollListener(endlessScrollListener);

        // Back makes the view again while the rows are kept, so page 1 replaces them.
        repoItems.clear();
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

        // Without arguments the query stays empty and the first load is unfiltered.
        Bundle args = getArguments();
        if (args != null){
            searchQuery = args.getString("query", "");
        }

        // Needed before the system calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        MenuItem item = menu.findItem(R.id.action_search);

        // Throws if the fragment is no longer attached to an activity.
        SearchManager searchManager = (SearchManager) Objects.requireNonNull(getActivity()).getSystemService(Context.SEARCH_SERVICE);

        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }

        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

            queryTextListener = new SearchView.OnQueryTextListener() {
                // Holds the pending debounced search, cancelled by a submit and by every text
                // change.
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
                    // Debounce typing: shorter queries wait longer before searching
                    timer.cancel();
                    // A cancelled Timer cannot schedule again, so each change needs a fresh one.
                    timer = new Timer();
                    // For example, "a" waits 1000 ms, "abc" 700, "abcde" 500 and "abcdef" 350; an
                    // empty box (length 0) falls into the up-to-3 branch and waits 700 ms before
                    // an unfiltered search.
                    long delay = 350;
                    if (query.length() == 1){
                        delay = 1000;
                    } else if (query.length() <= 3) {
                        delay = 700;
                    } else if (query.length() <= 5){
                        delay = 500;
                    }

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

        // The starting query is put back into the box with the listener detached, so neither
        // expanding nor setQuery starts a search. setQuery with false does not submit. The
        // listener is then reattached and focus is dropped.
        if (!searchQuery.isEmpty() && searchView != null) {
            Log.i(TAG, "searchView: " + searchView);
            Log.i(TAG, "setQuery1: " + searchQuery);
            searchView.setOnQueryTextListener(null);
            Objects.requireNonNull(item).expandActionView();
            searchView.setQuery(searchQuery, false);
            searchView.setOnQueryTextListener(queryTextListener);
            searchView.clearFocus();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void search(String search){
        searchQuery = search;

        // Old results, and the pages still due to the previous query, are dropped before page one
        // is requested, so new results do not append to the previous query's.
        Singleton.getInstance(context).getRequestQueue().cancelAll(this);
        repoItems.clear();
        getData(search, 1);

        // Null only before onCreateView has run.
        if (endlessScrollListener != null){
            endlessScrollListener.resetPage();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves the search item to the default handling, which expands the
        // SearchView.
        if (item.getItemId() == R.id.action_search) {
            return false;
        }

        // Reattaches the text listener that onDestroyView takes off.
        searchView.setOnQueryTextListener(queryTextListener);

        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests one page of ten records for query q and appends the parsed records. Pages count
     * from 1, as onCreateView and search use them.
     */
    public void getData(String q, int page) {
        RequestQueue queue = Singleton.getInstance(context).getRequestQueue();
        String url = "https://api-perpustakaan.kemdikbud.go.id/api/se-query?inst_name=kemdikbud&unit_name=perpustakaan&coll_name=repo&rows=10&page="
                + page;

        // The text is URI-encoded, so "math book" becomes q_value=math%20book.
        if (!q.isEmpty()) {
            url += "&q_field=*&q_value=" + Uri.encode(q);
        }

        Log.d(TAG, "Loading repo: " + url);

        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> {
                    Log.d(TAG, "Repo response: " + response);
                    Gson gson = Singleton.getInstance(context).getGson();
                    // Volley delivers responses on the main thread, so the list and the adapter
                    // are updated here without a hand-off. The docs array parses straight into
                    // RepoItem objects.
                    RepoResponse repoResponse = gson.fromJson(response, RepoResponse.class);
                    repoItems.addAll(repoResponse.data.response.docs);
                    adapter.setData(repoItems);
                }, error -> {
            // Failures are only logged; rows already shown stay.
            Log.e(TAG, "Load Data error: " + error.getMessage());
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();

                params.put("Accept", "application/hal+json");
                return params;
            }
        };

        // The fragment itself is the tag, so cancelAll(this) in search drops all of its pending
        // pages at once.
        request.setTag(this);
        queue.add(request);

    }

    @Override
    public void onRepoClick(RepoItem repoItem) {
        // The item travels as a Parcelable under "REPO_ITEM", the key RepoDetailFragment reads.
        Fragment detail = new RepoDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("REPO_ITEM", repoItem);
        detail.setArguments(args);
        // The detail replaces whatever is in content_main and is recorded as "DETAIL" on the back
        // stack, so Back returns to this list.
        Objects.requireNonNull(getFragmentManager()).beginTransaction()
                .replace(R.id.content_main, detail)
                .addToBackStack("DETAIL")
                .commit();
    }
}
