/*
 * Binds one RepoItem, built from an empty SearchItem, through RepoAdapter and checks that its
 * title view shows a dash. This is the same case as for OPAC rows, with the app theme set first.
 */
package valnodex.dikbud.apps.repo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valnodex.dikbud.apps.R;
import valnodex.dikbud.apps.search.SearchItem;

@RunWith(RobolectricTestRunner.class)
public class RepoAdapterTest {

    @Test
    public void aRecordWithoutATitleShowsADash() {
        Context context = RuntimeEnvironment.getApplication();
        // The row's background comes from the app's theme
        context.setTheme(R.style.AppTheme);
        ArrayList<RepoItem> items = new ArrayList<>();
        items.add(new RepoItem(new SearchItem()));
        RepoAdapter adapter = new RepoAdapter(context, items);
        // A plain FrameLayout, built with the themed context, is the parent the row is inflated
        // against.
        RepoViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals("-", holder.repoTitle.getText().toString());
    }
}
