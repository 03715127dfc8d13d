/*
 * Checks when UcsItem finds an ISSN among a hit's identifiers, and how it shows creators as one
 * per line or as a dash.
 */
package valnodex.dikbud.apps.ucs;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import valnodex.dikbud.apps.search.SearchItem;

public class UcsItemTest {

    private UcsItem withIdentifiers(String... identifiers) {
        SearchItem hit = new SearchItem();
        // Calling with no arguments gives a hit whose identifier list is null, not empty.
        hit.identifier = identifiers.length > 0 ? Arrays.asList(identifiers) : null;
        return new UcsItem(hit);
    }

    @Test
    public void issnIsTheSecondOfExactlyTwoIdentifiers() {
        // Only a list of exactly two identifiers yields an ISSN, the second entry. One identifier,
        // three identifiers or none all give "-".
        assertEquals("1002-2002", withIdentifiers("ucs-2", "1002-2002").getIssnString());
        assertEquals("-", withIdentifiers("ucs-3").getIssnString());
        assertEquals("-", withIdentifiers("ucs-4", "1004-2004", "extra").getIssnString());
        assertEquals("-", withIdentifiers().getIssnString());
    }

    @Test
    public void creatorsStandOneALineOrAsADash() {
        UcsItem item = withIdentifiers();
        item.creator = Arrays.asList("Redaksi", "Tim penyunting");
        assertEquals("Redaksi\nTim penyunting", item.getCreatorString());
        // A list that holds only blank and empty creators counts as no creators.
        item.creator = Arrays.asList(" ", "");
        assertEquals("-", item.getCreatorString());
    }
}
