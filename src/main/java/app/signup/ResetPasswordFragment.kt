/*
 * Lets the user set a new password. Arguments supply a reset identifier and the current password,
 * and the requirements text is recoloured live as the new password is typed. Both fields are
 * checked when they lose focus and again on submit. The done button and the keyboard's done action
 * on the confirm field both go through submitNewPassword, which calls transport.resetPassword only
 * when validateAllFields passes. The reply shows field or snackbar errors, opens
 * SetPasswordActivity's error screen, or pushes PasswordConfirmationFragment onto the parent
 * fragment manager's back stack.
 */
package app.signup

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.model.prescription.SignInMetaData
import com.talteria.scma.view.activity.MainActivity
import com.talteria.scma.view.activity.login.SetPasswordActivity
import api.ApiCallback
import app.analytics.AnalyticsLogger2
import app.analytics.CommonUtils
import app.analytics.UiMessages
import app.biometric.BaseFragment
import app.databinding.ResetPasswordBinding

/**
 * One onClick serves both the done button and the continue link, and both are registered in
 * initViews.
 */
class ResetPasswordFragment : BaseFragment(), View.OnClickListener {
    /**
     * Assigned in onAttach, so the colour and drawable lookups that use it must run after the
     * fragment is attached.
     */
    private lateinit var mContext: Context
    private lateinit var edtConfirmPassword: TextInputEditText
    private var edtNewPassword: TextInputEditText? = null
    private var _binding: ResetPasswordBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so code that can run after the view is gone
     * must check _binding first.
     */
    private val binding get() = _binding!!
    /**
     * Holds the confirmation fragment so its isAdded state can be checked before it is added.
     */
    private var currentVisibleFragment: PasswordConfirmationFragment? = null
    /**
     * Empty until initViews copies it from the arguments.
     */
    private var resetGuid: String = ""
    private var currentPassword: String = ""
    private lateinit var layoutConfirmPassword: TextInputLayout

    private lateinit var tvContinueToTalteria: AppCompatTextView

    /**
     * Only onTextChanged does work, so every edit of the new password recolours the requirements
     * text.
     */
    private fun addPasswordTextWatcher() {
        binding.edtNewPsw.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // The sequence is the field's whole current text, so every requirement is
                // re-evaluated from scratch on each change.
                updatePasswordRequirements(sequence!!)
            }
        })
    }

    private fun submitNewPassword() {
        // Leading and trailing spaces are stripped from the value that is sent.
        val newPassword = edtNewPassword?.text.toString().trim()
        if (validateAllFields()) {
            // Every callback path calls hideLoading first, so the indicator never outlives the
            // request.
            showLoading()
            transport.resetPassword(
                resetGuid,
                newPassword,
                currentPassword,
                object : ApiCallback<SignInMetaData> {
                    override fun onFailure() {
                        hideLoading()
                    }

                    override fun onError(data: SignInMetaData?) {
                        hideLoading()
                        // With a null data or message the comparison is false and control falls to
                        // the else branch.
                        if (data?.message.equals("ValidationErrCommonPassword")) {
                            // The reply can arrive after the view is destroyed, and reaching
                            // binding then would throw.
                            if (_binding == null) return
                            binding.inputLayoutNewPsw.isErrorEnabled = true
                            binding.inputLayoutNewPsw.error =
                                getString(R.string.passwords_must_not_have)
                            binding.inputLayoutNewPsw.setBoxStrokeErrorColor(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.error_red
                                    )
                                )
                            )
                            // Hides the live requirements so that only the server's message stays
                            // under the field.
                            binding.tvPasswordValidation.visibility = View.GONE

                        } else {
                            // The activity's error screen opens only when both the code and the
                            // error text match; any other error becomes a snackbar. The cast
                            // requires the host to be SetPasswordActivity.
                            if (data!!.code.equals("3") && data.error.equals(getString(R.string.invalid_otp))) {
                                (activity as SetPasswordActivity).showErrorFragment(true)
                            } else {
                                UiMessages.showSnackbarOnMain(activity, data.error)
                            }
                        }
                    }

                    override fun onSuccess(data: SignInMetaData?) {
                        hideLoading()
                        // When passwordChange is false, the only visible effect of success is the
                        // hidden loading indicator.
                        if (data!!.passwordChange) {
                            // getInstance receives the parent manager and may hand back an
                            // instance that is already there, which is why isAdded is checked
                            // before adding.
                            currentVisibleFragment = PasswordConfirmationFragment.getInstance(
                                parentFragmentManager, false
                            )
                            if (!currentVisibleFragment!!.isAdded) {
                                // Uses add rather than replace, so this fragment stays underneath,
                                // and the back stack entry lets Back remove the confirmation.
                                parentFragmentManager
                                    .beginTransaction()
                                    .setCustomAnimations(
                                        android.R.anim.fade_in, android.R.anim.fade_in,
                                        android.R.anim.fade_out, android.R.anim.fade_out
                                    )
                                    .add(
                                        R.id.fragment_container, currentVisibleFragment!!,
                                        PasswordConfirmationFragment.TAG
                                    )
                                    .addToBackStack(null)
                                    .commit()
                            }
                        }
                    }

                })
        }
    }

    /**
     * Builds a fresh SpannableString from the requirements resource on every call and colours six
     * fixed ranges green or red.
     */
    private fun updatePasswordRequirements(text: CharSequence) {
        val spannable =
            SpannableString(getString(R.string.passwords_requirements))
        fun setColor(condition: Boolean, start: Int, end: Int) {
            val color: Int = if (condition) {
                mContext.getColor(R.color.lawn_green)
            } else {
                Color.RED
            }
            spannable.setSpan(
                ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The numbers are character offsets into passwords_requirements, with the end excluded.
        // Any edit or translation of that text needs matching offsets, and an end past the text's
        // length makes setSpan throw. For example, if only hasDigit returns true, characters 95 to
        // 124 turn green and the other five ranges turn red.
        setColor(isAtLeast8Chars(text), 20, 44)
        setColor(hasUppercase(text), 45, 65)
        setColor(hasLowercase(text), 66, 94)
        setColor(hasDigit(text), 95, 125)
        setColor(hasSpecialCharacter(text), 126, 154)
        setColor(hasNoWhitespace(text), 155, 167)
        binding.tvPasswordValidation.text = spannable
    }

    /**
     * Compares both fields untrimmed and case-sensitively. An empty confirm field is reported
     * before any mismatch. A match clears the error and returns true.
     */
    private fun validateConfirmPassword(): Boolean {
        val newPasswordValue = edtNewPassword?.text.toString()
        val confirmPasswordValue = edtConfirmPassword.text.toString()

        return if (confirmPasswordValue.isEmpty()) {
            layoutConfirmPassword.apply {
                isErrorEnabled = true
                error = getString(R.string.field_empty)
                errorIconDrawable = mContext.getDrawable(R.drawable.ic_clear_text)
                setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireActivity(), R.color.error_red
                        )
                    )
                )
            }
            false
        } else if (confirmPasswordValue != newPasswordValue) {
            layoutConfirmPassword.apply {
                isErrorEnabled = true
                error = getString(R.string.password_not_match)
                setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireActivity(), R.color.error_red
                        )
                    )
                )
                errorIconDrawable = mContext.getDrawable(R.drawable.ic_clear_text)
            }
            false
        } else {
            layoutConfirmPassword.error = null
            layoutConfirmPassword.isErrorEnabled = false
            true
        }
    }


    /**
     * Both validators run before the results are combined, so both fields show their state at
     * once; writing them as one && expression would skip the second when the first fails.
     */
    private fun validateAllFields(): Boolean {
        val isPasswordValid = validatePasswordField()
        val isConfirmPasswordValid = validateConfirmPassword()

        return isPasswordValid && isConfirmPasswordValid

    }

    /**
     * Has three outcomes: empty, valid, or invalid. Only the valid branch touches btnDone, where
     * it enables the button; no branch here disables it. The empty and invalid branches recolour
     * the stroke and set the icon but set no error text.
     */
    private fun validatePasswordField(): Boolean {
        val passwordInput = edtNewPassword?.text.toString()

        return when {
            passwordInput.isEmpty() -> {
                binding.inputLayoutNewPsw.apply {
                    setBoxStrokeColor(
                        ContextCompat.getColor(
                            requireActivity(), R.color.error_red
                        )
                    )
                    errorIconDrawable = mContext.getDrawable(R.drawable.ic_clear_text)
                }
                false
            }

            // A three-character input such as "abc" fails the length test, so isValidPassword is
            // never called for it.
            passwordInput.length >= 8 && isValidPassword(passwordInput) -> {
                binding.inputLayoutNewPsw.error = null
                binding.inputLayoutNewPsw.isErrorEnabled = false
                binding.btnDone.apply {
                    alpha = 1.0f
                    isEnabled = true
                }
                true
            }

            else -> {
                binding.inputLayoutNewPsw.apply {
                    setBoxStrokeColor(
                        ContextCompat.getColor(
                            requireActivity(), R.color.error_red
                        )
                    )
                    errorIconDrawable = mContext.getDrawable(R.drawable.ic_clear_text)
                }
                false
            }
        }
    }

    /**
     * Called from onCreateView after the binding exists. containerView is binding.root, so
     * findViewById and binding reach the same views.
     */
    fun initViews() = with(containerView) {
        findViewById<MaterialTextView>(R.id.toolbar_title).setText(R.string.title_reset_password)
        binding.appBar.toolbar.navigationIcon = null
        edtNewPassword = findViewById(R.id.edt_new_psw)
        edtConfirmPassword = findViewById(R.id.edt_confirm_psw)
        tvContinueToTalteria = findViewById(R.id.tv_continue_to_talteria)
        tvContinueToTalteria.paintFlags =
            tvContinueToTalteria.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        addPasswordTextWatcher()
        findViewById<AppCompatTextView>(R.id.btn_done).setOnClickListener(this@ResetPasswordFragment)
        tvContinueToTalteria.setOnClickListener(this@ResetPasswordFragment)
        // Both arguments must be present, otherwise !! throws; newInstance stores both keys.
        resetGuid = requireArguments().getString(PARAM_RESET_GUID)!!
        currentPassword = requireArguments().getString(PARAM_CURRENT_PASSWORD)!!
        layoutConfirmPassword = findViewById(R.id.inputlayout_confirm_psw)

        // On blur the field runs its validator. On focus it clears the error and restores the
        // purple stroke, so errors disappear while the user edits.
        fun TextInputEditText.setFocusChangeValidation(
            inputLayout: TextInputLayout, validator: () -> Boolean
        ) {
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Validate when leaving the field
                    validator()
                } else {
                    // Reset UI when user focuses
                    inputLayout.apply {
                        error = null
                        isErrorEnabled = false
                        setBoxStrokeColorStateList(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    mContext, R.color.primary_purple
                                )
                            )
                        )
                    }
                }
            }
        }

        // Looks up the same view that edtNewPassword already refers to.
        findViewById<TextInputEditText>(R.id.edt_new_psw).setFocusChangeValidation(binding.inputLayoutNewPsw) {
            validatePasswordField()
        }
        edtConfirmPassword.setFocusChangeValidation(binding.inputLayoutConfirmPsw) {
            validateConfirmPassword()
        }

        // Returning false leaves the editor action unconsumed, so default handling of the done
        // action still runs after submitting.
        edtConfirmPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitNewPassword()
            }
            false
        }


        // Error icon click: clear error and text
        fun setupErrorIconClear(inputLayout: TextInputLayout, editText: EditText) {
            inputLayout.setErrorIconOnClickListener {
                editText.text?.clear()  // Clear text
                inputLayout.isErrorEnabled = false
                inputLayout.error = null
                editText.requestFocus()
            }
        }

        // Apply for New Password
        setupErrorIconClear(binding.inputLayoutNewPsw, binding.edtNewPsw)

        // Apply for Confirm Password
        setupErrorIconClear(binding.inputLayoutConfirmPsw, binding.edtConfirmPsw)
    }

    /**
     * Keeps the context for lookups made before and during view creation.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_done -> {
                // Submits first and then hides the keyboard, whether or not validation passed.
                submitNewPassword()
                CommonUtils.hideKeyboard(activity)
            }

            R.id.tv_continue_to_talteria -> {
                // Starts MainActivity and finishes the host, which leaves the reset flow
                // altogether.
                activity?.let { MainActivity.launch(it) }
                activity?.finish()
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding must exist before containerView is set and initViews runs, because both read
        // it.
        _binding = ResetPasswordBinding.inflate(inflater, container, false)
        containerView = binding.root

        AnalyticsLogger2.logCurrentScreen(activity, getString(R.string.reset_password))
        initViews()
        return containerView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views. The request callbacks may still fire after this point.
        _binding = null
    }


    companion object {
        /**
         * Equal to the class's simple name, which is the same key newInstance looks up.
         */
        private val TAG = ResetPasswordFragment::class.java.simpleName
        private const val PARAM_CURRENT_PASSWORD = "currentPassword"
        private const val PARAM_RESET_GUID = "resetGuid"


        fun getFragmentTag(): String {
            return TAG
        }

        /**
         * Reuses a fragment found under the tag, and in that case the passed currentPassword and
         * resetGuid are ignored and the old arguments stay. It is found only if the caller added
         * it with that tag. The result is never null despite the nullable type.
         */
        fun newInstance(
            fragmentManager: FragmentManager, currentPassword: String, resetGuid: String
        ): ResetPasswordFragment? {
            var fragment =
                fragmentManager.findFragmentByTag(ResetPasswordFragment::class.java.simpleName) as ResetPasswordFragment?
            if (fragment == null) {
                fragment = ResetPasswordFragment()
                val args = Bundle()
                args.putString(PARAM_CURRENT_PASSWORD, currentPassword)
                args.putString(PARAM_RESET_GUID, resetGuid)
                fragment.arguments = args
            }
            return fragment
        }
    }
}
