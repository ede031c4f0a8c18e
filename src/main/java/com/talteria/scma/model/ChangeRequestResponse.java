package com.talteria.scma.model;

import pa.Exported;
import pa.JsonName;

public final class ChangeRequestResponse extends WebApiBackendResponse {

    /**
     * A Boolean, so it stays null when unset; unboxing it into a boolean then throws.
     */
    @JsonName("emailSent")
    @Exported
    private Boolean emailSent;

    public final Boolean getEmailSent() {
        return this.emailSent;
    }

    public final void setEmailSent(Boolean emailSent) {
        this.emailSent = emailSent;
    }
}
