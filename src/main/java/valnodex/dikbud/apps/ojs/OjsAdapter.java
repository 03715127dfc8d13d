/*
 * Shows a list of OjsItem rows in a RecyclerView and passes a tapped row to one listener. Each row
 * is inflated from rv_item_ojs and filled in onBindViewHolder from the item at its position. The
 * list is held by reference, not copied, so setData swaps it and redraws every row.
 */
package valnodex.dikbud.apps.ojs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import valnodex.dikbud.apps.R;

class OjsAdapter extends RecyclerView.Adapter<OjsViewHolder> {

    private Context context;
    private ArrayList<OjsItem> mData;
    private OjsListener ojsListener;

    OjsAdapter(Context context, ArrayList<OjsItem> mData){
        this.context = context;
        this.mData = mData;
    }

    @NonNull
    @Override
    public OjsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_ojs, parent, false);
        return new OjsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull OjsViewHolder holder, final int position) {
        final OjsItem ojs = mData.get(position);
        // Only the first title is shown, so title must hold at least one entry.
        holder.ojsTitle.setText(ojs.title.get(0));
        holder.ojsAuthor.setText(ojs.getCreatorJoined());
        holder.ojsLocation.setText(ojs.headerSetName);

        // A null or empty date list shows "-". For example, date = [] gives "-", while ["2019",
        // "2020"] gives "2019".
        if(ojs.date != null && ojs.date.size() > 0){
            holder.ojsDate.setText(ojs.date.get(0));
        } else
            holder.ojsDate.setText("-");

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, a tap does nothing.
                if(ojsListener != null)
                    ojsListener.onOjsClick(ojs);
            }
        });
    }

    @Override
    public int getItemCount() {
        if(mData != null)
            return mData.size();
        return 0;
    }

    /**
     * Replaces the reference and redraws all rows. Passing the same list the adapter already holds
     * just forces a redraw.
     */
    void setData(ArrayList<OjsItem> ojsItems){
        mData = ojsItems;
        notifyDataSetChanged();
    }

    OjsItem getOjsItem(int position){
        if(mData != null)
            return mData.get(position);
        return null;
    }

    void setOjsListener(OjsListener listener){
        ojsListener = listener;
    }
}
