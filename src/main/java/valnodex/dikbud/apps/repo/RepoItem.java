/*
 * A RepoItem is an Item made either from a SearchItem, by copying each field, or by Gson from the
 * docs array in RepoResponse. It overrides the creator, type and identifier texts, each listing
 * its entries one per line and giving "-" when there are none. It also derives the record's web
 * address from its id.
 */
package valnodex.dikbud.apps.repo;

import valnodex.dikbud.apps.model.Item;
import valnodex.dikbud.apps.search.SearchItem;

public class RepoItem extends Item {

    /**
     * Fields are assigned, not cloned, so list fields point at the same lists as the SearchItem's.
     */
    public RepoItem(SearchItem searchItem){
        headerUid = searchItem.headerUid;
        headerIdentifier = searchItem.headerIdentifier;
        headerDatestamp = searchItem.headerDatestamp;
        headerSetSpec = searchItem.headerSetSpec;
        headerSetName = searchItem.headerSetName;
        headerAffiliation = searchItem.headerAffiliation;
        headerInstitutionId = searchItem.headerInstitutionId;
        headerInstitution = searchItem.headerInstitution;
        id = searchItem.id;
        instName = searchItem.instName;
        unitName = searchItem.unitName;
        collName = searchItem.collName;
        title = searchItem.title;
        creator = searchItem.creator;
        subject = searchItem.subject;
        description = searchItem.description;
        format = searchItem.format;
        source = searchItem.source;
        publisher = searchItem.publisher;
        date = searchItem.date;
        language = searchItem.language;
        identifier = searchItem.identifier;
        contributor = searchItem.contributor;
        rights = searchItem.rights;
        relation = searchItem.relation;
        type = searchItem.type;
        image = searchItem.image;
        version = searchItem.version;
        score = searchItem.score;
        coverage = searchItem.coverage;

    }

    @Override
    public String getCreatorString(){
        StringBuilder text = new StringBuilder();
        if (creator != null) {
            for (String author : creator) {
                text.append(author);
                text.append("\n");
            }
        }

        // ["A", "B"] gives "A\nB" once the trailing newline is trimmed; a null list, an empty one
        // or only blank names give "-".
        return text.toString().trim().isEmpty() ? "-" : text.toString().trim();
    }

    @Override
    public String getTypeString(){
        StringBuilder text = new StringBuilder();
        if (type != null) {
            for (String typeName : type) {
                text.append(typeName);
                text.append("\n");
            }
        }

        // Same joining as the creator text: one entry per line, "-" when blank.
        return text.toString().trim().isEmpty() ? "-" : text.toString().trim();
    }

    @Override
    public String getIdentifierString(){
        StringBuilder text = new StringBuilder();
        if (identifier != null) {
            for (String id : identifier) {
                text.append("- ");
                text.append(id);
                text.append("\n");
            }
        }

        // Each entry gets a dash prefix, so ["x", "y"] gives "- x\n- y".
        return text.toString().trim().isEmpty() ? "-" : text.toString().trim();
    }

    String  getRepoUrl(){
        // The id is split on "-" and its fourth part is used: "a-b-c-123" gives .../123, and
        // "a-b-c-12-3" gives .../12. An id with fewer than four parts throws
        // ArrayIndexOutOfBoundsException, and a null id throws NullPointerException.
        String[] data = this.id.split("-");
        return "http://repositori.kemdikbud.go.id/" + data[3];
    }

}
