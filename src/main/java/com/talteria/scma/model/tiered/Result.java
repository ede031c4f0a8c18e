/*
 * Gson wrapper for the nested Result object of TieredPrice, carrying its list under the
 * capitalized PharmacyPricings key.
 */
package com.talteria.scma.model.tiered;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {

    @Expose
    @SerializedName("PharmacyPricings")
    public List<TieredPharmacyPrice> pharmacyPricings = null;
}
