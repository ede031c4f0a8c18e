/*
 * Declares a callback for a chosen dialog row; its default body does nothing.
 */
package app.ui.adapter

interface DialogItemListener {
    fun onItemSelected(listItem: DialogListItem, position: Int, category: DialogCategory) {
        // Default implementation
    }
}
