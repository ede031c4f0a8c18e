/*
 * Bundles a Drug lookup result with the user's chosen values and optional pricing so they can
 * travel together. buildFrom stores only the Drug; drugPricing and tieredPrice stay null until
 * assigned. The two price getters return empty arrays in that case. getDrugNames and getSEOName
 * read the Drug with no null checks, so they need a wrapper built with a non-null Drug.
 */
package com.talteria.scma.model.prescription;

import androidx.annotation.NonNull;

import com.talteria.scma.model.tiered.TieredPharmacyPrice;
import com.talteria.scma.model.tiered.TieredPrice;

import java.io.Serializable;
import java.util.List;

import app.analytics.CommonUtils;

public class PrescriptionWrapper implements Serializable {

    private Drug drug;
    private DrugPricing drugPricing;
    public String zipCode;
    public String prescriptionName;
    public String quantityValue;
    public String dosageValue;
    public String formValue;

    public String seoName;
    public String gpi;
    public String ndc;
    public String isCustomQuantity;
    public String displayQuantityValue;
    public boolean isGeneric;
    public TieredPrice tieredPrice;
    public boolean isSpecialityDrug;
    public boolean isControlled;
    public boolean isGlobalSuppressionDrug;

    /**
     * Sets only drug; the chosen name, form, dosage, quantity and the flags keep their defaults
     * until the caller fills them.
     */
    @NonNull
    public static PrescriptionWrapper buildFrom(Drug drug) {

        PrescriptionWrapper prescriptionWrapper = new PrescriptionWrapper();
        prescriptionWrapper.drug = drug;
        return prescriptionWrapper;
    }

    /**
     * Rewrites each pharmacy name in place. It first removes every character other than ASCII
     * letters and spaces, so "CVS #1234" becomes "CVS ". It then title-cases the result and turns
     * the literal text Cvs back into CVS. It needs drugPricing, its price array, and every
     * pharmacy and name to be non-null, because nothing here checks for null.
     */
    private void formatPharmacyNames() {

        for (PharmacyPrice price : drugPricing.Value.PharmacyPrices) {
            price.Pharmacy.name = price.Pharmacy.name.replaceAll("[^A-Za-z ]", "");
            price.Pharmacy.name = CommonUtils.toTitleCase(price.Pharmacy.name);
            price.Pharmacy.name = price.Pharmacy.name.replace("Cvs", "CVS");
        }
    }

    public Drug.Name[] getDrugNames() {
        return drug.Value;
    }

    public PharmacyPrice[] getPharmacyPrices() {

        // Checks each level in order, so missing pricing gives an empty array and never null.
        if (drugPricing != null && drugPricing.Value != null && drugPricing.Value.PharmacyPrices != null) {
            return drugPricing.Value.PharmacyPrices;
        } else {
            return new PharmacyPrice[0];
        }
    }

    public String getSEOName() {

        // Follows the first name, form, dosage and quantity down to its metadata. It throws if
        // drug, any array or the leaf is null, or if any array is empty.
        return drug.Value[0].Value[0].Value[0].Value[0].Value.seoName;
    }

    public TieredPharmacyPrice[] getTPharmacyPrices() {

        if (tieredPrice != null && tieredPrice.pharmacyPricings != null) {
            // Passing a zero-length array lets toArray allocate one sized to the list.
            return tieredPrice.pharmacyPricings.toArray(new TieredPharmacyPrice[0]);
        } else {
            return new TieredPharmacyPrice[0];
        }
    }

    public void setTieredPricing(TieredPrice tieredPrice) {
        this.tieredPrice = tieredPrice;
    }
}
