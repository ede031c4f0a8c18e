/*
 * One popular drug entry in the results list of TopPrescriptions, giving its display name, seo
 * name and ndc.
 */
package com.talteria.scma.model.prescription;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopPrescriptionMetaData implements Serializable {

    @Expose
    @SerializedName("displayName")
    public String displayName;

    @Expose
    @SerializedName("seoName")
    public String seoName;

    @Expose
    @SerializedName("ndc")
    public String ndc;
}
