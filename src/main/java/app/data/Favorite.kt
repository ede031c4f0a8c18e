/*
 * Holds one saved drug entry as an immutable data class whose fields all have defaults, so it can
 * be built with no arguments; it extends BaseObservable for data binding.
 */
package app.data

import androidx.databinding.BaseObservable

/**
 * The JvmName annotations set the Java getter names: planeLayout is read as isPlaneLayout(), and
 * the String isCustomQuantity as getIsCustomQuantity().
 */
data class Favorite(
    val id:Int = 0,
    val ndc: String = "",
    val prescriptionName: String= "",
    @get:JvmName("isPlaneLayout") val planeLayout: Boolean = true,
    val dosage : String = "",
    val form: String = "",
    val quantity: String = "",
    val seoName: String = "",
    val gpi: String = "",
    val isGeneric: Boolean = false,
    val zipCode: String = "",
    @get:JvmName("getIsCustomQuantity") val isCustomQuantity: String = "",
    val displayQuantity :String = ""
    ):BaseObservable()
