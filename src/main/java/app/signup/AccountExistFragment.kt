/*
 * Shows the screen for a signup whose account already exists and offers a next step that depends
 * on the account status. newInstance writes the email, first and last name and status into the
 * fragment's arguments. setupViews reads them when the view is built and passes the status to
 * showUserExistMessage. That method picks the message and decides which of the sign-in and
 * email-link buttons is shown and clickable. onClick then leads to the login screen, the
 * forgot-password request through transport, or a fresh MainActivity.
 */
package app.signup

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import app.analytics.CommonUtils
import app.analytics.UiMessages
import app.biometric.BaseFragment
import api.ApiCallback
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.model.prescription.SignInMetaData
import com.talteria.scma.view.activity.MainActivity
import com.talteria.scma.view.activity.login.LoginActivity

class AccountExistFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in setupViews before any click can reach it, so lateinit holds.
     */
    private lateinit var tvContinueToTalteria: AppCompatTextView
    private var tvUserExist: AppCompatTextView? = null
    private var email: String = ""
    private var firstName: String = ""
    private var lastName: String = ""
    /**
     * Raw status string, matched against string resources in showUserExistMessage.
     */
    private var userExists: String = ""



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        containerView = inflateContent(inflater, container, R.layout.fragment_account_exist)
        setupViews()
        return containerView
    }

    fun setupViews() {
        tvUserExist = containerView.findViewById<AppCompatTextView>(R.id.tv_user_exist)
        // All four keys must be present, or the !! throws a NullPointerException; newInstance
        // always writes all four.
        email = arguments!!.getString("email")!!
        firstName = arguments!!.getString("firstName")!!
        lastName = arguments!!.getString("lastName")!!
        userExists = arguments!!.getString("UserExists")!!

        // Removes the toolbar's back arrow, so the screen offers only the choices below.
        toolbar?.navigationIcon = null
        containerView.findViewById<MaterialTextView>(R.id.toolbar_title).setText(R.string.userexist_title)
        tvContinueToTalteria = containerView.findViewById<AppCompatTextView>(R.id.tv_continue_to_talteria)
        // ORing the flag adds the underline and keeps the paint flags already set.
        tvContinueToTalteria.setPaintFlags(tvContinueToTalteria.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        tvContinueToTalteria.setOnClickListener(this)
        // Must run after the names are read, since the bonus message is formatted with firstName
        // and lastName.
        showUserExistMessage(userExists)
    }

    /**
     * Clicks arrive from the continue link and from whichever button showUserExistMessage wired
     * up.
     */
    override fun onClick(clickedView: View?) {
        CommonUtils.hideKeyboard(activity)
        when (clickedView?.id) {
            R.id.btn_sign_in -> {
                startActivity(Intent(activity, LoginActivity::class.java))
                // Finishing the host activity keeps Back from returning to this screen after login
                // opens.
                activity!!.finish()
            }
            R.id.btn_email_link -> {
                sendTemporaryPassword()
            }
            R.id.tv_continue_to_talteria -> {
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, before MainActivity is launched.
                activity?.finishAffinity()
                activity?.let {
                    MainActivity.launch(it)
                }
            }
        }
    }

     fun sendTemporaryPassword() {
        showLoading()
        // Sends the stored email; the loading indicator stays up until one of the three callbacks
        // hides it.
        transport.forgotPassword(email, object : ApiCallback<SignInMetaData> {
            override fun onSuccess(data: SignInMetaData?) {
                hideLoading()
                // A snackbar appears only if a temporary password or a confirmation code was sent;
                // otherwise success just hides loading. A null data throws at the !!.
                if (data!!.temporaryPasswordSent || data.confirmationCodeSent) {
                    UiMessages.showActionSnackbar(activity, getString(R.string.email_sent), getString(R.string.close))
                }

            }

            override fun onError(data: SignInMetaData?) {
                UiMessages.showSnackbarOnMain(activity, data!!.error)
                hideLoading()
            }

            // Failure hides loading and shows no message.
            override fun onFailure() {
                hideLoading()
            }
        })
    }

    /**
     * The status is matched against three string resources. For example, a status equal to
     * userexists_bonusapplied shows the sign-in button and a message built from both names. A
     * status that matches none sets no text and wires no button, so neither button responds.
     */
    fun showUserExistMessage(signupType: String) {
        if (signupType == getString(R.string.userexists_bonusapplied)) {
            containerView.findViewById<AppCompatTextView>(R.id.btn_sign_in).visibility = View.VISIBLE
            containerView.findViewById<AppCompatTextView>(R.id.btn_email_link).visibility = View.GONE
            containerView.findViewById<AppCompatTextView>(R.id.btn_sign_in).setOnClickListener(this)

            tvUserExist?.text = getString(R.string.user_exist_bonus_applied, firstName, lastName)

        } else if (signupType == getString(R.string.verificationrequired) || signupType == getString(R.string.userexists_verificationrequired)) {
             tvUserExist?.text = getString(R.string.user_exist_email_unverified)
            containerView.findViewById<AppCompatTextView>(R.id.btn_email_link).visibility = View.VISIBLE
            containerView.findViewById<AppCompatTextView>(R.id.btn_sign_in).visibility = View.GONE
            containerView.findViewById<AppCompatTextView>(R.id.btn_email_link).setOnClickListener(this)
        }
        else if(signupType == getString(R.string.userexists)) {
             tvUserExist?.text = getString(R.string.signup_userexists)
            containerView.findViewById<AppCompatTextView>(R.id.btn_sign_in).visibility = View.VISIBLE
            containerView.findViewById<AppCompatTextView>(R.id.btn_email_link).visibility = View.GONE
            containerView.findViewById<AppCompatTextView>(R.id.btn_sign_in).setOnClickListener(this)
        }
    }

    companion object {
        private val TAG = AccountExistFragment::class.java.simpleName

        /**
         * newInstance can reuse a fragment only if it was added under this tag.
         */
        internal val tag: String
            get() {
                return TAG
            }

        fun newInstance(fragmentManager: FragmentManager, email: String, firstname: String, lastname: String, userExists: String): AccountExistFragment {
            var fragment = fragmentManager.findFragmentByTag(TAG)
            // A new fragment gets a fresh bundle. A reused one has its existing bundle updated in
            // place with the current email, names and status.
            if (fragment == null) {
                fragment = AccountExistFragment()
                fragment.arguments = Bundle()
            }
            // The fallback Bundle is used only when a reused fragment has null arguments; it is
            // then attached below.
            val args = fragment.arguments ?: Bundle()
            args.putString("email", email)
            args.putString("firstName", firstname)
            args.putString("lastName", lastname)
            args.putString("UserExists", userExists)
            if (fragment.arguments == null) {
                fragment.arguments = args
            }
            return fragment as AccountExistFragment
        }
    }
}
