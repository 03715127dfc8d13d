/*
 * Checks RepoItem's derived strings: the repository URL built from the id, identifiers as bullet
 * lines, one type per line, and a dash when there are no creators.
 */
package valnodex.dikbud.apps.repo;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import valnodex.dikbud.apps.search.SearchItem;

public class RepoItemTest {

    @Test
    public void repositoryUrlIsTheFourthPartOfTheId() {
        SearchItem hit = new SearchItem();
        hit.id = "oai-repositori-kemdikbud-4002";
        // Splitting the id on "-" gives four parts. The fourth, 4002, becomes the path after the
        // repository host.
        assertEquals("http://repositori.kemdikbud.go.id/4002", new RepoItem(hit).getRepoUrl());
    }

    @Test
    public void identifiersAreBulletsAndTypesLines() {
        SearchItem hit = new SearchItem();
        hit.identifier = Arrays.asList("http://repositori.kemdikbud.go.id/4002/", "doc-4002");
        hit.type = Arrays.asList("Text", "Report");
        RepoItem item = new RepoItem(hit);
        assertEquals("- http://repositori.kemdikbud.go.id/4002/\n- doc-4002", item.getIdentifierString());
        assertEquals("Text\nReport", item.getTypeString());
        assertEquals("-", item.getCreatorString());
    }
}
