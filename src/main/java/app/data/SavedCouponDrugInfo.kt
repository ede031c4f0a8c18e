/*
 * Holds the drug details of a saved coupon, plus a dateTime stored as a Long, in an immutable data
 * class whose fields all have defaults.
 */
package app.data

import androidx.databinding.BaseObservable

/**
 * As in Favorite, the JvmName annotations give Java the getters isPlaneLayout() and
 * getIsCustomQuantity().
 */
data class SavedCouponDrugInfo(
    val ndcQuantity: String = "",
    val seoName: String = "",
    val ndc: String = "",
    val prescriptionName: String = "",
    @get:JvmName("isPlaneLayout") val planeLayout: Boolean = true,
    val dosage: String = "",
    val form: String = "",
    val quantity: String = "",
    val zipCode: String = "",
    val gpi: String = "",
    val isGeneric: Boolean = false,
    @get:JvmName("getIsCustomQuantity") val isCustomQuantity: String = "",
    val dateTime: Long = 0,
    val displayQuantity: String = ""
): BaseObservable()
