/*
 * Wraps a single nullable string that Gson reads from and writes to the JSON key "Value".
 */
package com.talteria.scma.model.card

import com.google.gson.annotations.SerializedName

data class SegmentCode(
    @SerializedName("Value")
    var Value: String? = null,
)
