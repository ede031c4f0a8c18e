/*
 * Gson model for an error body with the keys code, details, message and error, all held in wrapper
 * or reference types, so each is null when its key is absent. Code, message and details each have
 * two getter and setter pairs, a plain one and one with the $app_productionRelease suffix, and
 * both pairs read or write the same field.
 */
package com.talteria.scma.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponseModel {
    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * Declared with a wildcard so that a list of any element type can be stored through either
     * setDetails method.
     */
    @SerializedName("details")
    @Expose
    private List<? extends Object> details;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("error")
    @Expose
    private String error;

    public final Integer getCode() {
        return this.code;
    }

    public final Integer getCode$app_productionRelease() {
        return this.code;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setCode$app_productionRelease(Integer code) {
        this.code = code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getMessage$app_productionRelease() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMessage$app_productionRelease(String message) {
        this.message = message;
    }

    /**
     * Unchecked cast to List<Object>, which returns the stored list itself rather than a copy.
     */
    public final List<Object> getDetails() {
        return (List<Object>) this.details;
    }

    public final List<Object> getDetails$app_productionRelease() {
        return (List<Object>) this.details;
    }

    public final void setDetails(List<? extends Object> details) {
        this.details = details;
    }

    public final void setDetails$app_productionRelease(List<? extends Object> details) {
        this.details = details;
    }

    public final String getError() {
        return this.error;
    }

    public final void setError(String error) {
        this.error = error;
    }
}
