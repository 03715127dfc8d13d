/*
 * Holds one list row's views, found once by ButterKnife when the holder is built, so the adapter's
 * bind step only sets text, visibility, images and click listeners.
 */
package valnodex.dikbud.apps.opac;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valnodex.dikbud.apps.R;

class OpacViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.opac_image)
    ImageView opacImage;
    @BindView(R.id.opac_title)
    TextView opacTitle;
    @BindView(R.id.opac_creator)
    TextView opacCreator;
    @BindView(R.id.opac_date)
    TextView opacDate;
    @BindView(R.id.opac_publisher)
    TextView opacPublisher;
    @BindView(R.id.opac_button_detail)
    Button opacButtonDetail;
    @BindView(R.id.opac_button_share)
    Button opacButtonShare;

    OpacViewHolder(@NonNull View itemView) {
        super(itemView);
        // This must run in the constructor, before the adapter reads any field; otherwise every
        // field stays null.
        ButterKnife.bind(this, itemView);
    }
}
