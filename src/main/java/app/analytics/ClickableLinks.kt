/*
 * Turns a fixed phrase inside a TextView's existing text into a tappable link that opens
 * MainActivity and records a search-for-prescriptions event with two analytics loggers.
 * linkSearchText passes the phrase and its click action to the setClickableLinks extension. That
 * extension wraps each matched phrase in a LinkSpan and switches the view to LinkMovementMethod so
 * taps reach the span. On a tap, LinkSpan clears the selection, redraws the view and then runs the
 * stored listener.
 */
package app.analytics

import android.app.Activity
import android.content.Intent
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.talteria.scma.view.activity.MainActivity

class ClickableLinks {
    companion object {
        /**
         * Starts MainActivity first, then logs the same screen and login-state pair to both
         * AnalyticsLogger2 and AppsFlyerEvents.
         */
        private fun startMainActivity(
            context: Activity,
            appScreen: String,
            logInState: String,
            view: View
        ) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)

            AnalyticsLogger2.logCouponsSearchForPrescriptions(
                context,
                appScreen,
                logInState
            )

            AppsFlyerEvents.logCouponsSearchForPrescriptions(context, appScreen, logInState)
        }

        fun linkSearchText(
            textView: AppCompatTextView,
            context: Activity,
            appScreen: String,
            logInState: String
        ) {
            // The phrase must already appear verbatim in textView's text, because matching is an
            // exact, case-sensitive indexOf.
            val searchForPrescriptions = "search for your prescriptions."
            textView.setClickableLinks(
                searchForPrescriptions to
                        View.OnClickListener {
                            startMainActivity(
                                context,
                                appScreen,
                                logInState,
                                it
                            )
                        }
            )
        }

        @Suppress("SpreadOperator")
        fun TextView.setClickableLinks(vararg links: Pair<String, View.OnClickListener>) {
            val spannableString = SpannableString(this.text)

            for (link in links) {
                val clickableSpan = LinkSpan(link)
                val startIndexOfLink = this.text.toString().indexOf(link.first)
                spannableString.setSpan(
                    clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, so
            // taps would do nothing.
            this.movementMethod = LinkMovementMethod.getInstance()
            this.setText(spannableString, TextView.BufferType.SPANNABLE)
        }

        class LinkSpan(private val pair: Pair<String, View.OnClickListener>) : ClickableSpan() {
            override fun onClick(view: View) {
                // Moving the selection to 0 clears the highlight LinkMovementMethod leaves on the
                // tapped span. The cast relies on the text being Spannable, which setText with
                // BufferType.SPANNABLE provides.
                Selection.setSelection(
                    (view as TextView).text as Spannable, 0
                )
                view.invalidate()
                pair.second.onClick(view)
            }
        }
    }
}
