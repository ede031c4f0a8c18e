/*
 * Shows the loyalty sign-up welcome screen. onCreate inflates the binding and calls init, which
 * wires the close and sign-up buttons, colors parts of three offer texts, and turns part of the
 * sign-in line into a link to LoginActivity. Closing goes to MainActivity and signing up goes to
 * LoginActivity with sign-up extras. Both paths call finishAffinity, so this screen cannot be
 * reached again with back.
 */
package com.talteria.scma.view.activity.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsLogger2
import app.analytics.AppsFlyerEvents
import app.analytics.RemoteConfigHelper
import app.analytics.StringUtils
import app.databinding.OnboardingPopupBinding
import com.talteria.scma.R
import com.talteria.scma.view.activity.BaseActivity
import com.talteria.scma.view.activity.MainActivity

class WelcomeActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set in onCreate before init, which reads it right away.
     */
    private lateinit var viewBinding: OnboardingPopupBinding
    private fun handleIntent(intent: Intent) {
        val appLinkData: Uri? = intent.data

        appLinkData?.let {
            val dynamic = it.encodedPath

        }

    }

    fun init() {
        viewBinding.signUpButton.setOnClickListener(this)
        viewBinding.closeIcon.setOnClickListener(this)
        val stringUtils = StringUtils
        // The number pairs passed to highlightText are fixed for each string and do not adapt to
        // its content or length.
        stringUtils.highlightText(
            viewBinding.memberOnlyDiscount,
            getString(R.string.member_only_discounts),
            getColor(R.color.green),
            7,
            18
        )
        stringUtils.highlightText(
            viewBinding.signupDiscountOffer,
            getString(R.string.loyalty_signup_discount_offer, RemoteConfigHelper().getLoyaltySignupBonusFlag()),
            getColor(R.color.green),
            12,
            19
        )
        stringUtils.highlightText(
            viewBinding.prescriptionBonusPoints,
            getString(R.string.loyalty_prescription_bonus_points_offer),
            getColor(R.color.green),
            11,
            24
        )

        // Characters 25 through 31 become the link, since the end index 32 is exclusive. The
        // string must have at least 32 characters, or setSpan throws.
        val spannable = SpannableStringBuilder(getString(R.string.already_have_an_account))
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val targetIntent =
                        Intent(this@WelcomeActivity, LoginActivity::class.java)
                    startActivity(targetIntent)
                    // Redraws the text view after the tap.
                    widget.invalidate()
                }

                // Underlines the link span and colors it pink in place of the default link look.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.color = getColor(R.color.primary_pink)
                }

            }, 25, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding.signInText.text = spannable;
        // Without LinkMovementMethod, taps on the span would not reach its onClick.
        viewBinding.signInText.movementMethod = LinkMovementMethod.getInstance()
        // Both of these are inherited from BaseActivity; each init marks location as granted and
        // sets the loyalty tier to 1.
        locationGranted = true
        dataCache.setLoyaltyTier(1)

    }

    override fun onClick(v: View?) {
        // Clicks are matched by view id; any other id does nothing.
        when (v?.id) {
            R.id.ic_close -> {
                MainActivity.launch(this)
                finishAffinity()
            }

            // Logs the tap to three analytics services, then opens LoginActivity with the
            // welcome-popup path and the sign-up flag set to true.
            R.id.btn_sign_up -> {
                AnalyticsLogger2.logSignUpButton(this, getString(R.string.welcome_screen))
                AppsFlyerEvents.logSignUpButton(this, getString(R.string.welcome_screen))
                AnalyticsLogger.instance.logSignUpButtonTap(this)
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra(
                    "loyalty_signup_path",
                    getString(R.string.welcome_popup)
                )
                intent.putExtra(getString(R.string.signup), true)
                startActivity(intent)
                finishAffinity()
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = OnboardingPopupBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // init runs before handleIntent, so the screen is fully wired before the link is read.
        init()
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads return this new intent instead of the one that
        // started the activity.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, not only on creation.
        AnalyticsLogger2.logCurrentScreen(this, getString(R.string.signup_welcome_screen))
    }
}
