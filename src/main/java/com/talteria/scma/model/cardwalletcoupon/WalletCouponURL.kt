/*
 * Holds three nullable link strings, one per wallet target plus a page.
 */
package com.talteria.scma.model.cardwalletcoupon

data class WalletCouponURL(
    val AppleWallet: String?,
    val GoogleWallet: String?,
    val Page: String?
)
