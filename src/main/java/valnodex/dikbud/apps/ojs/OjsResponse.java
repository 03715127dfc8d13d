/*
 * Gson model of the search reply. OjsFragment reads the result rows from data.response.docs and
 * parses each one directly as an OjsItem.
 */
package valnodex.dikbud.apps.ojs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("unused")
class OjsResponse {
    @SerializedName("data") Data data;

    class Data{
        @SerializedName("response") Response response;
    }

    class Response{
        @SerializedName("maxScore") double maxScore;
        @SerializedName("numFound") int numFound;
        @SerializedName("start") int start;
        @SerializedName("docs") ArrayList<OjsItem> docs = null;
    }
}
