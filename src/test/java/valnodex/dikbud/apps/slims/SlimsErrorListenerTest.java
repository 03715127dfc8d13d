/*
 * Checks that SlimsErrorListener signs the user out and returns to the home screen on an HTTP 401
 * answer, and leaves the session alone on a 500 server error or a lost connection. It runs on
 * ScreenTestBase's activity so that the switch to SearchFragment can be seen.
 */
package valnodex.dikbud.apps.slims;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;

import java.util.Collections;

import org.junit.Test;

import valnodex.dikbud.apps.R;
import valnodex.dikbud.apps.ScreenTestBase;
import valnodex.dikbud.apps.search.SearchFragment;
import valnodex.dikbud.apps.utils.PreferenceManager;

public class SlimsErrorListenerTest extends ScreenTestBase {

    private static NetworkResponse status(int code) {
        // Builds a response that carries only a status code: an empty body, not marked as not
        // modified, zero network time and no headers.
        return new NetworkResponse(code, new byte[0], false, 0, Collections.emptyList());
    }

    @Test
    public void onlyAnUnauthorizedAnswerSignsOut() {
        PreferenceManager preferences = PreferenceManager.getInstance(activity);
        preferences.setAccessToken("token");
        preferences.setLoggedIn(true);
        // Leaving home first lets the test see whether the listener brings SearchFragment back.
        chooseDrawerItem(R.id.nav_news);
        SlimsErrorListener listener = new SlimsErrorListener(activity);

        listener.onErrorResponse(new ServerError(status(500)));
        listener.onErrorResponse(new NoConnectionError());
        // Running the looper lets any screen change the listener posted take effect before the
        // asserts.
        idle();
        assertTrue(preferences.isLoggedIn());
        assertFalse(screen() instanceof SearchFragment);

        listener.onErrorResponse(new ServerError(status(401)));
        idle();
        assertFalse(preferences.isLoggedIn());
        assertTrue(screen() instanceof SearchFragment);
    }
}
