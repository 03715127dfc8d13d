/*
 * Fills a SearchViewHolder's four view fields from the row layout by id, failing at bind time if
 * an id is missing or has the wrong type. unbind nulls those fields again.
 */
package valnodex.dikbud.apps.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valnodex.dikbud.apps.R;

public class SearchViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private SearchViewHolder target;

  @UiThread
  public SearchViewHolder_ViewBinding(SearchViewHolder target, View source) {
    this.target = target;

    // The row root is kept as a plain View, with no cast, since only View methods are needed on
    // it.
    target.view = Utils.findRequiredView(source, R.id.search_item, "field 'view'");
    target.searchTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'searchTitle'", TextView.class);
    target.searchAuthor = Utils.findRequiredViewAsType(source, R.id.search_author, "field 'searchAuthor'", TextView.class);
    target.searchDescription = Utils.findRequiredViewAsType(source, R.id.search_description, "field 'searchDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchViewHolder target = this.target;
    // The target was nulled by the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.searchTitle = null;
    target.searchAuthor = null;
    target.searchDescription = null;
  }
}
