/*
 * Shows the email-confirmation screen. setupViews() wires the resend, done and sign-in buttons to
 * onClick() and the toolbar icon to the back dispatcher. Resending calls the transport's
 * forgotPassword with the stored member email. Its callback hides the loading indicator on every
 * outcome, shows a snackbar with the server message on error, and flashes a banner on success.
 * Done and sign-in leave the screen by starting MainActivity or LoginActivity.
 */
package app.signup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.analytics.UiMessages
import api.ApiCallback
import app.biometric.BaseFragment
import app.databinding.FragmentEmailConfirmBinding
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.model.prescription.SignInMetaData
import com.talteria.scma.view.activity.MainActivity
import com.talteria.scma.view.activity.login.LoginActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConfirmEmailFragment : BaseFragment(), View.OnClickListener {
    private var title: String = ""
    private var _binding: FragmentEmailConfirmBinding? = null
    /**
     * Non-null view of _binding; throws if read before onCreateView assigns it.
     */
    private val binding get() = _binding!!
    private lateinit var messageBanner: ConstraintLayout
    private lateinit var btnSignIn: AppCompatTextView

    /**
     * Requests another email for the stored member address and shows the message banner for a few seconds on success.
     */

    private fun resendConfirmationEmail() {
        val emailAddress = dataCache.memberEmail
        transport.forgotPassword(emailAddress, object : ApiCallback<SignInMetaData> {
            override fun onError(errorResponse: SignInMetaData?) {
                UiMessages.showSnackbarOnMain(activity, errorResponse!!.message)
                hideLoading()
            }

            override fun onFailure() {
                hideLoading()
            }

            override fun onSuccess(requestSuccess: SignInMetaData?) {
                hideLoading()
                val linearLayout = messageBanner
                linearLayout.visibility = View.VISIBLE
                // Runs in the fragment's lifecycle scope, so if the fragment is destroyed within
                // the 5000 ms delay the coroutine is cancelled before touching the banner.
                lifecycleScope.launch {
                    delay(5000L)
                    linearLayout.visibility = View.GONE
                }
            }
        })
    }

    private fun setupViews() {
        (containerView.findViewById<View>(R.id.toolbar_title) as MaterialTextView).setText(R.string.title_email_confirmation)
        (containerView.findViewById<View>(R.id.btn_send_another_email) as AppCompatTextView).setOnClickListener(
            this
        )
        (containerView.findViewById<View>(R.id.btn_done) as AppCompatTextView).setOnClickListener(this)
        // messageBanner and btnSignIn are lateinit, so clicks and the resend callback depend on
        // this having run first.
        messageBanner = containerView.findViewById(R.id.msg_banner)
        btnSignIn = containerView.findViewById(R.id.btn_sign_in)
        this.binding.appbar.toolbar.setNavigationOnClickListener { goBack(it) }

        btnSignIn.alpha = 1.0f
        btnSignIn.isEnabled = true
        btnSignIn.setOnClickListener(this)
    }

    private fun goBack(ignored: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_send_another_email -> resendConfirmationEmail()

            R.id.tv_continue_to_talteria -> {
                activity?.let { MainActivity.launch(it) }
                // finishAffinity() closes this activity and those below it in the task sharing its
                // affinity, unlike finish() for Done, which closes only this one.
                activity?.finishAffinity()
            }

            R.id.btn_done -> {
                activity?.let { MainActivity.launch(it) }
                activity!!.finish()
            }

            // Opens login on top without finishing this activity.
            R.id.btn_sign_in -> startActivity(Intent(activity, LoginActivity::class.java))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEmailConfirmBinding.inflate(inflater, container, false)
        // containerView is set before setupViews(), which looks views up through it.
        containerView = binding.root
        title = getString(R.string.profile_and_settings_title)
        setupViews()
        return containerView;
    }
}
