/*
 * Backend response holding popular drugs read from the results key into Value, and it also
 * implements the app's CachedData interface.
 */
package com.talteria.scma.model.prescription;

import app.datacache.CachedData;

import com.talteria.scma.model.WebApiBackendResponse;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopPrescriptions extends WebApiBackendResponse implements CachedData {

    @Expose
    @SerializedName("results")
    public List<TopPrescriptionMetaData> Value;


}
