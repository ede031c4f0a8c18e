/*
 * Keeps the most recently started activity and shows error snackbars on it, sometimes logging the
 * error first. The lifecycle callback writes a weak reference into companion state, and the static
 * error methods read it, so they work only after this instance is registered with the Application
 * and an activity has started. showBlockingError logs to AnalyticsLogger2 only when online. It
 * then always shows a long, multi-line Snackbar with an offline text, a generic failure text or
 * the given message.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.talteria.scma.R
import com.talteria.scma.view.activity.BaseActivity
import java.lang.ref.WeakReference

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {
        // Only start updates the reference and nothing clears it, so it can point at an activity
        // that has since stopped; the weak reference lets that activity be collected.
        currentActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {}

    companion object ErrorDisplay {
        /**
         * Shared by every instance and the companion methods; null until the first
         * onActivityStarted.
         */
        private var currentActivity: WeakReference<Activity>? = null

        private fun getCurrentActivity(): WeakReference<Activity>? {
            return currentActivity
        }

        /**
         * Matches the exact simple class name, so subclasses and unlisted activities log an empty
         * screen name.
         */
        private fun getScreenName(activity: Activity) = when (activity::class.java.simpleName) {
            "HelpActivity" -> "info"
            "SavedPrescriptionsActivity" -> "favorites"
            "PharmacyListActivity" -> "pharmacy_price_list"
            "SavingCardActivity" -> "my_card"
            "PrescriptionBuildActivity" -> "drug_details"
            "MainActivity" -> "prescription_search"
            "SetLocationActivity" -> "location_edit"
            else -> ""
        }

        /**
         * Offline takes precedence over any message: showDefaultBlockingError passes "" and gets
         * offline_msg when disconnected, failed_error when online.
         */
        private fun resolveErrorMessage(activity: Activity, message: String): String = if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.getString(R.string.offline_msg)
        } else if (TextUtils.isEmpty(message)) {
            activity.getString(R.string.failed_error)
        } else {
            message
        }

        private fun showSnackbar(activity: Activity, message: String) {
            val snackbarMessage = resolveErrorMessage(activity, message)
            // When there is no content view, the message is dropped without showing anything.
            activity.findViewById<View>(android.R.id.content)?.let {
                // Single-line mode is turned off on the snackbar text so long messages wrap.
                Snackbar.make(it, snackbarMessage, Snackbar.LENGTH_LONG).apply {
                    (view.findViewById(R.id.snackbar_text) as TextView).isSingleLine = false
                    show()
                }
            }
        }

        fun showBlockingError(displayErrorMessage: String, blockingErrorParams: UserProfile) {
            // With no started activity, or one already collected, neither logging nor the snackbar
            // happens.
            getCurrentActivity()?.get()?.let { currentActivity ->
                if (NetworkUtils.isNetworkAvailable(currentActivity)) {
                    // The current activity's screen name and the profile fields are passed in the
                    // order AnalyticsLogger2.logErrorMessage expects.
                    AnalyticsLogger2.logErrorMessage(
                            currentActivity,
                            getScreenName(currentActivity),
                            blockingErrorParams.phone,
                            blockingErrorParams.label,
                            "5.7.0",
                            blockingErrorParams.city,
                            blockingErrorParams.radius,
                            blockingErrorParams.state,
                            blockingErrorParams.email,
                            blockingErrorParams.address,
                            "",
                            "",
                            blockingErrorParams.lastName,
                            blockingErrorParams.firstName,
                            blockingErrorParams.birthDate
                    )
                }
                showSnackbar(currentActivity, displayErrorMessage)
            }
        }

        fun showDefaultBlockingError(blockingErrorParams: UserProfile) {
            showBlockingError("", blockingErrorParams)
        }

        /**
         * Uses the given activity, not the tracked one; null shows nothing.
         */
        fun showError(activity: BaseActivity?, displayErrorMessage: String) {
            activity?.let {
                showSnackbar(it, displayErrorMessage)
            }
        }
    }
}
