/*
 * Lists search results from a remote search service, ten rows per page, with a search box in the
 * options menu. onCreateView sets up the adapter over the shared ojsItems list and an
 * endless-scroll listener, then loads page 1. Each response is parsed with Gson and appended to
 * ojsItems before the adapter is told to redraw. Typing in the box schedules a delayed search and
 * submitting searches at once. Both go through search, which cancels pending requests tagged with
 * this fragment, clears the list and starts again at page 1. A tapped row opens OjsDetailFragment
 * on the back stack.
 */
package valnodex.dikbud.apps.ojs;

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

public class OjsFragment extends Fragment implements OjsListener {

	private static final String TAG = "OJS";
	
	@BindView(R.id.rv_news) RecyclerView rvNews;
	private Context context;
	/**
	 * Shared with the adapter by reference. Responses append to it, and search and onCreateView
	 * clear it.
	 */
	private ArrayList<OjsItem> ojsItems = new ArrayList<>();
	private OjsAdapter adapter;
	private SearchView.OnQueryTextListener queryTextListener;
	/**
	 * The current query; when it is empty, no filter parameters are added to the request. It is
	 * set from the "query" argument and by each search.
	 */
	private String searchQuery = "";
	private SearchView searchView = null;
	/**
	 * Kept in a field so search can reset its page count.
	 */
	private EndlessOnScrollListener endlessScrollListener;
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_news, container, false);
		ButterKnife.bind(this, v);
		context = getActivity();
		adapter = new OjsAdapter(context, ojsItems);
		adapter.setOjsListener(this);
		rvNews.setLayoutManager(new LinearLayoutManager(context));
		rvNews.setAdapter(adapter);
		// onLoadMore reads searchQuery at call time, so later pages follow whichever query is
		// current.
		endlessScrollListener = new EndlessOnScrollListener(5) {
			@Override
			public void onLoadMore(int page) {
				Log.i(TAG, "onLoadMore: " + searchQuery + "," + page);
				getData(searchQuery, page);
			}
		};
		rvNews.addOnScrollListener(endlessScrollListener);
		// Back makes the view again while the rows are kept, so page 1 replaces them.
		ojsItems.clear();
		getData(searchQuery, 1);
		return v;
	}

	@Override
	public void onDestroyView() {
		// The detail collapses this list's search box, and its empty text would search again.
		if(searchView != null)
			searchView.setOnQueryTextListener(null);
		super.onDestroyView();
	}

	@Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
        // Without arguments the query stays empty, and the first load sends no filter.
        if(args != null)
		    searchQuery = args.getString("query", "");

		// Without this, onCreateOptionsMenu is not called and the search item never appears.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.search, menu);

		MenuItem searchItem = menu.findItem(R.id.action_search);
		SearchManager searchManager = (SearchManager) Objects.requireNonNull(getActivity()).getSystemService(Context.SEARCH_SERVICE);

        if(searchItem != null)
            searchView = (SearchView) searchItem.getActionView();
        if(searchView != null){
        searchView.setSearchableInfo(Objects.requireNonNull(searchManager).getSearchableInfo(getActivity().getComponentName()));

        queryTextListener = new SearchView.OnQueryTextListener() {
            // Each keystroke cancels this timer and makes a new one, because a cancelled Timer
            // can't schedule further tasks.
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
                timer.cancel();
                timer = new Timer();
                // shorter queries wait longer before searching
                int delay;
                // For example, "ab" waits 700 ms, and typing a third letter within that time
                // cancels it and restarts at 700 ms. A cleared box has length 0, so it also waits
                // 700 ms, then searches with no filter.
                if(query.length() == 1)
                    delay = 1000;
                else if(query.length() <= 3)
                    delay = 700;
                else if(query.length() <= 5)
                    delay = 500;
                else
                    delay = 350;

                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Log.i(TAG, "onQueryTextChange: " + query);
                        // Runs on the timer's background thread; the search goes to the UI thread.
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

        // Puts the query from the arguments into the box without searching again. The listener is
        // removed while setQuery runs and put back afterwards.
        if(!searchQuery.isEmpty() && searchView != null) {
            Log.i(TAG, "searchView: " + searchView);
            Log.i(TAG, "setQuery1: " + searchQuery);
            searchView.setOnQueryTextListener(null);
            // Expanding the item opens the box so the restored query is visible.
            Objects.requireNonNull(searchItem).expandActionView();
            searchView.setQuery(searchQuery, false);
            searchView.setOnQueryTextListener(queryTextListener);
            // Taking focus away keeps the keyboard closed over the restored query.
            searchView.clearFocus();
        }

		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Starts again from page 1, dropping the pages still due to the query before, and resets the
	 * scroll pager so later pages follow on from the new query.
	 */
	private void search(String query) {
		searchQuery = query;
		// getData tags every request with this fragment, so cancelling by that tag drops only this
		// list's loads.
		Singleton.getInstance(context).getRequestQueue().cancelAll(this);
		ojsItems.clear();
		getData(searchQuery, 1);
		if(endlessScrollListener != null)
			endlessScrollListener.resetPage();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Returning false leaves the tap unconsumed, so the action view expands as usual.
		if (id == R.id.action_search)
			return false;

		// Every other menu item puts the query listener back on the box.
		searchView.setOnQueryTextListener(queryTextListener);
		return super.onOptionsItemSelected(item);
	}

	public void getData(String query, int page) {
		RequestQueue requestQueue = Singleton.getInstance(context).getRequestQueue();
		// For query "a b" on page 2, the address ends in page=2&q_field=*&q_value=a%20b. The q_
		// parameters are added only for a non-empty query.
		String mUrl = "https://api.library.example/api/se-query?inst_name=kemdikbud&unit_name=jurnal&rows=10&page=" + page;
		if(!query.isEmpty())
			mUrl += "&q_field=*&q_value=" + Uri.encode(query);
		Log.d(TAG, "Loading ojs: " + mUrl);

		StringRequest request = new StringRequest(Request.Method.GET, mUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.d(TAG, "Ojs response: " + response);
				OjsResponse ojsResponse = Singleton.getInstance(context).getGson().fromJson(response, OjsResponse.class);
				// Appends rather than replaces, so scrolled pages build up in order.
				ojsItems.addAll(ojsResponse.data.response.docs);
				// ojsItems is already the adapter's list, so this call mainly triggers the redraw.
				adapter.setData(ojsItems);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure only a log line is written, and the list keeps what it had.
				Log.e(TAG, "Load Data error: " + error.getMessage());
			}
		}){
			@Override
			public Map<String, String> getHeaders() {
				Map<String, String> headers = new HashMap<>();
				// Asks the server for a HAL JSON body, which Gson then reads as OjsResponse.
				headers.put("Accept", "application/hal+json");
				return headers;
			}
		};
		// This tag is what cancelAll(this) in search matches.
		request.setTag(this);
		requestQueue.add(request);
	}

	@Override
	public void onOjsClick(OjsItem item) {
		Fragment f = new OjsDetailFragment();
		Bundle args = new Bundle();
		args.putParcelable("OJS_ITEM", item);
		f.setArguments(args);

		// Replaces the list in content_main. Because of addToBackStack, Back brings the list back.
		Objects.requireNonNull(getFragmentManager()).beginTransaction()  // begin FragmentTransaction
				.replace(R.id.content_main, f)                     // replace container with fragment
				.addToBackStack("DETAIL")
				.commit();                                  // commit the transaction
	}
}
