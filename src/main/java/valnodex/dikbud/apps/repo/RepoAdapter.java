/*
 * Feeds RepoItem rows to a RecyclerView: each row is inflated from rv_item_repo and shows the
 * item's first title, joined creators, first date and first publisher. A null or empty list shows
 * "-" instead. The adapter shows whatever list reference it was given, and setData swaps that list
 * and redraws every row. A tap on a row passes that row's item to the listener set by
 * setRepoListener, and nothing happens while none is set.
 */
package valnodex.dikbud.apps.repo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import valnodex.dikbud.apps.R;

@SuppressWarnings("SpellCheckingInspection")
class RepoAdapter extends RecyclerView.Adapter<RepoViewHolder> {
    private Context context;
    private ArrayList<RepoItem> mData;
    private RepoListener repoListener;

    RepoAdapter(Context context, ArrayList<RepoItem> mData) {
        this.context = context;
        this.mData = mData;
    }

    @NonNull
    @Override
    public RepoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rv_item_repo, viewGroup, false);
        return new RepoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RepoViewHolder holder, int position) {

        final RepoItem repo = mData.get(position);

        // Only the first title is shown; ["A", "B"] gives "A".
        holder.repoTitle.setText(repo.title != null && repo.title.size() > 0 ? repo.title.get(0) : "-");
        holder.repoAuthor.setText(repo.getCreatorJoined());

        // Date and publisher may be null or empty, so a dash stands in, as for the title.
        if (repo.date != null && repo.date.size() > 0){
            holder.repoYear.setText(repo.date.get(0));
        } else {
            holder.repoYear.setText("-");
        }

        if (repo.publisher != null && repo.publisher.size() > 0){
            holder.repoPublisher.setText(repo.publisher.get(0));
        } else {
            holder.repoPublisher.setText("-");
        }

        // The item is captured at bind time, but the listener field is read at click time, so a
        // listener set later still gets clicks on rows already bound.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (repoListener != null){
                    repoListener.onRepoClick(repo);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        if (mData != null){
            return mData.size();
        } else {
            return 0;
        }
    }

    void setData(ArrayList<RepoItem> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Null comes back only when no list is held; a position outside the list still throws from
     * ArrayList.get.
     */
    RepoItem getRepoItem(int position){
        if (mData != null){
            return mData.get(position);
        } else {
            return null;
        }
    }

    void setRepoListener(RepoListener repoListener) {
        this.repoListener = repoListener;
    }
}
