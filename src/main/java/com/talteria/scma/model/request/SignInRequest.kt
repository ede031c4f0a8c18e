package com.talteria.scma.model.request

import pa.c_2

/**
 * Fields start as empty strings and tenantId 0 until the caller assigns them.
 */
data class SignInRequest(
    @c_2("email") var email: String = "",
    @c_2("password") var password: String = "",
    @c_2("tenantId") var tenantId: Int = 0
)
