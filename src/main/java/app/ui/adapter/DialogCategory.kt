package app.ui.adapter

/**
 * Passed back with a ListDialog selection so that a caller with several dialogs can tell them apart.
 */
enum class DialogCategory {
    None
}
