/*
 * One transaction entry in MemberCenter, with time and credit kept as raw JSON strings and not
 * parsed here.
 */
package com.talteria.scma.model.transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Transaction {
    @Expose
    @SerializedName("transactionTime")
    public String transactionTime;
    @Expose
    @SerializedName("credit")
    public String credit;

    @Expose
    @SerializedName("eventDescription")
    public String eventDescription;
}
