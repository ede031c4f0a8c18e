package app.ui.adapter

/**
<<<<<<< HEAD
 * Passed back with a ListDialog selection so that a caller with several dialogs can tell them apart:
 * the drug screen's pickers for name, form, strength and quantity.
 */
enum class DialogCategory {
    None,
    Brand,
    Form,
    Dosage,
    Quantity
=======
 * Handed back with a ListDialog selection so a caller with several lists can tell them apart.
 */
enum class DialogCategory {
    None
>>>>>>> auth
}
