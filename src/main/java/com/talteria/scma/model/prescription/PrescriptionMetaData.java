/*
 * Full metadata for one drug choice, found at the leaves of the Drug tree. Only isGeneric and
 * deaClassCode carry annotations. Package size, quantity and display quantity are primitive
 * doubles that are 0.0 when unset.
 */
package com.talteria.scma.model.prescription;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrescriptionMetaData implements Serializable {

    public String name;
    public String fullName;
    public String seoName;
    public String gpi;
    public String form;
    public String dosage;
    public String ndc;
    public String StrengthString;
    public double PackageSize;
    public double quantity;
    public double displayQuantity;
    /**
     * Primitive boolean, so an unset value reads false rather than null.
     */
    @Expose
    @SerializedName("isGeneric")
    public boolean isGeneric;

    @Expose
    @SerializedName("deaClassCode")
    public String deaClassCode;
}
