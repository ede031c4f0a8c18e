package com.talteria.scma.model.request

import pa.c_2

/**
 * acceptAgreement defaults to true; every other field starts empty or 0.
 */
data class SignUpRequest(
    @c_2("firstName") var firstName: String = "",
    @c_2("lastName") var lastName: String = "",
    @c_2("email") var email: String = "",
    @c_2("birthDate") var birthDate: String = "",
    @c_2("tenantId") var tenantId: Int = 0,
    @c_2("acceptAgreement") var acceptAgreement: Boolean = true
)
