/*
 * Backend response for a saved drug. Its ids are strings, and the drugItems key fills the list of
 * DrugItems.
 */
package com.talteria.scma.model.prescription;

import com.talteria.scma.model.WebApiBackendResponse;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavedDrug extends WebApiBackendResponse implements Serializable {

    public String drugItemId;
    public String prospectId;
    public String saveDrugId;
    @Expose
    @SerializedName("drugItems")
    public List<DrugItems>drugItems;

}
