/*
 * Shows a form for entering and confirming a new password, checks both fields locally, and sends
 * the change to the server with a current password and a change id read from the fragment
 * arguments. newInstance must supply those arguments before the view is created, because bindViews
 * reads them with non-null assertions. Validation runs when the new-password field loses focus,
 * and both fields are checked again on the keyboard Done action or the done button before any
 * request is sent. The server's reply decides the next screen: a confirmation fragment, an
 * expired-password fragment, or a snackbar message.
 */
package app.signup

import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import api.ApiCallback
import app.biometric.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.model.prescription.SignInMetaData
import com.talteria.scma.view.activity.MainActivity
import app.analytics.AnalyticsLogger2
import app.analytics.UiMessages

class SetPasswordFragment : BaseFragment(), View.OnClickListener {

    private lateinit var tvContinueToTalteria: AppCompatTextView
    private var edtNewPassword: TextInputEditText? = null
    private lateinit var edtConfirmPassword: TextInputEditText
    private lateinit var layoutConfirmPassword: TextInputLayout
    private lateinit var layoutPassword: TextInputLayout
    /**
     * Holds the confirmation fragment pushed after a successful change, so the isAdded check can
     * run on the same instance.
     */
    private var changePasswordFragment: PasswordConfirmationFragment? = null
    /**
     * Holds the fragment pushed when the server reports an expired password.
     */
    private var expiredFragment: PasswordExpiredFragment? = null
    /**
     * Empty until bindViews copies it from the arguments; it is sent unchanged with the request.
     */
    private var currentPassword = ""
    private var changePasswordGuid = ""

    companion object ArgsFactory {
        val logTag: String = SetPasswordFragment::class.java.simpleName

        fun newInstance(
            fragmentManager: FragmentManager,
            currentPassword: String,
            changePasswordGuid: String
        ): SetPasswordFragment {
            // If a fragment with this tag is already in the manager, it is returned as is, and the
            // passwords passed here are not applied to it.
            return fragmentManager.findFragmentByTag(SetPasswordFragment::class.java.simpleName) as SetPasswordFragment?
                ?: SetPasswordFragment().apply {
                    arguments = Bundle().apply {
                        putString("currentPassword", currentPassword)
                        putString("changePasswordGuid", changePasswordGuid)
                    }
                }


        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        containerView = inflateContent(inflater, container, R.layout.fragment_set_password)
        AnalyticsLogger2.logCurrentScreen(activity, getString(R.string.set_password))
        bindViews()

        return containerView
    }

    fun bindViews() {

        // Removing the navigation icon leaves no back arrow on this screen's toolbar.
        toolbar?.navigationIcon = null
        containerView.findViewById<MaterialTextView>(R.id.toolbar_title)
            .setText(R.string.title_set_password)

        tvContinueToTalteria = containerView.findViewById(R.id.tv_continue_to_talteria)
        // OR-ing the flag adds underlining and keeps any paint flags already set.
        tvContinueToTalteria.paintFlags = tvContinueToTalteria.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        edtNewPassword = containerView.findViewById(R.id.edt_new_psw)
        edtConfirmPassword = containerView.findViewById(R.id.edt_confirm_psw)
        containerView.findViewById<AppCompatTextView>(R.id.btn_done).setOnClickListener(this)
        tvContinueToTalteria.setOnClickListener(this)


        // Both keys must be present in the arguments; a missing key or missing arguments throws
        // here, during onCreateView.
        changePasswordGuid = this@SetPasswordFragment.arguments!!.getString("changePasswordGuid")!!
        currentPassword = this@SetPasswordFragment.arguments!!.getString("currentPassword")!!

        layoutPassword = containerView.findViewById(R.id.inputlayout_new_psw)
        layoutConfirmPassword = containerView.findViewById(R.id.inputlayout_confirm_psw)

        // Errors for the new password appear only when focus leaves the field, not on every
        // keystroke.
        containerView.findViewById<TextInputEditText>(R.id.edt_new_psw).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    validateNewPassword()
                }
            }
        edtConfirmPassword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitPasswordChange()
                }
                // Returning false does not consume the action, so the default Done handling still
                // runs after the submit attempt.
                return false
            }

        })


    }

    /**
     * Returns true only when both the new and the confirm field pass.
     */
    private fun isFormValid(): Boolean {
        // Both checks always run so each field shows its own error
        val isValid = validateNewPassword() and validateConfirmPassword()
        return isValid
    }

    private fun validateNewPassword(): Boolean {
        // Trimming means surrounding spaces are not counted, so " abcdefgh " is measured as 8
        // characters.
        val newPassword = edtNewPassword?.text.toString().trim()

        layoutPassword.run {
            if (newPassword.isEmpty()) {
                isErrorEnabled = true
                error = getString(R.string.field_empty)
                setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity!!,
                            R.color.error_red
                        )
                    )
                )
                return false
            } else if (newPassword.length < 8 || !isValidPassword(newPassword)) {
                isErrorEnabled = true
                error = getString(R.string.invalid_password)
                setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity!!,
                            R.color.error_red
                        )
                    )
                )
                return false
            } else {
                // Clearing the error and disabling it removes the message and the red stroke once
                // the input is fixed.
                error = null
                isErrorEnabled = false
            }
        }
        return true
    }

    fun validateConfirmPassword(): Boolean {
        val newPassword = edtNewPassword?.text.toString().trim()
        val confirmPassword = edtConfirmPassword.text.toString().trim()
        layoutConfirmPassword.apply {
            if (confirmPassword.isEmpty()) {
                isErrorEnabled = true
                error = getString(R.string.field_empty)
                setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity!!,
                            R.color.error_red
                        )
                    )
                )
                return false
            } else if (confirmPassword != newPassword) {
                isErrorEnabled = true
                error = getString(R.string.password_not_match)
                setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            activity!!,
                            R.color.error_red
                        )
                    )
                )
                return false
            } else {
                error = null
                isErrorEnabled = false
            }
        }
        return true
    }

    fun submitPasswordChange() {
        // The trimmed text is what gets sent, so it matches exactly what the validators checked.
        val newPassword = edtNewPassword?.text.toString().trim()
        // No loading indicator or request appears unless both fields are valid at this moment.
        if (isFormValid()) {
            showLoading()
            transport.changePassword(changePasswordGuid, currentPassword, newPassword,
                object : ApiCallback<SignInMetaData> {
                    // A transport failure only hides the loading indicator and shows no message.
                    override fun onFailure() {
                        hideLoading()
                    }

                    override fun onError(data: SignInMetaData?) {
                        // The server's error text is compared with a localized string resource. A
                        // null data makes this false, and the else branch is skipped too, so
                        // nothing is shown.
                        if (data?.error.equals(getString(R.string.psw_expired_error))) {
                            expiredFragment = PasswordExpiredFragment.newInstance(fragmentManager!!, false)
                            // The transaction is skipped if the returned instance is already
                            // attached, so the same fragment is not added twice.
                            if (!expiredFragment!!.isAdded) {
                                fragmentManager!!.beginTransaction().setCustomAnimations(
                                    android.R.anim.fade_in,
                                    android.R.anim.fade_in,
                                    android.R.anim.fade_out,
                                    android.R.anim.fade_out
                                ).add(
                                    R.id.fragment_container,
                                    expiredFragment!!,
                                    PasswordExpiredFragment.tag
                                ).addToBackStack(null).commit()
                            }
                        } else if (data != null) UiMessages.showSnackbarOnMain(activity, data.error)
                        // Runs after every error branch, including the one that pushes the
                        // expired-password screen.
                        hideLoading()
                    }

                    override fun onSuccess(response: SignInMetaData?) {
                        hideLoading()
                        // A null success body throws here. When passwordChange is false, the
                        // loading indicator is hidden and the user stays on this form.
                        if (response!!.passwordChange) {
                            changePasswordFragment = PasswordConfirmationFragment.getInstance(fragmentManager!!, true)
                            if (!changePasswordFragment!!.isAdded) {
                                fragmentManager!!.beginTransaction().setCustomAnimations(
                                    android.R.anim.fade_in,
                                    android.R.anim.fade_in,
                                    android.R.anim.fade_out,
                                    android.R.anim.fade_out
                                ).add(
                                    R.id.fragment_container,
                                    changePasswordFragment!!,
                                    PasswordConfirmationFragment.TAG
                                ).addToBackStack(null).commit()
                            }
                        }
                    }
                })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_done -> {
                // The keyboard is hidden before submitting, the same way the Done action path ends
                // its input.
                UiMessages.hideKeyboard(activity)
                submitPasswordChange()
            }

            // This link leaves the signup flow instead of changing the password.
            R.id.tv_continue_to_talteria -> {
                activity?.apply {
                    MainActivity.launch(this)
                }
                // After MainActivity is launched, this activity and the ones below it with the
                // same affinity are finished, so back does not return to this form.
                activity?.finishAffinity()
            }
        }
    }

}
