package ui

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * Base of the app's own dialogs (MessageDialog); callers keep it typed as this class to dismiss
 * whichever dialog is showing.
 */
open class BaseDialog(context: Context) : AppCompatDialog(context)
