/*
 * Extends the shared web API response with one nullable flag, emailSent, read from the JSON key of
 * the same name.
 */
package com.talteria.scma.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ChangeRequestResponse extends WebApiBackendResponse {

    @SerializedName("emailSent")
    @Expose
    private Boolean emailSent;

    public final Boolean getEmailSent() {
        return this.emailSent;
    }

    public final void setEmailSent(Boolean emailSent) {
        this.emailSent = emailSent;
    }
}
