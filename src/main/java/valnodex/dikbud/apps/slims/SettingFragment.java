/*
 * Lets the user view and edit their email, names and SLiMS member id and password. onCreateView
 * loads the profile into the fields with a GET. The update button sends the trimmed field text as
 * a PATCH, and on success it navigates to the loan screen, where LoanFragment reads the profile
 * again and retries the SLiMS login. Load errors are only logged by an inline listener, while
 * update errors go to SlimsErrorListener and can log the user out on a 401.
 */
package valnodex.dikbud.apps.slims;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import valnodex.dikbud.apps.MainActivity;
import valnodex.dikbud.apps.R;
import valnodex.dikbud.apps.utils.PreferenceManager;
import valnodex.dikbud.apps.utils.Singleton;

public class SettingFragment extends Fragment {

    private static final String TAG = "SETTING";

    /**
     * Unlike in LoanFragment, this is set in onCreateView, and both update callbacks rely on it.
     */
    private MainActivity activity;
    private Context context;

    /**
     * The six view fields are filled by ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.text_email)
    EditText editTextEmail;

    @BindView(R.id.text_first_name)
    EditText editTextFirstName;

    @BindView(R.id.text_last_name)
    EditText editTextLastName;

    @BindView(R.id.text_member_id)
    EditText editTextMemberId;

    @BindView(R.id.text_password)
    EditText editTextPassword;

    @BindView(R.id.button_update)
    Button buttonUpdate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Must run before getProfile, whose reply writes to the bound fields.
        ButterKnife.bind(this, view);

        context = getActivity();
        activity = (MainActivity) getActivity();

        // The fields are filled asynchronously, so text typed before the reply arrives is
        // overwritten.
        getProfile();

        return view;
    }

    @OnClick(R.id.button_update)
    public void update() {
        String accessToken = PreferenceManager.getInstance(context).getAccessToken();
        String email = editTextEmail.getText().toString().trim();
        String firstName = editTextFirstName.getText().toString().trim();
        String lastName = editTextLastName.getText().toString().trim();
        String slimsMemberId = editTextMemberId.getText().toString().trim();
        String slimsPassword = editTextPassword.getText().toString().trim();

        patchUpdateProfile(accessToken, email, firstName, lastName, slimsMemberId, slimsPassword);
    }

    /**
     * Reached only from the PATCH success listener.
     */
    private void navigateToLoan() {
        activity.navigateMenu(R.id.nav_loan);
    }

    /**
     * The same profile GET as in LoanFragment, but its reply fills the edit fields.
     */
    private void getProfile() {
        String accessToken = PreferenceManager.getInstance(context).getAccessToken();
        Log.d(TAG, "accessToken present: " + (accessToken != null));

        String url = "https://library-api.example/api/my-profile";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Profile Response received");
                        Singleton singleton = Singleton.getInstance(context);
                        com.google.gson.Gson gson = singleton.getGson();
                        ProfileResponse profileResponse = gson.fromJson(response, ProfileResponse.class);

                        Member member = profileResponse.member;

                        editTextEmail.setText(member.email);
                        editTextFirstName.setText(member.firstName);
                        editTextLastName.setText(member.lastName);
                        editTextMemberId.setText(member.slimsMemberId);
                        // The SLiMS password is put into the field exactly as the profile returned
                        // it.
                        editTextPassword.setText(member.slimsPassword);

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                // No response at all, e.g. timeout or no connection
                if (networkResponse == null) {
                    Log.e(TAG, "Load Data error: " + error.getMessage());
                    return;
                }
                // Logs the HTTP status and the reply body decoded as text.
                Log.e(TAG, networkResponse.statusCode + ":" + new String(networkResponse.data));
                Log.e(TAG, "Load Data error: " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + accessToken);
                headers.put("Accept", "*/*");
                return headers;
            }
        };

        Singleton.getInstance(context).getRequestQueue().add(stringRequest);
    }


    /**
     * Sends the edited profile as a JSON PATCH with the bearer header; the reply body is never
     * read.
     */
    private void patchUpdateProfile(String accessToken, String email, String firstName, String lastName, String slimsMemberId, String slimsPassword) {

        String url = "https://library-api.example/api/my-profile";
        StringRequest stringRequest = new StringRequest(Request.Method.PATCH, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Update Response received");

                        // Volley calls this listener only for 2xx replies, so any such reply leads
                        // to the loan screen.
                        navigateToLoan();

                    }
                }, new SlimsErrorListener(activity)) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + accessToken);
                headers.put("Accept", "*/*");
                return headers;
            }

            @Override
            public byte[] getBody() throws com.android.volley.AuthFailureError {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("email", email);
                jsonObject.addProperty("first_name", firstName);
                jsonObject.addProperty("last_name", lastName);
                jsonObject.addProperty("slims_member_id", slimsMemberId);
                jsonObject.addProperty("slims_password", slimsPassword);

                // Encoded with the platform's default charset.
                return jsonObject.toString().getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        Singleton.getInstance(context).getRequestQueue().add(stringRequest);
    }
}
