/*
 * Tests MainApp as Robolectric creates it from the manifest, against BackendStub, which is started
 * once per class. It covers prospect and session registration and their reuse on a later start,
 * how AppsFlyer conversion data lands in dataCache, remote-config values after activation, and
 * analytics events. The companion helpers drive the main looper by hand: idleUntil pumps it until
 * a condition holds or 20 seconds pass, settle pumps it for a fixed time, and analyticsEvents
 * reads what reached the FirebaseAnalytics log tag. Because application loading is lazy, the
 * @Before step touches app so that MainApp exists before each test body runs.
 */
package com.talteria.scma

import android.os.Looper
import app.analytics.AnalyticsLogger2
import app.analytics.RemoteConfigHelper
import backend.BackendStub
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** MainApp as Robolectric starts it from the manifest, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainAppTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendStub.start()

        /** Runs the main looper until [done] holds, so Volley's answers and posted callbacks arrive. */
        fun idleUntil(what: String, done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done()) {
                // A condition that never holds ends the test with the named wait in the message
                // instead of looping forever.
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        /** Lets requests still in flight land. */
        fun settle() {
            // Unlike idleUntil there is no condition here; it always spends the full 1.5 seconds,
            // so late callbacks can land before counts are read.
            val end = System.currentTimeMillis() + 1_500
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        /**
         * The trailing " {" stops one name from matching another that merely starts with it. For
         * example, "ContactProspectAPI" does not match a message that begins
         * "ContactProspectAPIRetry {".
         */
        fun analyticsEvents(name: String) =
            ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("$name {") }
    }

    /**
     * This is a getter, so each use reads the current application instead of a value captured when
     * the test instance was made.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApp

    @Before
    fun startApp() {
        // Reading the property is the whole step: with lazy loading it forces MainApp to be
        // created and its onCreate to run.
        app
    }

    @Test
    fun firstStartRegistersAProspectAndASessionThatTheNextStartReuses() {
        // -1 and an empty string are the unset values; the wait ends once both have been replaced
        // by the registration.
        idleUntil("prospect and session") { app.dataCache.prospectId != -1 && app.dataCache.sessionId.isNotEmpty() }
        settle()
        val prospectId = app.dataCache.prospectId
        val sessionId = app.dataCache.sessionId
        // This count is taken before the second start so it can be compared afterwards.
        val registrations = analyticsEvents("ContactProspectAPI").size
        assertTrue(prospectId > 0)
        assertTrue(registrations >= 1)
        assertEquals(sessionId, app.sessionData)

        // The next start of the app finds both stored.
        app.onCreate()
        // settle gives any request the second onCreate might send time to finish before the stored
        // values and the count are compared.
        settle()
        assertEquals(prospectId, app.dataCache.prospectId)
        assertEquals(sessionId, app.dataCache.sessionId)
        // The count must not grow: with a stored prospect, the second start sends no new
        // ContactProspectAPI registration.
        assertEquals(registrations, analyticsEvents("ContactProspectAPI").size)
        // The last generation event must carry the stored id. If 42 had been registered, the
        // message would contain "prospectId=42".
        assertTrue(analyticsEvents("initial_prospectId_on_generation").last().contains("prospectId=$prospectId"))
    }

    @Test
    fun conversionDataIsStoredAsMainAppsRulesSay() {
        idleUntil("prospect") { app.dataCache.prospectId != -1 }
        // The listener has no public accessor, so reflection reads the private conversionListener
        // field of the AppsFlyerLib singleton that MainApp configured.
        val field = AppsFlyerLib::class.java.getDeclaredField("conversionListener").apply { isAccessible = true }
        val listener = field.get(AppsFlyerLib.getInstance()) as AppsFlyerConversionListener
        val paid = mapOf<String, Any>(
            "af_status" to "Non-organic", "media_source" to "partner_x", "af_channel" to "search",
            "campaign" to "spring", "campaign_id" to "42", "adgroup" to "generics", "adgroup_id" to "7",
            "is_first_launch" to true
        )

        // Each key goes to one dataCache field: media_source to pidValue, af_status to afStatus,
        // af_channel to afChannel, campaign_id to campaignId, adgroup to adGroup and adgroup_id to
        // groupId.
        listener.onConversionDataSuccess(paid)
        assertEquals("partner_x", app.dataCache.pidValue)
        assertEquals("Non-organic", app.dataCache.afStatus)
        assertEquals("search", app.dataCache.afChannel)
        assertEquals("spring", app.dataCache.campaign)
        assertEquals("42", app.dataCache.campaignId)
        assertEquals("generics", app.dataCache.adGroup)
        assertEquals("7", app.dataCache.groupId)

        // Organic: only the status is kept, as the media source; the rest is cleared.
        listener.onConversionDataSuccess(mapOf("af_status" to "Organic", "is_first_launch" to false))
        assertEquals("Organic", app.dataCache.pidValue)
        assertEquals("", app.dataCache.afStatus)
        assertEquals("", app.dataCache.campaign)
        assertEquals("", app.dataCache.groupId)

        // A stored re-attribution value is kept whatever comes.
        app.dataCache.pidValue = app.getString(R.string.re_attribution_prefix) + "winback"
        // The same paid map as before now changes nothing. pidValue keeps the re-attribution
        // value, and campaign stays empty from the organic call.
        listener.onConversionDataSuccess(paid)
        assertEquals(app.getString(R.string.re_attribution_prefix) + "winback", app.dataCache.pidValue)
        assertEquals("", app.dataCache.campaign)
    }

    @Test
    fun remoteConfigVariantsComeFromTheTemplateOverTheDefaults() {
        // isStateFlag is the sign this waits for before reading any values, so the fetched
        // template is already active.
        idleUntil("remote config activation") { app.isStateFlag }
        val helper = RemoteConfigHelper()
        // The helper's own start value for this flag is its key; the defaults file gives "$10".
        assertEquals("$10", helper.getLoyaltySignupBonusFlag())
        assertEquals("show_coupon_menu", helper.getHamburgerMenuVariant())
        assertEquals("false", helper.getLoadContentfulAdFeature())
        // This only rules out one variant; it does not pin the value that is returned.
        assertNotEquals("green_sticker_with_substracted_savings", helper.getSignUpPriceButtonVariant())
    }

    @Test
    fun anAnalyticsEventReachesTheLogWithItsParameters() {
        // The arguments show up as parameters in the logged event: 77 as prospectId, "partner_x"
        // as pidVal and "contact/create" as api_name.
        AnalyticsLogger2.logContactProspectApi(app, "partner_x", 77, "Pixel", "abc123", "contact/create")
        val event = analyticsEvents("ContactProspectAPI").last()
        assertTrue(event, event.contains("prospectId=77"))
        assertTrue(event, event.contains("pidVal=partner_x"))
        assertTrue(event, event.contains("api_name=contact/create"))
    }
}
