/*
 * Gson model with the same shape as Result: a list of TieredPharmacyPrice read from the
 * PharmacyPricings key.
 */
package com.talteria.scma.model.tiered;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Value implements Serializable {

    @Expose
    @SerializedName("PharmacyPricings")
    public List<TieredPharmacyPrice> pharmacyPricings = null;

}
