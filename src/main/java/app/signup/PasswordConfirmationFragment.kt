/*
 * Shows the end of a password set or reset flow. The title and message depend on a companion-level
 * flag, and the single button opens LoginActivity and finishes the current activity. getInstance
 * sets the flag only when it creates a new fragment, onSaveInstanceState saves it and onCreateView
 * reads it back. The flag is therefore shared by every instance rather than stored per fragment.
 */
package app.signup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager

import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.view.activity.login.LoginActivity

import app.analytics.AnalyticsLogger2
import app.analytics.CommonUtils
import app.biometric.BaseFragment

class PasswordConfirmationFragment : BaseFragment(), View.OnClickListener {

    companion object {
        val TAG: String = PasswordConfirmationFragment::class.java.simpleName
        /**
         * Kept in the companion, so all instances share one value; setupViews reads it to choose
         * the texts.
         */
        private var isPasswordSet = false
        private const val KEY_IS_PASSWORD_SET = "is_password_set"
        /**
         * Looks the fragment up by the class's simple name. For an existing instance the passed
         * flag is ignored and the earlier value is kept.
         */
        fun getInstance(fragmentManager: FragmentManager, isPasswordSet: Boolean): PasswordConfirmationFragment {
            var fragment =
                fragmentManager.findFragmentByTag(PasswordConfirmationFragment::class.java.simpleName) as PasswordConfirmationFragment?
            if (fragment == null) {
                fragment = PasswordConfirmationFragment()
                setIsPasswordSet(isPasswordSet)
            }
            return fragment
        }

        fun setIsPasswordSet(isPasswordSet: Boolean) {
            this.isPasswordSet = isPasswordSet
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Restores the flag saved in onSaveInstanceState, falling back to the current companion
        // value when the key is absent.
        if (savedInstanceState != null) {
            setIsPasswordSet(savedInstanceState.getBoolean(KEY_IS_PASSWORD_SET, isPasswordSet))
        }
        containerView = inflateContent(inflater, container, R.layout.fragment_password_confirmation)
        AnalyticsLogger2.logCurrentScreen(activity, getString(R.string.reset_password_success))
        setupViews()
        return containerView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IS_PASSWORD_SET, isPasswordSet)
    }

    fun setupViews() {
        // Removes the navigation icon so the toolbar offers no way back; the only way out is the
        // button.
        toolbar?.setNavigationIcon(null)
        containerView.findViewById<AppCompatTextView>(R.id.btn_signin).setOnClickListener(this)

        // True shows the set-password message and title. False changes only the title to
        // reset-password and keeps the layout's default message.
        if (isPasswordSet) {
            containerView.findViewById<AppCompatTextView>(R.id.tv_password_confirmation)
                .setText(R.string.set_password_confirmation)
            containerView.findViewById<MaterialTextView>(R.id.toolbar_title).setText(R.string.title_set_password)
        } else {
            containerView.findViewById<MaterialTextView>(R.id.toolbar_title).setText(R.string.title_reset_password)
        }
    }

    /**
     * Any click goes to login, since only the button is registered. Finishing the current activity
     * keeps back from returning to it.
     */
    override fun onClick(v: View?) {
        CommonUtils.hideKeyboard(activity)
        startActivity(Intent(activity, LoginActivity::class.java))
        activity?.finish()
    }
}
