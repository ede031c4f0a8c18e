/*
 * Pairs a pharmacy with its array of tiered Price offers. TieredPrice, Result and Value each hold
 * lists of these.
 */
package com.talteria.scma.model.tiered;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talteria.scma.model.prescription.Pharmacy;

import java.io.Serializable;

public class TieredPharmacyPrice implements Serializable {

    @Expose
    @SerializedName("pharmacy")
    public Pharmacy pharmacy;

    @Expose
    @SerializedName("prices")
    public Price[] prices = null;

}
