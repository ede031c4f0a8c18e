/*
 * Two screen identifiers: a price list and a coupon card.
 */
package com.talteria.scma.model.bottomsheetmenu;

public enum Screen_Name {
    PriceList,
    CouponCard
}
