/*
 * Connects OpacDetailFragment's twelve view fields to the views of an inflated layout, and clears
 * them again. The constructor looks up each id in the source view and casts it to the field's
 * type, failing when a view is missing or has another type. unbind drops the fragment reference
 * first and then nulls every field, so a second call throws instead of running twice.
 */
package valnodex.dikbud.apps.opac;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valnodex.dikbud.apps.R;

public class OpacDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private OpacDetailFragment target;

  @UiThread
  public OpacDetailFragment_ViewBinding(OpacDetailFragment target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the id is missing or its view
    // has a different type.
    target.opacImage = Utils.findRequiredViewAsType(source, R.id.opac_image, "field 'opacImage'", ImageView.class);
    target.opacTitle = Utils.findRequiredViewAsType(source, R.id.opac_title, "field 'opacTitle'", TextView.class);
    target.opacPublisher = Utils.findRequiredViewAsType(source, R.id.opac_publisher, "field 'opacPublisher'", TextView.class);
    target.opacAuthor = Utils.findRequiredViewAsType(source, R.id.opac_author, "field 'opacAuthor'", TextView.class);
    target.opacYear = Utils.findRequiredViewAsType(source, R.id.opac_year, "field 'opacYear'", TextView.class);
    target.opacLanguage = Utils.findRequiredViewAsType(source, R.id.opac_language, "field 'opacLanguage'", TextView.class);
    target.opacClassification = Utils.findRequiredViewAsType(source, R.id.opac_classification, "field 'opacClassification'", TextView.class);
    target.opacFormat = Utils.findRequiredViewAsType(source, R.id.opac_format, "field 'opacFormat'", TextView.class);
    target.opacDescription = Utils.findRequiredViewAsType(source, R.id.opac_description, "field 'opacDescription'", TextView.class);
    target.opacIdentifier = Utils.findRequiredViewAsType(source, R.id.opac_identifier, "field 'opacIdentifier'", TextView.class);
    target.opacCollation = Utils.findRequiredViewAsType(source, R.id.opac_collation, "field 'opacCollation'", TextView.class);
    target.opacUnit = Utils.findRequiredViewAsType(source, R.id.opac_unit, "field 'opacUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpacDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are unbound.
    target.opacImage = null;
    target.opacTitle = null;
    target.opacPublisher = null;
    target.opacAuthor = null;
    target.opacYear = null;
    target.opacLanguage = null;
    target.opacClassification = null;
    target.opacFormat = null;
    target.opacDescription = null;
    target.opacIdentifier = null;
    target.opacCollation = null;
    target.opacUnit = null;
  }
}
