/*
 * Fills and clears the OjsViewHolder fields by id. The four TextViews are looked up with a type
 * check. ojs_item is taken as a plain View, which is enough for the adapter to attach its click
 * listener. unbind nulls all five fields and drops the holder.
 */
package valnodex.dikbud.apps.ojs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valnodex.dikbud.apps.R;

public class OjsViewHolder_ViewBinding implements Unbinder {
  private OjsViewHolder target;

  @UiThread
  public OjsViewHolder_ViewBinding(OjsViewHolder target, View source) {
    this.target = target;

    target.ojsTitle = Utils.findRequiredViewAsType(source, R.id.ojs_title, "field 'ojsTitle'", TextView.class);
    target.ojsAuthor = Utils.findRequiredViewAsType(source, R.id.ojs_author, "field 'ojsAuthor'", TextView.class);
    target.ojsDate = Utils.findRequiredViewAsType(source, R.id.ojs_date, "field 'ojsDate'", TextView.class);
    target.ojsLocation = Utils.findRequiredViewAsType(source, R.id.ojs_location, "field 'ojsLocation'", TextView.class);
    // A missing ojs_item fails here too, with the field named in the error.
    target.view = Utils.findRequiredView(source, R.id.ojs_item, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OjsViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ojsTitle = null;
    target.ojsAuthor = null;
    target.ojsDate = null;
    target.ojsLocation = null;
    target.view = null;
  }
}
