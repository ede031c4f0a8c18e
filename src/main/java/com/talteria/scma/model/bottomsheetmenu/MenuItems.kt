/*
 * One menu entry: drawable icon, display title, and its action type.
 */
package com.talteria.scma.model.bottomsheetmenu

data class MenuItems(
    val icon: Int,
    val title: String,
    val menuType: MenuType
)
