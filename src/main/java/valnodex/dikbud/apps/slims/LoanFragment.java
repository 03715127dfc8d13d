/*
 * Shows the signed-in user's name and SLiMS link status and, when the account is linked, a list of
 * that member's current loans. The steps form a chain of three requests, each started only from
 * the previous one's success listener: getProfile, then loginSlims using the member id and
 * password from the profile, then getLoan using the token that login returns. All requests go
 * through the shared Volley queue from Singleton. Failures of all three go to SlimsErrorListener,
 * which sends the user to logout on a 401. The loanItems list is kept across view rebuilds and is
 * refilled in place by getLoan.
 */
package valnodex.dikbud.apps.slims;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import valnodex.dikbud.apps.MainActivity;
import valnodex.dikbud.apps.R;
import valnodex.dikbud.apps.utils.PreferenceManager;
import valnodex.dikbud.apps.utils.Singleton;

public class LoanFragment extends Fragment {

    private static final String TAG = "LOAN";

    /**
     * Set in onCreate and used for menu navigation and by every SlimsErrorListener. The cast
     * throws ClassCastException if the host is any other activity.
     */
    private MainActivity activity;
    /**
     * Set in onCreateView, and needed by PreferenceManager, Singleton and Toast in the request
     * callbacks.
     */
    private Context context;

    /**
     * The four view fields are filled by ButterKnife.bind in onCreateView and stay null before
     * that.
     */
    @BindView(R.id.text_fullname)
    TextView textFullname;
    @BindView(R.id.text_status)
    TextView textStatus;
    @BindView(R.id.button_setting)
    Button buttonSetting;
    @BindView(R.id.rv_loan)
    RecyclerView rvLoan;

    /**
     * Rebuilt on every onCreateView, but always over the same loanItems instance.
     */
    private LoanAdapter adapter;
    /**
     * Created once per fragment and shared by reference with the adapter, so getLoan must change
     * this instance rather than replace it.
     */
    private ArrayList<LoanListItem> loanItems = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before any view exists, so navigateToSetting and the error listeners can use
        // it.
        activity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan, container, false);
        // Must run before getProfile, whose callbacks write to the bound views.
        ButterKnife.bind(this, view);

        context = getActivity();
        // The adapter gets the existing list, so loans fetched for an earlier view show again at
        // once.
        adapter = new LoanAdapter(context, loanItems);
        rvLoan.setLayoutManager(new LinearLayoutManager(context));
        rvLoan.setAdapter(adapter);

        // Runs on every view creation, so coming back to this screen fetches the profile and loans
        // again.
        getProfile();

        return view;
    }

    /**
     * Called through the click listener that LoanFragment_ViewBinding puts on the setting button.
     */
    @OnClick(R.id.button_setting)
    public void navigateToSetting() {
        activity.navigateMenu(R.id.nav_setting);
    }

    /**
     * Fetches the profile with the stored bearer token and, depending on isSlimsLinked, either
     * starts the SLiMS login or shows the button to the settings screen.
     */
    private void getProfile() {
        String accessToken = PreferenceManager.getInstance(context).getAccessToken();
        // Logs only whether a token exists, never the token itself.
        Log.d(TAG, "accessToken present: " + (accessToken != null));

        String url = "https://library-api.example/api/my-profile";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Profile Response received");
                        Singleton singleton = Singleton.getInstance(context);
                        com.google.gson.Gson gson = singleton.getGson();
                        // Gson fills ProfileResponse; the lines below read only its member part.
                        ProfileResponse profileResponse = gson.fromJson(response, ProfileResponse.class);

                        boolean isSlimsLinked = profileResponse.member.isSlimsLinked;
                        // Made final so they can be handed on to loginSlims from inside this
                        // callback.
                        final String slimsMemberId = profileResponse.member.slimsMemberId;
                        final String slimsPassword = profileResponse.member.slimsPassword;
                        
                        // Builds "first last (user)"; for example firstName "A", lastName "B" and
                        // oauthUser "c" give "A B (c)".
                        textFullname.setText(String.format("%s %s (%s)", profileResponse.member.firstName, profileResponse.member.lastName, profileResponse.member.oauthUser));
                        textStatus.setText(String.format("SLiMS Status: %s", (isSlimsLinked ? "Active" : "Non-Active")));

                        if (isSlimsLinked) {
                            buttonSetting.setVisibility(View.GONE);
                            rvLoan.setVisibility(View.VISIBLE);
                            // Only the linked branch continues the chain to the loan list.
                            loginSlims(accessToken, slimsMemberId, slimsPassword);
                        }
                        else {
                            // The list is hidden and the button offers the way to the settings
                            // screen, where the SLiMS id and password can be entered.
                            rvLoan.setVisibility(View.GONE);
                            buttonSetting.setVisibility(View.VISIBLE);
                        }

                    }
                }, new SlimsErrorListener(activity)) {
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
     * Posts the SLiMS member id and password as JSON, with the same bearer header. If the reply
     * has status "success", it passes the returned token to getLoan; otherwise it shows the
     * message.
     */
    private void loginSlims(final String accessToken, final String memberId, final String password) {
        Log.d(TAG, "loginSlims called");
        String url = "https://library-api.example/api/slims-member-login";
        StringRequest loginRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Login Slims Response received");
                        // Both start as null, so a reply that is not JSON, or that lacks "status",
                        // falls through to the failure branch.
                        String status = null;
                        String message = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            status = jsonObject.getString("status");
                            // Read after status, so if only "message" is missing the status is
                            // kept and a success still goes on.
                            message = jsonObject.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (status != null && status.equals("success")) {
                            Singleton singleton = Singleton.getInstance(context);
                            com.google.gson.Gson gson = singleton.getGson();
                            // The same reply is parsed again, this time by Gson, only to take the
                            // token.
                            LoginSlimsResponse loginSlimsResponse = gson.fromJson(response, LoginSlimsResponse.class);
                            String token = loginSlimsResponse.token;
                            getLoan(accessToken, memberId, token);
                        }
                        else {
                            // The same UI as an unlinked profile, so the user can correct the
                            // SLiMS details in settings.
                            rvLoan.setVisibility(View.GONE);
                            buttonSetting.setVisibility(View.VISIBLE);
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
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
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("member_id", memberId);
                    jsonObject.put("password", password);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Encoded with the platform's default charset.
                return jsonObject.toString().getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        Singleton.getInstance(context).getRequestQueue().add(loginRequest);
    }

    /**
     * Fetches the loan list with the SLiMS member id and token as plain headers. It does not send
     * the bearer header used by the other two requests.
     */
    private void getLoan(String accessToken, String memberId, String token) {
        Log.d(TAG, "getLoan called");
        Log.d(TAG, "memberId: " + memberId);
        Log.d(TAG, "token present: " + (token != null));
        String url = "https://loan-api.example/api/v1/loan/list";
        StringRequest loanRequest = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Loan Response received");

                        Singleton singleton = Singleton.getInstance(context);
                        com.google.gson.Gson gson = singleton.getGson();
                        // Only loanList is used; the other fields of LoanResponse are ignored
                        // here.
                        LoanResponse loanResponse = gson.fromJson(response, LoanResponse.class);

                        // The answer holds all the loans, and the list outlives the view
                        loanItems.clear();
                        loanItems.addAll(loanResponse.loanList);
                        adapter.setData(loanItems);
                    }
                }, new SlimsErrorListener(activity)) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("member-id", memberId);
                headers.put("token", token);
                return headers;
            }
        };

        Singleton.getInstance(context).getRequestQueue().add(loanRequest);
    }
}
