/*
 * Wallet response whose Result object holds three strings read from the keys AppleWallet,
 * GoogleWallet and Page.
 */
package com.talteria.scma.model.card;

import com.talteria.scma.model.WebApiBackendResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletResult extends WebApiBackendResponse {

    @SerializedName("Result")
    @Expose
    public Result result;

    /**
     * Declared as a non-static inner class, so other code must create it through a WalletResult
     * instance, as in outer.new Result().
     */
    public class Result {
        @SerializedName("AppleWallet")
        @Expose
        public String appleWallet;

        @SerializedName("GoogleWallet")
        @Expose
        public String googleWallet;

        @SerializedName("Page")
        @Expose
        public String page;
    }
}
