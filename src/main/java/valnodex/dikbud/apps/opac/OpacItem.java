/*
 * A catalogue record built from a search result by copying its header, collection and descriptive
 * fields into the shared Item fields. It also builds the public link that the share button sends.
 */
package valnodex.dikbud.apps.opac;

import valnodex.dikbud.apps.model.Item;
import valnodex.dikbud.apps.search.SearchItem;

public class OpacItem extends Item {
    /**
     * Each assignment copies a reference, so mutable values such as the title list stay shared
     * with the search result.
     */
    public OpacItem(SearchItem searchItem) {
        this.headerUid = searchItem.headerUid;
        this.headerIdentifier = searchItem.headerIdentifier;
        this.headerDatestamp = searchItem.headerDatestamp;
        this.headerSetSpec = searchItem.headerSetSpec;
        this.headerSetName = searchItem.headerSetName;
        this.headerAffiliation = searchItem.headerAffiliation;
        this.headerInstitutionId = searchItem.headerInstitutionId;
        this.headerInstitution = searchItem.headerInstitution;
        this.id = searchItem.id;
        this.instName = searchItem.instName;
        this.unitName = searchItem.unitName;
        this.collName = searchItem.collName;
        this.title = searchItem.title;
        this.creator = searchItem.creator;
        this.subject = searchItem.subject;
        this.description = searchItem.description;
        this.format = searchItem.format;
        this.publisher = searchItem.publisher;
        this.date = searchItem.date;
        this.language = searchItem.language;
        this.identifier = searchItem.identifier;
        this.image = searchItem.image;
        this.version = searchItem.version;
        this.score = searchItem.score;
        this.coverage = searchItem.coverage;
    }

    String getShareUrl() {
        // The list fragment's share action sends this text as the plain-text extra; the record id
        // is appended without encoding.
        return "https://library.example/collection-detail/" + id;
    }
}
