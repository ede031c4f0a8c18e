/*
 * Gson model for the exclusivePriceDetails object nested in a tiered Price, mapping three JSON
 * keys onto public fields.
 */
package com.talteria.scma.model.tiered;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExclusivePriceDetails implements Serializable {

    @Expose
    @SerializedName("description")
    public String description;

    /**
     * Boxed Integer, so null marks a missing modifier.
     */
    @Expose
    @SerializedName("modifier")
    public Integer modifier;

    @Expose
    @SerializedName("showsExclusivePriceAsBaselinePrice")
    public boolean showsExclusivePriceAsBaselinePrice;
}
