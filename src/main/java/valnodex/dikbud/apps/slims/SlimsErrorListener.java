/*
 * Shared Volley error handler. It logs every failure and, only for HTTP 401, sends the host
 * activity to the logout menu entry; any other status is just logged. The fragments create a new
 * instance for each request.
 */
package valnodex.dikbud.apps.slims;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import valnodex.dikbud.apps.MainActivity;
import valnodex.dikbud.apps.R;

public class SlimsErrorListener implements com.android.volley.Response.ErrorListener {
    private static final String TAG = "SLIMS_ERROR";

    /**
     * Used only on a 401, and it must be non-null by then.
     */
    private MainActivity activity;

    SlimsErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // No response at all, e.g. timeout or no connection
        if (networkResponse == null) {
            Log.e(TAG, "Load Data error: " + error.getMessage());
            return;
        }
        // Logs the status code and the raw reply body decoded as text.
        Log.e(TAG, networkResponse.statusCode + ":" + new String(networkResponse.data));
        Log.e(TAG, "Load Data error: " + error.getMessage());

        // A 401 means the server rejected the credentials, so the user is sent to logout; for
        // example, a 500 only reaches the else branch.
        if (networkResponse.statusCode == 401) {
            Log.e(TAG, "logout");
            activity.navigateMenu(R.id.nav_logout);
        } else {
            Log.e(TAG, "Fail to logout");
        }
    }

}
