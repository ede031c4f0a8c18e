/*
 * Holds one prescription lookup as a data class whose fields all have defaults; every field except
 * id is mutable.
 */
package app.data

import androidx.databinding.BaseObservable

/**
 * Generated equals, hashCode and copy use only these constructor fields, not any BaseObservable
 * state.
 */
data class Prescriptions(
    val id: Int = 0,
    var ndc: String = "",
    var prescriptionName: String = "",
    var formValue: String = "",
    var dosage: String = "",
    var quantity: String = "",
    var timestamp: Long = 0,
    var isStoredInRecent: Boolean = false,
    var seoName: String = "",
    var gpi: String = "",
    var isGeneric: Boolean = false,
    var displayQuantity: String = ""
) : BaseObservable()
