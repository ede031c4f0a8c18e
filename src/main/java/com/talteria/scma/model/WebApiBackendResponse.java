package com.talteria.scma.model;

import pa.Exported;
import pa.JsonName;

/**
 * success is a nullable Boolean, but errorOcurred and statusCode are primitives that read false
 * and 0 when never set.
 */
public class WebApiBackendResponse {
    @JsonName("success")
    @Exported
    public Boolean success;
    @JsonName("StatusCode")
    @Exported
    public int statusCode;
    @JsonName("ResponseText")
    @Exported
    public String responseText;
    @JsonName("ErrorOcurred")
    @Exported
    public boolean errorOcurred;
    @JsonName("ErrorMessage")
    @Exported
    public String errorMessage;
    @JsonName("ErrorSeverity")
    @Exported
    public String errorSeverity;
    @JsonName("code")
    @Exported
    public String code;
    @JsonName("message")
    @Exported
    public String message;
    @JsonName("error")
    @Exported
    public String error;

}
