/*
 * Holds one saved drug with its dosage details and pharmacy entries.
 */
package com.talteria.scma.model

data class SavedCouponsDataModel(
    val DrugName: String,
    val Dosage: String,
    val Quantity: String,
    val form: String,
    val Pharmacies: ArrayList<SavedCouponsPharmacyModel>
)
