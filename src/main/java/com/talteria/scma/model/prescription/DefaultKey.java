/*
 * Describes the drug choice a Drug response selects first: name, dosage, form, ndc and quantity as
 * text, plus generic and specialty flags. Each field is read from the JSON key named in its
 * annotation.
 */
package com.talteria.scma.model.prescription;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultKey implements Serializable {

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("dosage")
    public String dosage;

    @Expose
    @SerializedName("form")
    public String form;

    @Expose
    @SerializedName("ndc")
    public String ndc;

    /**
     * These flags are Boolean wrappers, so they are null when never set, not false.
     */
    @Expose
    @SerializedName("isGeneric")
    public Boolean isGeneric;

    @Expose
    @SerializedName("quantity")
    public String quantity;

    @Expose
    @SerializedName("isGlobalSuppressionDrug")
    public Boolean isGlobalSuppressionDrug;

    @Expose
    @SerializedName("isSpecialtyDrug")
    public Boolean isSpecialtyDrug;

    @Expose
    @SerializedName("isExclusiveSpecialtyDrug")
    public Boolean isExclusiveSpecialtyDrug;

}
