/*
 * Connects a LoginFragment to its inflated view: both text fields and the button go into its
 * fields, and a click on the button calls signIn. unbind nulls those fields and removes the click
 * listener, so the button can no longer call into a fragment whose view is gone.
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

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View viewButtonLogin;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    // One lookup serves both the buttonLogin field and the click handler. viewButtonLogin keeps
    // that view so unbind can detach the listener after target's fields are cleared.
    view = Utils.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'signIn'");
    target.buttonLogin = Utils.castView(view, R.id.button_login, "field 'buttonLogin'", Button.class);
    viewButtonLogin = view;
    // The debouncing listener ignores a second click that comes before the next main-thread frame,
    // so a fast double tap runs signIn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.signIn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUsername = null;
    target.editPassword = null;
    target.buttonLogin = null;

    // The listener still references target, so it is removed here as well as the fields being
    // nulled.
    viewButtonLogin.setOnClickListener(null);
    viewButtonLogin = null;
  }
}
