package com.talteria.scma.view.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import androidkeystore.AndroidKeyStoreProvider
import androidx.fragment.app.Fragment
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import android.hardware.biometrics.BiometricPrompt
import backend.BackendStub
import com.talteria.scma.MainApp
import com.talteria.scma.R
import com.talteria.scma.view.activity.MainActivity
import com.talteria.scma.view.activity.SplashScreenActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * What the sign-in screen tests share: the host's part (backend stand-in, the "AndroidKeyStore"
 * stand-in), starting a screen as the app's callers do, and waiting for the stand-in's answers.
 * Test classes use @LazyApplication(ON) and call [prepareHost] before MainApp starts.
 */
object AuthScreens {

    fun prepareHost() {
        BackendStub.start()
        AndroidKeyStoreProvider.install()
    }

    val app: MainApp get() = RuntimeEnvironment.getApplication() as MainApp

    fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(app, type)): A =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The app as Android starts it: the launcher intent, the splash and its delay, the main screen. */
    fun launch(): MainActivity {
        val splash = open(SplashScreenActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        return splash.follow(MainActivity::class.java)
    }

    /** Starts, as Android would, the activity of [type] this one asked for. */
    fun <A : Activity> Activity.follow(type: Class<A>): A {
        var next: Intent? = null
        idleUntil("${type.simpleName} started") {
            next = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            next != null
        }
        return open(type, next!!)
    }

    /** Runs the main looper until [done] holds, so the stand-in's answers and posted work arrive. */
    fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun settle() {
        val end = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    inline fun <reified F : Fragment> FragmentActivity.shown(): F? =
        supportFragmentManager.fragments.lastOrNull { it is F && it.isVisible } as F?

    /** The sign-in form, opened without extras as the nav drawer's sign-in link opens it, filled in. */
    fun signInForm(email: String, password: String): LoginActivity =
        open(LoginActivity::class.java).apply { type(R.id.edt_email, email); type(R.id.edt_password, password) }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
    }

    /** Picks a date in the date picker dialog that is showing, as a user would, and confirms it. */
    fun pickDate(year: Int, month: Int, day: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        val picker = find(dialog.window!!.decorView, DatePicker::class.java)!!
        picker.updateDate(year, month, day)
        find(dialog.window!!.decorView, Button::class.java)!!.performClick()
        settle()
    }

    private fun <V : View> find(view: View, type: Class<V>): V? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /** Lets the device report a strong biometric that the user has enrolled. */
    fun enrolFingerprint() {
        val manager = app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)
        val shadow = Shadow.extract<ShadowBiometricManager>(manager)
        shadow.setCanAuthenticate(true)
        shadow.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
    }

    /**
     * The user passes the biometric prompt that is showing. Robolectric's prompt answers without
     * the crypto object it was given, so the success carries the one the app handed to androidx.
     */
    fun passBiometricPrompt(activity: FragmentActivity) {
        settle()
        val model = ViewModelProvider(activity)[BiometricViewModel::class.java]
        val crypto = BiometricViewModel::class.java.getDeclaredMethod("getCryptoObject")
            .apply { isAccessible = true }.invoke(model) as androidx.biometric.BiometricPrompt.CryptoObject
        val session = ReflectionHelpers.getStaticField<Any>(ShadowBiometricPrompt::class.java, "currentAuthenticateSession")
        val callback = ReflectionHelpers.getField<BiometricPrompt.AuthenticationCallback>(session, "callback")
        val result = ReflectionHelpers.callConstructor(
            BiometricPrompt.AuthenticationResult::class.java,
            ReflectionHelpers.ClassParameter.from(BiometricPrompt.CryptoObject::class.java, BiometricPrompt.CryptoObject(crypto.cipher!!)),
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        )
        callback.onAuthenticationSucceeded(result)
        settle()
    }

    /** A member of the stand-in, signed up the way the app's sign-up form sends it. */
    fun newMember(password: String, first: String = "Ada", last: String = "Byron"): String {
        val email = "member${System.nanoTime()}@mail.example"
        val status = post(
            "/member/v2/Auth/Signup",
            """{"firstName":"$first","lastName":"$last","email":"$email","password":"$password","birthDate":"1990/12/10"}"""
        )
        check(status == 200) { "sign-up of $email answered $status" }
        return email
    }

    /** Whether the stand-in accepts this e-mail and password. */
    fun standInAccepts(email: String, password: String) =
        post("/member/v1/Auth/Signin", """{"email":"$email","password":"$password"}""") == 200

    private fun post(path: String, json: String): Int {
        val c = URL(BackendStub.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        return c.responseCode.also { c.disconnect() }
    }
}
