/*
 * Connects the eleven TextView fields of OjsDetailFragment to the views with matching ids in the
 * inflated layout, and clears them again. The constructor looks up each id and checks that the
 * view is a TextView, failing with an error that names the field if it is missing or of another
 * type. unbind nulls the same fields, after which the binding can't be used again.
 */
package valnodex.dikbud.apps.ojs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valnodex.dikbud.apps.R;

public class OjsDetailFragment_ViewBinding implements Unbinder {
  private OjsDetailFragment target;

  @UiThread
  public OjsDetailFragment_ViewBinding(OjsDetailFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when this id is absent.
    target.ojsTitle = Utils.findRequiredViewAsType(source, R.id.ojs_title, "field 'ojsTitle'", TextView.class);
    target.ojsPublisher = Utils.findRequiredViewAsType(source, R.id.ojs_publisher, "field 'ojsPublisher'", TextView.class);
    target.ojsAuthor = Utils.findRequiredViewAsType(source, R.id.ojs_author, "field 'ojsAuthor'", TextView.class);
    target.ojsSubject = Utils.findRequiredViewAsType(source, R.id.ojs_subject, "field 'ojsSubject'", TextView.class);
    target.ojsFormat = Utils.findRequiredViewAsType(source, R.id.ojs_format, "field 'ojsFormat'", TextView.class);
    target.ojsDate = Utils.findRequiredViewAsType(source, R.id.ojs_date, "field 'ojsDate'", TextView.class);
    target.ojsLanguage = Utils.findRequiredViewAsType(source, R.id.ojs_language, "field 'ojsLanguage'", TextView.class);
    target.ojsType = Utils.findRequiredViewAsType(source, R.id.ojs_type, "field 'ojsType'", TextView.class);
    target.ojsDescription = Utils.findRequiredViewAsType(source, R.id.ojs_description, "field 'ojsDescription'", TextView.class);
    target.ojsIdentifier = Utils.findRequiredViewAsType(source, R.id.ojs_identifier, "field 'ojsIdentifier'", TextView.class);
    target.ojsRight = Utils.findRequiredViewAsType(source, R.id.ojs_right, "field 'ojsRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OjsDetailFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means this binding no longer refers to the fragment.
    this.target = null;

    // Nulling the fields lets the old views be released once the fragment's view is gone.
    target.ojsTitle = null;
    target.ojsPublisher = null;
    target.ojsAuthor = null;
    target.ojsSubject = null;
    target.ojsFormat = null;
    target.ojsDate = null;
    target.ojsLanguage = null;
    target.ojsType = null;
    target.ojsDescription = null;
    target.ojsIdentifier = null;
    target.ojsRight = null;
  }
}
