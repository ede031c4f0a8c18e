package com.talteria.scma.model.request

import pa.c_2

/**
 * By default this asks for at most 5 results and excludes suppressed entries.
 */
data class PrescriptionSearchRequest(
    @c_2("query") var query: String = "",
    @c_2("maxResults") var maxresults: Int = 5,
    @c_2("allowSuppressed") var allowSuppressed: Boolean = false
)
