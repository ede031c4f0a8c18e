/*
 * Fixed set of menu actions for editing drugs, setting price alerts and sharing or saving coupons.
 */
package com.talteria.scma.model.bottomsheetmenu;

public enum MenuType {
    EditDrug,
    SaveDeleteDrug,
    PriceAlert,
    ShareCoupon,
    TextCoupon,
    EmailCoupon,
    SaveToGooglePay,
    SaveCoupon,
    CouponSaved,
    SeeFullSizeCoupon
}
