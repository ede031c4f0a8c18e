/*
 * Exercises the plain sign-in form against the backend stub. A right password signs in and fills
 * the cache, and the account menu signs out again. A wrong password or an empty e-mail is refused.
 * Each test creates its own member with a unique e-mail and waits on cache or view state, because
 * answers arrive through the main looper.
 */
package com.talteria.scma.view.activity.login

import android.content.Intent
import app.signup.SignInFragment
import com.talteria.scma.R
import com.talteria.scma.view.activity.AccountNavMenuActivity
import com.talteria.scma.view.activity.MainActivity
import com.talteria.scma.view.activity.login.AuthScreens.app
import com.talteria.scma.view.activity.login.AuthScreens.click
import com.talteria.scma.view.activity.login.AuthScreens.idleUntil
import com.talteria.scma.view.activity.login.AuthScreens.open
import com.talteria.scma.view.activity.login.AuthScreens.settle
import com.talteria.scma.view.activity.login.AuthScreens.shown
import com.talteria.scma.view.activity.login.AuthScreens.signInForm
import com.talteria.scma.view.activity.login.AuthScreens.text
import com.talteria.scma.view.activity.login.AuthScreens.type
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The sign-in form of LoginActivity (opened without extras, as the nav drawer's sign-in link does). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignInTest {

    @Before
    fun host() = AuthScreens.prepareHost()

    @Test
    fun rightPasswordSignsInWithTheStandInsNameAndCredits() {
        val email = AuthScreens.newMember("Secret123", first = "Grace")
        val login = signInForm(email, "Secret123")
        login.click(R.id.btn_sign_in)
        // isLoggedIn turning true is the only signal waited for; the name and e-mail are read
        // straight after it.
        idleUntil("sign-in") { app.dataCache.isLoggedIn }

        assertEquals("Grace", app.dataCache.signInMetaData.firstName)
        assertEquals(email, app.dataCache.memberEmail)
        val next = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The main screen is started from the intent that sign-in produced. The test then waits
        // until the cache holds the credits as the string 5.00.
        open(MainActivity::class.java, next)
        idleUntil("credits") { app.dataCache.memberCredits == "5.00" }
    }

    @Test
    fun signingOutFromTheAccountMenuClearsTheSignedInState() {
        val email = AuthScreens.newMember("Secret123")
        val login = signInForm(email, "Secret123")
        login.click(R.id.btn_sign_in)
        idleUntil("sign-in") { app.dataCache.isLoggedIn }

        val account = open(AccountNavMenuActivity::class.java)
        settle()
        // Once signed in, the menu's tv_login entry reads as sign-out.
        assertEquals(account.getString(R.string.sign_out), account.text(R.id.tv_login))
        account.click(R.id.tv_login)
        // These are checked right after the click with no idling, so sign-out must clear the cache
        // synchronously.
        assertFalse(app.dataCache.isLoggedIn)
        assertNull(app.dataCache.signInMetaData)
        assertEquals("", app.dataCache.memberCredits)
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndEmptyEmailIsRefusedFirst() {
        val email = AuthScreens.newMember("Secret123")
        val login = signInForm(email, "Wrong1234")
        login.click(R.id.btn_sign_in)
        idleUntil("refusal") { login.findViewById<android.view.View>(R.id.msg_banner)!!.isShown }
        assertEquals(login.getString(R.string.incorrect_email_or_password), login.text(R.id.tv_toast_msg))
        // The refusal also empties the password field.
        assertEquals("", login.text(R.id.edt_password))

        // An empty e-mail is refused on the form itself. The error is set at once and the loading
        // indicator never shows. After settling, the user is still signed out on the sign-in
        // fragment.
        login.type(R.id.edt_email, "")
        login.type(R.id.edt_password, "Secret123")
        login.click(R.id.btn_sign_in)
        val emailLayout = login.findViewById<TextInputLayout>(R.id.inputlayout_email)!!
        assertEquals(login.getString(R.string.invalid_emailid), emailLayout.error)
        assertFalse(login.findViewById<android.view.View>(R.id.loading_indicator)!!.isShown)
        settle()
        assertFalse(app.dataCache.isLoggedIn)
        assertNotNull(login.shown<SignInFragment>())
    }
}
