package menu

/**
 * Receives the option picked in MenuBottomSheet. The price list uses the drug options, the coupon
 * screen the coupon options; each overrides the ones its menu shows.
 */
interface MenuOptionsListener {
    fun onEditDrug() {}
    fun onSaveDeleteDrug() {}
    fun onPriceAlert() {}
    fun onShareCoupon() {}
    fun onTextCoupon() {}
    fun onEmailCoupon() {}
    fun onSaveToGooglePay() {}
    fun onSaveCoupon() {}
    fun onSeeFullSizeCoupon() {}
}
