package com.talteria.scma.model.card

import pa.c_2

/**
 * Each annotation repeats its property's name as a literal string, so renaming a property leaves
 * that string unchanged. All fields default to null.
 */
data class ContactType(
    @c_2("ContactTypeId") var ContactTypeId: Int? = null,
    @c_2("Name") var Name: String? = null,
    @c_2("CreateDate") var CreateDate: String? = null,
    @c_2("ModifiedDate") var ModifiedDate: String? = null,
    @c_2("DeliveryTypeId") var DeliveryTypeId: Int? = null,
    @c_2("RequireAddress") var RequireAddress: Boolean? = null,
    @c_2("DefaultQuantity") var DefaultQuantity: Int? = null,
    @c_2("ResponseIndex") var ResponseIndex: Int? = null,
    @c_2("FixedCPC") var FixedCPC: Int? = null,
    @c_2("UserId") var UserId: String? = null,
    @c_2("ExpirationHours") var ExpirationHours: Int? = null,
    @c_2("IsActive") var IsActive: Boolean? = null,
    @c_2("ShowName") var ShowName: String? = null
)
