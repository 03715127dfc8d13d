/*
 * Gson shape of one record's detail reply, mapping the API's snake_case and dotted keys onto
 * fields through SerializedName. The detail fragment reads isbnIssn, collation and the first
 * unitName entry.
 */
package valnodex.dikbud.apps.opac;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class OpacDetailResponse {
    /**
     * Primitive fields such as version and score stay 0 when their key is absent.
     */
    @SerializedName("_version_")
    long version;
    @SerializedName("biblio_id")
    String biblioId;
    @SerializedName("call_number")
    String callNumber;
    @SerializedName("classification")
    String classification;
    @SerializedName("collation")
    String collation;
    @SerializedName("gmd_name")
    String gmdName;
    @SerializedName("id")
    String id;
    @SerializedName("input_date")
    String inputDate;
    @SerializedName("isbn_issn")
    String isbnIssn;
    /**
     * Gson assigns only the keys it finds, so a missing list key leaves its field at this null.
     */
    @SerializedName("labels")
    List<String> labels = null;
    @SerializedName("language_name")
    String languageName;
    @SerializedName("last_update")
    String lastUpdate;
    @SerializedName("notes")
    String notes;
    @SerializedName("opac_hide")
    String opacHide;
    @SerializedName("promoted")
    String promoted;
    @SerializedName("publish_year")
    String publishYear;
    @SerializedName("publisher_name")
    String publisherName;
    @SerializedName("score")
    int score;
    @SerializedName("source")
    String source;
    @SerializedName("title")
    String title;
    /**
     * The dotted names are literal JSON keys, not nested objects; Gson matches the whole string,
     * for example "items.item_id".
     */
    @SerializedName("items.item_id")
    List<String> itemsItemId = null;
    @SerializedName("items.item_code")
    List<String> itemsItemCode = null;
    @SerializedName("items.coll_type_name")
    List<String> itemsCollTypeName = null;
    @SerializedName("items.location_name")
    List<String> itemsLocationName = null;
    @SerializedName("items.item_status")
    List<String> itemsItemStatus = null;
    @SerializedName("items.received_date")
    List<String> itemsReceivedDate = null;
    @SerializedName("items.source")
    List<String> itemsSource = null;
    @SerializedName("items.price")
    List<String> itemsPrice = null;
    @SerializedName("inst_name")
    List<String> instName = null;
    @SerializedName("unit_name")
    List<String> unitName = null;
    @SerializedName("coll_name")
    List<String> collName = null;

}
