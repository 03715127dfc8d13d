/*
 * Checks MainActivity's drawer navigation on top of ScreenTestBase, which gives each test a fresh
 * activity that is signed out and has an API server behind it. Each test drives the activity
 * through the base class's helpers and then reads the fragment in content_main through screen().
 * The tests cover the first screen, the fragment that each drawer item puts in place, what logout
 * clears, and that a search pause left by the home screen does nothing once another screen has
 * replaced it.
 */
package valnodex.dikbud.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import valnodex.dikbud.apps.news.NewsFragment;
import valnodex.dikbud.apps.opac.OpacDetailFragment;
import valnodex.dikbud.apps.search.SearchFragment;
import valnodex.dikbud.apps.slims.ECardFragment;
import valnodex.dikbud.apps.slims.LoanFragment;
import valnodex.dikbud.apps.slims.SettingFragment;
import valnodex.dikbud.apps.utils.PreferenceManager;

public class MainActivityTest extends ScreenTestBase {

    @Test
    public void startsOnTheHomeScreenWithTheCardsHidden() {
        // The home screen shows only its search box at first. The four result cards are INVISIBLE,
        // not GONE, so they keep their space in the layout.
        assertTrue(screen() instanceof SearchFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_search).getVisibility());
        for (int card : new int[]{R.id.card_opac, R.id.card_ucs, R.id.card_repo, R.id.card_ojs}) {
            assertEquals(View.INVISIBLE, activity.findViewById(card).getVisibility());
        }
    }

    @Test
    public void eachDrawerItemPutsItsScreenIntoContentMain() {
        // The test signs in first, because an account item shows the login screen while signed
        // out. After sign-in, each item swaps the fragment directly.
        signIn(R.id.nav_loan, "anisa", "rahasia1");
        assertTrue(screen() instanceof LoanFragment);
        chooseDrawerItem(R.id.nav_news);
        assertTrue(screen() instanceof NewsFragment);
        chooseDrawerItem(R.id.nav_ecard);
        assertTrue(screen() instanceof ECardFragment);
        chooseDrawerItem(R.id.nav_setting);
        assertTrue(screen() instanceof SettingFragment);
        chooseDrawerItem(R.id.nav_home);
        assertTrue(screen() instanceof SearchFragment);
    }

    @Test
    public void logoutClearsTheStoredSessionAndGoesHome() {
        PreferenceManager preferences = PreferenceManager.getInstance(activity);
        // The session is stored by hand instead of by signing in, so this test needs no round trip
        // to the server.
        preferences.setAccessToken("access");
        preferences.setRefreshToken("refresh");
        preferences.setLoggedIn(true);
        // Leaving home first makes the return to SearchFragment after logout something the test
        // can see.
        chooseDrawerItem(R.id.nav_news);

        chooseDrawerItem(R.id.nav_logout);

        // Logout empties both tokens to the empty string.
        assertEquals("", preferences.getAccessToken());
        assertEquals("", preferences.getRefreshToken());
        assertFalse(preferences.isLoggedIn());
        assertTrue(screen() instanceof SearchFragment);
    }

    @Test
    public void aDrawerItemChosenFromAHitLeavesNoSearchOfTheGoneHomeScreen() throws Exception {
        // The timer's thread reports here, so the list is safe to fill from any thread
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions from other threads would escape a JUnit assertion on this thread, so they are
        // collected here and later asserted to be none.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            search("candi");
            tapRow(R.id.rv_opac, 0);
            assertTrue(screen() instanceof OpacDetailFragment);

            // The drawer item is chosen from the detail screen, not from home, which is the case
            // under test.
            chooseDrawerItem(R.id.nav_news);
            // Longer than the search pause of the restored text
            Thread.sleep(1300);
            idle();

            assertTrue(screen() instanceof NewsFragment);
            // An empty list shows that no background thread failed while the pause ran out.
            assertEquals(List.of(), uncaught);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
