/*
 * Wraps a single nullable string as the code of a Segment.
 */
package com.talteria.scma.model.cardwalletcoupon

data class SegmentCodeX(
    val Value: String?
)
