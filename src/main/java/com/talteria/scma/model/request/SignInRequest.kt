/*
 * Sign-in credentials serialised by Gson under the annotated keys; tenantId defaults to 0.
 */
package com.talteria.scma.model.request

import com.google.gson.annotations.SerializedName

data class SignInRequest(
    @SerializedName("email") var email: String = "",
    @SerializedName("password") var password: String = "",
    @SerializedName("tenantId") var tenantId: Int = 0
)
