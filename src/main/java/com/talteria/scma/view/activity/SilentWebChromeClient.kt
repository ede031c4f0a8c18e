package com.talteria.scma.view.activity

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

class SilentWebChromeClient internal constructor() : WebChromeClient() {
    /**
     * Returning true marks every page console message as handled, so none is logged.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // Return true to indicate the message was handled
        return true
    }
}
