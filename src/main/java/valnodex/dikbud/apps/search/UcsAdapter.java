/*
 * Shows search results in a RecyclerView, one rv_items_search row per item, and reports a tapped
 * row to the listener as a UCS click. The list may be null: getItemCount then returns zero.
 * setData swaps the whole list and redraws every row.
 */
package valnodex.dikbud.apps.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import valnodex.dikbud.apps.R;

class UcsAdapter extends RecyclerView.Adapter<SearchViewHolder> {

    private Context context;
    private ArrayList<SearchItem> mData;
    private SearchListener searchListener;

    UcsAdapter(Context context, ArrayList<SearchItem> mData, SearchListener searchListener){
        this.context = context;
        this.mData = mData;
        this.searchListener = searchListener;
    }


    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rv_items_search, viewGroup, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder searchViewHolder, int i) {
        final SearchItem item = mData.get(i);
        // Only the first title is shown; a null or empty title list shows "-" instead.
        String title = item.title!=null && item.title.size()>0 ? item.title.get(0) : "-";
        searchViewHolder.searchTitle.setText(title);
        searchViewHolder.searchAuthor.setText(item.getCreatorJoined());
        searchViewHolder.searchDescription.setText(item.headerInstitution);

        // A new listener is set on every bind, so a recycled row reports the item now bound to it
        // and not the one it showed before.
        searchViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchListener.onUcsClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        if(mData != null) return mData.size();
        return 0;
    }

    /**
     * Keeps the passed list itself, not a copy, so later changes to it show up after the next
     * notify.
     */
    void setData(ArrayList<SearchItem> mData){
        this.mData = mData;
        notifyDataSetChanged();
    }
}
