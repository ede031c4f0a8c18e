/*
 * Plain value holder describing one contact type, with no behavior of its own.
 */
package com.talteria.scma.model.cardwalletcoupon

/**
 * Every property is nullable; readers must handle missing values.
 */
data class ContactType(
    val ContactTypeId: Int?,
    val CreateDate: String?,
    val DefaultQuantity: Int?,
    val DeliveryTypeId: Int?,
    val ExpirationHours: Int?,
    val FixedCPC: Double?,
    val IsActive: Boolean?,
    val ModifiedDate: String?,
    val Name: String?,
    val RequireAddress: Boolean?,
    val ResponseIndex: Double?,
    val ShowName: String?,
    val UserId: Any?
)
