/*
 * Binds RepoDetailFragment's nine text views and its button to the matching children of the
 * fragment's inflated layout, and clears them again. Each lookup goes through ButterKnife's Utils,
 * which throws with the field name if an id is missing or has the wrong view type. unbind nulls
 * the target before the fields, so it can run only once per binding.
 */
package valnodex.dikbud.apps.repo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valnodex.dikbud.apps.R;

public class RepoDetailFragment_ViewBinding implements Unbinder {
  private RepoDetailFragment target;

  @UiThread
  public RepoDetailFragment_ViewBinding(RepoDetailFragment target, View source) {
    this.target = target;

    // Every id here must exist in the layout passed as source, or construction fails on the first
    // missing one.
    target.repoTitle = Utils.findRequiredViewAsType(source, R.id.repo_title, "field 'repoTitle'", TextView.class);
    target.repoAuthor = Utils.findRequiredViewAsType(source, R.id.repo_author, "field 'repoAuthor'", TextView.class);
    target.repoSubject = Utils.findRequiredViewAsType(source, R.id.repo_subject, "field 'repoSubject'", TextView.class);
    target.repoFormat = Utils.findRequiredViewAsType(source, R.id.repo_format, "field 'repoFormat'", TextView.class);
    target.repoDate = Utils.findRequiredViewAsType(source, R.id.repo_date, "field 'repoDate'", TextView.class);
    target.repoLanguage = Utils.findRequiredViewAsType(source, R.id.repo_language, "field 'repoLanguage'", TextView.class);
    target.repoType = Utils.findRequiredViewAsType(source, R.id.repo_type, "field 'repoType'", TextView.class);
    target.repoDescription = Utils.findRequiredViewAsType(source, R.id.repo_description, "field 'repoDescription'", TextView.class);
    target.repoIdentifier = Utils.findRequiredViewAsType(source, R.id.repo_identifier, "field 'repoIdentifier'", TextView.class);
    target.repoButton = Utils.findRequiredViewAsType(source, R.id.repo_button, "field 'repoButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepoDetailFragment target = this.target;
    // A second unbind throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repoTitle = null;
    target.repoAuthor = null;
    target.repoSubject = null;
    target.repoFormat = null;
    target.repoDate = null;
    target.repoLanguage = null;
    target.repoType = null;
    target.repoDescription = null;
    target.repoIdentifier = null;
    target.repoButton = null;
  }
}
