package valnodex.dikbud.apps;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valnodex.dikbud.apps.utils.PreferenceManager;

/**
 * Starts MainActivity as the launcher does, signed out, and waits for what the screens load.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected MainActivity activity;

    @Before
    public void startSignedOut() {
        // The app's singletons outlive a test, so the stored session is cleared before each one
        PreferenceManager preferences = PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        preferences.setAccessToken("");
        preferences.setRefreshToken("");
        preferences.setLoggedIn(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as the app's timers and requests finish. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /** Chooses a drawer item the way a tap on it does. */
    protected void chooseDrawerItem(int id) {
        activity.navigationView.getMenu().performIdentifierAction(id, 0);
        idle();
    }
}
