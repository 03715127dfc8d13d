/*
 * Drives EndlessOnScrollListener with made-up list sizes instead of a real layout. A RecyclerView
 * and a LinearLayoutManager subclass report the fields total, visible and first, and scroll() sets
 * these fields and then calls onScrolled. Each page the listener asks for is appended to pages, so
 * the tests can check exactly when a next page is requested and which number it gets.
 */
package valnodex.dikbud.apps.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EndlessOnScrollListenerTest {
    private int total;
    private int visible;
    private int first;
    private final List<Integer> pages = new ArrayList<>();
    /**
     * With a threshold of 5 the tests see a request at 10 items, 4 visible and first at 1, and
     * again at 20, 4 and 11. There is none at first 0, or at 20, 4 and 6.
     */
    private final EndlessOnScrollListener listener = new EndlessOnScrollListener(5) {
        @Override
        public void onLoadMore(int page) {
            pages.add(page);
        }
    };
    private RecyclerView list;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // getChildCount is overridden so the listener reads the test's visible count rather than
        // the number of laid-out children, which is zero here.
        list = new RecyclerView(context) {
            @Override
            public int getChildCount() {
                return visible;
            }
        };
        list.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public int getItemCount() {
                return total;
            }

            @Override
            public int findFirstVisibleItemPosition() {
                return first;
            }
        });
    }

    private void scroll(int total, int visible, int first) {
        this.total = total;
        this.visible = visible;
        this.first = first;
        // A downward scroll of 10 pixels is reported. The listener's answer depends only on the
        // three faked counts.
        listener.onScrolled(list, 0, 10);
    }

    @Test
    public void asksForTheNextPageNearTheEndAndWaitsForTheCountToGrow() {
        scroll(10, 4, 0);
        assertEquals(Arrays.asList(), pages);
        scroll(10, 4, 1);
        assertEquals(Arrays.asList(2), pages);
        // The count is still 10 because the earlier request has not grown the list yet, so no
        // second request goes out.
        scroll(10, 4, 6);
        assertEquals(Arrays.asList(2), pages);
        // The count grows to 20, but first at 6 is still too far from the end to ask for more.
        scroll(20, 4, 6);
        assertEquals(Arrays.asList(2), pages);
        scroll(20, 4, 11);
        assertEquals(Arrays.asList(2, 3), pages);
    }

    @Test
    public void resetPageStartsAgainFromTheFirstPage() {
        scroll(10, 4, 1);
        scroll(20, 4, 11);
        assertEquals(Arrays.asList(2, 3), pages);

        // After resetPage the counting starts over, so page 2 is asked for again at the same
        // position.
        listener.resetPage();
        scroll(10, 4, 1);
        assertEquals(Arrays.asList(2, 3, 2), pages);
    }
}
