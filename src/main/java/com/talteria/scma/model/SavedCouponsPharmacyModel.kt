/*
 * Pairs a pharmacy icon value with an integer price for saved coupons.
 */
package com.talteria.scma.model

data class SavedCouponsPharmacyModel(
    val pharmacyIcon: Int,
    val Price: Int
)
