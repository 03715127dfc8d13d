/*
 * One loan row, parsed by Gson from an element of "loan_list". SerializedName maps the snake_case
 * keys onto the fields, and the dates are kept as the strings received.
 */
package valnodex.dikbud.apps.slims;

import com.google.gson.annotations.SerializedName;

class LoanListItem {

    @SerializedName("loan_id")
    int loanId;

    @SerializedName("item_code")
    String itemCode;

    @SerializedName("title")
    String title;

    @SerializedName("loan_date")
    String loanDate;

    @SerializedName("due_date")
    String dueDate;

}
