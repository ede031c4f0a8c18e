/*
 * Groups a saved-coupon pharmacy with one drug, a drug list and a price list, filled through add
 * and set methods and read back by getters.
 */
package com.talteria.scma.model

import java.util.ArrayList

class PharmacyWithDrugs {

    private var drugInfo: SavedCouponModal.CouponItem.Drug? = null

    private var pharmacy: SavedCouponModal.CouponItem.Coupon? = null

    private var drugs: MutableList<SavedCouponModal.CouponItem.Drug> = ArrayList()

    private var prices: MutableList<String> = ArrayList()

    private var price = ""

    fun addDrugTOList(drug: SavedCouponModal.CouponItem.Drug?) {
        // The non-null assertion throws NullPointerException on a null drug.
        drugs.add(drug!!)
    }

    fun addPriceTOList(price: String) {
        prices.add(price)
    }

    /**
     * Returns the held list itself, so caller edits change this object.
     */
    fun getDrugsList(): MutableList<SavedCouponModal.CouponItem.Drug>? {
        return drugs
    }

    fun getPharmacy(): SavedCouponModal.CouponItem.Coupon? {
        return pharmacy
    }

    fun getPriceList(): MutableList<String> {
        return prices
    }

    fun getdDrugInfo(): SavedCouponModal.CouponItem.Drug? {
        return drugInfo
    }

    fun setDrugInfo(drug: SavedCouponModal.CouponItem.Drug?) {
        drugInfo = drug
    }

    fun setDrugList(list: MutableList<SavedCouponModal.CouponItem.Drug>?) {
        // A null list is ignored and the current drugs stay.
        if (list != null) {
            drugs = list
        }
    }

    fun setPharmacy(pharmacy: SavedCouponModal.CouponItem.Coupon?) {
        this.pharmacy = pharmacy
    }

    fun setPrice(value: String?) {
        // A null value is stored as the text "null".
        price = value.toString()
    }

    fun setPriceList(prices: MutableList<String>) {
        this.prices = prices
    }
}
