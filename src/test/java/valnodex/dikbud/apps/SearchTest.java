/*
 * Checks the home screen's search across its four result cards. Each card's view ids are kept in
 * parallel arrays indexed 0 to 3. The tests type into the search box and run the main looper on
 * the real clock, because a search starts only after a pause in typing. api.hold() and
 * api.release() keep the server's answers back, so the tests can check what happens to answers
 * that arrive late.
 */
package valnodex.dikbud.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import valnodex.dikbud.apps.news.NewsFragment;

public class SearchTest extends ScreenTestBase {
    /**
     * Index k in CARDS, LISTS and BUTTONS names the same card, so rows(k) and button(k) read from
     * one card.
     */
    private static final int[] CARDS = {R.id.card_opac, R.id.card_ucs, R.id.card_repo, R.id.card_ojs};
    private static final int[] LISTS = {R.id.rv_opac, R.id.rv_ucs, R.id.rv_repo, R.id.rv_ojs};
    private static final int[] BUTTONS = {R.id.bt_opac, R.id.bt_ucs, R.id.bt_repo, R.id.bt_ojs};

    private int rows(int card) {
        return ((RecyclerView) activity.findViewById(LISTS[card])).getAdapter().getItemCount();
    }

    private String button(int card) {
        return ((Button) activity.findViewById(BUTTONS[card])).getText().toString();
    }

    @Test
    public void typingFillsTheFourCardsAndClearingHidesThem() throws InterruptedException {
        search("pendidikan");
        for (int card = 0; card < 4; card++) {
            assertEquals(View.VISIBLE, activity.findViewById(CARDS[card]).getVisibility());
            // A card that found rows offers "Load more" on its button.
            assertEquals("Load more", button(card));
        }
        assertEquals(2, rows(0));
        assertEquals(5, rows(2));
        assertEquals(5, rows(3));

        search("candi");
        assertEquals(1, rows(0));
        assertEquals("Load more", button(0));
        RecyclerView opac = activity.findViewById(R.id.rv_opac);
        assertEquals("Candi dan arsitektur kuno",
                ((TextView) opac.getChildAt(0).findViewById(R.id.search_title)).getText().toString());
        for (int card = 1; card < 4; card++) {
            assertEquals(0, rows(card));
            // A card with no rows offers "Browse all" instead, as OPAC does not here.
            assertEquals("Browse all", button(card));
        }

        ((EditText) activity.findViewById(R.id.edit_search)).setText("");
        // The wait polls only the first card. The loop that follows then checks that all four are
        // hidden.
        waitFor("the cards to hide", () -> activity.findViewById(R.id.card_opac).getVisibility() == View.INVISIBLE);
        for (int card : CARDS) {
            assertEquals(View.INVISIBLE, activity.findViewById(card).getVisibility());
        }
    }

    @Test
    public void theAnswersOfAQueryTypedOverAreDropped() throws InterruptedException {
        EditText box = activity.findViewById(R.id.edit_search);
        // Holding the server keeps the answers for "pendidikan" pending while the second query is
        // typed over it.
        api.hold();
        box.setText("pendidikan");
        // Longer than the pause: the answers to "pendidikan" are still on their way
        idleFor(1300);
        box.setText("candi");
        idleFor(1300);
        api.release();
        waitFor("the answers", () -> rows(0) > 0);
        // The extra second gives the stale answers for "pendidikan" time to arrive, if they were
        // going to show.
        idleFor(1000);

        // Only the "candi" answers may show: one OPAC row and three empty cards, not the two OPAC
        // rows that "pendidikan" gives.
        assertEquals(1, rows(0));
        for (int card = 1; card < 4; card++) {
            assertEquals(0, rows(card));
        }
    }

    @Test
    public void answersThatComeAfterTheHomeScreenHasGoneAreDropped() throws InterruptedException {
        api.hold();
        ((EditText) activity.findViewById(R.id.edit_search)).setText("candi");
        idleFor(1300);
        // The home screen is replaced while its search is still held, so the answers arrive after
        // it has gone.
        chooseDrawerItem(R.id.nav_news);
        api.release();

        waitFor("the news", () -> list(R.id.rv_news).getChildCount() > 0);
        idleFor(500);
        // Passing means the late answers neither threw nor brought the home screen back.
        assertTrue(screen() instanceof NewsFragment);
    }
}
