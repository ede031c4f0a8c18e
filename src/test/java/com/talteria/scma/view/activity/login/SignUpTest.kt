/*
 * Walks sign-up in LoginActivity, which first asks for an e-mail and then shows a details form
 * with names, birth date and password. openSignUp enters through the sign-up extra with an e-mail
 * already cached. The first test starts from the launcher, reaches the form through the account
 * tab, and ends by deleting the new account. The second checks that a bad password and an age
 * under 13 are refused before any account is made at the backend stub.
 */
package com.talteria.scma.view.activity.login

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.talteria.scma.R
import com.talteria.scma.account.Screens.deleteAccount
import com.talteria.scma.view.activity.AccountActivity
import com.talteria.scma.view.activity.AccountNavMenuActivity
import com.talteria.scma.view.activity.MainActivity
import com.talteria.scma.view.activity.ProfileAndSettingsActivity
import com.talteria.scma.view.activity.login.AuthScreens.app
import com.talteria.scma.view.activity.login.AuthScreens.click
import com.talteria.scma.view.activity.login.AuthScreens.follow
import com.talteria.scma.view.activity.login.AuthScreens.idleUntil
import com.talteria.scma.view.activity.login.AuthScreens.launch
import com.talteria.scma.view.activity.login.AuthScreens.open
import com.talteria.scma.view.activity.login.AuthScreens.pickDate
import com.talteria.scma.view.activity.login.AuthScreens.settle
import com.talteria.scma.view.activity.login.AuthScreens.standInAccepts
import com.talteria.scma.view.activity.login.AuthScreens.text
import com.talteria.scma.view.activity.login.AuthScreens.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Sign-up in LoginActivity: the e-mail step, then the details form. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignUpTest {

    @Before
    fun host() = AuthScreens.prepareHost()

    /** Opened with the sign-up extra, as the guest sign-up box does, past the e-mail step. */
    private fun openSignUp(email: String): LoginActivity {
        // The e-mail a guest gave earlier (price alert) is offered on the e-mail step.
        app.dataCache.setEmail(email)
        // The cached e-mail is set before the activity opens, because the e-mail step's field is
        // checked right after setup.
        val intent = Intent(app, LoginActivity::class.java).putExtra(app.getString(R.string.signup), true)
        val login = open(LoginActivity::class.java, intent).also { settle() }
        assertEquals(email, login.text(R.id.edt_email))
        // btn_sign_in is the e-mail step's continue button; clicking it moves on to the details
        // form.
        login.click(R.id.btn_sign_in)
        return login.also { settle() }
    }

    /** The details form: a name, 23 June 1990 as the birth date, [password], then "Sign up". */
    private fun LoginActivity.fillDetails(password: String) {
        type(R.id.edt_firstname, "Alan")
        type(R.id.edt_lastname, "Turing")
        click(R.id.edt_dob)
        // Calendar.JUNE is 5, matching DatePicker's months that count from 0, so this picks 23
        // June 1990.
        pickDate(1990, Calendar.JUNE, 23)
        type(R.id.edt_signUp_pass, password)
        click(R.id.btn_sign_up)
    }

    @Test
    fun fromTheAccountTabAnEmailThenTheDetailsCreateTheMemberWhoCanDeleteTheAccount() {
        // launch() goes through the splash to MainActivity. The account tab then starts
        // AccountActivity, whose sign-up button starts LoginActivity.
        val account = launch().apply { click(R.id.navigation_account) }.follow(AccountActivity::class.java)
        account.click(R.id.btn_sign_up)
        val login = account.follow(LoginActivity::class.java).also { settle() }
        // Continuing with the e-mail field still empty sets an error on the e-mail layout. The
        // details form is not inflated, so edt_firstname is absent.
        login.click(R.id.btn_sign_in)
        settle()
        val emailLayout = login.findViewById<TextInputLayout>(R.id.input_layout_email)!!
        assertEquals(login.getString(R.string.invalid_emailid), emailLayout.error.toString())
        assertNull(login.findViewById<View>(R.id.edt_firstname))

        // nanoTime makes the address unique, so the stub has no member with it yet.
        val email = "new${System.nanoTime()}@mail.example"
        login.type(R.id.edt_email, email)
        login.click(R.id.btn_sign_in)
        settle()
        login.fillDetails("Secret123")
        idleUntil("sign-up") { app.dataCache.isLoggedIn }

        assertEquals("Alan", app.dataCache.signInMetaData.firstName)
        assertTrue(standInAccepts(email, "Secret123"))
        // Declining biometric sign-in ends the flow on the main screen.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        val main = login.follow(MainActivity::class.java)

        // Account tab, gear, "Update profile", "Delete account" with the new password.
        val signedIn = main.apply { click(R.id.navigation_account) }.follow(AccountActivity::class.java)
        // The gear is an options-menu item, clicked through the activity's shadow.
        shadowOf(signedIn).clickMenuItem(R.id.action_setting)
        val profile = signedIn.follow(AccountNavMenuActivity::class.java).apply { click(R.id.tv_profile_and_settings) }
            .follow(ProfileAndSettingsActivity::class.java)
        deleteAccount(profile, "Secret123")
        // Deletion signs the member out, and afterwards the stub refuses the old credentials.
        idleUntil("signed out") { !app.dataCache.isLoggedIn }
        assertFalse(standInAccepts(email, "Secret123"))
    }

    @Test
    fun aPasswordBreakingTheRulesOrAnAgeUnder13IsRefused() {
        val email = "young${System.nanoTime()}@mail.example"
        val login = openSignUp(email)
        // secret12 differs from the accepted Secret123 only in the case of its first letter, and
        // it makes the validation text visible.
        login.fillDetails("secret12")
        settle()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.tv_password_validation)!!.visibility)

        // Ten years before today is under 13. Calendar.MONTH is 0-based like DatePicker's month,
        // so the values pass through unchanged.
        val tenYearsAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -10) }
        login.click(R.id.edt_dob)
        pickDate(tenYearsAgo.get(Calendar.YEAR), tenYearsAgo.get(Calendar.MONTH), tenYearsAgo.get(Calendar.DAY_OF_MONTH))
        // The password is made valid again so that the age is the only error left.
        login.type(R.id.edt_signUp_pass, "Secret123")
        login.click(R.id.btn_sign_up)
        settle()
        val dob = login.findViewById<TextInputLayout>(R.id.inputlayout_dob)!!
        assertEquals(login.getString(R.string.user_too_yung_err_msg), dob.error.toString())

        // Neither refusal created an account: the user is not signed in and the stub does not
        // accept the e-mail.
        assertFalse(app.dataCache.isLoggedIn)
        assertFalse(standInAccepts(email, "Secret123"))
    }
}
