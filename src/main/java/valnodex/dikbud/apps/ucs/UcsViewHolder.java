/*
 * Holds one list row's root view and its three text views. ButterKnife binds them in the
 * constructor, and UcsAdapter then fills them and attaches the click handler.
 */
package valnodex.dikbud.apps.ucs;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valnodex.dikbud.apps.R;

class UcsViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.ucs_item) View view;
	@BindView(R.id.ucs_title) TextView ucsTitle;
	@BindView(R.id.ucs_author) TextView ucsAuthor;
	@BindView(R.id.ucs_location) TextView ucsLocation;

	UcsViewHolder(@NonNull View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

}
