/*
 * Looks up the four views of one news row once, when the holder is created. The adapter can then
 * fill them on every bind without searching the row again.
 */
package valnodex.dikbud.apps.news;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valnodex.dikbud.apps.R;

/**
 * Holds the image, title, category and date views of one news row.
 */
class NewsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.news_image)
    ImageView newsImage;
    @BindView(R.id.news_title)
    TextView newsTitle;
    @BindView(R.id.news_category)
    TextView newsCategory;
    @BindView(R.id.news_date)
    TextView newsDate;

    NewsViewHolder(@NonNull View itemView) {
        super(itemView);
        // Binding against itemView and not an activity limits the lookups to this row, so each
        // holder gets its own views.
        ButterKnife.bind(this, itemView);
    }
}
