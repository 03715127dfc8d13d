/*
 * Binds one OpacItem, built from an empty SearchItem, through OpacAdapter and checks that the
 * row's title view shows a dash.
 */
package valnodex.dikbud.apps.opac;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valnodex.dikbud.apps.search.SearchItem;

@RunWith(RobolectricTestRunner.class)
public class OpacAdapterTest {

    @After
    public void stopGlide() {
        // Glide keeps a singleton, so tearing it down lets each test start without the previous
        // test's instance.
        Glide.tearDown();
    }

    @Test
    public void anItemWithoutATitleShowsADash() {
        ArrayList<OpacItem> items = new ArrayList<>();
        items.add(new OpacItem(new SearchItem()));
        OpacAdapter adapter = new OpacAdapter(RuntimeEnvironment.getApplication(), items);
        // A plain FrameLayout serves as the parent for the inflated row, and view type 0 is
        // passed.
        OpacViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals("-", holder.opacTitle.getText().toString());
    }
}
