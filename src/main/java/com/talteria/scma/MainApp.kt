/*
 * Sets up the process at startup: it starts Koin, resolves the stored preferences into dataCache,
 * and then starts tracking, crash reporting and AppsFlyer attribution before making sure a
 * prospect id and a session id exist. The stored prospectId is -1 until a prospect is registered.
 * While it is -1, registerPartner is called from onCreate and from each AppsFlyer listener
 * callback, and an AtomicBoolean lets only one request run at a time. A successful registration
 * stores the id and then calls createSession when no sessionId is stored. The companion's instance
 * and androidID are set in onCreate and read from there on.
 */
package com.talteria.scma

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log

import app.analytics.ActivityTracker
import app.analytics.AnalyticsLogger2
import app.analytics.AppsFlyerEvents
import app.analytics.BrazeSetup
import app.analytics.RemoteConfigHelper

import api.ApiTransport
import api.DefaultApiCallback

import cards.CardType

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.braze.BrazeActivityLifecycleCallbackListener
import com.microsoft.appcenter.crashes.Crashes
import com.talteria.scma.model.card.CreateContactModal
import com.talteria.scma.model.session.GenerateSession

import com.microsoft.appcenter.AppCenter

import app.data.AppPreferences

import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent

import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean

import sdk.SdkSettings

import startup.Initializer

import tracking.Tracker

class MainApp : Application() {

    /**
     * Set to CardType.OTHER in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedCardType: CardType
    /**
     * Set to true once the SDK setup steps in onCreate are done, before the asynchronous prospect
     * and session requests finish.
     */
    var isInitialized: Boolean = false
        private set
    var isStateFlag: Boolean = false
    var isExtraStateFlag: Boolean = false

    /**
     * Written once in onCreate; the registration, session and attribution callbacks all read and
     * update it.
     */
    lateinit var dataCache: AppPreferences
    /**
     * Koin lazy; its value can only resolve after startKoin in onCreate has created the global
     * context.
     */
    private val dataCacheLazy = KoinJavaComponent.inject<AppPreferences>(AppPreferences::class.java)

    // Activity lifecycle callbacks, registered in onCreate() and unregistered in onTerminate()
    private val activityCallbacks = ActivityTracker()

    // True while a partner registration request is in flight
    private val partnerRegistrationInFlight = AtomicBoolean(false)

    /**
     * Yields "v<versionName> <versionCode>", e.g. "v2.3.1 45"; if the package lookup throws
     * NameNotFoundException, only "v" is returned.
     */
    val appVersion: String get() {
        var result = "v"
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            result = "v" + packageInfo.versionName + " "
            result += packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return result
    }


    val deviceModel: String
        get() = Build.MODEL

    val osVersion: String get() {
        return Build.VERSION.RELEASE
    }

    /**
     * compareAndSet(false, true) drops any call made while a request is pending; each of the three
     * callbacks below clears the flag again.
     */
    private fun registerPartner() {
        if (!partnerRegistrationInFlight.compareAndSet(false, true)) return
        val api = KoinJavaComponent.inject<ApiTransport>(ApiTransport::class.java).value
        val regPartnerUser = getString(R.string.reg_partner_user)
        val regPartnerPwd = getString(R.string.reg_partner_password)
        api.createSession(
            regPartnerUser, regPartnerPwd, 90,
            object : DefaultApiCallback<CreateContactModal>() {
                public override fun onSuccess(response: CreateContactModal) {
                    // The id is stored before the flag is cleared, so a caller that then sees a
                    // valid prospectId does not start another registration.
                    dataCache.prospectId = response.result.prospectId
                    partnerRegistrationInFlight.set(false)
                    // A session is only requested for a usable id (not -1) when none is stored
                    // yet.
                    if (dataCache.prospectId != -1 && dataCache.sessionId.isEmpty()) {
                        createSession()
                    }
                    // Built only for logging, with the password masked; pidValue is the media
                    // source the attribution listener stored, or whatever was stored before.
                    val url = "${getString(R.string.base_web_url)}/api/contact/create?pId=$regPartnerUser&pPass=***&contactTypeId=90&pidVal=${dataCache.pidValue}"
                    AnalyticsLogger2.logContactProspectApi(this@MainApp, dataCache.pidValue, dataCache.prospectId, deviceModel, androidID, url)
                    AppsFlyerEvents.logContactProspectApi(this@MainApp, dataCache.pidValue, dataCache.prospectId, deviceModel, androidID, url)
                    onSessionReady(response.result.prospectId)
                }

                public override fun onError(response: CreateContactModal) {
                    // Only the flag is reset, so prospectId stays -1 and a later attribution
                    // callback or the next launch tries again.
                    partnerRegistrationInFlight.set(false)
                }

                override fun onFailure() {
                    partnerRegistrationInFlight.set(false)
                }
            })
    }

    /**
     * Requests a session GUID for the stored prospectId; errors are ignored, so sessionId stays
     * empty and the next onCreate asks again.
     */
    private fun createSession() {
        val sessionCallback = object : DefaultApiCallback<GenerateSession>() {
            public override fun onSuccess(response: GenerateSession) {
                dataCache.sessionId = response.sessionGUID
            }

            override fun onError(response: GenerateSession) {
            }
        }

        val api = KoinJavaComponent.inject<ApiTransport>(ApiTransport::class.java).value
        api.generateSession(dataCache.prospectId, sessionCallback)
    }

    /**
     * Returns the prospect id as text, e.g. "-1" before registration succeeds.
     */
    val sessionIdText: String get() = dataCache.prospectId.toString()

    val sessionData: String get() = dataCache.sessionId

    /**
     * Reports the prospect id to both analytics loggers; called from onCreate for a stored id and
     * after each successful registration.
     */
    fun onSessionReady(prospectId: Int) {
        AnalyticsLogger2.logInitialProspectId(this, prospectId)
        AppsFlyerEvents.logInitialProspectIdOnGeneration(this, prospectId)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that code reading MainApp.instance during the later setup steps finds
        // it.
        instance = this

        // Kept in the companion and passed to the analytics calls and to AppsFlyer in
        // initAppsFlyer.
        androidID = Settings.Secure.getString(
            instance.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // Start dependency injection with the app modules
        val appModules = app.di.AppModules(this)
        // One Koin runs per process; an earlier Application of this process (tests) leaves its own.
        if (GlobalContext.getOrNull() != null) stopKoin()
        // Every KoinJavaComponent.inject in this class resolves from this context, which holds
        // only the network and database modules.
        startKoin { modules(Arrays.asList(appModules.networkModule(), appModules.databaseModule())) }

        // Reset the selected navigation drawer item to index 0
        val settings = getSharedPreferences("NavigationDrawer", 0)
        val editor = settings.edit()
        editor.putInt("NavSelectedItemIndex", 0)
        // apply() writes asynchronously, so onCreate does not wait on disk.
        editor.apply()

        registerActivityLifecycleCallbacks(activityCallbacks)

        // Resolved after startKoin and before initAppsFlyer, whose listener callbacks
        // read dataCache; reading the lateinit earlier throws
        // UninitializedPropertyAccessException.
        dataCache = dataCacheLazy.value

        val tracker = Tracker.getInstance(this)
        tracker.loadConfig(R.xml.global_tracker)

        selectedCardType = CardType.OTHER

        SdkSettings.setDebugLogging(true)
        SdkSettings.initialize()

        // The listener installed here may fire later; it relies on dataCache already being set
        // above.
        initAppsFlyer(androidID)
        initCrashReporting()
        Initializer.start(this)

        RemoteConfigHelper().initialize(this)

        isInitialized = true

        // -1 marks that no prospect is registered yet.
        if (dataCache.prospectId != -1) {
            onSessionReady(dataCache.prospectId)

            // Braze is only set up when the stored flag says so, and its lifecycle listener is
            // registered in addition to activityCallbacks.
            if (dataCache.isBrazeUserSetupConfigured) {
                BrazeSetup.initialize(this)
                val listener = BrazeActivityLifecycleCallbackListener(true, true)
                registerActivityLifecycleCallbacks(listener)
            }

            if (dataCache.sessionId.isEmpty()) {
                createSession()
            }
        } else {
            // Registration in turn requests the session once it succeeds.
            registerPartner()
        }
    }

    override fun onTerminate() {
        super.onTerminate()

        // Removes only activityCallbacks; the Braze listener registered in onCreate is not removed
        // here.
        unregisterActivityLifecycleCallbacks(activityCallbacks)
    }

    private fun initCrashReporting() {
        // Crash reporting is started here; whether reports are sent then depends on the
        // appcenter_crash_enabled boolean resource.
        AppCenter.start(this, resources.getString(R.string.appcenter_key), Crashes::class.java)
        Crashes.setEnabled(resources.getBoolean(R.bool.appcenter_crash_enabled))
    }

    /**
     * The listener writes the attribution fields into dataCache and, when no prospect exists yet,
     * triggers registration on success or failure.
     */
    private fun initAppsFlyer(androidId: String) {
        val conversionDataListener = object : AppsFlyerConversionListener {

            override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {

                if (dataCache.pidValue.isNotEmpty()) {
                    // A stored pidValue that starts with this prefix (case-sensitive) makes the
                    // callback ignore new conversion data and keep the stored attribution.
                    if (dataCache.pidValue.startsWith(getString(R.string.re_attribution_prefix), false)) {
                        return
                    }
                }


                // A null or empty map stores nothing and does not trigger registration from this
                // callback.
                if (conversionData != null && conversionData.size > 0) {
                    Log.e("AppsFlyer", "" + conversionData)
                    println("## Conversio0n Data = $conversionData")
                    var mediaSource = ""
                    var status = ""
                    var channel = ""
                    var campaign = ""
                    var campaign_id = ""
                    var adGroup = ""
                    var adGroupId = ""

                    // The status key is required; if it is missing, !! throws
                    // NullPointerException.
                    if (conversionData[getString(R.string.af_status)]!!.equals(getString(R.string.organic))) {

                        // For organic installs the media source is the status value itself, and
                        // the other fields are cleared.
                        mediaSource =
                            conversionData[getString(R.string.af_status)].toString()

                        println("## inside organic event val of pid =  $mediaSource")


                        status = ""
                        channel = ""
                        campaign = ""
                        campaign_id = ""
                        adGroup = ""
                        adGroupId = ""
                    } else {
                        // Any absent key becomes the text "null", because toString() on a null
                        // Any? returns "null".
                        mediaSource =
                            conversionData[getString(R.string.media_source)].toString()
                        status = conversionData[getString(R.string.af_status)].toString()
                        channel = conversionData[getString(R.string.af_channel)].toString()
                        campaign = conversionData[getString(R.string.campaign)].toString()
                        campaign_id = conversionData[getString(R.string.campaign_id)].toString()
                        adGroup = conversionData[getString(R.string.adgroup)].toString()
                        adGroupId = conversionData[getString(R.string.adgroup_id)].toString()

                        println("## unorganic event adGroupid = $adGroupId")
                    }
                    // Stored before registerPartner below, so the registration URL and logs carry
                    // this media source.
                    dataCache.pidValue = mediaSource
                    dataCache.afStatus = status
                    dataCache.afChannel = channel
                    dataCache.campaign = campaign
                    dataCache.campaignId = campaign_id
                    dataCache.adGroup = adGroup
                    dataCache.setAdGroupId(adGroupId)
                    println("## outside condition event adGroupid = $adGroupId")
                    val isFirstLaunch =
                        conversionData[getString(R.string.is_first_launch)].toString()

                    AnalyticsLogger2.logAppsFlyerSuccess(
                        this@MainApp,
                        mediaSource,
                        deviceModel,
                        androidId,
                        isFirstLaunch
                    )
                    AppsFlyerEvents.logListenerSuccessResponse(
                        this@MainApp,
                        mediaSource,
                        deviceModel,
                        androidId,
                        isFirstLaunch
                    )
                    // If the onCreate request is still pending, the in-flight flag drops this
                    // call.
                    if (dataCache.prospectId == -1) {
                        registerPartner()
                    }
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {
                // errorMessage!! throws when the SDK passes null.
                AnalyticsLogger2.logAppsFlyerFailure(
                    this@MainApp, errorMessage!!, dataCache.pidValue, deviceModel, androidId
                )
                AppsFlyerEvents.logListenerFailureResponse(
                    this@MainApp,
                    errorMessage,
                    dataCache.pidValue,
                    deviceModel,
                    androidId
                )

                // Registration also runs on failure, so a prospect is created even without
                // attribution data.
                if (dataCache.prospectId == -1) {
                    registerPartner()
                }
                Log.d("MainApp", "error onAttributionFailure : $errorMessage")
            }

            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {

            }

            override fun onAttributionFailure(errorMessage: String?) {
                if (dataCache.prospectId == -1) {
                    registerPartner()
                }
            }
        }

        AppsFlyerLib.getInstance().setDebugLog(false)
        // The listener is given to init before start, so the conversion callbacks that start
        // triggers reach it.
        AppsFlyerLib.getInstance()
            .init(getString(R.string.appsflyer_key), conversionDataListener, applicationContext)
        AppsFlyerLib.getInstance().start(this)
        AppsFlyerLib.getInstance().setCollectIMEI(true)
        AppsFlyerLib.getInstance().setCollectAndroidID(true)
        AppsFlyerLib.getInstance().setAndroidIdData(androidId)
    }

    companion object {
        /**
         * Both are set in onCreate; reading them earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MainApp

        lateinit var androidID: String
    }

}
