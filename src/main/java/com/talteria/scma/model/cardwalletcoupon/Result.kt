/*
 * Pairs a Contact with a WalletCouponURL; either may be null.
 */
package com.talteria.scma.model.cardwalletcoupon

data class Result(
    val Contact: Contact?,
    val WalletCouponURL: WalletCouponURL?
)
