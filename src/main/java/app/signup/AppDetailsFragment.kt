/*
 * Shows an application-details help screen. After inflating its layout, the fragment fills in the
 * toolbar title, the app's version name and code, and prospect ids read from AppPreferences, which
 * Koin supplies lazily. The member's id is shown only when logged in; otherwise that row is
 * hidden. The toolbar's navigation icon pops the fragment back stack.
 */
package app.signup

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsLogger2
import app.data.AppPreferences
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import org.koin.java.KoinJavaComponent

class AppDetailsFragment : Fragment() {
    lateinit var containerView: View
    private val dataCacheProvider: Lazy<AppPreferences> = KoinJavaComponent.inject(AppPreferences::class.java)
    lateinit var dataCache: app.data.AppPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; populateDetails() needs containerView assigned
        // first.
        containerView = inflater.inflate(R.layout.help_app_details, container, false)
        populateDetails()
        return containerView
    }

    fun populateDetails() {
        // Set the toolbar title from resources
        containerView.findViewById<MaterialTextView>(R.id.toolbar_title).text =
            getString(R.string.application_details_title)

        // Reading the lazy value resolves AppPreferences from Koin on first use.
        dataCache = dataCacheProvider.value
        val applicationVersion = containerView.findViewById<MaterialTextView>(R.id.help_app_details_version)
        val deviceProspectId = containerView.findViewById<MaterialTextView>(R.id.device_prospect_id)
        val userProspectId = containerView.findViewById<MaterialTextView>(R.id.user_prospect_id)
        val toolbar = containerView.findViewById<Toolbar>(R.id.toolbar)

        // Back navigation: handle toolbar navigation icon click
        toolbar.setNavigationOnClickListener { navigateBack(it) }

        // Exceptions in this block, including a missing package, are caught and dropped, so every
        // step after the failing one is skipped.
        try {
            val packageInfo = activity?.packageManager?.getPackageInfo(requireActivity().packageName, 0)
            
            // Use appropriate method based on Android version
            val versionCode = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                // longVersionCode joins versionCodeMajor and versionCode into one long.
                packageInfo!!.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo?.versionCode?.toLong()
            }
            
            // Appended to the label's existing text, e.g. versionName 2.3.1 and code 45 add "
            // 2.3.1 (45)".
            applicationVersion.append(" " + packageInfo?.versionName + " (" + versionCode + ")")
            deviceProspectId.text = getString(R.string.device_prospect_id, dataCache.prospectId.toString())

            if (dataCache.isLoggedIn)
                userProspectId.text = getString(R.string.user_prospect_id, dataCache.memberProspectId.toString())
            else
                userProspectId.visibility = View.GONE
            // Made visible only after the values are set; a throw above skips this and the
            // analytics call.
            applicationVersion.visibility = View.VISIBLE

            AnalyticsLogger2.logCurrentScreen(activity, getString(R.string.firebase_application_details))
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: Exception) {
            e.message?.let {
            }
        }
    }

    private fun navigateBack(ignored: View) {
        // Pops the top back-stack entry of the activity's fragment manager.
        requireActivity().supportFragmentManager.popBackStack()

    }
}
