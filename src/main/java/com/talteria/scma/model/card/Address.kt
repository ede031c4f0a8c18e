package com.talteria.scma.model.card

import pa.c_2

/**
 * Every property is nullable and defaults to null, so an Address can be built with no arguments;
 * any value left unset stays null, and callers must handle null for each field.
 */
data class Address(
    @c_2("AddressId") var AddressId: Int? = null,
    @c_2("AddressGuid") var AddressGuid: String? = null,
    @c_2("Address1") var Address1: String? = null,
    @c_2("Address2") var Address2: String? = null,
    @c_2("City") var City: String? = null,
    @c_2("State") var State: String? = null,
    @c_2("PostalCode") var PostalCode: String? = null,
    @c_2("CreateDate") var CreateDate: String? = null,
    @c_2("ModifiedDate") var ModifiedDate: String? = null,
    @c_2("Latitude") var Latitude: Int? = null,
    @c_2("Longitude") var Longitude: Int? = null,
    @c_2("DoValidation") var DoValidation: Boolean? = null,
    @c_2("DoMelissaValidation") var DoMelissaValidation: Boolean? = null,
    @c_2("IsEmpty") var IsEmpty: Boolean? = null,
    @c_2("IsComplete") var IsComplete: Boolean? = null,
    @c_2("FullAddress") var FullAddress: String? = null,
    @c_2("AllowOnlyState") var AllowOnlyState: Boolean? = null
)
