/*
 * Two flags: whether the member exists and whether a password is set.
 */
package com.talteria.scma.model

data class MemberStatus(
    val exists: Boolean,
    val isPasswordSet: Boolean
): ErrorResponseModel()
