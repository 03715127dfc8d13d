/*
 * Connects SettingFragment's five EditText fields and its update button to views found by id, and
 * routes button clicks to update. The constructor runs when SettingFragment calls
 * ButterKnife.bind, and unbind clears every field and the listener. Each lookup is required, so a
 * missing id or wrong type throws, and the description string names the field.
 */
package valnodex.dikbud.apps.slims;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valnodex.dikbud.apps.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View viewButtonUpdate;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'editTextEmail'", EditText.class);
    target.editTextFirstName = Utils.findRequiredViewAsType(source, R.id.text_first_name, "field 'editTextFirstName'", EditText.class);
    target.editTextLastName = Utils.findRequiredViewAsType(source, R.id.text_last_name, "field 'editTextLastName'", EditText.class);
    target.editTextMemberId = Utils.findRequiredViewAsType(source, R.id.text_member_id, "field 'editTextMemberId'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.text_password, "field 'editTextPassword'", EditText.class);
    // One lookup serves both the button field and the click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.button_update, "field 'buttonUpdate' and method 'update'");
    target.buttonUpdate = Utils.castView(view, R.id.button_update, "field 'buttonUpdate'", Button.class);
    viewButtonUpdate = view;
    // The debouncing listener ignores a burst of quick repeated taps, so update does not send
    // several PATCH requests from one press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.update();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // The target is nulled first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextEmail = null;
    target.editTextFirstName = null;
    target.editTextLastName = null;
    target.editTextMemberId = null;
    target.editTextPassword = null;
    target.buttonUpdate = null;

    // Removing the listener drops the button's reference to the fragment.
    viewButtonUpdate.setOnClickListener(null);
    viewButtonUpdate = null;
  }
}
