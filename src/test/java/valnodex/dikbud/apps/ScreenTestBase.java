package valnodex.dikbud.apps;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiStandIn;
import standin.HostNetwork;
import valnodex.dikbud.apps.slims.LoginFragment;
import valnodex.dikbud.apps.utils.PreferenceManager;

/**
 * Starts the API stand-in, points the host's network at it and starts MainActivity as the launcher
 * does, signed out; then waits for what the screens load.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected MainActivity activity;
    protected ApiStandIn api;

    @Before
    public void startSignedOut() throws IOException {
        // Port 0 lets the system choose a free port, read back from api.port().
        api = ApiStandIn.start(0);
        HostNetwork.pointAt(api.port());
        // The app's singletons outlive a test, so the stored session is cleared before each one
        PreferenceManager preferences = PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        preferences.setAccessToken("");
        preferences.setRefreshToken("");
        preferences.setLoggedIn(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the activity's first posted work run before any test step.
        idle();
    }

    @After
    public void stop() {
        // Glide keeps one instance for the process; tearing it down keeps its threads and caches
        // from reaching into the next test.
        Glide.tearDown();
        api.stop();
    }

    protected void idle() {
        // Moves the looper's clock 20 ms on and runs what falls due; anything timed later stays
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper until the condition holds, as the app's timers and requests finish. */
    protected void waitFor(String what, BooleanSupplier condition) {
        // The condition is checked before the deadline, so one that holds is never reported as a
        // timeout, even after 15 s.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                // Gives the server's and the app's own threads real time to answer between looper
                // turns.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper on the real clock, for what must not happen in that time. */
    protected void idleFor(long millis) throws InterruptedException {
        // Unlike waitFor this never returns early: it always spends the whole time, so a test can
        // check that something did not happen.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }

    /** Chooses an account item while signed out and signs in on the screen that it shows. */
    protected void signIn(int item, String username, String password) {
        chooseDrawerItem(item);
        assertTrue(screen() instanceof LoginFragment);
        ((EditText) activity.findViewById(R.id.edit_username)).setText(username);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        activity.findViewById(R.id.button_login).performClick();
        waitFor("the sign-in", () -> !(screen() instanceof LoginFragment));
    }

    /** Types a query into the home screen's search box and waits for the four cards to load. */
    protected void search(String query) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edit_search)).setText(query);
        // The search starts after a pause of up to a second, on the real clock
        Thread.sleep(1300);
        // A card's progress bar is GONE once its answer is in, so all four GONE means every source
        // has answered.
        waitFor("the four cards to load", () -> {
            for (int progress : new int[]{R.id.pb_opac, R.id.pb_ucs, R.id.pb_repo, R.id.pb_ojs}) {
                if (activity.findViewById(progress).getVisibility() != View.GONE) return false;
            }
            return true;
        });
    }

    protected RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    protected void tapRow(int list, int row) {
        // getChildAt counts only rows laid out on screen, so row 0 is the first visible row, not
        // adapter position 0.
        list(list).getChildAt(row).performClick();
        idle();
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /** Chooses a drawer item the way a tap on it does. */
    protected void chooseDrawerItem(int id) {
        // Goes through the menu's own action, as a tap does, without the drawer having to be open.
        activity.navigationView.getMenu().performIdentifierAction(id, 0);
        idle();
    }
}
