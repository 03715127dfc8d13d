/*
 * Shows every field of one OjsItem, which arrives as a Parcelable under the "OJS_ITEM" argument.
 * onCreate reads the item first. onCreateView then inflates fragment_detail_ojs, binds the
 * TextViews with ButterKnife and fills them through initView. Because of this order, the item is
 * always read before any view is written.
 */
package valnodex.dikbud.apps.ojs;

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

public class OjsDetailFragment extends Fragment {

	private static final String TAG = "OJS_DETAIL";
	
	private OjsItem item;
	private Context context;
	@BindView(R.id.ojs_title) TextView ojsTitle;
	@BindView(R.id.ojs_publisher) TextView ojsPublisher;
	@BindView(R.id.ojs_author) TextView ojsAuthor;
	@BindView(R.id.ojs_subject) TextView ojsSubject;
	@BindView(R.id.ojs_format) TextView ojsFormat;
	@BindView(R.id.ojs_date) TextView ojsDate;
	@BindView(R.id.ojs_language) TextView ojsLanguage;
	@BindView(R.id.ojs_type) TextView ojsType;
	@BindView(R.id.ojs_description) TextView ojsDescription;
	@BindView(R.id.ojs_identifier) TextView ojsIdentifier;
	@BindView(R.id.ojs_right) TextView ojsRight;
	
	/**
	 * The platform needs an empty public constructor to recreate the fragment, so the item travels
	 * in the arguments Bundle instead.
	 */
	public OjsDetailFragment(){
		
	}
	
	@Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Arguments are required: with no Bundle, requireNonNull throws. A Bundle without the key
		// leaves item null.
		item = Objects.requireNonNull(getArguments()).getParcelable("OJS_ITEM");
		if(item != null)
			Log.d("DETAIL", item.getCreatorJoined());
		else
			Log.d("DETAIL", "Detail is null");
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_detail_ojs, container, false);
		// Binding must come before initView, which writes to the bound fields.
		ButterKnife.bind(this, v);
		initView();
		return v;
	}

	private void initView() {
		// With a null item, every view stays as it was inflated.
		if(item != null){
			// Each getter turns a list field into display text. OjsItem's own overrides give "-"
			// when a list has nothing to show.
			ojsTitle.setText(item.getTitleString());
			ojsPublisher.setText(item.getPublisherString());
			ojsAuthor.setText(item.getCreatorString());
			ojsSubject.setText(item.getSubjectString());
			ojsFormat.setText(item.getFormatString());
			ojsDate.setText(item.getDateString());
			ojsLanguage.setText(item.getLanguageString());
			ojsType.setText(item.getTypeString());
			ojsDescription.setText(item.getDescriptionString());
			ojsIdentifier.setText(item.getIdentifierString());
			ojsRight.setText(item.getRightsString());
		}
	}
}
