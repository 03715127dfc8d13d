/*
 * Feeds a RecyclerView with one row per item in a list: it inflates a row layout, fills in the
 * title, joined creators and institution, and passes row taps to a registered listener. The
 * adapter reads the list object it is given, and setData swaps that list and redraws every row.
 */
package valnodex.dikbud.apps.ucs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import valnodex.dikbud.apps.R;

class UcsAdapter extends RecyclerView.Adapter<UcsViewHolder> {

	private Context context;
	private ArrayList<UcsItem> mData;
	private UcsListener ucsListener;

	UcsAdapter(Context context, ArrayList<UcsItem> mData) {
		this.context = context;
		this.mData = mData;
	}

	@NonNull
	@Override
	public UcsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		//inflate item layout
		View view = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.rv_item_ucs, viewGroup, false);
		return new UcsViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull UcsViewHolder ucsViewHolder, int i) {
		// The item is held in a final local so the click handler below can capture it, and each
		// tap then reports the item bound at this position.
		final UcsItem ucs = mData.get(i);
		ucsViewHolder.ucsTitle.setText(ucs.title.get(0));
		ucsViewHolder.ucsAuthor.setText(ucs.getCreatorJoined());
		ucsViewHolder.ucsLocation.setText(ucs.headerInstitution);

		ucsViewHolder.view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Taps made before setUcsListener is called are ignored.
				if (ucsListener != null)
					ucsListener.onUcsClick(ucs);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list shows as zero rows instead of failing.
		return mData != null ? mData.size() : 0;
	}

	void setData(ArrayList<UcsItem> mData) {
		this.mData = mData;
		// Redraws every row. This is needed even when the same list object is passed back after
		// being changed in place, which is what UcsFragment does.
		notifyDataSetChanged();
	}

	UcsItem getUcsItem(int position){
		return mData != null ? mData.get(position) : null;
	}

	void setUcsListener(UcsListener ucsListener) {
		this.ucsListener = ucsListener;
	}
}
