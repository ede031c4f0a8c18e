/*
 * Shows the screen for an expired password and sets its title to reset or set mode. Callers obtain
 * it through newInstance, which stores the mode both in the fragment's arguments and in a
 * companion field shared by all instances. setupViews reads the argument first and uses the shared
 * field only when no arguments exist. The email link pushes ForgotPasswordFragment in place of
 * this screen. The continue link starts MainActivity and closes the current task's activities.
 */
package app.signup

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import app.biometric.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.view.activity.MainActivity

class PasswordExpiredFragment :BaseFragment(),View.OnClickListener{

    private lateinit var tvContinueToTalteria: AppCompatTextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        containerView = inflateContent(inflater, container, R.layout.fragment_password_expired)
        setupViews()
        return containerView
    }

    fun setupViews() {
        // Removes the toolbar's back arrow.
        toolbar?.navigationIcon = null
        tvContinueToTalteria = containerView.findViewById<AppCompatTextView>(R.id.tv_continue_to_talteria)
        tvContinueToTalteria.setPaintFlags(tvContinueToTalteria.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        // The title comes from this fragment's arguments, falling back to the companion-wide
        // resetMode when no argument is set.
        if(arguments?.getBoolean(ARG_RESET_MODE, resetMode) ?: resetMode) {
            // For example, newInstance(fm, true) stores true, so the reset-password title is
            // shown; false gives the set-password title.
            containerView.findViewById<MaterialTextView>(R.id.toolbar_title).setText(R.string.title_reset_password)
        }
        else {
            containerView.findViewById<MaterialTextView>(R.id.toolbar_title).setText(R.string.title_set_password)
        }
        // The email-link listener is wired here with no condition, so that button always responds.
        containerView.findViewById<AppCompatTextView>(R.id.btn_email_link).setOnClickListener(this)
        tvContinueToTalteria.setOnClickListener(this)
    }

    override fun onClick(clickedView: View?) {
        when (clickedView?.id) {
            R.id.btn_email_link -> {
                // addToBackStack(null) lets Back return to this screen, and the host layout must
                // contain fragment_container.
                val ft = parentFragmentManager.beginTransaction()
                ft.replace(R.id.fragment_container, ForgotPasswordFragment()).addToBackStack(null).commit()
            }
            R.id.tv_continue_to_talteria -> {
                activity?.let {
                    // MainActivity is launched first, then finishAffinity closes this activity and
                    // those below it that share its affinity.
                    MainActivity.launch(it)
                }
                activity?.finishAffinity()
            }
        }
    }

    companion object {
        private val TAG = PasswordExpiredFragment::class.java.simpleName
        private const val ARG_RESET_MODE = "reset_mode"
        /**
         * One value shared by every instance; the last newInstance or setResetMode call wins.
         */
        private var resetMode = false

        internal val tag: String
            get () {
                return TAG
            }

         /**
          * Changes the fallback used by any instance whose arguments are null.
          */
         fun setResetMode(resetmode:Boolean) {
            resetMode = resetmode;
        }

        fun newInstance(fragmentManager : FragmentManager,resetMode:Boolean): PasswordExpiredFragment {
            // An existing fragment under TAG is reused, and the requested mode is applied to it.
            var fragment = fragmentManager.findFragmentByTag(TAG)
            if(fragment == null) {
                fragment = PasswordExpiredFragment()
                fragment.arguments = Bundle()
            }
            // the mode is applied to both new and existing fragments
            setResetMode(resetMode)
            // If a reused fragment has null arguments, this put is skipped and only the shared
            // resetMode carries the mode.
            fragment.arguments?.putBoolean(ARG_RESET_MODE, resetMode)
            return fragment as PasswordExpiredFragment
        }
    }
}
