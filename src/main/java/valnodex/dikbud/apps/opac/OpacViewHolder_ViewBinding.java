/*
 * Binds the seven views of an OpacViewHolder row, an image, four text views and two buttons, to
 * its fields, and releases them again. The constructor finds each child of the source view by
 * resource id through ButterKnife's Utils. That lookup throws, naming the field, if the id is
 * absent or the view has another type. unbind nulls the held target first and then every field, so
 * a second unbind call throws instead of clearing twice.
 */
package valnodex.dikbud.apps.opac;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valnodex.dikbud.apps.R;

public class OpacViewHolder_ViewBinding implements Unbinder {
  private OpacViewHolder target;

  @UiThread
  public OpacViewHolder_ViewBinding(OpacViewHolder target, View source) {
    this.target = target;

    target.opacImage = Utils.findRequiredViewAsType(source, R.id.opac_image, "field 'opacImage'", ImageView.class);
    target.opacTitle = Utils.findRequiredViewAsType(source, R.id.opac_title, "field 'opacTitle'", TextView.class);
    target.opacCreator = Utils.findRequiredViewAsType(source, R.id.opac_creator, "field 'opacCreator'", TextView.class);
    target.opacDate = Utils.findRequiredViewAsType(source, R.id.opac_date, "field 'opacDate'", TextView.class);
    target.opacPublisher = Utils.findRequiredViewAsType(source, R.id.opac_publisher, "field 'opacPublisher'", TextView.class);
    target.opacButtonDetail = Utils.findRequiredViewAsType(source, R.id.opac_button_detail, "field 'opacButtonDetail'", Button.class);
    target.opacButtonShare = Utils.findRequiredViewAsType(source, R.id.opac_button_share, "field 'opacButtonShare'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpacViewHolder target = this.target;
    // The target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.opacImage = null;
    target.opacTitle = null;
    target.opacCreator = null;
    target.opacDate = null;
    target.opacPublisher = null;
    target.opacButtonDetail = null;
    target.opacButtonShare = null;
  }
}
