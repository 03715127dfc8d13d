/*
 * Checks how Item and OjsItem turn list fields into display strings: creators joined on one line,
 * a single value from the first entry, one entry per line, and identifiers as bullets. It also
 * checks which dash each class shows for a missing value.
 */
package valnodex.dikbud.apps.model;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import valnodex.dikbud.apps.ojs.OjsItem;
import valnodex.dikbud.apps.search.SearchItem;

public class ItemTest {

    @Test
    public void creatorsAreJoinedSkippingBlankOnesBeforeTheLast() {
        Item item = new Item();
        // An Item with no creators gives a dash with spaces around it, " - ", while OjsItem uses a
        // bare "-".
        assertEquals(" - ", item.getCreatorJoined());
        item.creator = Arrays.asList("Suryadi, Ahmad", " ", "Lestari, Dewi ");
        // The blank middle entry is skipped and the trailing space of the last name is trimmed, so
        // the two names are joined by "; ".
        assertEquals("Suryadi, Ahmad; Lestari, Dewi", item.getCreatorJoined());
    }

    @Test
    public void singleValuesShowTheFirstEntryOrADash() {
        Item item = new Item();
        item.title = Arrays.asList("Matematika dasar", "Jilid 2");
        assertEquals("Matematika dasar", item.getTitleString());
        assertEquals(" - ", item.getPublisherString());
    }

    @Test
    public void journalListsShowOneEntryALineAndIdentifiersAsBullets() {
        SearchItem hit = new SearchItem();
        hit.subject = Arrays.asList("Pendidikan", "Penelitian");
        hit.identifier = Arrays.asList("https://jurnal.example/article/1", "doi:10/1");
        hit.creator = Arrays.asList(" ");
        OjsItem item = new OjsItem(hit);
        assertEquals("Pendidikan\nPenelitian", item.getSubjectString());
        assertEquals("- https://jurnal.example/article/1\n- doi:10/1", item.getIdentifierString());
        // A creator list that holds only a blank entry counts as empty.
        assertEquals("-", item.getCreatorString());
        assertEquals("-", item.getRightsString());
    }
}
