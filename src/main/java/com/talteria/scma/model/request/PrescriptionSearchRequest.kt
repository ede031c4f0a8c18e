/*
 * Search parameters serialised by Gson, with maxresults written as maxResults; defaults ask for
 * five results and leave suppressed entries out.
 */
package com.talteria.scma.model.request

import com.google.gson.annotations.SerializedName

data class PrescriptionSearchRequest(
    @SerializedName("query") var query: String = "",
    @SerializedName("maxResults") var maxresults: Int = 5,
    @SerializedName("allowSuppressed") var allowSuppressed: Boolean = false
)
