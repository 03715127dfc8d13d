/*
 * The member part of the profile reply; its JSON keys match the field names. LoanFragment reads
 * the names, oauthUser, isSlimsLinked and the SLiMS id and password. SettingFragment reads the
 * email, the names and the SLiMS id and password. A missing boolean key leaves its field false.
 */
package valnodex.dikbud.apps.slims;

import com.google.gson.annotations.SerializedName;

class Member {

    @SerializedName("active")
    boolean active;

    @SerializedName("email")
    String email;

    @SerializedName("firstName")
    String firstName;

    @SerializedName("googleAccountLinkedDatetime")
    String googleAccountLinkedDatetime;

    @SerializedName("isSlimsLinked")
    boolean isSlimsLinked;

    @SerializedName("isGoogleAccountLinked")
    boolean isGoogleAccountLinked;

    @SerializedName("lastName")
    String lastName;

    @SerializedName("oauthUser")
    String oauthUser;

    @SerializedName("slimsLinkedDatetime")
    String slimsLinkedDatetime;

    @SerializedName("slimsMemberId")
    String slimsMemberId;

    @SerializedName("slimsPassword")
    String slimsPassword;

    @SerializedName("uid")
    String uid;

    @SerializedName("updatedAt")
    String updatedAt;

    @SerializedName("googleAccount")
    String googleAccount;
}
