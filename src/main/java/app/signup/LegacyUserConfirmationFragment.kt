/*
 * Shows the thank-you screen at the end of the legacy-user update flow. Its one argument,
 * isEmailVerified, picks the content in setupViews. When it is true, the screen shows bonus text
 * and a Next button; when it is false, it shows update-your-email text and an underlined continue
 * link. Both buttons start the main activity and finish the host, and only Next first writes
 * sign-up step -1 and the confirmed flag to dataCache.
 */
package app.signup

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.view.activity.MainActivity
import app.analytics.RemoteConfigHelper
import app.biometric.BaseFragment

class LegacyUserConfirmationFragment : BaseFragment(), View.OnClickListener {

    companion object {
        private val TAG: String = LegacyUserConfirmationFragment::class.java.simpleName

        fun getTag() = TAG

        /**
         * A fragment found under the class's simple name is returned as it is, so a second call
         * with a different isEmailVerified keeps the first value.
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            isEmailVerified: Boolean
        ): LegacyUserConfirmationFragment {
            var fragment =
                fragmentManager.findFragmentByTag(LegacyUserConfirmationFragment::class.java.simpleName) as LegacyUserConfirmationFragment?
            if (fragment == null) {
                fragment = LegacyUserConfirmationFragment()
                val args = Bundle()
                args.putBoolean("isEmailVerified", isEmailVerified)
                fragment.arguments = args
            }
            return fragment
        }
    }

    private lateinit var tvContinueToTalteria: AppCompatTextView

    fun setupViews() {
        toolbar?.navigationIcon = null
        containerView.findViewById<MaterialTextView>(R.id.toolbar_title).setText(R.string.title_thank_you)

        containerView.findViewById<AppCompatTextView>(R.id.btn_next).setOnClickListener(this)
        containerView.findViewById<AppCompatTextView>(R.id.tv_continue_to_talteria).setOnClickListener(this)
        // arguments!! throws when the fragment has no arguments, so it must be created through
        // newInstance or be given a Bundle before its view is built.
        if(arguments!!.getBoolean("isEmailVerified")){
            // The bonus text is formatted with the value that
            // RemoteConfigHelper().getLoyaltySignupBonusFlag() returns.
            containerView.findViewById<AppCompatTextView>(R.id.tv_update_details).text = getString(R.string.bonus_offer, RemoteConfigHelper().getLoyaltySignupBonusFlag())
            containerView.findViewById<AppCompatTextView>(R.id.btn_next).visibility = View.VISIBLE
        } else {
            tvContinueToTalteria = containerView.findViewById(R.id.tv_continue_to_talteria)
            // The bitwise or adds the underline flag and keeps the paint flags already set.
            tvContinueToTalteria.paintFlags = tvContinueToTalteria.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            containerView.findViewById<AppCompatTextView>(R.id.tv_update_details).text = getString(R.string.update_info_email)
            containerView.findViewById<AppCompatTextView>(R.id.tv_continue_to_talteria).visibility  = View.VISIBLE
            tvContinueToTalteria.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_next -> {
                // clear the sign-up step and mark the legacy user as confirmed
                dataCache.setSignupStep(-1)
                dataCache.setLegacyUserConfirmed(true)
                activity?.run {
                    MainActivity.launch(this)
                }
                activity!!.finish()
            }

            R.id.tv_continue_to_talteria -> {
                activity?.run {
                    MainActivity.launch(this)
                }
                activity?.finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        containerView =
            inflateContent(inflater, container, R.layout.fragment_legacy_user_confirmation)
        setupViews()
        return containerView
    }

}
