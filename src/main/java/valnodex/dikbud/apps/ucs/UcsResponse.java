/*
 * Gson maps the search reply here; data.response holds counts and the docs list that UcsFragment
 * appends.
 */
package valnodex.dikbud.apps.ucs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

class UcsResponse {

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

        /**
         * Stays null if the reply has no docs field.
         */
        @SerializedName("docs")
        ArrayList<UcsItem> docs = null;
    }
}
