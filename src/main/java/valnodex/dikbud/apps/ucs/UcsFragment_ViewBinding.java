package valnodex.dikbud.apps.ucs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valnodex.dikbud.apps.R;

/**
 * Binds the list of a UcsFragment from its layout and clears it again on unbind.
 */
public class UcsFragment_ViewBinding implements Unbinder {
  private UcsFragment target;

  @UiThread
  public UcsFragment_ViewBinding(UcsFragment target, View source) {
    this.target = target;

    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UcsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNews = null;
  }
}
