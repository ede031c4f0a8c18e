/*
 * Builds the account menu screen. It inflates the binding, sets labels and visibility from
 * dataCache's login and biometric flags, and wires clicks that open other activities, log
 * analytics events, or swap fragments into one container with back-stack entries. The biometric
 * switch shows a confirm dialog when turned on, and clears the flag and a keystore key when turned
 * off. onCreate must run init before setClickListeners, because init fills the lateinit fields the
 * clicks read. onResume re-syncs the switch from dataCache behind the syncingBioSwitch guard so
 * that this reset does not fire the listener.
 */
package com.talteria.scma.view.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.commit
import app.analytics.AnalyticsLogger2
import app.analytics.AppsFlyerEvents
import app.analytics.KeystoreCipher
import app.analytics.CurrencyFormatter
import app.biometric.BiometricPasswordFragment
import app.biometric.FaqFragment
import app.databinding.AccountNavMenuBinding
import app.signup.AppDetailsFragment
import app.signup.HelpContactFragment
import com.google.android.material.materialswitch.MaterialSwitch
import com.talteria.scma.R
import com.talteria.scma.view.activity.login.LoginActivity
import com.talteria.scma.view.activity.login.PrivacyPolicyActivity

class AccountNavMenuActivity : NavDrawerActivity() {

    /**
     * Assigned in onCreate before init runs; every other member reaches views through it, so
     * nothing may use it earlier.
     */
    private lateinit var binding: AccountNavMenuBinding
    /**
     * Looked up in init before updateLoggedInViews reads it; reading it before that would throw
     * for an uninitialised lateinit.
     */
    private lateinit var profileAndSettings: AppCompatTextView
    private lateinit var participatingPharmacies: AppCompatTextView
    private var accountFaq: LinearLayout? = null
    /**
     * Refers to the same view as binding.hamburgerBioSwitch and is assigned in init.
     */
    lateinit var appSettingBioSwitch : MaterialSwitch
    /**
     * Formatted member credits when logged in, otherwise the val_null string. It is computed once
     * in init, so the pharmacies click reports the value from when the screen was created.
     */
    private lateinit var memberBalance: String
    /**
     * The val_true or val_false string, fixed at init just like memberBalance.
     */
    private lateinit var logInState: String
    /**
     * True only while onResume writes the switch's checked state, so the change listener returns
     * early instead of showing the dialog or deleting the key.
     */
    private var syncingBioSwitch = false

    /**
     * Makes the container visible and replaces its content; addToBackStack(null) lets back undo
     * the replace. showSettingsFragment and showFaqFragment follow the same pattern.
     */
    private fun showAccountFragment() {
        binding.fragmentContainer.visibility = View.VISIBLE
        supportFragmentManager.commit{
            replace(R.id.fragment_container, AppDetailsFragment()).addToBackStack(null)
        }
    }

    /**
     * Opens HelpContactFragment and is called from the tvContactUs click.
     */
    private fun showSettingsFragment() {
        binding.fragmentContainer.visibility = View.VISIBLE
        supportFragmentManager.commit{
            replace(R.id.fragment_container, HelpContactFragment()).addToBackStack(null)
        }
    }

    private fun showFaqFragment() {
        binding.fragmentContainer.visibility = View.VISIBLE
        supportFragmentManager.commit{
            replace(R.id.fragment_container, FaqFragment()).addToBackStack(null)
        }
    }

    /**
     * Asked when the switch is turned on, and it cannot be dismissed without choosing. Yes opens
     * the password fragment. No unchecks the switch; because syncingBioSwitch is false, that
     * re-enters the change listener's off branch, clearing the flag and deleting the key, and then
     * the flag is cleared again here.
     */
    fun showBiometricPermissionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.permission_dialog_message))
        builder.setTitle(getString(R.string.login))
        builder.setCancelable(false)
        builder.setPositiveButton("Yes") { _, _ ->
            showLoginPromptDialog()
        }
        builder.setNegativeButton("No") { dialogInterface, _ ->
            binding.hamburgerBioSwitch.isChecked = false
            dataCache.setBiometricAuthEnabled(false)
            dialogInterface.cancel()
        }
        val dialog: Dialog = builder.create()
        dialog.show()
    }

    /**
     * When logged in, finishAffinity closes this task's activities before signOut runs. Otherwise
     * it starts LoginActivity tagged with the your_account signup path and leaves this screen
     * open.
     */
    fun signOutOrLogin(){
        if (dataCache.isLoggedIn) {
            finishAffinity()
            signOut()
        } else {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("loyalty_signup_path", "your_account")
            startActivity(intent)
        }
    }

    /**
     * With isCancelable false, back presses and outside touches do not dismiss the fragment.
     */
    fun showLoginPromptDialog() {
        val biometricPasswordFragment = BiometricPasswordFragment()
        biometricPasswordFragment.isCancelable = false
        biometricPasswordFragment.show(supportFragmentManager, "")
    }

    /**
     * Because this runs after init, these lambdas replace the setOnClickListener(this) set there
     * for the same views, since a view keeps only one click listener.
     */
    private fun setClickListeners() {
        binding.tvProfileAndSettings.setOnClickListener {
            startActivity(Intent(this, ProfileAndSettingsActivity::class.java))
        }

        // Logs the same event to two analytics loggers using the login state and balance cached in
        // init, then opens the pharmacy list.
        binding.tvParticipatingPharmacies.setOnClickListener {
            AppsFlyerEvents.logParticipatingPharmaciesSettings(
                this,
                logInState,
                memberBalance,
                getString(R.string.settings)
            )
            AnalyticsLogger2.logSettingsParticipatingPharmacies(
                this,
                logInState,
                memberBalance,
                getString(R.string.settings)
            )
            startActivity(Intent(this, ParticipatingPharmaciesActivity::class.java))
        }

        binding.tvContactUs.setOnClickListener {
            showSettingsFragment()
        }

        binding.tvPrivayPolicy.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    PrivacyPolicyActivity::class.java
                ).putExtra("info", "privacy_policy")
            )
        }

        binding.tvTerms.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    PrivacyPolicyActivity::class.java
                ).putExtra(
                    "info",
                    "terms_of_service"
                )
            )
        }

        binding.tvFaqs.setOnClickListener {
            showFaqFragment()
        }

        binding.tvApplicationDetails.setOnClickListener {
            showAccountFragment()
        }

        // Unlike the pharmacies row, this reads the login state and credits from dataCache at
        // click time. It logs either sign-out or sign-in, then calls onMenuNavigated and
        // signOutOrLogin, which checks isLoggedIn again.
        binding.tvLogin.setOnClickListener {
            if (dataCache.isLoggedIn) {
                AnalyticsLogger2.logSettingsSignOut(this,
                    getString(R.string.val_true),
                    CurrencyFormatter.formatCurrencyFromString(dataCache.memberCredits),
                    getString(R.string.settings))
            } else {
                AnalyticsLogger2.logSettingsSignIn(this, getString(R.string.settings))
            }

            onMenuNavigated()
            signOutOrLogin()
        }

    }

    /**
     * The switch is checked and the lateinit fields are filled before the change listener is
     * attached, so restoring the saved state here never opens the dialog.
     */
    private fun init() {
       binding.tvLogin.text = if (dataCache.isLoggedIn) getString(R.string.sign_out) else getString(R.string.sign_in_label)

        binding.appbar.toolbarTitle.text = getString(R.string.menu)

        val switchState = dataCache.isBiometricAuthEnabled
        if (switchState){
            binding.hamburgerBioSwitch.isChecked = true
        }
        appSettingBioSwitch = binding.hamburgerBioSwitch

        val bottomNavigationView = binding.bottomNav.navView
        bindNavigationView(bottomNavigationView)


        // For example, when logged out, memberBalance becomes the val_null string and logInState
        // becomes val_false.
        memberBalance =
            if (dataCache.isLoggedIn) CurrencyFormatter.formatCurrencyFromString(dataCache.memberCredits) else getString(R.string.val_null)

        logInState = if (dataCache.isLoggedIn) getString(R.string.val_true) else getString(R.string.val_false)

        // The activity itself serves as the click listener here. The ?. calls skip any of these
        // four views the layout lacks, while the unguarded calls below throw if their view is not
        // found.
        findViewById<AppCompatTextView>(R.id.tv_faq_number)?.setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_contact_faq_number)?.setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_email_us)?.setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_contact_email_us)?.setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_faqs).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_faqs).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_contact_us).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_privay_policy).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_terms).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_application_details).setOnClickListener(this)

        // The toolbar arrow goes through the dispatcher, the same route as onBackPressed, so
        // fragments added by the show methods are popped before the screen is left.
        binding.appbar.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        profileAndSettings = findViewById(R.id.tv_profile_and_settings)
        participatingPharmacies = findViewById(R.id.tv_participating_pharmacies)
        accountFaq = findViewById(R.id.account_faq)

        // This runs before the listener is attached, so its isChecked = true also triggers
        // nothing.
        updateLoggedInViews()

        // Switching biometric sign-in off also removes the stored key.
        binding.hamburgerBioSwitch.setOnCheckedChangeListener { _ , isChecked ->
            if (syncingBioSwitch) return@setOnCheckedChangeListener
            // The on branch leaves the dataCache flag unchanged; only the dialog flow follows.
            if (isChecked) {
                showBiometricPermissionDialog()
            } else {
                dataCache.setBiometricAuthEnabled(false)
                KeystoreCipher.deleteKey("Y0UR\$3CR3TK3YN@M3")
            }
        }
    }

    /**
     * Only reveals views for a logged-in user; when logged out it changes nothing, so the layout's
     * own visibility stands.
     */
    private fun updateLoggedInViews() {
        if (dataCache.isLoggedIn) {
            profileAndSettings.visibility = View.VISIBLE
            val switchState = dataCache.isBiometricAuthEnabled
            if (switchState){
                binding.hamburgerBioSwitch.isChecked = true
            }
            binding.hamburgerBioSwitch.visibility = View.VISIBLE
            binding.trustedFace.visibility = View.VISIBLE
            binding.dividerTrustedFace.visibility = View.VISIBLE
            binding.dividerProfileAndSettings.visibility = View.VISIBLE
            binding.hamburgerBioSwitch.visibility =View.VISIBLE
        }
    }

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountNavMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
        setClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Marks the fourth bottom-nav item (index 3) as selected, with its selected icon, every
        // time the screen resumes.
        binding.bottomNav.navView.menu.getItem(3).isChecked = true
        binding.bottomNav.navView.menu.getItem(3).setIcon(R.drawable.ic_account_selected)
        // Re-reads the flag on every resume. With the guard set, a change from checked to
        // unchecked skips setBiometricAuthEnabled and the key deletion, and a change from
        // unchecked to checked skips the dialog.
        syncingBioSwitch = true
        binding.hamburgerBioSwitch.isChecked = dataCache.isBiometricAuthEnabled
        syncingBioSwitch = false
    }

}
