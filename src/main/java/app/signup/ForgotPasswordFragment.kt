/*
 * Collects an email address for a password reset, validates it in place, sends it through
 * transport.forgotPassword and, when the response says a temporary password or confirmation code
 * went out, adds EmailConfirmationFragment on top with the email and signup path as arguments.
 * Validation runs from the Next button, the keyboard's Done action and the root view's validation
 * callback. Each failure puts the input layout into an error state, which focusing the field or
 * tapping the error icon clears. The binding exists only between onCreateView and onDestroyView.
 */
package app.signup

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.google.android.material.textfield.TextInputEditText
import com.talteria.scma.R
import com.talteria.scma.model.prescription.SignInMetaData

import api.ApiCallback
import app.analytics.AnalyticsLogger2
import app.analytics.CommonUtils
import app.biometric.BaseFragment
import app.databinding.FragmentResendOtpBinding
import listeners.ValidationListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForgotPasswordFragment : BaseFragment(), View.OnClickListener, ValidationListener {

    /**
     * Holds the confirmation screen created on a successful reset request, so the transaction can
     * check whether it is already added.
     */
    private var fragment: EmailConfirmationFragment? = null
    private var emailInput: TextInputEditText? = null
    private var _binding: FragmentResendOtpBinding? = null
    /**
     * Non-null accessor that works only between onCreateView and onDestroyView; reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Set in onAttach. validateEmail reads it for the error colour and icon, so validation needs
     * the fragment to be attached.
     */
    private lateinit var mContext: Context
    /**
     * Read from the "loyalty_signup_path" argument and forwarded to the confirmation screen; it
     * also decides whether back navigation closes the host activity.
     */
    private var signupPath: String = ""

    companion object {
        val TAG: String = ForgotPasswordFragment::class.java.simpleName

        /**
         * Returns the instance already registered under the class's simple name, or a fresh one.
         * The caller must still add it, and no arguments are set here.
         */
        fun getInstance(fragmentManager: FragmentManager): ForgotPasswordFragment {
            var frag = fragmentManager.findFragmentByTag(ForgotPasswordFragment::class.java.simpleName) as ForgotPasswordFragment?
            if (frag == null) {
                frag = ForgotPasswordFragment()
            }
            return frag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentResendOtpBinding.inflate(inflater, container, false)
        containerView = binding.root
        // Registers this fragment as the root view's ValidationListener, which is how
        // onValidationRequested gets called.
        binding.root.setListener(this)
        AnalyticsLogger2.logCurrentScreen(
            activity,
            getString(R.string.request_password_reset)
        )
        setupViews()
        return containerView
    }

    fun setupViews() {
        binding.toolbar.toolbarTitle.setText(R.string.forgot_password_title)
        emailInput = containerView.findViewById(R.id.edt_email)
        val btnSignIn = binding.buttonLayout.btnSignIn
        btnSignIn.text = getString(R.string.next_small)
        btnSignIn.setOnClickListener(this)
        // Calling toString on a missing argument yields the text "null", not an empty string, so
        // it matches neither title compared below.
        signupPath = arguments?.getString("loyalty_signup_path").toString()
        binding.toolbar.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
            // After popping back, the host activity is also finished when the flow came from the
            // profile-and-settings or biometric-switch path, matched against those localized
            // titles.
            if (signupPath == hostActivity?.getString(R.string.profile_and_settings_title) || signupPath == hostActivity?.getString(
                    R.string.bio_switch_popup
                )
            ) {
                hostActivity?.finish()
            }
        }
        binding.edtEmail.setOnClickListener {
            binding.edtEmail.requestFocus()
        }
        // On Done, a valid address enables the Next button and hides the keyboard, while an
        // invalid one leaves the error shown. Returning false lets the default editor-action
        // handling run as well.
        binding.edtEmail.setOnEditorActionListener { v: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val email = binding.edtEmail.text.toString().trim()
                if (validateEmail(email)) {
                    binding.buttonLayout.btnSignIn.alpha = 1f
                    binding.buttonLayout.btnSignIn.isEnabled = true
                    CommonUtils.hideKeyboard(activity)
                }
                binding.edtEmail.clearFocus()
            }
            false
        }
        // The error icon is the clear-text drawable set in validateEmail. Tapping it empties the
        // field and removes the error so the user can retype.
        binding.inputLayoutEmail.setErrorIconOnClickListener {
            binding.edtEmail.text?.clear()
            binding.inputLayoutEmail.isErrorEnabled = false
            binding.inputLayoutEmail.error = null
            binding.edtEmail.requestFocus()
        }
        // Focusing the field clears any error left by an earlier validation.
        binding.edtEmail.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.inputLayoutEmail.error = null
                    binding.inputLayoutEmail.isErrorEnabled = false
                }
            }
    }

    override fun onClick(v: View?) {
        // Only the Next button is handled, and the address is validated again before any request
        // goes out.
        if (v?.id == R.id.btn_sign_in) {
            val email: String = emailInput?.text.toString().trim()
            if (validateEmail(email)) {
                callForgotPasswordApi(email)
                CommonUtils.hideKeyboard(activity)
            }
        }
    }

    private fun callForgotPasswordApi(email: String) {
        // Each of the three callbacks below calls hideLoading to match this call.
        showLoading()
        transport.forgotPassword(
            email,
            object : ApiCallback<SignInMetaData?> {
                // Shows the server's message in the banner. The coroutine runs in the fragment's
                // lifecycle scope and hides the banner after 5000 ms.
                override fun onError(data: SignInMetaData?) {
                    binding.tvToastMsg.text = data?.message
                    binding.msgBanner.visibility = View.VISIBLE
                    // Hide the message banner again after five seconds
                    lifecycleScope.launch {
                        delay(5000)
                        binding.msgBanner.visibility = View.GONE
                    }
                    hideLoading()
                }

                override fun onSuccess(data: SignInMetaData?) {
                    hideLoading()
                    // Navigation happens only if the response reports that a temporary password or
                    // a confirmation code was sent. Otherwise the screen stays as it is, with
                    // loading hidden.
                    if (data!!.temporaryPasswordSent || data.confirmationCodeSent) {
                        fragment = EmailConfirmationFragment.newInstance(
                            parentFragmentManager,
                            email,
                            true
                        )
                        // This bundle replaces whatever arguments newInstance set and carries the
                        // email and signup path.
                        val bundle = Bundle()
                        bundle.putString("loyalty_signup_path", signupPath)
                        bundle.putString("email", email)
                        fragment?.arguments = bundle
                        // The transaction adds rather than replaces, so this screen stays
                        // underneath, and the back-stack entry lets back return here. It is
                        // skipped when the instance is already added.
                        if (!fragment!!.isAdded) {
                            parentFragmentManager.beginTransaction().setCustomAnimations(
                                android.R.anim.fade_in,
                                android.R.anim.fade_in,
                                android.R.anim.fade_out,
                                android.R.anim.fade_out
                            )
                                .add(
                                    R.id.fragment_container, fragment!!, EmailConfirmationFragment.getTag()
                                )
                                .addToBackStack(null)
                                .commit()
                        }
                    }
                }

                // A transport failure only stops the loading indicator; no message is shown.
                override fun onFailure() {
                    hideLoading()
                }
            })
    }

    /**
     * An address is valid when it is non-null, non-blank and accepted by CommonUtils.isValidEmail.
     * Any other input sets the error outline, clear icon and message, refocuses the field, and
     * returns false.
     */
    private fun validateEmail(email: String?): Boolean {
        if (email != null) {
            if (!email.isBlank() && CommonUtils.isValidEmail(email)) {
                return true
            }
        }
        binding.inputLayoutEmail.isErrorEnabled = true
        binding.inputLayoutEmail.setBoxStrokeErrorColor(
            ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.error_red))
        )
        binding.inputLayoutEmail.errorIconDrawable = mContext.getDrawable(R.drawable.ic_clear_text)
        binding.inputLayoutEmail.error = getString(R.string.invalid_emailid)
        emailInput?.requestFocus()
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Runs the same check as the Done action, but leaves the keyboard open and clears focus
     * afterwards whatever the result.
     */
    override fun onValidationRequested() {
        val email: String? = emailInput?.text.toString().trim()
        if (validateEmail(email)) {
            binding.buttonLayout.btnSignIn.alpha = 1f
            binding.buttonLayout.btnSignIn.isEnabled = true
        }
        binding.edtEmail.clearFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
