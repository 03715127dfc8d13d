/*
 * Shows the signed-in member's card. On view creation it binds the views, then requests the
 * profile through the shared request queue, using the stored access token. The reply is parsed
 * with the shared Gson instance; its name and email fill the text views, and the member id is
 * drawn as a CODE_128 barcode. Errors go to SlimsErrorListener with the host activity. The request
 * is sent on each onCreateView, so every recreation of the view fetches the profile again.
 */
package valnodex.dikbud.apps.slims;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.HashMap;
import java.util.Map;

import valnodex.dikbud.apps.MainActivity;
import valnodex.dikbud.apps.R;
import valnodex.dikbud.apps.utils.PreferenceManager;
import valnodex.dikbud.apps.utils.Singleton;

public class ECardFragment extends Fragment {
    private static final String TAG = "ECARD";

    @BindView(R.id.textViewNama)
    TextView textViewNama;
    @BindView(R.id.textViewEmail)
    TextView textViewEmail;
    @BindView(R.id.imageBarcode)
    ImageView imageBarcode;

    private Context context;
    private MainActivity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecard, container, false);
        ButterKnife.bind(this, view);
        this.context = getActivity();
        // The cast needs the host to be a MainActivity; any other host fails with
        // ClassCastException here.
        this.activity = (MainActivity) getActivity();

        // Runs after the views are bound and context and activity are set, because the response
        // and error handlers use all of them.
        getProfile();

        return  view;
    }

    private void getProfile() {

        final String accessToken = PreferenceManager.getInstance(context).getAccessToken();
        // Logs only whether a token exists, not its value.
        Log.d(TAG, "accessToken present: "+(accessToken != null));

        final StringRequest request = new StringRequest(
                Request.Method.GET,
                "https://api-library.example/api/my-profile",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        Log.d(TAG, "Profile Response: "+response);

                        ProfileResponse profileResponse = Singleton.getInstance(context).getGson()
                                .fromJson(response, ProfileResponse.class );

                        // Joins first and last name with one space; String.format prints a null
                        // part as the text "null", so a missing last name shows as "first null".
                        String name = String.format("%s %s", profileResponse.member.firstName, profileResponse.member.lastName);

                        textViewNama.setText(name);
                        textViewEmail.setText(profileResponse.member.email);

                        String memberId = profileResponse.member.slimsMemberId;
                        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                        try {
                            // Encodes the id into a 350 by 60 matrix. Any exception from encoding
                            // or from building the bitmap is caught and printed, and the image
                            // view then keeps whatever it showed before.
                            BitMatrix bitMatrix = multiFormatWriter.encode(
                                    memberId, BarcodeFormat.CODE_128, 350, 60);
                            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
                            imageBarcode.setImageBitmap(bitmap);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                },
                new SlimsErrorListener(activity)
        ){

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer "+accessToken);
                headers.put("Accept", "*/*");
                return headers;
            }
        };

        // Adding the request to the queue sends it asynchronously; Volley by default calls the
        // listeners later on the main thread, which the view updates need.
        Singleton.getInstance(context).getRequestQueue().add(request);


    }
}
