/*
 * Hosts one of three fragments in fragment_container (sign in, sign up or forgot password), chosen
 * from intent extras in onCreate. The loyalty_signup_path and sign_up_initiated_from extras are
 * passed on as fragment arguments. The same path decides how back works and how finishLoginFlow
 * leaves: certain paths only finish this screen, and the rest clear the task and relaunch the main
 * screen. The bottom bar is bound here with its fourth item checked.
 */
package com.talteria.scma.view.activity.login

import android.os.Bundle
import android.os.PersistableBundle
import androidx.core.view.get
import androidx.fragment.app.Fragment
import com.talteria.scma.R
import com.talteria.scma.view.activity.MainActivity
import com.talteria.scma.view.activity.NavDrawerActivity
import app.databinding.ActivityLoginBinding
import app.signup.ForgotPasswordFragment
import app.signup.SignInFragment
import app.signup.SignUpFragment2

class LoginActivity : NavDrawerActivity() {

    private var signInFragment: SignInFragment? = null
    private var signUpFragment: SignUpFragment2? = null
    private var forgotPasswordFragment: ForgotPasswordFragment? = null

    private lateinit var viewBinding : ActivityLoginBinding

    private var currentFragment: Fragment? = null

    private var loyaltySignupPath:String?=null
    private var signUpInitiatedFrom:String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        viewBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        super.onCreate(savedInstanceState)
        loyaltySignupPath = (intent?.getStringExtra("loyalty_signup_path"))
        bindNavigationView(viewBinding.bottomNav.navView)
        // menu[3], the fourth item, is marked checked on entry, so the bar must have at least four
        // items.
        viewBinding.bottomNav.navView.menu[3].isChecked=true
        // Calling toString on a missing extra gives the text "null", not a null reference, so the
        // fragments receive "null" in that case.
        signUpInitiatedFrom = (intent?.getStringExtra("sign_up_initiated_from")).toString()

        // The sign-up flag is checked before forgot password, so when both extras are true, sign
        // up is shown.
        val signUp = intent?.getBooleanExtra(getString(R.string.signup), false)
            // checks if it needs to show a forgot password or signup fragment
            when {
                (signUp!!) -> {
                    showSignUpFragment(loyaltySignupPath,signUpInitiatedFrom)
                }
                (intent.getBooleanExtra(getString(R.string.forgot_password),false)) -> {
                    showForgotPasswordFragment()
                }
                else -> {
                    showSignInFragment(loyaltySignupPath,signUpInitiatedFrom)
                }
            }

    }

    private fun showSignInFragment(loyaltySignupPath: String?, signUpInitiated: String?) {
        val bundle = Bundle()
        bundle.putString("loyalty_signup_path", loyaltySignupPath)
        bundle.putString("sign_up_initiated_from", signUpInitiated)
        // Arguments are assigned before the isAdded check, so they are replaced even if the
        // fragment is already attached, and the add transaction runs only when it is not.
        this.signInFragment = SignInFragment.getOrCreate(boundFragmentManager)
        signInFragment?.arguments = bundle
        if (!signInFragment!!.isAdded) {
            boundFragmentManager.beginTransaction()
                .setCustomAnimations(
                    android.R.anim.fade_in, android.R.anim.fade_in,
                    android.R.anim.fade_out, android.R.anim.fade_out
                )
                .add(R.id.fragment_container, signInFragment!!, SignInFragment.TAG)
                .commit()
        }


    }

    private fun showSignUpFragment(loyaltySignupPath: String?,signUpInitiated:String?) {

        // Unlike sign in, arguments are set only when the fragment is not yet added, so an
        // attached instance keeps the ones it has.
        signUpFragment = SignUpFragment2.findOrCreate(boundFragmentManager)
        if (!signUpFragment!!.isAdded) {
            val bundle = Bundle()
            bundle.putString("loyalty_signup_path",loyaltySignupPath)
            bundle.putString("sign_up_initiated_from",signUpInitiated)

            signUpFragment?.arguments = bundle

            boundFragmentManager.beginTransaction()
                .setCustomAnimations(
                    android.R.anim.fade_in, android.R.anim.fade_in,
                    android.R.anim.fade_out, android.R.anim.fade_out
                )
                .add(R.id.fragment_container, signUpFragment!!, SignUpFragment2.tagName)
                .commit()
        }

    }
    /**
     * Only the loyalty path is passed here, and a missing extra becomes the text "null". The
     * transaction goes on the back stack, so onBackPressed pops this fragment before leaving the
     * activity.
     */
    private fun showForgotPasswordFragment() {

        forgotPasswordFragment = ForgotPasswordFragment.getInstance(boundFragmentManager)
        if (forgotPasswordFragment != null) {
            val bundle = Bundle()
            intent?.getStringExtra("sign_up_initiated_from")
            bundle.putString("loyalty_signup_path",intent?.getStringExtra("loyalty_signup_path").toString())
            forgotPasswordFragment?.arguments = bundle

            if (!forgotPasswordFragment!!.isAdded) {
                boundFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        android.R.anim.fade_in, android.R.anim.fade_in,
                        android.R.anim.fade_out, android.R.anim.fade_out
                    )
                    .add(R.id.fragment_container, forgotPasswordFragment!!, ForgotPasswordFragment.TAG)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    /**
     * Keeps the fragment a sign-in step is about to show.
     */
    fun setCurrentFragment(fragment: Fragment) {
        currentFragment = fragment
    }

    /**
     * commitAllowingStateLoss lets the removal go ahead even after state has been saved, at the
     * cost that it may not survive a restore.
     */
    fun removeFragment(fragment: Fragment) {
        if (fragment.isAdded) {
            boundFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * The profile-and-settings and bio-switch paths finish at once, whatever the back stack holds.
     * Other paths pop a stacked fragment, such as forgot password, first and fall back to the
     * default behavior only when the stack is empty.
     */
    override fun onBackPressed() {
        if((loyaltySignupPath == getString(R.string.profile_and_settings_title)) || (loyaltySignupPath == getString(R.string.bio_switch_popup)))
        {
            finish()
        }
        else {
            if (boundFragmentManager.backStackEntryCount > 0) {
                boundFragmentManager.popBackStack()
            } else {
                super.onBackPressed()
            }
        }
    }

    // Persistent state is not saved for this screen
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
    }

    /**
     * The listed paths simply finish and return to the caller; for example, "pharmacy_price_list"
     * goes back to the previous screen. Any other path, including null, runs finishAffinity to
     * close this task's activity stack and then launches the main screen fresh.
     */
    fun finishLoginFlow() {
        if (loyaltySignupPath == "prescription_coupon_screen"
            || loyaltySignupPath == "pharmacy_price_list"
            ||loyaltySignupPath == getString(R.string.saved_section)
            ||loyaltySignupPath == getString(R.string.profile_and_settings_title)
            ||loyaltySignupPath == getString(R.string.bio_switch_popup)
            ){
            finish()
        } else {
            finishAffinity()
            MainActivity.launch(this)
        }
    }
}
