/*
 * Builds the ordered list of bottom-sheet menu entries for one of two screens, chosen by
 * screenName. Each entry resolves its title through the held Context and pairs it with a drawable
 * and a MenuType. The entries depend on isLoggedIn, fixed at construction, and on the mutable
 * isDrugSaved and isCouponSaved flags. Callers set those flags before calling getOptionsMenuArray,
 * because every call builds a fresh list from their current values.
 */
package com.talteria.scma.model.bottomsheetmenu

import android.content.Context

import com.talteria.scma.R

class MenuModel(private var screenName: Screen_Name, val context: Context, val isLoggedIn: Boolean) {

    /**
     * Read only by the price-list menu, and only when logged in. It picks between the remove and
     * save entries.
     */
    var isDrugSaved: Boolean = false
    var isCouponSaved: Boolean = false

    /**
     * Share, text, and email always come first, and the wallet and full-size entries always come
     * last. A logged-in user gets one save-or-saved entry between them, so the list has 6 items
     * logged in and 5 logged out.
     */
    private fun createMenuCouponCardScreen(): MutableList<MenuItems> {
        val menuItemsTemp = mutableListOf<MenuItems>()

        menuItemsTemp.add(MenuItems(R.drawable.ic_share_grey, context.getString(R.string.share), MenuType.ShareCoupon))
        menuItemsTemp.add(
            MenuItems(
                R.drawable.ic_message_grey,
                context.getString(R.string.text_coupon),
                MenuType.TextCoupon
            )
        )
        menuItemsTemp.add(
            MenuItems(
                R.drawable.ic_email_grey,
                context.getString(R.string.email_coupon),
                MenuType.EmailCoupon
            )
        )
        // Guests get no save entry at all, whatever isCouponSaved holds.
        if (isLoggedIn) {
            if (isCouponSaved) {
                menuItemsTemp.add(
                    MenuItems(
                        R.drawable.ic_remove_grey,
                        context.getString(R.string.coupon_saved),
                        MenuType.CouponSaved
                    )
                )
            } else {
                menuItemsTemp.add(
                    MenuItems(
                        R.drawable.ic_save_grey,
                        context.getString(R.string.save_coupon),
                        MenuType.SaveCoupon
                    )
                )
            }
        }

        menuItemsTemp.add(
            MenuItems(
                R.drawable.ic_add_to_google_wallet,
                context.getString(R.string.save_to_google_pay),
                MenuType.SaveToGooglePay
            )
        )

        menuItemsTemp.add(
            MenuItems(
                R.drawable.ic_expand_coupon_grey,
                context.getString(R.string.see_full_sized_coupon),
                MenuType.SeeFullSizeCoupon
            )
        )

        return menuItemsTemp
    }

    /**
     * A logged-in user gets edit, save-or-remove, then price alert, for 3 items. A guest gets only
     * edit and price alert, for 2 items.
     */
    private fun createMenuPriceList(): MutableList<MenuItems> {
        val menuItemsTemp = mutableListOf<MenuItems>()

        if (isLoggedIn) {
            menuItemsTemp.add(
                MenuItems(
                    R.drawable.ic_edit_prescription_grey,
                    context.getString(R.string.edit_your_prescription),
                    MenuType.EditDrug
                )
            )

            // Both branches report MenuType.SaveDeleteDrug, and only the icon and title differ. A
            // handler switching on menuType alone cannot tell save from remove.
            if (isDrugSaved) {
                menuItemsTemp.add(
                    MenuItems(
                        R.drawable.ic_remove_grey,
                        context.getString(R.string.remove_from_saved),
                        MenuType.SaveDeleteDrug
                    )
                )
            } else {
                menuItemsTemp.add(
                    MenuItems(
                        R.drawable.ic_save_grey,
                        context.getString(R.string.save_drug),
                        MenuType.SaveDeleteDrug
                    )
                )
            }
            menuItemsTemp.add(
                MenuItems(
                    R.drawable.ic_price_alert_grey,
                    context.getString(R.string.create_price_alert),
                    MenuType.PriceAlert
                )
            )
        } else {
            // Same edit and price-alert entries as the logged-in branch, minus the save entry
            // between them.
            menuItemsTemp.add(
                MenuItems(
                    R.drawable.ic_edit_prescription_grey,
                    context.getString(R.string.edit_your_prescription),
                    MenuType.EditDrug
                )
            )

            menuItemsTemp.add(
                MenuItems(
                    R.drawable.ic_price_alert_grey,
                    context.getString(R.string.create_price_alert),
                    MenuType.PriceAlert
                )
            )

        }
        return menuItemsTemp
    }

    fun getOptionsMenuArray(): MutableList<MenuItems> {
        // This when is used as an expression with no else branch, so each Screen_Name value must
        // have a case here.
        return when (screenName) {
            Screen_Name.PriceList -> {
                createMenuPriceList()
            }
            Screen_Name.CouponCard -> {
                createMenuCouponCardScreen()
            }
        }
    }
}
