package com.talteria.scma.account

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.talteria.scma.R
import com.talteria.scma.view.activity.ProfileAndSettingsActivity
import org.robolectric.shadows.ShadowDialog

/** Reading and tapping what a screen shows, and the steps that several screens' tests share. */
object Screens {
    /** The texts of the visible text views under [view], in layout order. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        if (view !is ViewGroup) return own
        return own + (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }

    /** Taps the text [text] under [root]: the nearest view from it upwards that handles clicks. */
    fun tap(root: View, text: String) {
        var view: View? = find(root, text) ?: error("no \"$text\" on screen: ${texts(root)}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        checkNotNull(view) { "\"$text\" cannot be tapped" }.performClick()
    }

    /** Profile's "Delete account", confirmed, with [typed] as the password; the password popup. */
    fun deleteAccount(screen: ProfileAndSettingsActivity, typed: String): Dialog {
        screen.findViewById<View>(R.id.mtv_delete_account).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_delete_account).performClick()
        val popup: Dialog = ShadowDialog.getLatestDialog()
        popup.findViewById<EditText>(R.id.edt_deleteaccount_password).setText(typed)
        popup.findViewById<View>(R.id.btn_delete_account_pass).performClick()
        return popup
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
