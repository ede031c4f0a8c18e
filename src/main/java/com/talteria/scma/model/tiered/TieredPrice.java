/*
 * Top-level Gson response for tiered pricing. Pharmacy price lists can sit directly under
 * pharmacyPricings or inside the nested Result object, next to the ndc, the quantity and the
 * eligibility flags.
 */
package com.talteria.scma.model.tiered;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talteria.scma.model.WebApiBackendResponse;

import java.io.Serializable;
import java.util.List;

public class TieredPrice extends WebApiBackendResponse implements Serializable {
    @Expose
    @SerializedName("pharmacyPricings")
    public List<TieredPharmacyPrice> pharmacyPricings;

    /**
     * Capitalized key, unlike the other keys in this class.
     */
    @Expose
    @SerializedName("Result")
    public Result result;

    @Expose
    @SerializedName("isLegalEligible")
    public Boolean isLegalEligible;

    @Expose
    @SerializedName("ndc")
    public String ndc;

    @Expose
    @SerializedName("quantity")
    public String quantity;

    @Expose
    @SerializedName("isLoyaltyApplicable")
    public Boolean isLoyaltyApplicable;
}
