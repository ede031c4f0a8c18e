/*
 * Gson model for a session record, with each field bound to the capitalized JSON key in its
 * @SerializedName and the shared response fields inherited from WebApiBackendResponse.
 */
package com.talteria.scma.model.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talteria.scma.model.WebApiBackendResponse;

import java.io.Serializable;

public class GenerateSession extends WebApiBackendResponse implements Serializable {

    @Expose
    @SerializedName("Id")
    public int id;

    @Expose
    @SerializedName("ProspectId")
    public int prospectId;

    @Expose
    @SerializedName("SessionGUID")
    public String sessionGUID;

    @Expose
    @SerializedName("SessionStartTime")
    public String sessionStartTime;

    /**
     * Boxed, so a missing IsActive key leaves null rather than false.
     */
    @Expose
    @SerializedName("IsActive")
    public Boolean isActive;
}
