/*
 * Wraps one Boolean success flag, the only field of this response.
 */
package com.talteria.scma.model

data class DeleteSuccessResponse(
    val success: Boolean
)
