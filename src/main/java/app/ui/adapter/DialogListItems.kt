/*
 * Describes one dialog row: its text, a custom-quantity flag and an action type.
 */
package app.ui.adapter

data class DialogListItem(
    val title: String,
    val isCustomQuantity: Boolean = false,
    val itemType: DrugActionType = DrugActionType.None
)
