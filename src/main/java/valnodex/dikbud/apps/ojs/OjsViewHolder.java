/*
 * Holds the four text views and the tappable ojs_item view of one list row. ButterKnife binds them
 * once when OjsAdapter creates the holder, so each later onBindViewHolder call only sets text and
 * the click listener.
 */
package valnodex.dikbud.apps.ojs;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valnodex.dikbud.apps.R;

class OjsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ojs_item) View view;
    @BindView(R.id.ojs_title) TextView ojsTitle;
    @BindView(R.id.ojs_author) TextView ojsAuthor;
    @BindView(R.id.ojs_date) TextView ojsDate;
    @BindView(R.id.ojs_location) TextView ojsLocation;

    OjsViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
