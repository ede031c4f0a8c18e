/*
 * Drives ApiTransport, taken from Koin as the running app holds it, against BackendStub, which
 * starts once before the class. Before each test, startApp idles the main looper until the app's
 * own start-up calls have stored a prospect id and a session id, then keeps idling for another 1.5
 * seconds. call turns each callback-style request into an Outcome by idling until one of the three
 * handlers has fired. newMember builds an account at an address made new for that call, for the
 * tests that need to sign in or reset.
 */
package api

import android.app.Application
import android.net.Uri
import android.os.Looper
import app.data.AppPreferences
import backend.BackendStub
import com.android.volley.NetworkResponse
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.talteria.scma.R
import com.talteria.scma.model.card.CreateContactModal
import com.talteria.scma.model.prescription.Drug
import com.talteria.scma.model.prescription.SignInMetaData
import com.talteria.scma.model.session.GenerateSession
import com.talteria.scma.model.tiered.TieredPrice
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The transport's jobs, through the ApiTransport the started app holds, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class TransportApiTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendStub.start()
    }

    private lateinit var app: Application
    private lateinit var transport: ApiTransport
    private lateinit var prefs: AppPreferences

    @Before
    fun startApp() {
        app = RuntimeEnvironment.getApplication()
        transport = KoinJavaComponent.get(ApiTransport::class.java)
        prefs = KoinJavaComponent.get(AppPreferences::class.java)
        // The app registers its install first (contact/create, then a session); let that settle.
        idleUntil { prefs.prospectId != -1 && prefs.sessionId.isNotEmpty() }
        // The extra 1,500 ms keeps the looper running after the ids appear, so answers still
        // queued from start-up are handled before the test's own calls.
        val settled = System.currentTimeMillis() + 1_500
        idleUntil { System.currentTimeMillis() > settled }
    }

    /**
     * Under Robolectric the main looper runs its queue only when idled, so the transport's
     * callbacks are delivered here, one idle pass every 10 ms. After 20,000 ms without done
     * returning true, the check throws "no answer".
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Which handler a call reached, and with what. */
    private class Outcome<T>(val handler: String, val value: T?)

    /**
     * Whichever handler runs first fills outcome and ends the wait; outcome is non-null once
     * idleUntil returns, because the loop exits only on that or by throwing.
     */
    private fun <T> call(send: (ApiCallback<T>) -> Unit): Outcome<T> {
        var outcome: Outcome<T>? = null
        send(object : ApiCallback<T> {
            override fun onSuccess(response: T) { outcome = Outcome("onSuccess", response) }
            override fun onFailure() { outcome = Outcome("onFailure", null) }
            override fun onError(errorResponse: T) { outcome = Outcome("onError", errorResponse) }
        })
        idleUntil { outcome != null }
        return outcome!!
    }

    private fun newMember(password: String): String {
        // System.nanoTime makes the address new on each call, so signUp never meets an account
        // that already exists.
        val email = "member${System.nanoTime()}@mail.example"
        val signUp = call<SignInMetaData> { transport.signUp("Ada", "Byron", email, password, "1990-12-10", it) }
        assertEquals("onSuccess", signUp.handler)
        assertTrue(signUp.value!!.prospectId > 0)
        return email
    }

    @Test
    fun drugStructureAndPriceComeBack() {
        // The drug answer nests forms, then dosages, then quantities: drug.Value[0].Value[0] is
        // the tablet form, tablet.Value[1] is its second dosage, 20mg, and that dosage's Value[0]
        // is its quantity of 30.
        val drug = call<Drug> { transport.getDrugStructure("atorvastatin", it) }.value!!
        val tablet = drug.Value[0].Value[0]
        assertEquals("tablet", tablet.Form)
        assertEquals(listOf("10mg", "20mg", "40mg"), tablet.Value.map { it.Dosage })
        val thirty = tablet.Value[1].Value[0]
        assertEquals(listOf("30", "60", "90"), tablet.Value[1].Value.map { it.Quantity })

        val price = call<TieredPrice> { transport.getTieredPrice(thirty.Value.ndc, 30.0, "23666", "1", it) }.value!!
        assertEquals(thirty.Value.ndc, price.ndc)
        // 20mg at 0.24 a unit: 30 units at the cheapest chain near 23666 (factor 0.95) plus the 2.00 fee.
        assertEquals("Corner Drug", price.pharmacyPricings[0].pharmacy.name)
        // 30 × 0.24 = 7.20, times 0.95 gives 6.84, and the fee brings it to 8.84.
        assertEquals(8.84, price.pharmacyPricings[0].prices[0].price, 0.001)
    }

    @Test
    fun signUpThenSignInWithThatPasswordAndNotWithAnother() {
        val email = newMember("Secret#2024")
        assertEquals("onSuccess", call<SignInMetaData> { transport.signIn(email, "Secret#2024", it) }.handler)

        // A wrong password reaches onError, not onFailure, and the body's message is the app's
        // authenticationfailed string.
        val refused = call<SignInMetaData> { transport.signIn(email, "Other#2024", it) }
        assertEquals("onError", refused.handler)
        assertEquals(app.getString(R.string.authenticationfailed), refused.value!!.message)
    }

    @Test
    fun forgotPasswordThenResetWithTheIssuedCode() {
        val email = newMember("Secret#2024")
        assertEquals(true, call<SignInMetaData> { transport.forgotPassword(email, it) }.value!!.confirmationCodeSent)
        // The link is the first run in the latest mail that starts with http and ends at
        // whitespace. Its path must hold the forgot_password string, the guid sits under the query
        // name kept in R.string.token, and the code sits under c.
        val mail = BackendStub.mailTo(email).last().asJsonObject["body"].asString
        val link = Uri.parse(Regex("http\\S+").find(mail)!!.value)
        assertTrue(link.path!!.contains(app.getString(R.string.forgot_password)))
        val resetGuid = link.getQueryParameter(app.getString(R.string.token))
        val code = link.getQueryParameter("c")!!
        assertEquals(true, call<SignInMetaData> { transport.validateResetGuid(resetGuid, it) }.value!!.valid)

        // Reversing the code and appending 9 gives a code one character longer than the issued
        // one, so it cannot match; the answer carries code "3" and the invalid_otp text.
        val wrongCode = call<SignInMetaData> { transport.resetPassword(resetGuid, "Fresh#2025", code.reversed() + "9", it) }
        assertEquals("3", wrongCode.value!!.code)
        assertEquals(app.getString(R.string.invalid_otp), wrongCode.value!!.error)

        assertEquals(true, call<SignInMetaData> { transport.resetPassword(resetGuid, "Fresh#2025", code, it) }.value!!.passwordChange)
        assertEquals("onSuccess", call<SignInMetaData> { transport.signIn(email, "Fresh#2025", it) }.handler)
    }

    @Test
    fun contactCreateGivesAProspectAndGenerateSessionASession() {
        // The stored prospect id is cleared to -1 first, so the equality below holds only if
        // createSession wrote the new id into the preferences.
        prefs.setProspectId(-1)
        val contact = call<CreateContactModal> {
            transport.createSession(app.getString(R.string.reg_partner_user), app.getString(R.string.reg_partner_password), 90, it)
        }.value!!
        assertTrue(contact.result.prospectId > 0)
        assertEquals(contact.result.prospectId, prefs.prospectId)

        // generateSession is passed the id read back from the preferences, so the session must
        // name the same prospect.
        val session = call<GenerateSession> { transport.generateSession(prefs.prospectId, it) }.value!!
        assertEquals(contact.result.prospectId, session.prospectId)
        assertTrue(session.sessionGUID.isNotEmpty())
    }

    @Test
    fun anEmptyRequiredFieldGetsTheErrorTheSignInScreenKnows() {
        val refused = call<SignInMetaData> { transport.signIn(newMember("Secret#2024"), "", it) }
        assertEquals("onError", refused.handler)
        assertEquals(app.getString(R.string.validate_signinrequest_password), refused.value!!.message)
    }

    @Test
    fun anAuthAnswerWithNoResponseOrWithAPageThatIsNotJsonEndsInOnFailure() {
        // The TimeoutError carries no response, and the ServerError carries a 502 whose body is
        // HTML; for both, handleAuthError must end in onFailure rather than onError.
        val page = NetworkResponse(502, "<html>Bad gateway</html>".toByteArray(), false, 0, emptyList())
        for (error in listOf(TimeoutError(), ServerError(page))) {
            var handler = ""
            (transport as TransportApi).handleAuthError("auth", object : DefaultApiCallback<SignInMetaData>() {
                override fun onFailure() { handler = "onFailure" }
                override fun onError(errorResponse: SignInMetaData) { handler = "onError" }
            }, error)
            assertEquals("onFailure", handler)
        }
    }

    @Test
    fun aContactAnswerWhoseProspectCarriesTrackingEntriesParses() {
        val answer = """{"Result":{"ContactId":1,"ProspectId":7,"Prospect":{"ProspectId":7,
            "TrackingData":[{"ContactId":1,"TrackingTypeId":3,"Value":"email"}]}},"ErrorOccurred":false,"StatusCode":200}"""
        // The anonymous subclass makes the protected parseNetworkResponse callable. A
        // NetworkResponse built from bytes alone has status 200, and the URL and listeners go
        // unused because nothing is sent.
        val request = object : GsonRequest<CreateContactModal>("http://127.0.0.1/", null, JSONObject(), CreateContactModal::class.java, {}, {}) {
            fun parse() = parseNetworkResponse(NetworkResponse(answer.toByteArray()))
        }
        assertTrue(request.parse().isSuccess)
    }
}
