/*
 * Connects LoanFragment's four view fields to views found by id in the inflated layout, and routes
 * clicks on the setting button to navigateToSetting. The constructor runs when LoanFragment calls
 * ButterKnife.bind, and unbind undoes each assignment. Each lookup is required, so a missing id or
 * wrong view type throws, and the description string names the field.
 */
package valnodex.dikbud.apps.slims;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valnodex.dikbud.apps.R;

public class LoanFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private LoanFragment target;

  /**
   * Kept only so unbind can take the click listener off the button again.
   */
  private View viewButtonSetting;

  @UiThread
  public LoanFragment_ViewBinding(final LoanFragment target, View source) {
    this.target = target;

    View view;
    target.textFullname = Utils.findRequiredViewAsType(source, R.id.text_fullname, "field 'textFullname'", TextView.class);
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'textStatus'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.button_setting, "field 'buttonSetting' and method 'navigateToSetting'");
    target.buttonSetting = Utils.castView(view, R.id.button_setting, "field 'buttonSetting'", Button.class);
    viewButtonSetting = view;
    // The debouncing listener ignores a burst of quick repeated clicks, so navigation is not
    // started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.navigateToSetting();
      }
    });
    target.rvLoan = Utils.findRequiredViewAsType(source, R.id.rv_loan, "field 'rvLoan'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFullname = null;
    target.textStatus = null;
    target.buttonSetting = null;
    target.rvLoan = null;

    // Removing the listener drops the button's reference to the fragment.
    viewButtonSetting.setOnClickListener(null);
    viewButtonSetting = null;
  }
}
