package com.talteria.scma.model.card;

import com.talteria.scma.model.BackendResponse;

import java.io.Serializable;
import java.util.List;

import pa.Exported;
import pa.JsonName;

/**
 * Success and Errors are lost on serialization because BackendResponse is not Serializable.
 */
public class PrescriptionCard extends BackendResponse implements Serializable {
    /**
     * Starts null, not empty; check for null before iterating.
     */
    public List<String> warnings = null;

    @JsonName("Contacts")
    @Exported
    public List<Contact> contacts = null;

    @JsonName("ProspectId")
    @Exported
    public int prospectId;

    @JsonName("IPLocation")
    @Exported
    public Object iPLocation;

    @JsonName("SentEmail")
    @Exported
    public boolean sentEmail;

    @JsonName("SentSMS")
    @Exported
    public boolean sentSMS;
}
