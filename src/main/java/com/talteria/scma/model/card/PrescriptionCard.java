/*
 * Prescription card response holding a contact list, a prospect id, an IP location and flags for
 * whether email and SMS were sent, on top of the success and error fields.
 */
package com.talteria.scma.model.card;

import com.talteria.scma.model.BackendResponse;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrescriptionCard extends BackendResponse implements Serializable {
    public List<String> warnings = null;

    @SerializedName("Contacts")
    @Expose
    public List<Contact> contacts = null;

    @SerializedName("ProspectId")
    @Expose
    public int prospectId;

    @SerializedName("IPLocation")
    @Expose
    public Object iPLocation;

    @SerializedName("SentEmail")
    @Expose
    public boolean sentEmail;

    @SerializedName("SentSMS")
    @Expose
    public boolean sentSMS;
}
