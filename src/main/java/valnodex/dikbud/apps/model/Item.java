/*
 * Holds one catalogue record decoded by Gson from the JSON keys named in the annotations, and
 * carries it between Android components as a Parcelable. Most descriptive fields arrive as string
 * lists. The get...String methods reduce a list to its first entry, or to " - " when it is absent,
 * and getCreatorJoined merges all creators into one line. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order, because a Parcel holds no field names. CREATOR
 * connects that constructor to Android's unmarshalling.
 */
package valnodex.dikbud.apps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item implements Parcelable {
    /**
     * Gson matches the dotted keys as whole literal names, so the JSON must carry a flat key such
     * as header.uid rather than a nested header object.
     */
    @SerializedName("header.uid")
    public String headerUid;
    @SerializedName("header.identifier")
    public String headerIdentifier;
    /**
     * Unlike the other header fields, this one is a list. Every list field starts null and stays
     * null when its key is missing from the JSON.
     */
    @SerializedName("header.datestamp")
    public List<String> headerDatestamp = null;
    @SerializedName("header.setSpec")
    public String headerSetSpec;
    @SerializedName("header.setName")
    public String headerSetName;
    @SerializedName("header.affiliation")
    public String headerAffiliation;
    @SerializedName("header.institution_id")
    public String headerInstitutionId;
    @SerializedName("header.institution")
    public String headerInstitution;
    @SerializedName("id")
    public String id;
    @SerializedName("inst_name")
    public String instName;
    @SerializedName("unit_name")
    public String unitName;
    @SerializedName("coll_name")
    public String collName;
    @SerializedName("title")
    public List<String> title = null; // name
    @SerializedName("creator")
    public List<String> creator = null; // author
    @SerializedName("subject")
    public List<String> subject = null; // keyword, desc
    @SerializedName("description")
    public List<String> description = null;
    @SerializedName("format")
    public List<String> format = null;
    @SerializedName("source")
    public List<String> source = null;
    @SerializedName("publisher")
    public List<String> publisher = null;
    @SerializedName("date")
    public List<String> date = null;
    @SerializedName("language")
    public List<String> language = null;
    @SerializedName("identifier")
    public List<String> identifier = null;
    @SerializedName("contributor")
    public List<String> contributor = null;
    @SerializedName("rights")
    public List<String> rights = null;
    @SerializedName("relation")
    public List<String> relation = null;
    @SerializedName("image")
    public String image;
    /**
     * Primitive fields keep 0 when the key is absent, so a zero version or score cannot be told
     * apart from a missing one.
     */
    @SerializedName("_version_")
    public long version;
    @SerializedName("score")
    public double score;
    @SerializedName("type")
    public List<String> type = null;
    @SerializedName("coverage")
    public List<String> coverage = null;

    public Item() {}

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding, removing or reordering a
     * field in one method but not the other shifts every later read onto the wrong data. A list
     * written as null comes back null, which keeps the getters' null checks meaningful.
     */
    public Item(Parcel in) {
        headerUid = in.readString();
        headerIdentifier = in.readString();
        headerDatestamp = in.createStringArrayList();
        headerSetSpec = in.readString();
        headerSetName = in.readString();
        headerAffiliation = in.readString();
        headerInstitutionId = in.readString();
        headerInstitution = in.readString();
        id = in.readString();
        instName = in.readString();
        unitName = in.readString();
        collName = in.readString();
        title = in.createStringArrayList();
        creator = in.createStringArrayList();
        subject = in.createStringArrayList();
        description = in.createStringArrayList();
        format = in.createStringArrayList();
        source = in.createStringArrayList();
        publisher = in.createStringArrayList();
        date = in.createStringArrayList();
        language = in.createStringArrayList();
        identifier = in.createStringArrayList();
        contributor = in.createStringArrayList();
        rights = in.createStringArrayList();
        relation = in.createStringArrayList();
        image = in.readString();
        version = in.readLong();
        score = in.readDouble();
        type = in.createStringArrayList();
        coverage = in.createStringArrayList();
    }


    /**
     * Each single-value getter returns the first entry of its list, or " - " when the list is
     * null; for title ["A", "B"] it gives "A". A non-null list must hold at least one entry,
     * because get(0) is not guarded.
     */
    public String getTitleString() {
        return title != null ? title.get(0) : " - ";
    }

    public String getCreatorString() {
        return creator != null ? creator.get(0) : " - ";
    }

    public String getSubjectString() {
        return subject != null ? subject.get(0) : " - ";
    }

    public String getDescriptionString() {
        return description != null ? description.get(0) : " - ";
    }

    public String getFormatString() {
        return format != null ? format.get(0) : " - ";
    }

    public String getSource() {
        return source != null ? source.get(0) : " - ";
    }

    public String getPublisherString() {
        return publisher != null ? publisher.get(0) : " - ";
    }

    public String getDateString() {
        return date != null ? date.get(0) : " - ";
    }

    public String getLanguageString() {
        return language != null ? language.get(0) : " - ";
    }

    public String getTypeString() {
        return type != null ? type.get(0) : " - ";
    }

    public String getIdentifierString() {
        return identifier != null ? identifier.get(0) : " - ";
    }

    public String getContributorString() {
        return contributor != null ? contributor.get(0) : " - ";
    }

    public String getRightsString() {
        return rights != null ? rights.get(0) : " - ";
    }

    public String getRelationString() {
        return relation != null ? relation.get(0) : " - ";
    }

    /**
     * Joins creators with "; ", skipping blank entries except the last, which is always added
     * after trimming. For ["A", "  ", " B "] the loop adds "A; " and the tail adds "B", giving "A;
     * B". A null list gives " - ". A non-null list needs at least one entry, since index size - 1
     * is read unconditionally.
     */
    public String getCreatorJoined() {
        StringBuilder strBuild = new StringBuilder();
        // append all but last
        if(creator != null) {
            for (int i = 0; i < creator.size() - 1; i++) {
                // matches requires the whole string to be spaces, so empty and all-space entries
                // are skipped along with their separator.
                if (creator.get(i).matches(" *")) continue;
                strBuild.append(creator.get(i));
                // and append limiter
                strBuild.append("; ");
            }
            // The last entry is trimmed but never filtered, and no separator follows it.
            int size = creator.size();
            strBuild.append(creator.get(size - 1).trim());
        } else {
            strBuild.append(" - ");
        }
        return strBuild.toString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headerUid);
        dest.writeString(headerIdentifier);
        dest.writeStringList(headerDatestamp);
        dest.writeString(headerSetSpec);
        dest.writeString(headerSetName);
        dest.writeString(headerAffiliation);
        dest.writeString(headerInstitutionId);
        dest.writeString(headerInstitution);
        dest.writeString(id);
        dest.writeString(instName);
        dest.writeString(unitName);
        dest.writeString(collName);
        dest.writeStringList(title);
        dest.writeStringList(creator);
        dest.writeStringList(subject);
        dest.writeStringList(description);
        dest.writeStringList(format);
        dest.writeStringList(source);
        dest.writeStringList(publisher);
        dest.writeStringList(date);
        dest.writeStringList(language);
        dest.writeStringList(identifier);
        dest.writeStringList(contributor);
        dest.writeStringList(rights);
        dest.writeStringList(relation);
        dest.writeString(image);
        dest.writeLong(version);
        dest.writeDouble(score);
        dest.writeStringList(type);
        dest.writeStringList(coverage);
    }

    /**
     * Android looks up this static field by name when rebuilding an Item from a Parcel, so it must
     * stay public, static and named CREATOR. newArray serves typed array unmarshalling.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
