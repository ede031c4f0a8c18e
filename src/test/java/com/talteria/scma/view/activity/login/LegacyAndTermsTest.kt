/*
 * Checks two flows against the backend stub. A legacy account's sign-in leads to a prefilled
 * update form, then its confirmation, then the start of the main screen. The terms screen renders
 * HTML fetched from the stub. Each step waits on the fragment or data it expects, since answers
 * arrive through the main looper.
 */
package com.talteria.scma.view.activity.login

import android.util.Base64
import android.webkit.WebView
import app.signup.LegacyUserConfirmationFragment
import app.signup.UpdateInformationFragment
import com.talteria.scma.R
import com.talteria.scma.view.activity.MainActivity
import com.talteria.scma.view.activity.login.AuthScreens.app
import com.talteria.scma.view.activity.login.AuthScreens.click
import com.talteria.scma.view.activity.login.AuthScreens.idleUntil
import com.talteria.scma.view.activity.login.AuthScreens.open
import com.talteria.scma.view.activity.login.AuthScreens.shown
import com.talteria.scma.view.activity.login.AuthScreens.text
import com.talteria.scma.view.activity.login.AuthScreens.signInForm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** A legacy account confirming its details after sign-in, and the terms screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LegacyAndTermsTest {

    @Before
    fun host() = AuthScreens.prepareHost()

    @Test
    fun aLegacyAccountConfirmsItsDetails() {
        // legacy.member@example.com comes with the stand-in's catalogue, as an account of the former system.
        val login = signInForm("legacy.member@example.com", "Legacy2015")
        login.click(R.id.btn_sign_in)
        idleUntil("update form") { login.shown<UpdateInformationFragment>() != null }
        // The fields hold the values from the stub's record for this account, with the date in the
        // format the form shows.
        assertEquals("Lee", login.text(R.id.edt_firstname))
        assertEquals("04/9/1961", login.text(R.id.edt_dob))

        // On this form, btn_sign_up submits the confirmed details.
        login.click(R.id.btn_sign_up)
        idleUntil("confirmation") { login.shown<LegacyUserConfirmationFragment>() != null }
        login.click(R.id.btn_next)
        // Only the intent is checked; the main screen itself is not started.
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun theTermsScreenShowsTheStandInsHtml() {
        val terms = open(PrivacyPolicyActivity::class.java)
        val web = terms.findViewById<WebView>(R.id.help_terms_or_privacy_text)!!
        idleUntil("terms") { shadowOf(web).lastLoadData != null }
        // The page is loaded as Base64 data, so it is decoded before its text is searched.
        val html = String(Base64.decode(shadowOf(web).lastLoadData.data, Base64.DEFAULT))
        assertTrue(html.contains("<h2>Terms and Conditions</h2>"))
        // Opened with no extras, the screen shows the terms, as its toolbar title confirms.
        assertEquals(terms.getString(R.string.terms_and_conditions), terms.text(R.id.toolbar_title))
    }
}
