/*
 * Sign-in screen that MainActivity shows in place of an account screen while no session is stored.
 * signIn posts the trimmed user name and the password as a JSON body through the shared Volley
 * queue. On a reply holding both tokens it stores them, marks the session logged in and calls
 * navigateMenu with the MENU_ID argument, which now passes the login gate. Any failure ends in
 * refused, which logs the reason and shows a toast while this screen stays: a network or HTTP
 * error, a reply that is not JSON, or a reply without a token.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonObject;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import valnodex.dikbud.apps.MainActivity;
import valnodex.dikbud.apps.R;
import valnodex.dikbud.apps.utils.PreferenceManager;
import valnodex.dikbud.apps.utils.Singleton;

/**
 * Sign-in screen: sends the user name and password to the OAuth server, stores the tokens it
 * gives and opens the screen that was asked for.
 */
public class LoginFragment extends Fragment {

    private static final String TAG = "LOGIN";

    /**
     * Argument key of the drawer item whose screen opens after signing in.
     */
    public static final String MENU_ID = "menu_id";

    private MainActivity activity;
    private Context context;

    @BindView(R.id.edit_username)
    EditText editUsername;

    @BindView(R.id.edit_password)
    EditText editPassword;

    @BindView(R.id.button_login)
    Button buttonLogin;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);

        // Both fields hold the hosting activity. The cast throws unless it is a MainActivity,
        // whose navigateMenu the reply handler calls.
        context = getActivity();
        activity = (MainActivity) getActivity();

        return view;
    }

    @OnClick(R.id.button_login)
    public void signIn() {
        // Only the user name is trimmed; spaces around the password are sent as typed.
        String username = editUsername.getText().toString().trim();
        String password = editPassword.getText().toString();

        String url = "https://library-api.example/oauth";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "Sign-in response received");
                        // getString throws JSONException when a key is missing, so loggedIn
                        // becomes true only after both tokens were read and stored.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
                            preferenceManager.setAccessToken(jsonObject.getString("access_token"));
                            preferenceManager.setRefreshToken(jsonObject.getString("refresh_token"));
                            preferenceManager.setLoggedIn(true);
                        } catch (JSONException e) {
                            refused(e.getMessage());
                            // Returning here keeps a failed reply on the login screen instead of
                            // navigating.
                            return;
                        }
                        // The argument is the drawer id MainActivity set, e.g. nav_loan, and with
                        // isLoggedIn now true it opens LoanFragment. requireNonNull throws if this
                        // fragment was created without arguments.
                        activity.navigateMenu(Objects.requireNonNull(getArguments()).getInt(MENU_ID));
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                refused(error.getMessage());
            }
        }) {
            @Override
            public byte[] getBody() throws com.android.volley.AuthFailureError {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("username", username);
                jsonObject.addProperty("password", password);

                return jsonObject.toString().getBytes();
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        // Adding the request to the shared queue starts it, and Volley runs the two listeners
        // later on the main thread.
        Singleton.getInstance(context).getRequestQueue().add(stringRequest);
    }

    private void refused(String reason) {
        // The toast always shows the sign_in_failed text; only the log carries reason, which is
        // null when the error has no message.
        Log.e(TAG, "Sign-in error: " + reason);
        Toast.makeText(context, R.string.sign_in_failed, Toast.LENGTH_SHORT).show();
    }
}
