/*
 * Holds one search-result row: the row's root view and its title, author and description text
 * views. ButterKnife.bind fills these annotated fields from itemView in the constructor, so they
 * can be used as soon as the holder exists.
 */
package valnodex.dikbud.apps.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valnodex.dikbud.apps.R;

class SearchViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.search_item)
    View view;
    @BindView(R.id.search_title)
    TextView searchTitle;
    @BindView(R.id.search_author)
    TextView searchAuthor;
    @BindView(R.id.search_description)
    TextView searchDescription;

    public SearchViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
