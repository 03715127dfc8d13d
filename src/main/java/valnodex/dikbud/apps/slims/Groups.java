/*
 * Gson mapping of a group with uid, code and name, all read as strings.
 */
package valnodex.dikbud.apps.slims;

import com.google.gson.annotations.SerializedName;

class Groups {
    @SerializedName("uid")
    String uid ;

    @SerializedName("code")
    String code;

    @SerializedName("name")
    String name;
}
