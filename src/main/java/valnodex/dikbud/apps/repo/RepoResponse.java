/*
 * The Gson shape of the search API reply: data.response carries the paging counts and a docs array
 * parsed straight into RepoItem objects. RepoFragment reads only docs.
 */
package valnodex.dikbud.apps.repo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

class RepoResponse {

    @SerializedName("data")
    Data data;

    class Data {
        @SerializedName("response")
        Response response;
    }

    class Response {
        @SerializedName("start")
        int start;

        @SerializedName("maxScore")
        double maxScore;

        @SerializedName("numFound")
        int numFound;

        @SerializedName("docs")
        ArrayList<RepoItem> docs = null;
    }
}
