/*
 * Gson model for a JSON object of paging links named first, last, next and self, where each of the
 * four nested classes holds one href string; a field stays null when the response leaves its key
 * out.
 */
package valnodex.dikbud.apps.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Links {

    @SerializedName("first")
    @Expose
    public First first;
    @SerializedName("last")
    @Expose
    public Last last;
    @SerializedName("next")
    @Expose
    public Next next;
    @SerializedName("self")
    @Expose
    public Self self;

    class First {

        @SerializedName("href")
        @Expose
        public String href;

    }

    class Last {

        @SerializedName("href")
        @Expose
        public String href;

    }

    class Next {

        @SerializedName("href")
        @Expose
        public String href;

    }

    class Self {

        @SerializedName("href")
        @Expose
        public String href;

    }
}
