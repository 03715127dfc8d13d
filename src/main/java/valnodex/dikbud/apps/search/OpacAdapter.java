/*
 * Binds search hits to rows of the rv_items_search layout, one row per SearchItem, and hands a
 * tapped row's item to the listener's onOpacClick. The list is kept by reference, so the owner's
 * changes to it appear after setData or another notify call.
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

class OpacAdapter extends RecyclerView.Adapter<SearchViewHolder> {
    private Context context;
    private SearchListener searchListener;
    private ArrayList<SearchItem> mData;

    OpacAdapter(Context context, final ArrayList<SearchItem> mData, final SearchListener listener) {
        this.context = context;
        this.mData = mData;
        this.searchListener = listener;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rv_items_search, viewGroup, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int i) {
        final SearchItem item = mData.get(i);
        // A missing or empty title list falls back to "-" rather than failing on get(0).
        final String title = item.title != null && item.title.size() > 0
                ? item.title.get(0) : "-";
        final String creator = item.getCreatorJoined();
        // The description slot shows the first publisher; "-" if the publisher list is absent or
        // empty.
        final String description = item.publisher != null && item.publisher.size() > 0
                ? item.publisher.get(0) : "-";

        holder.searchTitle.setText(title);
        holder.searchAuthor.setText(creator);
        holder.searchDescription.setText(description);

        // Set again on every bind because holders are recycled, so the click reports the item this
        // holder shows now.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchListener.onOpacClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setData(null) leaves no rows.
        return mData != null ? mData.size() : 0;
    }

    void setData(ArrayList<SearchItem> result) {
        mData = result;
        notifyDataSetChanged();
    }
}
