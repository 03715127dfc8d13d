/*
 * Holds one list row's views for RepoAdapter: when the holder is created, ButterKnife binds the
 * title, author, year and publisher text views and the clickable row container by id from the row
 * layout the adapter inflated.
 */
package valnodex.dikbud.apps.repo;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valnodex.dikbud.apps.R;

@SuppressWarnings("SpellCheckingInspection")
class RepoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.repo_title)
    TextView repoTitle;

    @BindView(R.id.repo_author)
    TextView repoAuthor;

    @BindView(R.id.repo_year)
    TextView repoYear;

    @BindView(R.id.repo_publisher)
    TextView repoPublisher;

    @BindView(R.id.repo_item)
    View view;

    RepoViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
