/*
 * Assigns LoanViewHolder's four TextView fields from views found by id in the row view, and unbind
 * sets them back to null. Each lookup is required, so a missing id or a view of another type
 * throws an error naming the field.
 */
package valnodex.dikbud.apps.slims;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valnodex.dikbud.apps.R;

public class LoanViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private LoanViewHolder target;

  @UiThread
  public LoanViewHolder_ViewBinding(LoanViewHolder target, View source) {
    this.target = target;

    target.loanTitle = Utils.findRequiredViewAsType(source, R.id.loan_title, "field 'loanTitle'", TextView.class);
    target.loanCode = Utils.findRequiredViewAsType(source, R.id.loan_code, "field 'loanCode'", TextView.class);
    target.loanDate = Utils.findRequiredViewAsType(source, R.id.loan_date, "field 'loanDate'", TextView.class);
    target.dueDate = Utils.findRequiredViewAsType(source, R.id.due_date, "field 'dueDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so this check catches any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loanTitle = null;
    target.loanCode = null;
    target.loanDate = null;
    target.dueDate = null;
  }
}
