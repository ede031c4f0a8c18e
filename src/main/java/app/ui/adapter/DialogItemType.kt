package app.ui.adapter

/**
 * What a DialogListItem stands for; the list screens act on the selected item by this value.
 */
enum class DialogItemType {
    None,
    EditDrug,
    DeleteDrug,
    MostRecentSort,
    AtoZSort
}
