/*
 * Groups eleven nullable values, all strings except the Int qty; none has a default, so each must
 * be supplied on construction.
 */
package com.talteria.scma.model.cardwalletcoupon

data class CardWalletCouponDataClass(
    val pId: String?,
    val pPass: String?,
    val contactTypeId: String?,
    val drug: String?,
    val pidVal: String?,
    val pharmacy: String?,
    val Price: String?,
    val Form: String?,
    val dsg: String?,
    val qty: Int?,
    val isCard: String?)
