/*
 * Copies one search result into the Item fields and formats its list fields for display. The
 * constructor assigns each SearchItem field directly. Each overridden getter puts every entry of
 * one list on its own line, trims the ends and falls back to "-" when nothing is left. The getters
 * for creator, subject, type and rights work the same way, while identifiers get a "- " prefix on
 * each line.
 */
package valnodex.dikbud.apps.ojs;

import valnodex.dikbud.apps.model.Item;
import valnodex.dikbud.apps.search.SearchItem;

public class OjsItem extends Item {
    public OjsItem(SearchItem searchItem) {
        // Fields are assigned as they are, so list fields refer to the same lists as the
        // SearchItem.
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
        StringBuilder creatorBuilder = new StringBuilder();
        // A null list skips the loop, and the result falls back to "-".
        if(creator != null) {
            for (String creatorName : creator) {
                creatorBuilder.append(creatorName);
                creatorBuilder.append("\n");
            }
        }
        // For example, creator ["A", "B"] gives "A\nB", and trim drops the last newline. Null,
        // empty or all-blank entries give "-".
        return creatorBuilder.toString().trim().isEmpty() ? "-" : creatorBuilder.toString().trim();
    }

    @Override
    public String getSubjectString(){
        StringBuilder subjectBuilder = new StringBuilder();
        if(subject != null){
            // Same join as creator: ["x", "y"] gives "x\ny".
            for (String s : subject) {
                subjectBuilder.append(s);
                subjectBuilder.append("\n");
            }
        }
        return subjectBuilder.toString().trim().isEmpty() ? "-" : subjectBuilder.toString().trim();
    }

    @Override
    public String getTypeString(){
        StringBuilder typeBuilder = new StringBuilder();
        if(type != null){
            for (String typeString : type) {
                typeBuilder.append(typeString);
                typeBuilder.append("\n");
            }
        }
        return typeBuilder.toString().trim().isEmpty() ? "-" : typeBuilder.toString().trim();
    }

    @Override
    public String getIdentifierString(){
        StringBuilder identifierBuilder = new StringBuilder();
        if(identifier != null){
            for (String idString : identifier) {
                // Each line gets a "- " prefix: ["a", "b"] gives "- a\n- b". A single blank
                // identifier trims down to "-" as well.
                identifierBuilder.append("- ");
                identifierBuilder.append(idString);
                identifierBuilder.append("\n");
            }
        }
        return identifierBuilder.toString().trim().isEmpty() ? "-" : identifierBuilder.toString().trim();
    }

    @Override
    public String getRightsString(){
        StringBuilder rightsBuilder = new StringBuilder();
        if(rights != null){
            // Same join as creator. For example, ["open"] gives "open", and null gives "-".
            for (String rightsString : rights) {
                rightsBuilder.append(rightsString);
                rightsBuilder.append("\n");
            }
        }
        return rightsBuilder.toString().trim().isEmpty() ? "-" : rightsBuilder.toString().trim();
    }
}
