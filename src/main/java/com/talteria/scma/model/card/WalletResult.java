package com.talteria.scma.model.card;

import com.talteria.scma.model.WebApiBackendResponse;

import pa.Exported;
import pa.JsonName;

public class WalletResult extends WebApiBackendResponse {

    @JsonName("Result")
    @Exported
    public Result result;

    /**
     * Result is a non-static inner class, so each instance holds a WalletResult reference and must
     * be created as outer.new Result().
     */
    public class Result {
        @JsonName("AppleWallet")
        @Exported
        public String appleWallet;

        @JsonName("GoogleWallet")
        @Exported
        public String googleWallet;

        @JsonName("Page")
        @Exported
        public String page;
    }
}
