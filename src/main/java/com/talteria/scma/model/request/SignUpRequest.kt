/*
 * Registration fields serialised by Gson; birthDate is an unchecked string, tenantId defaults to
 * 0, and acceptAgreement is true unless set false.
 */
package com.talteria.scma.model.request

import com.google.gson.annotations.SerializedName

data class SignUpRequest(
    @SerializedName("firstName") var firstName: String = "",
    @SerializedName("lastName") var lastName: String = "",
    @SerializedName("email") var email: String = "",
    @SerializedName("birthDate") var birthDate: String = "",
    @SerializedName("tenantId") var tenantId: Int = 0,
    @SerializedName("acceptAgreement") var acceptAgreement: Boolean = true
)
