/*
 * Feeds catalogue search results into a RecyclerView: each row shows the cover through Glide and
 * the first entry of the title, creator, date and publisher lists, hiding an optional line when
 * its list is null or empty. The adapter holds the same list instance the list fragment appends
 * to, so setData with that list only triggers a redraw. Both row buttons report the bound item to
 * a single listener that the fragment sets.
 */
package valnodex.dikbud.apps.opac;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import valnodex.dikbud.apps.R;

class OpacAdapter extends RecyclerView.Adapter<OpacViewHolder> {
    private Context context;
    /**
     * Shared with the caller rather than copied; may be null, which getItemCount and getOpacItem
     * treat as an empty list.
     */
    private ArrayList<OpacItem> mData;
    /**
     * Null until setOpacButtonListener is called; button taps before that do nothing.
     */
    private OpacButtonListener opacButtonListener;

    OpacAdapter(Context context, ArrayList<OpacItem> mData) {
        this.context = context;
        this.mData = mData;
    }

    @NonNull
    @Override
    public OpacViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself, but the parent is still
        // passed so the row's layout params apply.
        View view = inflater.inflate(R.layout.rv_item_opac, parent, false);
        return new OpacViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OpacViewHolder holder, int position) {
        // Final so the click listeners below can capture it; both listeners are set again on every
        // bind, so a reused holder reports its current item.
        final OpacItem opac = mData.get(position);
        Glide.with(context)
                .load(opac.image)
                .placeholder(R.drawable.default_image)
                .fitCenter()
                .into(holder.opacImage);
        // An item without a title shows a dash.
        holder.opacTitle.setText(opac.title != null && opac.title.size() > 0 ? opac.title.get(0) : "-");
        // Visibility is set both ways on every bind because holders are recycled; without the
        // VISIBLE branch, a row hidden earlier would stay hidden for an item that has a creator.
        if (opac.creator != null && opac.creator.size() > 0) {
            holder.opacCreator.setVisibility(View.VISIBLE);
            holder.opacCreator.setText(opac.creator.get(0));
        } else {
            holder.opacCreator.setVisibility(View.GONE);
        }

        if (opac.date != null && opac.date.size() > 0) {
            holder.opacDate.setVisibility(View.VISIBLE);
            holder.opacDate.setText(opac.date.get(0));
        } else {
            holder.opacDate.setVisibility(View.GONE);
        }

        if (opac.publisher != null && opac.publisher.size() > 0) {
            holder.opacPublisher.setVisibility(View.VISIBLE);
            holder.opacPublisher.setText(opac.publisher.get(0));
        } else {
            holder.opacPublisher.setVisibility(View.GONE);
        }

        holder.opacButtonDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (opacButtonListener != null) {
                    opacButtonListener.onButtonDetailClick(opac);
                }
            }
        });
        holder.opacButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (opacButtonListener != null) {
                    opacButtonListener.onButtonShareClick(opac);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    void setData(ArrayList<OpacItem> mData) {
        this.mData = mData;
        // Redraws every row with no item animations; the fragment calls this after each page is
        // appended.
        notifyDataSetChanged();
    }

    OpacItem getOpacItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    void setOpacButtonListener(OpacButtonListener opacButtonListener) {
        this.opacButtonListener = opacButtonListener;
    }
}
