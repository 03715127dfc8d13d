/*
 * Binds one loan row through LoanAdapter and checks how its loan and due dates are displayed, both
 * for a full timestamp and for text that does not parse.
 */
package valnodex.dikbud.apps.slims;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoanAdapterTest {

    /**
     * Builds an adapter over a single item and binds row 0. The holder is returned so a test can
     * read both date views.
     */
    private LoanViewHolder bind(String loanDate, String dueDate) {
        LoanListItem item = new LoanListItem();
        item.loanDate = loanDate;
        item.dueDate = dueDate;
        ArrayList<LoanListItem> items = new ArrayList<>();
        items.add(item);
        LoanAdapter adapter = new LoanAdapter(RuntimeEnvironment.getApplication(), items);
        LoanViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void datesAreShownAsYearMonthDay() {
        // A full timestamp with a zone offset is cut to its date: "2026-12-03T14:30:00+0700" shows
        // "2026-12-03".
        LoanViewHolder holder = bind("2026-12-03T14:30:00+0700", "2026-12-17T14:30:00+0700");
        assertEquals("2026-12-03", holder.loanDate.getText().toString());
        assertEquals("2026-12-17", holder.dueDate.getText().toString());
    }

    @Test
    public void aDateThatCannotBeParsedIsShownAsItCame() {
        // Text that does not parse as such a timestamp is shown unchanged, and the bind does not
        // fail.
        LoanViewHolder holder = bind("3 December 2026", "2026-12-17T14:30:00+0700");
        assertEquals("3 December 2026", holder.loanDate.getText().toString());
    }
}
