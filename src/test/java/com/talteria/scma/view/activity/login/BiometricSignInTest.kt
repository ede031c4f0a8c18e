/*
 * Drives biometric sign-in through the real screens on Robolectric's biometric shadows, with a
 * strong enrolled biometric reported before each test. One test turns the form's switch on and
 * passes the prompt. It then checks that the stored credentials do not hold the password as plain
 * bytes, and signs in a second time from the prompt alone. The other test checks that the account
 * menu's password prompt survives re-creation of its activity.
 */
package com.talteria.scma.view.activity.login

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.biometric.BiometricPasswordFragment
import com.google.android.material.materialswitch.MaterialSwitch
import com.talteria.scma.R
import com.talteria.scma.view.activity.AccountNavMenuActivity
import com.talteria.scma.view.activity.login.AuthScreens.app
import com.talteria.scma.view.activity.login.AuthScreens.click
import com.talteria.scma.view.activity.login.AuthScreens.idleUntil
import com.talteria.scma.view.activity.login.AuthScreens.open
import com.talteria.scma.view.activity.login.AuthScreens.passBiometricPrompt
import com.talteria.scma.view.activity.login.AuthScreens.settle
import com.talteria.scma.view.activity.login.AuthScreens.shown
import com.talteria.scma.view.activity.login.AuthScreens.signInForm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.experimental.LazyApplication

/** Biometric sign-in on the sign-in form, on Robolectric's biometric shadows and the keystore stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BiometricSignInTest {

    @Before
    fun host() {
        // This must run before anything touches app, because the application is loaded lazily and
        // MainApp starts on first use.
        AuthScreens.prepareHost()
        AuthScreens.enrolFingerprint()
    }

    @Test
    fun turningItOnStoresTheCredentialsEncryptedAndALaterSuccessSignsIn() {
        val email = AuthScreens.newMember("Secret123")
        val first = signInForm(email, "Secret123")
        first.findViewById<MaterialSwitch>(R.id.biometric_switch)!!.isChecked = true
        first.click(R.id.btn_sign_in)
        // Passes the prompt that the click opened, and gives back the cipher the app handed to
        // androidx as the success's crypto object.
        passBiometricPrompt(first)
        idleUntil("sign-in") { app.dataCache.isLoggedIn }

        val stored = app.dataCache.loadEncryptedData(app, "user_creds")
        assertNotNull(stored)
        // ISO-8859-1 maps each byte to one character, so any cipher bytes decode and the plain
        // password can be searched for byte for byte.
        assertFalse(String(stored.cipherText, Charsets.ISO_8859_1).contains("Secret123"))

        // Clearing the session and the stored e-mail makes the final memberEmail check depend on
        // what the biometric sign-in writes.
        first.clearSession()
        app.dataCache.setMemberEmail("")
        // The next visit opens the prompt at once; passing it signs in with the stored credentials.
        val later = open(LoginActivity::class.java)
        passBiometricPrompt(later)
        idleUntil("biometric sign-in") { app.dataCache.isLoggedIn }
        assertEquals(email, app.dataCache.memberEmail)
    }

    @Test
    fun thePasswordPromptOfTheAccountMenuSwitchOutlivesATurnOfTheScreen() {
        signInForm(AuthScreens.newMember("Secret123"), "Secret123").click(R.id.btn_sign_in)
        idleUntil("sign-in") { app.dataCache.isLoggedIn }
        // Built through the controller rather than open, because recreate() is needed later; get()
        // then returns the new instance.
        val account = Robolectric.buildActivity(AccountNavMenuActivity::class.java).setup()
        val switch = account.get().findViewById<MaterialSwitch>(R.id.hamburger_bio_switch)
        assertFalse(switch.isChecked)
        // Turning the switch on shows an AlertDialog, and its positive button is what brings up
        // the password prompt checked below.
        switch.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        account.recreate()
        settle()
        // The !! fails the test if the password fragment is not shown again after re-creation.
        // Continuing from it with no password typed leaves the switch off.
        val prompt = account.get().shown<BiometricPasswordFragment>()!!
        prompt.requireView().findViewById<View>(R.id.tv_continue_to_talteria).performClick()
        assertFalse(account.get().appSettingBioSwitch.isChecked)
    }
}
