/*
 * Robolectric tests of the collection screens reached from SearchFragment: the four result kinds
 * shown there, the list screen each bt_ card opens, their detail screens and the toolbar search.
 * Each test searches, taps cards or rows and then waits on list contents, since rows arrive
 * asynchronously. Several tests wait with idleFor(1300) to get past the toolbar search's pause.
 * Some use api.hold and api.release around steps whose replies must come late, and api.stop to
 * make a page fail.
 */
package valnodex.dikbud.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import valnodex.dikbud.apps.ojs.OjsDetailFragment;
import valnodex.dikbud.apps.ojs.OjsFragment;
import valnodex.dikbud.apps.opac.OpacDetailFragment;
import valnodex.dikbud.apps.opac.OpacFragment;
import valnodex.dikbud.apps.repo.RepoDetailFragment;
import valnodex.dikbud.apps.repo.RepoFragment;
import valnodex.dikbud.apps.search.SearchFragment;
import valnodex.dikbud.apps.ucs.UcsDetailFragment;
import valnodex.dikbud.apps.ucs.UcsFragment;

public class CollectionScreensTest extends ScreenTestBase {

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * idle runs after the click, so any fragment transaction it starts has finished before the
     * caller checks screen().
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Back pops the top fragment; idle lets that finish before the next lookup.
     */
    private void back() {
        activity.onBackPressed();
        idle();
    }

    /** Waits for the list screen to hold the given number of rows. */
    private RecyclerView rows(int count) {
        // All four list screens bind their RecyclerView as rvNews under the id rv_news, so this
        // one helper serves each of them.
        RecyclerView list = list(R.id.rv_news);
        // Unlike loans in AccountTest, one laid-out child is enough here: with 13 items the
        // adapter can hold more rows than the screen lays out.
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    private SearchView toolbarSearch() {
        // The search box is the action view of action_search in the toolbar's menu, reached
        // through MainActivity's bound toolbar field.
        return (SearchView) activity.toolbar.getMenu().findItem(R.id.action_search).getActionView();
    }

    private String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void aTappedHitOpensTheDetailOfItsKind() throws InterruptedException {
        search("sejarah");
        // Each hit list on the search screen opens the detail screen of its own kind; here the
        // first rv_opac hit opens OpacDetailFragment.
        tapRow(R.id.rv_opac, 0);
        assertTrue(screen() instanceof OpacDetailFragment);
        assertEquals("Sejarah pendidikan nasional", text(R.id.opac_title));
        assertEquals("Suryadi, Ahmad", text(R.id.opac_author));
        // Title and author show at once, but the unit, identifier and collation come from a later
        // reply, hence the wait.
        waitFor("the OPAC detail", () -> text(R.id.opac_unit).equals("perpustakaan"));
        assertEquals("978-602-0001-0", text(R.id.opac_identifier));
        assertEquals("112 hlm. ; 21 cm", text(R.id.opac_collation));

        back();
        assertTrue(screen() instanceof SearchFragment);
        // After back, the test waits until the Ucs card is visible and has rows again before
        // tapping one.
        waitFor("the results again", () -> list(R.id.rv_ucs).getChildCount() > 0
                && activity.findViewById(R.id.card_ucs).getVisibility() == View.VISIBLE);
        tapRow(R.id.rv_ucs, 0);
        assertTrue(screen() instanceof UcsDetailFragment);
        assertEquals("Majalah sejarah", text(R.id.ucs_title));
        assertEquals("1002-2002", text(R.id.ucs_issn));

        back();
        search("sejarah");
        tapRow(R.id.rv_repo, 0);
        assertTrue(screen() instanceof RepoDetailFragment);
        assertEquals("Kajian sejarah lokal", text(R.id.repo_title));

        back();
        search("sejarah");
        tapRow(R.id.rv_ojs, 0);
        assertTrue(screen() instanceof OjsDetailFragment);
        assertEquals("Sejarah pendidikan kolonial", text(R.id.ojs_title));
    }

    @Test
    public void loadMoreKeepsTheQueryAndBrowseAllDropsIt() throws InterruptedException {
        search("candi");
        // A card with hits opens its list screen with the same query in the toolbar.
        tap(R.id.bt_opac);
        assertTrue(screen() instanceof OpacFragment);
        RecyclerView opac = rows(1);
        assertEquals("Candi dan arsitektur kuno", rowText(opac, 0, R.id.opac_title));
        assertEquals("candi", toolbarSearch().getQuery().toString());

        back();
        assertTrue(screen() instanceof SearchFragment);
        search("candi");
        // For candi the Ucs card reads Browse all; its list then opens unfiltered, with 10 rows
        // and an empty query.
        assertEquals("Browse all", ((TextView) activity.findViewById(R.id.bt_ucs)).getText().toString());
        tap(R.id.bt_ucs);
        assertTrue(screen() instanceof UcsFragment);
        rows(10);
        assertEquals("", toolbarSearch().getQuery().toString());
    }

    @Test
    public void backFromADetailShowsTheListAsItsQueryLeftIt() throws InterruptedException {
        // zzzq finds nothing, so every card becomes Browse all and its list opens with an empty
        // query and its default size: 8 rows for Opac and 10 for the others. kurikulum opens each
        // list with one row.
        for (String query : new String[]{"kurikulum", "zzzq"}) {
            for (int card : new int[]{R.id.bt_opac, R.id.bt_ucs, R.id.bt_repo, R.id.bt_ojs}) {
                search(query);
                tap(card);
                String shown = query.equals("zzzq") ? "" : query;
                int count = shown.isEmpty() ? (card == R.id.bt_opac ? 8 : 10) : 1;
                RecyclerView list = rows(count);
                View row = list.getChildAt(0);
                // Opac rows open their detail through opac_button_detail; other kinds have no such
                // view, so the whole row is clicked.
                View detail = row.findViewById(R.id.opac_button_detail);
                (detail != null ? detail : row).performClick();
                // Longer than the toolbar search's pause, so a search that the detail set off runs
                idleFor(1300);
                // After back the list must hold count rows again, and the toolbar must show the
                // query it had before the detail, e.g. an empty query and 8 Opac rows for zzzq.
                back();
                idleFor(1300);
                rows(count);
                assertEquals(shown, toolbarSearch().getQuery().toString());
                // The second back returns to the search screen, ready for the next card.
                back();
            }
        }
    }

    @Test
    public void aNewQueryShowsOnlyItsOwnRows() throws InterruptedException {
        for (int card : new int[]{R.id.bt_opac, R.id.bt_ucs, R.id.bt_repo, R.id.bt_ojs}) {
            search("zzzq");
            tap(card);
            rows(card == R.id.bt_opac ? 8 : 10);
            // With replies held, sejarah is typed without submitting and kurikulum is then
            // submitted. After release only kurikulum's single row may show, even if sejarah's
            // reply also comes in.
            api.hold();
            toolbarSearch().setQuery("sejarah", false);
            // Longer than the pause: the rows of "sejarah" are still on their way
            idleFor(1300);
            toolbarSearch().setQuery("kurikulum", true);
            api.release();
            RecyclerView list = rows(1);
            // Holding again and waiting past the pause checks that no later search changes the
            // list: the count must still be 1.
            api.hold();
            // Longer than the pause of "kurikulum", after which a search left by the submit runs
            idleFor(1300);
            assertEquals(1, list.getAdapter().getItemCount());
            api.release();
            back();
        }
    }

    @Test
    public void opacListPagesAndSearchesFromTheToolbar() throws InterruptedException {
        search("jurnal");
        tap(R.id.bt_opac);
        // A first page of five rows is already near its end, so the second one follows
        RecyclerView list = rows(8);
        assertEquals("Sejarah pendidikan nasional", rowText(list, 0, R.id.opac_title));
        assertEquals("Suryadi, Ahmad", rowText(list, 0, R.id.opac_creator));
        assertEquals("2015", rowText(list, 0, R.id.opac_date));
        assertEquals("Balai Pustaka", rowText(list, 0, R.id.opac_publisher));

        // Submitting from the toolbar replaces the 8 jurnal rows with kurikulum's single row.
        toolbarSearch().setQuery("kurikulum", true);
        list = rows(1);
        assertEquals("Kurikulum dan pembelajaran", rowText(list, 0, R.id.opac_title));
    }

    @Test
    public void opacDetailShowsTheItemAndThenItsDetailRecord() throws InterruptedException {
        search("candi");
        tap(R.id.bt_opac);
        // Reading getChildAt(0) is safe here because rows(1) waited for at least one laid-out
        // child.
        rows(1).getChildAt(0).findViewById(R.id.opac_button_detail).performClick();
        idle();
        assertTrue(screen() instanceof OpacDetailFragment);
        assertEquals("Candi dan arsitektur kuno", text(R.id.opac_title));
        assertEquals("Gramedia", text(R.id.opac_publisher));
        assertEquals("Wibowo, Hendra", text(R.id.opac_author));
        assertEquals("2012", text(R.id.opac_year));
        assertEquals("Arkeologi", text(R.id.opac_classification));
        assertEquals("Buku", text(R.id.opac_format));
        // The fields above show at once; unit, identifier and collation arrive in the detail
        // record afterwards.
        waitFor("the detail record", () -> text(R.id.opac_unit).equals("perpustakaan"));
        assertEquals("978-602-0002-0", text(R.id.opac_identifier));
        assertEquals("124 hlm. ; 21 cm", text(R.id.opac_collation));
    }

    @Test
    public void opacShareOffersTheItemLinkToOtherApps() throws InterruptedException {
        search("candi");
        tap(R.id.bt_opac);
        rows(1).getChildAt(0).findViewById(R.id.opac_button_share).performClick();

        // Share starts a chooser, not the send intent itself; the ACTION_SEND inside carries the
        // item link as plain text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://library.example/collection-detail/kemdikbud-perpustakaan-opac-2",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ucsListPagesSearchesAfterAPauseAndOpensTheDetail() throws InterruptedException {
        search("candi");
        tap(R.id.bt_ucs);
        RecyclerView list = rows(10);
        // Scrolling to the last of the first 10 rows asks for the next page, which adds 3 rows for
        // 13 in all.
        list.scrollToPosition(9);
        rows(13);

        // setQuery without submit starts the paused search. Thread.sleep only lets real time pass,
        // so the old 13 rows are still in the adapter right after it, and rows(1) then waits for
        // the new list.
        toolbarSearch().setQuery("sejarah", false);
        Thread.sleep(1300);
        assertEquals(13, list.getAdapter().getItemCount());
        list = rows(1);
        assertEquals("Majalah sejarah", rowText(list, 0, R.id.ucs_title));
        assertEquals("Perpustakaan Institut Teknologi Bandung", rowText(list, 0, R.id.ucs_location));
        // tapRow on rv_news reaches the list screen's own RecyclerView, since every list screen
        // reuses that id.
        tapRow(R.id.rv_news, 0);
        assertTrue(screen() instanceof UcsDetailFragment);
        assertEquals("1002-2002", text(R.id.ucs_issn));
        // Several author lines appear in the detail view joined by newlines.
        assertEquals("Redaksi Majalah sejarah\nTim penyunting", text(R.id.ucs_author));
        assertEquals("Institut Teknologi Bandung", text(R.id.ucs_publisher));
    }

    @Test
    public void repositoryListOpensTheDetailAndTheDocumentPage() throws InterruptedException {
        search("sejarah");
        tap(R.id.bt_repo);
        assertTrue(screen() instanceof RepoFragment);
        RecyclerView list = rows(1);
        assertEquals("2007", rowText(list, 0, R.id.repo_year));
        tapRow(R.id.rv_news, 0);
        assertTrue(screen() instanceof RepoDetailFragment);
        assertEquals("Kajian sejarah lokal", text(R.id.repo_title));
        assertEquals("Text\nReport", text(R.id.repo_type));

        // The detail button opens the document page with ACTION_VIEW on its address.
        tap(R.id.repo_button);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://repositori.kemdikbud.go.id/4002", view.getDataString());
    }

    @Test
    public void journalListOpensTheArticleDetail() throws InterruptedException {
        search("sejarah");
        tap(R.id.bt_ojs);
        assertTrue(screen() instanceof OjsFragment);
        RecyclerView list = rows(1);
        assertEquals("Jurnal Bahasa", rowText(list, 0, R.id.ojs_location));
        tapRow(R.id.rv_news, 0);
        assertTrue(screen() instanceof OjsDetailFragment);
        assertEquals("Sejarah pendidikan kolonial", text(R.id.ojs_title));
        assertEquals("Penulis 7\nNugroho, Adi", text(R.id.ojs_author));
        assertEquals("- https://jurnal.example/article/7", text(R.id.ojs_identifier));
        assertEquals("Copyright (c) the authors", text(R.id.ojs_right));
    }

    @Test
    public void aFailedPageLeavesTheListAsItWas() throws InterruptedException {
        search("candi");
        tap(R.id.bt_ucs);
        RecyclerView list = rows(10);
        // Once api.stop is called the next page cannot load. Scrolling to row 9 asks for that
        // page, and after a second of idling the list must still hold its 10 rows.
        api.stop();

        list.scrollToPosition(9);
        idleFor(1000);
        assertEquals(10, list.getAdapter().getItemCount());
        // getChildCount() - 1 is the last laid-out row, which after scrolling to position 9 is the
        // tenth item.
        assertEquals("Buletin kebudayaan", rowText(list, list.getChildCount() - 1, R.id.ucs_title));
    }
}
