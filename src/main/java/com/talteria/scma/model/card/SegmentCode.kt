package com.talteria.scma.model.card

import pa.c_2

/**
 * Value defaults to null, giving Kotlin a no-argument constructor too.
 */
data class SegmentCode(
    @c_2("Value")
    var Value: String? = null,
)
