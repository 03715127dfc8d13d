/*
 * Gson fills these fields from the JSON keys named in the annotations, so the result list is
 * reached as data.response.docs; docs stays null when the reply has no such key.
 */
package valnodex.dikbud.apps.search;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

class SearchResponse {

    @SerializedName("data")
    Data data;

    class Response {
        @SerializedName("start")
        int start;

        @SerializedName("maxScore")
        double maxScore;

        @SerializedName("numFound")
        int numFound;

        @SerializedName("docs")
        ArrayList<SearchItem> docs = null;
    }

    class Data {
        @SerializedName("response")
        Response response;
    }

}
