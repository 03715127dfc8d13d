/*
 * Gson shape of the loan-list reply. LoanFragment.getLoan reads only loanList, which stays null if
 * the key is absent.
 */
package valnodex.dikbud.apps.slims;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class LoanResponse {

    @SerializedName("status")
    String status;

    @SerializedName("message")
    String message;

    @SerializedName("token")
    String token;

    @SerializedName("member_id")
    String memberId;

    @SerializedName("loan_list")
    List<LoanListItem> loanList = null;

}
