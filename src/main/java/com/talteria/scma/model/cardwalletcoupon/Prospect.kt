/*
 * Holds one prospect record as an immutable value: contact details, a nested Address object
 * alongside flat address fields, coordinates, source identifiers, flags, and tracking and error
 * lists. It has no behavior of its own, and every property is nullable, so any reader must handle
 * absent values.
 */
package com.talteria.scma.model.cardwalletcoupon

/**
 * As a data class, its equality, hashCode, toString and copy cover all of these properties,
 * including the Any and List<Any> ones, whose element types the code leaves open.
 */
data class Prospect(
    val Address: Address?,
    val Address1: String?,
    val Address2: String?,
    val AddressId: Int?,
    val BirthDate: String?,
    val City: String?,
    val CreateDate: String?,
    val CreatedBy: Int?,
    val DoMelissaAddress: Boolean?,
    val DoMelissaEmail: Boolean?,
    val DoMelissaName: Boolean?,
    val DoNotLogInvalid: Boolean?,
    val DoValidatePhone: Any?,
    val Email: String?,
    val ErrorDetails: List<Any>?,
    val ErrorDetailsSpecific: List<Any>?,
    val FirstName: String?,
    val FullName: String?,
    val Gender: Any?,
    val HasAddress: Boolean?,
    val HasDetails: Boolean?,
    val HasEmail: Boolean?,
    val HasName: Boolean?,
    val HasPhone: Boolean?,
    val InvalidProspect: Any?,
    val InvalidTrackingData: List<Any>?,
    val LastName: String?,
    val Latitude: Double?,
    val Longitude: Double?,
    val Mobile: String?,
    val ModifiedDate: String?,
    val PartnerId: Int?,
    val Phone: String?,
    val PostalCode: String?,
    val ProspectGuid: String?,
    val ProspectId: Int?,
    val ProspectTypeId: Int?,
    val Source: String?,
    val SourceSystem: String?,
    val SourceSystemId: String?,
    val State: String?,
    val SubSource: String?,
    val TrackingData: List<Any>?
)
