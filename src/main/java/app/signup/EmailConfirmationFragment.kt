/*
 * Shows the screen that confirms an email was sent, after either sign-up or a password-reset
 * request, and lets the user resend it, go back to sign-in, or go on to the main activity.
 * newInstance returns the fragment already registered under the class's simple name, or builds one
 * that carries the email and the mode. onCreateView first syncs the shared reset-mode flag from
 * the arguments and uses it to pick the layout and the analytics screen name. Only after
 * containerView is set does it call initViews, which reads the same flag and wires the clicks.
 */
package app.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.model.prescription.SignInMetaData
import com.talteria.scma.view.activity.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import api.ApiCallback
import app.analytics.AnalyticsLogger2
import app.analytics.CommonUtils
import app.analytics.UiMessages
import app.biometric.BaseFragment

class EmailConfirmationFragment : BaseFragment(), View.OnClickListener{

    companion object {
        private val TAG: String = EmailConfirmationFragment::class.java.simpleName
        /**
         * This lives in the companion, so every instance shares it and it outlives any one
         * fragment. newInstance sets it when it creates a new fragment, and onCreateView sets it
         * again from the fragment's arguments.
         */
        private var resetPasswordMode = false

        fun getTag() = TAG

        fun setResetPasswordMode(resetPassword: Boolean) {
            resetPasswordMode = resetPassword
        }

        fun newInstance(fragmentManager: FragmentManager, email: String, isResetPassword: Boolean): EmailConfirmationFragment{
            // The lookup uses the same simple class name that TAG holds, and a fragment it finds
            // is returned as it is with its earlier arguments, so the email and isResetPassword
            // passed here are then ignored.
            var fragment = fragmentManager.findFragmentByTag(EmailConfirmationFragment::class.java.simpleName) as EmailConfirmationFragment?
            if(fragment == null){
                fragment = EmailConfirmationFragment()
                val args = Bundle()
                args.putString("email", email)
                args.putBoolean("isResetPassword", isResetPassword)
                // onCreateView and initViews read the mode from this static field, which
                // onCreateView sets again from the "isResetPassword" argument.
                setResetPasswordMode(resetPassword = isResetPassword)
                fragment.arguments = args
            }
            return fragment
        }
    }

    private lateinit var messageBanner: ConstraintLayout
    private var email: String = ""
    private var loyaltySignupPath: String = ""
    private  lateinit var btnSignIn: AppCompatTextView
    private var nextFragment: SignInFragment? = null

    /**
     * Needs containerView to be inflated already, so onCreateView calls it last. In reset mode the
     * toolbar's back icon is removed and the thanks text keeps the layout's text; otherwise that
     * text is formatted with the email.
     */
    fun initViews() {
        // If a key is missing, the safe call gives null and toString turns it into the text "null"
        // rather than an empty string.
        email = arguments?.getString("email").toString()
        loyaltySignupPath = arguments?.getString("loyalty_signup_path").toString()
        if(resetPasswordMode){
            toolbar?.navigationIcon = null
        } else {
            containerView.findViewById<AppCompatTextView>(R.id.tv_email_confirmation).text = getString(R.string.thanks_for_signing, email)
        }
        containerView.findViewById<AppCompatTextView>(R.id.btn_send_another_email).setOnClickListener(this)
        messageBanner = containerView.findViewById(R.id.msg_banner)
        btnSignIn = containerView.findViewById(R.id.btn_sign_in)
        btnSignIn.alpha = 1.0f
        btnSignIn.isEnabled = true
        btnSignIn.setOnClickListener(this)
        containerView.findViewById<MaterialTextView>(R.id.toolbar_title).setText(if(resetPasswordMode) R.string.forgot_password_title else R.string.title_email_confirmation)
    }

    private fun resendEmail(){
        transport.forgotPassword(email, object: ApiCallback<SignInMetaData>{
            override fun onFailure() { hideLoading()}

            override fun onError(data: SignInMetaData?) {
                UiMessages.showSnackbarOnMain(activity, data!!.error)
                hideLoading()
            }

            override fun onSuccess(data: SignInMetaData?) {
                hideLoading()
                // The banner is held in a local so the delayed coroutine hides that same view;
                // lifecycleScope cancels the coroutine if the fragment's lifecycle is destroyed
                // before five seconds pass.
                val msgBanner = messageBanner
                msgBanner.visibility = View.VISIBLE
                // hide the banner again after five seconds
                lifecycleScope.launch {
                    delay(5000)
                    msgBanner.visibility = View.GONE
                }
            }

        })
    }

    /**
     * Puts the path under both keys, replaces the arguments of the fragment that
     * SignInFragment.getOrCreate returns, and adds it over fragment_container only when it is not
     * added yet; this transaction adds no back-stack entry.
     */
    private fun addLoyaltySignupFragment(path: String,signUpInitiatedFrom:String) {
        val extras = Bundle()
        extras.putString("loyalty_signup_path", path)
        extras.putString("sign_up_initiated_from", signUpInitiatedFrom)
        nextFragment = SignInFragment.getOrCreate(parentFragmentManager)
        nextFragment?.arguments = extras
            if (!nextFragment!!.isAdded) {
                parentFragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_out).add(
                    R.id.fragment_container, nextFragment!!,
                    SignInFragment.TAG).commit()
            }

    }

    override fun onClick(v: View?)
    {
        CommonUtils.hideKeyboard(activity)
        when (v?.id) {
            // Starts the main activity from the host, then finishes the host.
            R.id.btn_done -> {
                activity?.run {
                    MainActivity.launch(this)
                }
                activity!!.finish()
            }
            R.id.btn_send_another_email -> {
                resendEmail()
            }
            // Both pops and any later add are queued on the fragment manager and run in that
            // order, so the sign-in fragment is added after up to two back-stack entries are
            // removed; a pop on an empty back stack does nothing.
            R.id.btn_sign_in -> {
                parentFragmentManager.popBackStack()
                parentFragmentManager.popBackStack()
                // This continues only when the path equals one of the two string resources. If
                // hostActivity is null both sides are null, so nothing matches.
                if(loyaltySignupPath == hostActivity?.getString(R.string.profile_and_settings_title)
                    ||loyaltySignupPath == hostActivity?.getString(R.string.bio_switch_popup))
                {
                    addLoyaltySignupFragment(loyaltySignupPath,loyaltySignupPath)
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The default is the current shared value, so without arguments the flag keeps whatever
        // was last set; with arguments, an instance rebuilt later gets its own mode back.
        arguments?.let { setResetPasswordMode(it.getBoolean("isResetPassword", resetPasswordMode)) }
        if(resetPasswordMode){
            AnalyticsLogger2.logCurrentScreen(activity, getString(R.string.reset_password_email_confirmation))
            containerView = inflateContent(inflater, container, R.layout.fragment_reset_password_confirmation)
        } else {
            AnalyticsLogger2.logCurrentScreen(activity, getString(R.string.signup_email_confirmation))
            containerView = inflateContent(inflater, container, R.layout.activity_email_confirmation)
        }
        initViews()
        return containerView
    }

}
