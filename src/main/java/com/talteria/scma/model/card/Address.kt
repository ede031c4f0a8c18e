/*
 * Holds an address record that Gson maps to and from JSON, binding each property to the exact key
 * in its SerializedName annotation, so renaming a property leaves the JSON key unchanged.
 */
package com.talteria.scma.model.card

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so a key missing from the JSON stays null. Dates stay raw
 * strings and coordinates are unparsed Doubles.
 */
data class Address(
    @SerializedName("AddressId") var AddressId: Int? = null,
    @SerializedName("AddressGuid") var AddressGuid: String? = null,
    @SerializedName("Address1") var Address1: String? = null,
    @SerializedName("Address2") var Address2: String? = null,
    @SerializedName("City") var City: String? = null,
    @SerializedName("State") var State: String? = null,
    @SerializedName("PostalCode") var PostalCode: String? = null,
    @SerializedName("CreateDate") var CreateDate: String? = null,
    @SerializedName("ModifiedDate") var ModifiedDate: String? = null,
    @SerializedName("Latitude") var Latitude: Double? = null,
    @SerializedName("Longitude") var Longitude: Double? = null,
    @SerializedName("DoValidation") var DoValidation: Boolean? = null,
    @SerializedName("DoMelissaValidation") var DoMelissaValidation: Boolean? = null,
    @SerializedName("IsEmpty") var IsEmpty: Boolean? = null,
    @SerializedName("IsComplete") var IsComplete: Boolean? = null,
    @SerializedName("FullAddress") var FullAddress: String? = null,
    @SerializedName("AllowOnlyState") var AllowOnlyState: Boolean? = null
)
