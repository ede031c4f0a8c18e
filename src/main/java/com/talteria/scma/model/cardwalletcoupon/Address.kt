/*
 * Describes a postal address with latitude and longitude; every property is nullable but has no
 * default, so all seventeen must be passed when constructing it.
 */
package com.talteria.scma.model.cardwalletcoupon

data class Address(
    val Address1: String?,
    val Address2: String?,
    val AddressGuid: String?,
    val AddressId: Int?,
    val AllowOnlyState: Boolean?,
    val City: String?,
    val CreateDate: String?,
    val DoMelissaValidation: Boolean?,
    val DoValidation: Boolean?,
    val FullAddress: String?,
    val IsComplete: Boolean?,
    val IsEmpty: Boolean?,
    val Latitude: Double?,
    val Longitude: Double?,
    val ModifiedDate: String?,
    val PostalCode: String?,
    val State: String?
)
