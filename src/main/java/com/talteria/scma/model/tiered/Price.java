/*
 * Gson model for one price offer inside a TieredPharmacyPrice, holding partner fields, amounts,
 * loyalty data and optional exclusive price details. Some amounts arrive as doubles and others as
 * strings, and getloyaltyBonusSavings turns the savings string into a number for callers.
 */
package com.talteria.scma.model.tiered;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talteria.scma.model.PricingModalForSavedCoupons;

import java.io.Serializable;
import java.util.List;

public class Price implements Serializable {

    @Expose
    @SerializedName("partnerPassword")
    public String partnerPassword;

    @Expose
    @SerializedName("partnerUser")
    public String partnerUser;

    @Expose
    @SerializedName("pBAName")
    public String pBAName;

    @Expose
    @SerializedName("pBAClientId")
    public int pBAClientId;

    @Expose
    @SerializedName("pBAClientName")
    public String pBAClientName;

    @Expose
    @SerializedName("price")
    public double price;

    @Expose
    @SerializedName("formattedPrice")
    public String formattedPrice;

    @Expose
    @SerializedName("loyaltyPrice")
    public double loyaltyPrice;

    @Expose
    @SerializedName("loyaltyBonusSavings")
    public String loyaltyBonusSavings;

    @Expose
    @SerializedName("percentageSavings")
    public String percentageSavings;

    /**
     * Reuses the LoyaltyDiscount type nested in PricingModalForSavedCoupons and stays null when
     * the key is absent.
     */
    @Expose
    @SerializedName("loyaltyDiscounts")
    public List<PricingModalForSavedCoupons.Price.LoyaltyDiscount> loyaltyDiscounts = null;

    /**
     * Boxed, so null tells a missing flag apart from false, unlike the primitive
     * requiresMembership.
     */
    @Expose
    @SerializedName("loyaltyExcluded")
    public Boolean loyaltyExcluded;

    @Expose
    @SerializedName("loyaltyApplicable")
    public Boolean loyaltyApplicable;

    @Expose
    @SerializedName("requiresMembership")
    public boolean requiresMembership;

    @Expose
    @SerializedName("usualAndCustomary")
    public String usualAndCustomary;

    @Expose
    @SerializedName("exclusivePriceDetails")
    public ExclusivePriceDetails exclusivePriceDetails;

    /**
     * Treats null and the empty string as zero savings, so a missing value gives 0.0 instead of an
     * exception. Any other text goes through Double.valueOf, so "2.50" gives 2.5 and non-numeric
     * text throws NumberFormatException.
     */
    public  Double getloyaltyBonusSavings(){
        if(loyaltyBonusSavings == null || loyaltyBonusSavings.equals("")) {
            return 0D;
        }else{
            return Double.valueOf(loyaltyBonusSavings);
        }
    }


}
