/*
 * Fills ECardFragment's name, email and barcode views from its layout by id, failing at bind time
 * if one is missing or has the wrong type. unbind nulls them again.
 */
package valnodex.dikbud.apps.slims;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valnodex.dikbud.apps.R;

public class ECardFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks this binding as used up.
   */
  private ECardFragment target;

  @UiThread
  public ECardFragment_ViewBinding(ECardFragment target, View source) {
    this.target = target;

    target.textViewNama = Utils.findRequiredViewAsType(source, R.id.textViewNama, "field 'textViewNama'", TextView.class);
    target.textViewEmail = Utils.findRequiredViewAsType(source, R.id.textViewEmail, "field 'textViewEmail'", TextView.class);
    target.imageBarcode = Utils.findRequiredViewAsType(source, R.id.imageBarcode, "field 'imageBarcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ECardFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewNama = null;
    target.textViewEmail = null;
    target.imageBarcode = null;
  }
}
