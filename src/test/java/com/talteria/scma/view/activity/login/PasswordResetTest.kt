/*
 * Runs forgot-password end to end. LoginActivity, opened with the forgot-password flag, requests a
 * reset mail from the backend stub. The link found in that mail opens SetPasswordActivity as a
 * view intent. The new password is then checked against the stub directly, and a link the stub
 * does not know lands on the expired screen instead.
 */
package com.talteria.scma.view.activity.login

import android.content.Intent
import android.net.Uri
import app.signup.EmailConfirmationFragment
import app.signup.PasswordConfirmationFragment
import app.signup.PasswordExpiredFragment
import app.signup.ResetPasswordFragment
import backend.BackendStub
import com.talteria.scma.R
import com.talteria.scma.view.activity.login.AuthScreens.app
import com.talteria.scma.view.activity.login.AuthScreens.click
import com.talteria.scma.view.activity.login.AuthScreens.idleUntil
import com.talteria.scma.view.activity.login.AuthScreens.open
import com.talteria.scma.view.activity.login.AuthScreens.shown
import com.talteria.scma.view.activity.login.AuthScreens.standInAccepts
import com.talteria.scma.view.activity.login.AuthScreens.type
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** Forgot password (LoginActivity with the forgot-password extra) and the e-mailed link's screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PasswordResetTest {

    @Before
    fun host() = AuthScreens.prepareHost()

    /**
     * Starts the screen the way a tapped link would, as ACTION_VIEW with the link as its data.
     */
    private fun openLink(link: String): SetPasswordActivity =
        open(SetPasswordActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    @Test
    fun theMailedCodeLetsTheLinksScreenSetANewPassword() {
        val email = AuthScreens.newMember("Secret123")
        // The extra's key is the text of the forgot_password string resource, not a constant.
        val forgot = Intent(app, LoginActivity::class.java).putExtra(app.getString(R.string.forgot_password), true)
        val login = open(LoginActivity::class.java, forgot)
        login.type(R.id.edt_email, email)
        login.click(R.id.btn_sign_in)
        idleUntil("confirmation screen") { login.shown<EmailConfirmationFragment>() != null }

        // Takes the latest mail sent to this address, so any earlier mail to it is ignored.
        val mail = BackendStub.mailTo(email).last().asJsonObject.get("body").asString
        // Matches from http through forgot-password?c= up to the next whitespace, so the whole
        // link with its query is kept.
        val link = Regex("""http\S+forgot-password\?c=\S+""").find(mail)!!.value
        val reset = openLink(link)
        idleUntil("reset screen") { reset.shown<ResetPasswordFragment>() != null }
        reset.type(R.id.edt_new_psw, "NewSecret45")
        reset.type(R.id.edt_confirm_psw, "NewSecret45")
        reset.click(R.id.btn_done)
        idleUntil("password reset") { reset.shown<PasswordConfirmationFragment>() != null }
        assertTrue(standInAccepts(email, "NewSecret45"))
    }

    @Test
    fun anUnknownLinkShowsTheExpiredScreen() {
        val reset = openLink(BackendStub.baseUrl() + "/forgot-password?c=123456&token=0b6c1c52-unknown")
        idleUntil("expired screen") { reset.shown<PasswordExpiredFragment>() != null }
    }
}
