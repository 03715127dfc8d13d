/*
 * Connects a NewsViewHolder to the four views of its row. The constructor looks up each view by id
 * and stores it in the holder, and unbind clears those references again. The two must run in that
 * order, once each.
 */
package valnodex.dikbud.apps.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valnodex.dikbud.apps.R;

public class NewsViewHolder_ViewBinding implements Unbinder {
  private NewsViewHolder target;

  @UiThread
  public NewsViewHolder_ViewBinding(NewsViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the quoted field if the id is missing from
    // the layout or the view has another type.
    target.newsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'newsImage'", ImageView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    target.newsCategory = Utils.findRequiredViewAsType(source, R.id.news_category, "field 'newsCategory'", TextView.class);
    target.newsDate = Utils.findRequiredViewAsType(source, R.id.news_date, "field 'newsDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsImage = null;
    target.newsTitle = null;
    target.newsCategory = null;
    target.newsDate = null;
  }
}
