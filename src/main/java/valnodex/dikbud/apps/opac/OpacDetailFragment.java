/*
 * Shows one catalogue record. onCreate reads the item from the OPAC_ITEM argument; onCreateView
 * binds the views, fills the main fields from that item at once and starts a GET for the record's
 * id. When the reply arrives, the identifier, collation and unit fields are filled in. A failed
 * request is only logged, so those three fields keep whatever the layout gave them. The argument
 * must be read in onCreate, which runs before onCreateView.
 */
package valnodex.dikbud.apps.opac;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import valnodex.dikbud.apps.R;
import valnodex.dikbud.apps.utils.Singleton;

public class OpacDetailFragment extends Fragment {
    private static final String TAG = "OPAC_DETAIL";
    @BindView(R.id.opac_image)
    ImageView opacImage;
    @BindView(R.id.opac_title)
    TextView opacTitle;
    @BindView(R.id.opac_publisher)
    TextView opacPublisher;
    @BindView(R.id.opac_author)
    TextView opacAuthor;
    @BindView(R.id.opac_year)
    TextView opacYear;
    @BindView(R.id.opac_language)
    TextView opacLanguage;
    @BindView(R.id.opac_classification)
    TextView opacClassification;
    @BindView(R.id.opac_format)
    TextView opacFormat;
    @BindView(R.id.opac_description)
    TextView opacDescription;
    @BindView(R.id.opac_identifier)
    TextView opacIdentifier;
    @BindView(R.id.opac_collation)
    TextView opacCollation;
    @BindView(R.id.opac_unit)
    TextView opacUnit;
    /**
     * Activity taken in onCreate, used for Glide and for the shared request queue.
     */
    private Context context;
    private OpacItem item;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        // requireNonNull throws when the fragment was created without arguments; a bundle that
        // lacks the key yields a null item instead.
        item = Objects.requireNonNull(getArguments()).getParcelable("OPAC_ITEM");

        if (item != null) {
            Log.d("DETAIL", item.getCreatorJoined());
        } else {
            Log.d("DETAIL", "Detail is null");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_opac, container, false);
        // Binding must precede initView, which writes to the bound fields.
        ButterKnife.bind(this, view);
        initView();
        // Starts after initView, so the summary is already on screen and the three detail fields
        // fill in later.
        getDetailData(item.id);
        return view;
    }

    private void initView() {
        if (item != null) {
            Glide.with(context)
                    .load(item.image)
                    .placeholder(R.drawable.default_image)
                    .override(200, 300)
                    .fitCenter()
                    .into(opacImage);
            opacTitle.setText(item.getTitleString());
            opacPublisher.setText(item.getPublisherString());
            opacAuthor.setText(item.getCreatorJoined());
            opacYear.setText(item.getDateString());
            opacLanguage.setText(item.getLanguageString());
            opacClassification.setText(item.getSubjectString());
            opacFormat.setText(item.getFormatString());
            opacDescription.setText(item.getDescriptionString());
        }
    }

    /**
     * Called from Volley's response listener on the main thread; only the first unit name is
     * displayed.
     */
    private void initOtherView(OpacDetailResponse response) {
        opacIdentifier.setText(response.isbnIssn);
        opacCollation.setText(response.collation);
        opacUnit.setText(response.unitName.get(0));

    }

    public void getDetailData(String id) {
        RequestQueue requestQueue = Singleton.getInstance(context).getRequestQueue();
        // The id is appended as it is, with no URL encoding.
        String url = "https://api-library.example/api/se-opac-detail/" + id;
        Log.d(TAG, "Loading opac: " + url);

        StringRequest request = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Opac Detail response: " + response);
                        // Uses the app's shared Gson; the JSON keys are mapped through
                        // OpacDetailResponse's SerializedName annotations.
                        OpacDetailResponse opacDetailResponse = Singleton.getInstance(context).getGson()
                                .fromJson(response, OpacDetailResponse.class);

                        initOtherView(opacDetailResponse);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Load Data error: " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Asks for HAL JSON, the same Accept header the list request sends.
                headers.put("Accept", "application/hal+json");
                return headers;
            }
        };
        // The request has no tag, so the list fragment's cancelAll(this) does not drop it.
        requestQueue.add(request);
    }
}
