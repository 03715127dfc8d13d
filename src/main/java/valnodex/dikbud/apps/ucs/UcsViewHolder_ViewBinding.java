/*
 * Fills UcsViewHolder's title, author and location text views and its clickable root view by id,
 * failing if any of them is missing. unbind sets those fields to null, and a second unbind throws.
 */
package valnodex.dikbud.apps.ucs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valnodex.dikbud.apps.R;

public class UcsViewHolder_ViewBinding implements Unbinder {
	private UcsViewHolder target;

	@UiThread
	public UcsViewHolder_ViewBinding(UcsViewHolder target, View source) {
		this.target = target;

		target.ucsTitle = Utils.findRequiredViewAsType(source, R.id.ucs_title, "field 'ucsTitle'", TextView.class);
		target.ucsAuthor = Utils.findRequiredViewAsType(source, R.id.ucs_author, "field 'ucsAuthor'", TextView.class);
		target.ucsLocation = Utils.findRequiredViewAsType(source, R.id.ucs_location, "field 'ucsLocation'", TextView.class);
		// A plain lookup with no type check, because this field is only a View.
		target.view = Utils.findRequiredView(source, R.id.ucs_item, "field 'view'");
	}

	@CallSuper
	@Override
	public void unbind() {
		UcsViewHolder target = this.target;
		// A null target means unbind has already run.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ucsTitle = null;
		target.ucsAuthor = null;
		target.ucsLocation = null;
		target.view = null;
	}
}
