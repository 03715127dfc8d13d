/*
 * Shows loans in a RecyclerView, one rv_item_loan row each, with title, item code, loan date and
 * due date. Timestamps are shown as year-month-day, or as their raw text when they can't be
 * parsed. A null list counts as empty, setData replaces the list and redraws all rows, and
 * getLoanItem returns the entry at a position.
 */
package valnodex.dikbud.apps.slims;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import valnodex.dikbud.apps.R;

public class LoanAdapter extends RecyclerView.Adapter<LoanViewHolder> {
    private Context context;
    private ArrayList<LoanListItem> mData;

    LoanAdapter(Context context, ArrayList<LoanListItem> mData){
        this.context = context;
        this.mData = mData;
    }

    @NonNull
    @Override
    public LoanViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rv_item_loan, viewGroup, false);
        return new LoanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LoanViewHolder holder, int i) {
        LoanListItem item = mData.get(i);
        holder.loanTitle.setText(item.title);
        holder.loanCode.setText(item.itemCode);

        // df1 reads yyyy-MM-dd'T'HH:mm:ss followed by a numeric offset such as +0700, and df2
        // prints only the day in the device time zone; near midnight the shown day can therefore
        // differ from the day written in the text.
        DateFormat df1 = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date loanDate = null;
        Date dueDate = null;

        // Both parses share one try, so when loanDate fails, dueDate is never parsed and both
        // fields show their raw text.
        try {
            loanDate = df1.parse(item.loanDate);
            dueDate = df1.parse(item.dueDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Fall back to the raw text when a date could not be parsed
        holder.loanDate.setText(loanDate != null ? df2.format(loanDate) : item.loanDate);
        holder.dueDate.setText(dueDate != null ? df2.format(dueDate) : item.dueDate);
    }

    @Override
    public int getItemCount() {
        if(mData!=null) return mData.size();
        return 0;
    }

    void setData(ArrayList<LoanListItem> mData){
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Returns null when no list is set; a position out of range still throws from ArrayList.get.
     */
    LoanListItem getLoanItem(int position){
        if(mData!=null) return mData.get(position);
        return null;
    }

}
