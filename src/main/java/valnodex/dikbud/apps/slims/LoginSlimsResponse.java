/*
 * Gson shape of the SLiMS login reply. LoanFragment reads only token, and only after checking
 * status itself.
 */
package valnodex.dikbud.apps.slims;

import com.google.gson.annotations.SerializedName;

class LoginSlimsResponse {

    @SerializedName("status")
    String status;

    @SerializedName("message")
    String message;

    @SerializedName("token")
    String token;

    @SerializedName("data")
    Data data;
}
