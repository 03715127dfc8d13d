/*
 * Connects UcsDetailFragment's thirteen text view fields to views in an inflated layout, and
 * disconnects them again. The constructor looks up each view by id and fails with a message naming
 * the field if the view is absent or is not a TextView. unbind sets the fields to null so the
 * fragment no longer holds the views. Each binding can be unbound once; a second call throws.
 */
package valnodex.dikbud.apps.ucs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valnodex.dikbud.apps.R;

public class UcsDetailFragment_ViewBinding implements Unbinder {
	/**
	 * The fragment whose fields are filled. It becomes null after unbind, which is how a repeat
	 * unbind is detected.
	 */
	private UcsDetailFragment target;

	@UiThread
	public UcsDetailFragment_ViewBinding(UcsDetailFragment target, View source) {
		this.target = target;

		// Each lookup throws if source has no view with this id or the view is not a TextView. The
		// quoted field name appears in that error so the failing field can be found.
		target.ucsTitle = Utils.findRequiredViewAsType(source, R.id.ucs_title, "field 'ucsTitle'", TextView.class);
		target.ucsIssn = Utils.findRequiredViewAsType(source, R.id.ucs_issn, "field 'ucsIssn'", TextView.class);
		target.ucsAuthor = Utils.findRequiredViewAsType(source, R.id.ucs_author, "field 'ucsAuthor'", TextView.class);
		target.ucsSubject = Utils.findRequiredViewAsType(source, R.id.ucs_subject, "field 'ucsSubject'", TextView.class);
		target.ucsClassification = Utils.findRequiredViewAsType(source, R.id.ucs_classification, "field 'ucsClassification'", TextView.class);
		target.ucsSeriesTitle = Utils.findRequiredViewAsType(source, R.id.ucs_series_title, "field 'ucsSeriesTitle'", TextView.class);
		target.ucsPublisher = Utils.findRequiredViewAsType(source, R.id.ucs_publisher, "field 'ucsPublisher'", TextView.class);
		target.ucsLocation = Utils.findRequiredViewAsType(source, R.id.ucs_location, "field 'ucsLocation'", TextView.class);
		target.ucsDate = Utils.findRequiredViewAsType(source, R.id.ucs_date, "field 'ucsDate'", TextView.class);
		target.ucsLanguage = Utils.findRequiredViewAsType(source, R.id.ucs_language, "field 'ucsLanguage'", TextView.class);
		target.ucsFormat = Utils.findRequiredViewAsType(source, R.id.ucs_format, "field 'ucsFormat'", TextView.class);
		target.ucsCollation = Utils.findRequiredViewAsType(source, R.id.ucs_collation, "field 'ucsCollation'", TextView.class);
		target.ucsDescription = Utils.findRequiredViewAsType(source, R.id.ucs_description, "field 'ucsDescription'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		// Copying to a local lets the field be cleared before the fragment's fields, so a second
		// call throws instead of clearing them again.
		UcsDetailFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Dropping the references lets the discarded view tree be freed while the fragment itself
		// lives on.
		target.ucsTitle = null;
		target.ucsIssn = null;
		target.ucsAuthor = null;
		target.ucsSubject = null;
		target.ucsClassification = null;
		target.ucsSeriesTitle = null;
		target.ucsPublisher = null;
		target.ucsLocation = null;
		target.ucsDate = null;
		target.ucsLanguage = null;
		target.ucsFormat = null;
		target.ucsCollation = null;
		target.ucsDescription = null;
	}
}
