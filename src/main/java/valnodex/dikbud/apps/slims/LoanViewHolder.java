/*
 * Holds the four text views of one loan row, so the adapter can fill them without looking views up
 * again on each bind. The constructor binds them through ButterKnife right after the super call
 * stores itemView.
 */
package valnodex.dikbud.apps.slims;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valnodex.dikbud.apps.R;

public class LoanViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.loan_title)
    TextView loanTitle;

    @BindView(R.id.loan_code)
    TextView loanCode;

    @BindView(R.id.loan_date)
    TextView loanDate;

    @BindView(R.id.due_date)
    TextView dueDate;

    public LoanViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
