/*
 * Wraps a coupon-wallet response: error flags, status code and a Result payload.
 */
package com.talteria.scma.model.cardwalletcoupon

data class CouponWalletResult(
    val ErrorMessage: Any?,
    val ErrorOccurred: Boolean?,
    val ErrorSeverity: String?,
    val ResponseText: Any?,
    val Result: Result?,
    val StatusCode: Int?
)
