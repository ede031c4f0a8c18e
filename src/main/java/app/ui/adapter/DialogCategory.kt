package app.ui.adapter

/**
 * Handed back with a ListDialog selection so a caller with several lists can tell them apart.
 */
enum class DialogCategory {
    None
}
