package com.talteria.scma.model.card

import pa.c_2

/**
 * Dates are kept as raw strings; every field defaults to null.
 */
data class TrackingData(
    @c_2("ContactId")
    var ContactId: Int? = null,
    @c_2("TrackingTypeId")
    var TrackingTypeId: Int? = null,
    @c_2("Value")
    var Value: String? = null,
    @c_2("CreateDate")
    var CreateDate: String? = null,
    @c_2("ModifiedDate")
    var ModifiedDate: String? = null,
)
