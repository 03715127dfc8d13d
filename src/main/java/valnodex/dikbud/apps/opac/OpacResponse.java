/*
 * Gson shape of the search reply: the rows sit under data, then response, then docs, which the
 * list fragment appends page by page.
 */
package valnodex.dikbud.apps.opac;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

class OpacResponse {
    @SerializedName("data")
    Data data;

    class Data {
        @SerializedName("response")
        Response response;
    }

    class Response {
        @SerializedName("numFound")
        int numFound;
        @SerializedName("start")
        int start;
        @SerializedName("maxScore")
        double maxScore;
        @SerializedName("docs")
        ArrayList<OpacItem> docs = null;
    }
}
