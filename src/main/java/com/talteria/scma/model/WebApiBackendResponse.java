/*
 * Common status and error fields for the web API models, mapped by Gson from keys in mixed case.
 * When a key is absent, success and the strings stay null, while statusCode stays 0 and
 * errorOcurred stays false.
 */
package com.talteria.scma.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebApiBackendResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;
    /**
     * Primitive fields, unlike success, cannot tell a missing key apart from 0 or false.
     */
    @SerializedName("StatusCode")
    @Expose
    public int statusCode;
    @SerializedName("ResponseText")
    @Expose
    public String responseText;
    @SerializedName("ErrorOcurred")
    @Expose
    public boolean errorOcurred;
    @SerializedName("ErrorMessage")
    @Expose
    public String errorMessage;
    @SerializedName("ErrorSeverity")
    @Expose
    public String errorSeverity;
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("error")
    @Expose
    public String error;

}
