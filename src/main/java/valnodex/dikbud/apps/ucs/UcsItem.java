/*
 * Holds one catalogue record and adds two text formatters for the detail screen. The constructor
 * copies every field from a SearchItem into the Item fields. getIssnString returns the second
 * identifier only when there are exactly two. getCreatorString lists the creators one per line.
 * Both return "-" when there is nothing to show.
 */
package valnodex.dikbud.apps.ucs;

import valnodex.dikbud.apps.model.Item;
import valnodex.dikbud.apps.search.SearchItem;

public class UcsItem extends Item {

    /**
     * Lists and other objects are assigned by reference, so this item and searchItem share them.
     */
    public UcsItem(SearchItem searchItem) {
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
        this.source = searchItem.source;
        this.publisher = searchItem.publisher;
        this.date = searchItem.date;
        this.language = searchItem.language;
        this.identifier = searchItem.identifier;
        this.contributor = searchItem.contributor;
        this.rights = searchItem.rights;
        this.relation = searchItem.relation;
        this.type = searchItem.type;
        this.image = searchItem.image;
        this.version = searchItem.version;
        this.score = searchItem.score;
        this.coverage = searchItem.coverage;
    }

    String getIssnString() {
        // Example: ["x", "y"] gives "y". A null list, or one with one or three entries, gives "-".
        if (identifier != null && identifier.size() == 2) {
        	return identifier.get(1);
        } else return "-";
    }

    @Override
    public String getCreatorString() {
    	StringBuilder builder = new StringBuilder();
        if (creator != null) {
            for (String s : creator) {
                builder.append(s);
	            builder.append("\n");
            }
        }
        // Trimming drops the last newline, so ["A", "B"] gives "A\nB". A null or empty list, or
        // only blank names, gives "-".
        return builder.toString().trim().isEmpty() ? "-" : builder.toString().trim();
    }
}
