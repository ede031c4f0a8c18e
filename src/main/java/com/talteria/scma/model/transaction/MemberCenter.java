/*
 * Gson response listing member transactions, with shared fields from WebApiBackendResponse.
 * totalTransactions is a string and is not checked against the list's size.
 */
package com.talteria.scma.model.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talteria.scma.model.WebApiBackendResponse;

import java.util.List;

public class MemberCenter extends WebApiBackendResponse {

    @Expose
    @SerializedName("totalTransactions")
    public String totalTransactions;

    @Expose
    @SerializedName("transactions")
    public List<Transaction> transactions = null;
}
