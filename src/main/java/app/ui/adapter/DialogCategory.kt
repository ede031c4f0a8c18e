package app.ui.adapter

/**
 * Passed back with a ListDialog selection so that a caller with several dialogs can tell them apart:
 * the drug screen's pickers for name, form, strength and quantity.
 */
enum class DialogCategory {
    None,
    Brand,
    Form,
    Dosage,
    Quantity
}
