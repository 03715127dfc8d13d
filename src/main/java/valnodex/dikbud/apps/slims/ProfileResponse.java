/*
 * Top-level profile reply, of which both fragments read only member. Because activationDate and
 * updatedAt are declared as Object, Gson keeps whatever JSON type arrives in its default form.
 */
package valnodex.dikbud.apps.slims;

import com.google.gson.annotations.SerializedName;

class ProfileResponse {

    @SerializedName("member")
    Member member;

    @SerializedName("uid")
    String uid;

    @SerializedName("oauthUser")
    String oauthUser;

    @SerializedName("isActivated")
    boolean isActivated;

    @SerializedName("activationCode")
    String activationCode;

    @SerializedName("activationDate")
    Object activationDate;

    @SerializedName("groups")
    Groups groups;

    @SerializedName("createdAt")
    String createdAt;

    @SerializedName("updatedAt")
    Object updatedAt;
}
