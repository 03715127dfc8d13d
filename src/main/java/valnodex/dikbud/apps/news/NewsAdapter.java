/*
 * Feeds a RecyclerView with news rows. Each row is inflated from one layout and filled from the
 * NewsItem at its position, with the image loaded asynchronously by Glide from the item's URL. The
 * adapter keeps a reference to the caller's list rather than a copy, so the fragment can append to
 * that list and call setData to refresh the rows.
 */
package valnodex.dikbud.apps.news;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import valnodex.dikbud.apps.R;
import valnodex.dikbud.apps.utils.DateFormatter;

class NewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {

    private Context context;
    private ArrayList<NewsItem> mData;

    NewsAdapter(Context context, ArrayList<NewsItem> newsItems) {
        this.context= context;
        this.mData  = newsItems;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.rv_item_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        NewsItem item = mData.get(position);
        // The placeholder shows while the image loads. Loading into the holder's view replaces any
        // earlier request on a recycled row, so an old picture does not linger.
        Glide.with(context)
                .load(item.getImageURL())
                .placeholder(R.drawable.default_image)
                .fitCenter()
                .into(holder.newsImage);
        holder.newsTitle.setText(item.title);
        holder.newsCategory.setText(item.category.name);
        holder.newsDate.setText(DateFormatter.getSimpleDate(item.createdAt));


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can be attached before any data arrives.
        return mData != null ? mData.size() : 0;
    }

    /**
     * notifyDataSetChanged redraws every row, even when the same list is passed back after items
     * were appended to it.
     */
    void setData(ArrayList<NewsItem> newsItems) {
        mData = newsItems;
        notifyDataSetChanged();
    }

    NewsItem getNewsItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

}
