/*
 * Holds one tracking record whose fields Gson binds to identically named JSON keys; each field
 * defaults to null, so keys missing from the JSON stay null.
 */
package com.talteria.scma.model.card

import com.google.gson.annotations.SerializedName

data class TrackingData(
    @SerializedName("ContactId")
    var ContactId: Int? = null,
    @SerializedName("TrackingTypeId")
    var TrackingTypeId: Int? = null,
    @SerializedName("Value")
    var Value: String? = null,
    @SerializedName("CreateDate")
    var CreateDate: String? = null,
    @SerializedName("ModifiedDate")
    var ModifiedDate: String? = null,
)
