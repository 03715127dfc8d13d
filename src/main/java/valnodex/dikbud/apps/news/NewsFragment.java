/*
 * Shows a paged news list. onCreateView wires the RecyclerView and adapter and requests page 1,
 * and the scroll listener asks getData for further pages. getData issues a Volley GET through a
 * shared request queue. Each successful response is parsed with Gson and appended to newsItems,
 * the same list the adapter reads, before the adapter is refreshed. Failures are only logged, so a
 * failed page leaves the list unchanged.
 */
package valnodex.dikbud.apps.news;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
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

import valnodex.dikbud.apps.R;
import valnodex.dikbud.apps.utils.EndlessOnScrollListener;
import valnodex.dikbud.apps.utils.Singleton;

public class NewsFragment extends Fragment {

    private static final String TAG = "NEWS";

    @BindView(R.id.rv_news)
    RecyclerView rvNews;

    private Context         context;
    /**
     * Shared by reference with the adapter, so appending here and then calling setData is enough
     * to show new rows.
     */
    private ArrayList<NewsItem> newsItems = new ArrayList<>();
    private NewsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);

        context = getActivity();

        adapter = new NewsAdapter(context, newsItems);
        rvNews.setLayoutManager(new LinearLayoutManager(context));
        rvNews.setAdapter(adapter);
        // The listener decides when and which page to load. It passes the page number to getData,
        // which appends rows rather than replacing them.
        rvNews.addOnScrollListener(new EndlessOnScrollListener(5) {
            @Override
            public void onLoadMore(int page) {
                getData(page);
            }
        });

        // The rows are kept when the view is made again, so page 1 replaces them.
        newsItems.clear();
        getData(1);

        return view;
    }

    public void getData(int page) {
        RequestQueue requestQueue = Singleton.getInstance(context).getRequestQueue();
        // The page size of 5 and the page number are joined into the query string. The sort
        // parameter is already URL-encoded, so it must not be encoded again.
        String url = "https://api-perpustakaan.kemdikbud.go.id/api/news?pageSize=5&sort=%7B%22createdAt%22%3A%22desc%22%7D&page=" + page + "&isShow=true";

        Log.d(TAG, "Loading news: " + url);

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d(TAG, "News response: " + response);
                // Volley delivers this callback on the main thread, so the list and adapter can be
                // changed here directly.
                NewsResponse res = Singleton.getInstance(context).getGson().fromJson(response, NewsResponse.class);
                newsItems.addAll(res.embedded.news);
                adapter.setData(newsItems);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e(TAG, "Load Data error: " + error.getMessage());

            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String,String> params = new HashMap<>();
                params.put("Accept" , "application/hal+json");
                return params;
            }
        };

        requestQueue.add(request);

    }

}
