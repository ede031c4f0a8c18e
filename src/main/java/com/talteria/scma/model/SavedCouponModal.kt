/*
 * Plain data classes that group, under one saved coupon id and prospect id, each drug with the
 * pharmacy coupons offered for it; nothing here computes or checks values.
 */
package com.talteria.scma.model

data class SavedCouponModal(
    val couponItems: List<CouponItem>,
    val prospectId: String,
    val saveCouponId: String
) {
    /**
     * coupons is the only var and is a MutableList, so it can be swapped or edited in place;
     * data-class equals and hashCode include it, so such edits change them.
     */
    data class CouponItem(
        var coupons: MutableList<Coupon>,
        val drug: Drug
    ) {

        /**
         * Prices are held as strings, so any arithmetic or comparison must parse them first.
         */
        data class Coupon(
            val nabp: String,
            val originalPrice: String,
            val pharmacy: String,
            val pharmacyLogoURL: String,
            val price: String
        )

        data class Drug(
            val createdAt: String,
            val deaClassCode: String,
            val displayQuantity: Double,
            val dosage: String,
            val drugName: String,
            val form: String,
            val id: String,
            val imageUrl: String,
            val isCustomQuantity: Boolean,
            val isExclusiveSpecialtyDrug: Boolean,
            val isGeneric: Boolean,
            val isSpecialtyDrug: Boolean,
            val ndc: String,
            val quantity: Double,
            val seoName: String,
            val updatedAt: String,
            val gpi:String
        )
    }
}
