/*
 * Drives the contact-us help screen. setupClickListeners() routes each contact view found in the
 * layout to onClick(), which logs the chosen option and then opens a yes/no CouponDialog for a
 * phone line, starts an email send, or opens a social page by URL; every click also logs the
 * current screen. Confirming the dialog reaches callSupport(), which dials directly when call
 * permission is held. Otherwise it stores the number in pendingSupportNumber and requests
 * CALL_PHONE, and onRequestPermissionsResult() then dials the stored number once. The dialog is
 * one lazily injected instance reused for both phone lines.
 */
package app.signup

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.app.ActivityCompat
import app.analytics.AnalyticsLogger2
import app.analytics.CommonUtils
import app.analytics.CouponDialog
import app.biometric.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import org.koin.android.ext.android.inject

class HelpContactFragment : BaseFragment(), View.OnClickListener {
    /**
     * Dials, or starts the permission request, before dismissing the dialog.
     */
    private fun onCallConfirmed(supportNumber: String, ignored: View) {
        callSupport(supportNumber)
        getDialog().dismiss()
    }

    private fun onCallCancelled(ignored: View) {
        getDialog().dismiss()
    }

    /**
     * Resolved from Koin on first access and then kept for the fragment's life, so every
     * getDialog() call sees the same dialog.
     */
    private val dialogLazy by inject<CouponDialog>()

    /**
     * Empty means no call is waiting on the permission result.
     */
    private var pendingSupportNumber: String = ""

    private fun requestCallPermission() {
        // Sent through the fragment, so the result for request code 101 reaches this fragment's
        // permission callback.
        requestPermissions(
            arrayOf(Manifest.permission.CALL_PHONE),
            101
        )
    }

    fun callSupport(supportNumber: String) {
        if (CommonUtils.hasCallPermission(requireActivity())) {
            // ACTION_CALL dials without further user action, which is why the CALL_PHONE check
            // comes first.
            val intent = Intent(Intent.ACTION_CALL)
            // The tel string resource is prefixed to the number to form the URI.
            intent.setData(Uri.parse(getString(R.string.tel) + supportNumber))
            startActivity(intent)
        } else {
            // Keep the number while the permission is requested
            this.pendingSupportNumber = supportNumber
            requestCallPermission()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array means the request was interrupted; the pending number is
        // checked so only a call started by callSupport() is retried.
        if (requestCode == 101 && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingSupportNumber.isNotEmpty()
        ) {
            val number = pendingSupportNumber
            // Cleared before retrying so a repeated result cannot dial again; with the permission
            // now granted, callSupport() dials.
            pendingSupportNumber = ""
            callSupport(number)
        }
    }

    fun sendEmail(email: String) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.setType("text/plain")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_talteria))
            // Started only when some app handles ACTION_SEND; otherwise the tap does nothing
            // visible.
            if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                startActivity(intent)
            }
        } catch (e: Exception) {
            // Exceptions are dropped without feedback.
            if (e.message != null) {
            }
        }
    }

    fun showCallDialog(title: String, supportNumber: String) {
        // The activity is set on every call, even when the dialog is already showing.
        getDialog().setActivity(requireActivity())
        // While the dialog is showing, another tap leaves it as is, so the listeners keep the
        // first number.
        if (!getDialog().isShowing()) {
            getDialog().createDialog(R.layout.custom_dialog)
            getDialog().setDialogContent(
                title,
                null,
                R.drawable.ic_mobile,
                getString(R.string.yes),
                getString(R.string.no)
            )
            // Each listener captures supportNumber, so Yes dials the line whose button opened the
            // dialog.
            getDialog().setViewClickListener(
                R.id.tv_ok,
                View.OnClickListener { onCallConfirmed(supportNumber, it) })
            getDialog().setViewClickListener(
                R.id.tv_cancel,
                View.OnClickListener { onCallCancelled(it) })
        }
    }

    fun getDialog(): CouponDialog {
        return dialogLazy
    }

    fun setupClickListeners() {
        // Each view is looked up as nullable, so an id absent from the layout is skipped instead
        // of throwing.
        var customerSupportButton = containerView.findViewById<View?>(R.id.help_contact_call_customer_support) as TextView?
        if (customerSupportButton != null)
            customerSupportButton.setOnClickListener(this)
        var pharmacistSupportButton = containerView.findViewById<View?>(R.id.help_contact_call_pharmacist_support) as TextView?
        if (pharmacistSupportButton != null)
            pharmacistSupportButton.setOnClickListener(this)
        var emailSupportButton = containerView.findViewById<View?>(R.id.help_contact_email) as TextView?
        if (emailSupportButton != null)
            emailSupportButton.setOnClickListener(this)
        var facebookBtn = containerView.findViewById<View?>(R.id.help_contact_facebook) as ImageButton?
        if (facebookBtn != null)
            facebookBtn.setOnClickListener(this)
        var twitterBtn = containerView.findViewById<View?>(R.id.help_contact_twitter) as ImageButton?
        if (twitterBtn != null)
            twitterBtn.setOnClickListener(this)
        var instagramBtn = containerView.findViewById<View?>(R.id.help_contact_instagram) as ImageButton?
        if (instagramBtn != null)
            instagramBtn.setOnClickListener(this)
        var linkedInBtn = containerView.findViewById<View?>(R.id.help_contact_linkedin) as ImageButton?
        if (linkedInBtn != null)
            linkedInBtn.setOnClickListener(this)
        (containerView.findViewById<MaterialTextView>(R.id.toolbar_title)).text = getString(R.string.title_contact_us)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Both phone lines log the same "phone" option; only the dialog title and number
            // differ.
            R.id.help_contact_call_customer_support -> {
                AnalyticsLogger2.logSelectContactOption(
                    getContext(),
                    "phone",
                    "contact_us"
                )
                showCallDialog(
                    getString(R.string.call_customer_support),
                    getString(R.string.customer_contact_number)
                )
            }

            R.id.help_contact_call_pharmacist_support -> {
                AnalyticsLogger2.logSelectContactOption(
                    getContext(),
                    "phone",
                    "contact_us"
                )
                showCallDialog(
                    getString(R.string.call_pharmacist_support),
                    getString(R.string.pharmacist_contact_number)
                )
            }

            R.id.help_contact_email -> {
                AnalyticsLogger2.logSelectContactOption(
                    getContext(),
                    "email",
                    "contact_us"
                )
                val emailSupport = context?.resources!!.getString(R.string.talteria_email)
                // sendEmail() fills recipient and subject; the user finishes the message in the
                // chosen app.
                sendEmail(emailSupport)
            }

            R.id.help_contact_facebook -> {
                // Each social button opens its page URL from string resources through ACTION_VIEW,
                // started from the fragment's context and skipped when that context is null.
                val facebookIntent = Intent(Intent.ACTION_VIEW)
                facebookIntent.setData(Uri.parse(getString(R.string.talteria_facebook)))
                getContext()?.let { facebookIntent.let { it1 -> it.startActivity(it1) } }
            }

            R.id.help_contact_twitter -> {
                val twitterIntent = Intent(Intent.ACTION_VIEW)
                twitterIntent.setData(Uri.parse(getString(R.string.talteria_twitter)))
                getContext()?.let { twitterIntent.let { it1 -> it.startActivity(it1) } }
            }

            R.id.help_contact_instagram -> {
                val instagramIntent = Intent(Intent.ACTION_VIEW)
                instagramIntent.setData(Uri.parse(getString(R.string.talteria_instagram)))
                getContext()?.let { instagramIntent.let { it1 -> it.startActivity(it1) } }
            }

            R.id.help_contact_linkedin -> {
                val linkedInIntent = Intent(Intent.ACTION_VIEW)
                linkedInIntent.setData(Uri.parse(getString(R.string.talteria_linkedin)))
                getContext()?.let { linkedInIntent.let { it1 -> it.startActivity(it1) } }
            }
        }

        // Runs after the when, for every click including ids not listed above.
        AnalyticsLogger2.logCurrentScreen(activity, getString(R.string.firebase_contact_us))
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // inflateContent comes from BaseFragment; containerView must be assigned before
        // setupClickListeners() reads from it.
        containerView = inflateContent(inflater, container, R.layout.help_contact)
        setupClickListeners()
        return containerView
    }
}
