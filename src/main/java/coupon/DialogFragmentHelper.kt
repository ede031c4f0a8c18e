package coupon

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Sizes a dialog fragment's window once it is shown: full width, as tall as its content.
 */
object DialogFragmentHelper {
    fun onDialogResumed(fragment: DialogFragment) {
        fragment.dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
