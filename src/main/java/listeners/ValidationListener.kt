package listeners

/**
 * Set on a KeyboardAwareConstraintLayout; called whenever the root view asks the form to validate
 * itself again (the soft keyboard was dismissed).
 */
interface ValidationListener {
    fun onValidationRequested()
}
