package com.talteria.scma.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.data.AppPreferences
import backend.BackendStub
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talteria.scma.R
import com.talteria.scma.view.activity.login.LoginActivity
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * A member of the backend stand-in, signed in through the app's own sign-in screen. The app is
 * started by Robolectric from the manifest (MainApp) before the first use.
 */
class Member(val email: String, val password: String = "Secret123") {
    val prospectId: Int

    init {
        val body = JsonObject().apply {
            addProperty("firstName", "Pat")
            addProperty("lastName", "Lee")
            addProperty("email", email)
            addProperty("password", password)
            addProperty("birthDate", "1980/04/02")
        }
        prospectId = call("POST", "/member/v2/Auth/Signup", body).get("prospectId").asInt
    }

    /** Signs in on LoginActivity as a member does: e-mail, password, the sign-in button. */
    fun signIn(): Member {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LoginActivity::class.java)
            .putExtra("loyalty_signup_path", app.getString(R.string.saved_section))
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.edt_email).setText(email)
        login.findViewById<EditText>(R.id.edt_password).setText(password)
        login.findViewById<View>(R.id.btn_sign_in).performClick()
        idleUntil("sign-in") { prefs().isLoggedIn }
        return this
    }

    companion object {
        fun prefs(): AppPreferences = KoinJavaComponent.get(AppPreferences::class.java)

        /** One request to the stand-in; the JSON answer, error bodies included. */
        fun call(method: String, path: String, body: JsonObject? = null): JsonObject {
            val c = URL(BackendStub.baseUrl() + path).openConnection() as HttpURLConnection
            c.requestMethod = method
            if (body != null) {
                c.doOutput = true
                c.setRequestProperty("Content-Type", "application/json")
                c.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
            return JsonParser.parseString(stream.bufferedReader().readText()).asJsonObject
        }

        /**
         * Runs the main looper, its clock included, until [done] holds, so network answers,
         * posted work and layout passes arrive.
         */
        fun idleUntil(what: String, done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(10)
            }
        }

        /** Lets work still in flight land. */
        fun settle(millis: Long = 1_000) {
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(10)
            }
        }

        fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()
    }
}
