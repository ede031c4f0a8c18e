/*
 * Holds one tracking record for a contact; every field is nullable, so any may be absent.
 */
package com.talteria.scma.model.cardwalletcoupon

data class TrackingData(
    val ContactId: Int?,
    val CreateDate: String?,
    val ModifiedDate: String?,
    val TrackingTypeId: Int?,
    val Value: String?
)
