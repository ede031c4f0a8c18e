/*
 * Holds one prospect record as Gson reads and writes it, with every JSON key spelled exactly like
 * its property through the annotations. Every constructor parameter has a default, so Kotlin also
 * gives the class a no-argument constructor, and any subset of keys can be filled while absent
 * ones keep their defaults. Scalar fields default to null, the four lists to new empty ArrayLists,
 * and the address to a fresh Address instance. All properties are var, so code may change a record
 * in place after it is parsed.
 */
package com.talteria.scma.model.card

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equals and hashCode compare every property, including list contents and the
 * nested address. Two prospects that differ only in their error lists are therefore not equal.
 * copy() is shallow, so a copy shares its ArrayLists and Address with the source, and changing one
 * changes the other.
 */
data class Prospect(
    @SerializedName("ProspectId")
    var ProspectId: Int? = null,
    @SerializedName("ProspectGuid")
    var ProspectGuid: String? = null,
    @SerializedName("ProspectTypeId")
    var ProspectTypeId: Int? = null,
    @SerializedName("Source")
    var Source: String? = null,
    @SerializedName("SubSource")
    var SubSource: String? = null,
    @SerializedName("SourceSystem")
    var SourceSystem: String? = null,
    @SerializedName("SourceSystemId")
    var SourceSystemId: String? = null,
    @SerializedName("FirstName")
    var FirstName: String? = null,
    @SerializedName("LastName")
    var LastName: String? = null,
    @SerializedName("FullName")
    var FullName: String? = null,
    @SerializedName("Address1")
    var Address1: String? = null,
    @SerializedName("Address2")
    var Address2: String? = null,
    @SerializedName("City")
    var City: String? = null,
    @SerializedName("State")
    var State: String? = null,
    @SerializedName("PostalCode")
    var PostalCode: String? = null,
    @SerializedName("Latitude")
    var Latitude: Double? = null,
    @SerializedName("Longitude")
    var Longitude: Double? = null,
    @SerializedName("Email")
    var Email: String? = null,
    @SerializedName("Phone")
    var Phone: String? = null,
    @SerializedName("Mobile")
    var Mobile: String? = null,
    @SerializedName("BirthDate")
    var BirthDate: String? = null,
    @SerializedName("PartnerId")
    var PartnerId: Int? = null,
    @SerializedName("CreateDate")
    var CreateDate: String? = null,
    @SerializedName("ModifiedDate")
    var ModifiedDate: String? = null,
    @SerializedName("DoNotLogInvalid")
    var DoNotLogInvalid: Boolean? = null,
    @SerializedName("TrackingData")
    var TrackingData: ArrayList<TrackingData> = ArrayList(),
    @SerializedName("InvalidTrackingData")
    var InvalidTrackingData: ArrayList<String> = ArrayList(),
    @SerializedName("ErrorDetails")
    var ErrorDetails: ArrayList<String> = ArrayList(),
    @SerializedName("ErrorDetailsSpecific")
    var ErrorDetailsSpecific: ArrayList<String> = ArrayList(),
    @SerializedName("InvalidProspect")
    var InvalidProspect: String? = null,
    @SerializedName("HasDetails")
    var HasDetails: Boolean? = null,
    @SerializedName("HasName")
    var HasName: Boolean? = null,
    @SerializedName("HasAddress")
    var HasAddress: Boolean? = null,
    @SerializedName("HasEmail")
    var HasEmail: Boolean? = null,
    @SerializedName("HasPhone")
    var HasPhone: Boolean? = null,
    @SerializedName("DoMelissaName")
    var DoMelissaName: Boolean? = null,
    @SerializedName("DoMelissaAddress")
    var DoMelissaAddress: Boolean? = null,
    @SerializedName("DoMelissaEmail")
    var DoMelissaEmail: Boolean? = null,
    @SerializedName("DoValidatePhone")
    var DoValidatePhone: String? = null,
    @SerializedName("CreatedBy")
    var CreatedBy: Int? = null,
    @SerializedName("AddressId")
    var AddressId: Int? = null,
    @SerializedName("Address")
    var Address: Address? = Address(),
    @SerializedName("Gender")
    var Gender: String? = null
)
