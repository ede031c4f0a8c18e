package app.ui.adapter

/**
 * What a dialog list entry does when picked: edit or delete a saved drug, or sort a saved list.
 */
enum class DrugActionType {
    None,
    EditDrug,
    DeleteDrug,
    MostRecentSort,
    AtoZSort
}
