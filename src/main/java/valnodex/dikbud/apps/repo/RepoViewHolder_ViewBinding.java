/*
 * Binds RepoViewHolder's four text views and its row container to children of the inflated row,
 * and clears them again. Lookups go through ButterKnife's Utils, which throws with the field name
 * if an id is missing. unbind nulls the target first, so a second call throws.
 */
package valnodex.dikbud.apps.repo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valnodex.dikbud.apps.R;

public class RepoViewHolder_ViewBinding implements Unbinder {
  private RepoViewHolder target;

  @UiThread
  public RepoViewHolder_ViewBinding(RepoViewHolder target, View source) {
    this.target = target;

    target.repoTitle = Utils.findRequiredViewAsType(source, R.id.repo_title, "field 'repoTitle'", TextView.class);
    target.repoAuthor = Utils.findRequiredViewAsType(source, R.id.repo_author, "field 'repoAuthor'", TextView.class);
    target.repoYear = Utils.findRequiredViewAsType(source, R.id.repo_year, "field 'repoYear'", TextView.class);
    target.repoPublisher = Utils.findRequiredViewAsType(source, R.id.repo_publisher, "field 'repoPublisher'", TextView.class);
    // The row container is looked up as a plain View with no type check, so any view with this id
    // fits.
    target.view = Utils.findRequiredView(source, R.id.repo_item, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RepoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repoTitle = null;
    target.repoAuthor = null;
    target.repoYear = null;
    target.repoPublisher = null;
    target.view = null;
  }
}
