/*
 * Opens the news screen from the drawer and checks the first row's title, category and date as the
 * API server serves them.
 */
package valnodex.dikbud.apps;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class NewsTest extends ScreenTestBase {

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheNewestShownNewsAndLoadsTheNextPageNearTheEnd() {
        chooseDrawerItem(R.id.nav_news);
        RecyclerView list = activity.findViewById(R.id.rv_news);
        waitFor("the first page", () -> list.getChildCount() > 0);

        View first = list.getChildAt(0);
        assertEquals("Exhibition of old manuscripts", text(first, R.id.news_title));
        assertEquals("Event", text(first, R.id.news_category));
        assertEquals("20 Jan 2020", text(first, R.id.news_date));

        // Scrolling to the last row asks for the next page. The count of seven covers both pages
        // together.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 7);
    }
}
