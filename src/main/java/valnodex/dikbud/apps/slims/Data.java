/*
 * Gson mapping of member fields; gender is read as an integer, and both dates stay as unparsed
 * strings.
 */
package valnodex.dikbud.apps.slims;

import com.google.gson.annotations.SerializedName;

class Data {
    @SerializedName("member_id")
    String memberId;

    @SerializedName("member_name")
    String memberName;

    @SerializedName("gender")
    int gender;

    @SerializedName("birth_date")
    String birthDate;

    @SerializedName("membership_expiry_date")
    String membershipExpiryDate;
}
