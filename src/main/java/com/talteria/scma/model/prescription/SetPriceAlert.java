/*
 * Backend response to a price alert request; alertCreated is a Boolean wrapper, so it can be null
 * as well as true or false.
 */
package com.talteria.scma.model.prescription;

import com.talteria.scma.model.WebApiBackendResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetPriceAlert extends WebApiBackendResponse {

    @Expose
    @SerializedName("alertCreated")
    public Boolean alertCreated;
}
