/*
 * Shows all fields of one item on a detail screen. onCreate reads the item from the arguments
 * under the key "UCS_ITEM", then onCreateView inflates the layout, binds the text views and fills
 * them. That order matters, because initView needs both the item and the bound views. Fields with
 * no source in the item are shown as "-".
 */
package valnodex.dikbud.apps.ucs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

import valnodex.dikbud.apps.R;

public class UcsDetailFragment extends Fragment {
	private static final String TAG = "UCS_DETAIL";

	@BindView(R.id.ucs_title) TextView ucsTitle;
	@BindView(R.id.ucs_issn) TextView ucsIssn;
	@BindView(R.id.ucs_author) TextView ucsAuthor;
	@BindView(R.id.ucs_subject) TextView ucsSubject;
	@BindView(R.id.ucs_classification) TextView ucsClassification;
	@BindView(R.id.ucs_series_title) TextView ucsSeriesTitle;
	@BindView(R.id.ucs_publisher) TextView ucsPublisher;
	@BindView(R.id.ucs_location) TextView ucsLocation;
	@BindView(R.id.ucs_date) TextView ucsDate;
	@BindView(R.id.ucs_language) TextView ucsLanguage;
	@BindView(R.id.ucs_format) TextView ucsFormat;
	@BindView(R.id.ucs_collation) TextView ucsCollation;
	@BindView(R.id.ucs_description) TextView ucsDescription;

	private Context context;
	private UcsItem item;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Arguments are required, so a fragment created without them fails here. A bundle that
		// lacks the key leaves item null, and the screen then stays as laid out.
		Bundle arguments = Objects.requireNonNull(getArguments());
		item = arguments.getParcelable("UCS_ITEM");
		if (item != null) {
			Log.d("DETAIL", item.getCreatorJoined());
		} else {
			Log.d("DETAIL", "Detail is null");
		}

	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_detail_ucs, container, false);
		// Binding must come before initView; otherwise the text view fields are still null when
		// they are filled.
		ButterKnife.bind(this, v);
		initView();
		return v;
	}

	private void initView(){
		// With no item, every text view keeps the text from the layout.
		if (item != null){
			ucsTitle.setText(item.getTitleString());
			ucsIssn.setText(item.getIssnString());
			ucsAuthor.setText(item.getCreatorString());
			ucsSubject.setText(item.getSubjectString());
			// Classification, series title and collation have no matching item getter, so they
			// always show "-".
			ucsClassification.setText("-");
			ucsSeriesTitle.setText("-");
			ucsPublisher.setText(item.getPublisherString());
			ucsLocation.setText(item.headerInstitution);
			ucsDate.setText(item.getDateString());
			ucsLanguage.setText(item.getLanguageString());
			ucsFormat.setText(item.getFormatString());
			ucsCollation.setText("-");
			ucsDescription.setText(item.getDescriptionString());
		}
	}
}
