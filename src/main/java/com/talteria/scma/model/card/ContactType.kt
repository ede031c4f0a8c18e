/*
 * Carries a contact-type record for Gson, tying each property to the JSON key in its
 * SerializedName annotation.
 */
package com.talteria.scma.model.card

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so absent keys remain null. Values such as ExpirationHours are
 * plain nullable Ints with no range checks, and dates stay unparsed strings.
 */
data class ContactType(
    @SerializedName("ContactTypeId") var ContactTypeId: Int? = null,
    @SerializedName("Name") var Name: String? = null,
    @SerializedName("CreateDate") var CreateDate: String? = null,
    @SerializedName("ModifiedDate") var ModifiedDate: String? = null,
    @SerializedName("DeliveryTypeId") var DeliveryTypeId: Int? = null,
    @SerializedName("RequireAddress") var RequireAddress: Boolean? = null,
    @SerializedName("DefaultQuantity") var DefaultQuantity: Int? = null,
    @SerializedName("ResponseIndex") var ResponseIndex: Int? = null,
    @SerializedName("FixedCPC") var FixedCPC: Int? = null,
    @SerializedName("UserId") var UserId: String? = null,
    @SerializedName("ExpirationHours") var ExpirationHours: Int? = null,
    @SerializedName("IsActive") var IsActive: Boolean? = null,
    @SerializedName("ShowName") var ShowName: String? = null
)
