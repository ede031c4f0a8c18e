/*
 * Suspending wrapper that hands the wallet coupon data to the fragment's getGooglePayUrl.
 */
package com.talteria.scma.view.fragment

import com.talteria.scma.model.cardwalletcoupon.CardWalletCouponDataClass

internal suspend fun saveToWalletCoroutine
            (pharmacyFragment: PharmacyFragment, couponData: CardWalletCouponDataClass) {
                pharmacyFragment.getGooglePayUrl(couponData)

}
