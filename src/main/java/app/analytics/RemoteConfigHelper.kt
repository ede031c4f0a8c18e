/*
 * Loads A/B variant strings and feature flags from Firebase Remote Config into companion-object
 * fields and exposes them through getters. initialize must run first: it creates the client with a
 * 12-hour minimum fetch interval and XML defaults, reads the current values at once, then fetches
 * and activates. If MainApp's isStateFlag is still false after that, it calls fetchRemoteConfig to
 * activate again and re-read. Fetch and activate outcomes are logged through AnalyticsLogger2, and
 * a successful re-read sets isStateFlag so later activations skip it.
 */
package app.analytics

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.talteria.scma.MainApp
import com.talteria.scma.R

class RemoteConfigHelper {

    /**
     * Null until setUpRemoteConfig runs; readVariants dereferences it with !!, so setup must come
     * first.
     */
    var firebaseRemoteConfig: FirebaseRemoteConfig? = null
        private set
    private var configSettings: FirebaseRemoteConfigSettings? = null

    /**
     * Companion fields are shared by every RemoteConfigHelper instance, so values read by one are
     * returned by getters on any other. These initial strings apply until the first read replaces
     * them.
     */
    companion object {
        private var appLaunchVariant = "loyalty_welcome_screen"
        private var displayLoyaltyModel = "true"
        private var signupBannerVariant = "no_banner"
        private var hamburgerMenuVariant = "hide_coupon_menu"
        private var drugPriceDisplayVariant = "display_price_button_coupon_text"
        private var signUpPriceButtonVariant = "price_button_with_substracted_savings"
        private var loyaltySignupBonusFlag = "android_feature_flag_loyalty_signup_bonus"
        private var loadContentfulAdFeature = "false"
    }

    /**
     * Activates the last fetched values and, on success, re-reads the fields; context is
     * dereferenced with !! there, so it must be non-null. If firebaseRemoteConfig is null, the
     * call does nothing.
     */
    fun fetchRemoteConfig(context: Context?) {
        firebaseRemoteConfig?.activate()?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                appLaunchVariant = firebaseRemoteConfig!!.getString(context!!.getString(R.string.app_launch_variant))
                displayLoyaltyModel = firebaseRemoteConfig!!.getString(context!!.getString(R.string.display_loyalty_model))
                signupBannerVariant = firebaseRemoteConfig!!.getString(context.getString(R.string.android_signup_banner_variant))
                signUpPriceButtonVariant = firebaseRemoteConfig!!.getString(context.getString(R.string.android_sign_up_drug_price_display_variant))
                hamburgerMenuVariant = firebaseRemoteConfig!!.getString(context.getString(R.string.android_hamburger_menu_variant))
                drugPriceDisplayVariant = firebaseRemoteConfig!!.getString(context.getString(R.string.android_drug_price_display_variant))
                loadContentfulAdFeature = firebaseRemoteConfig!!.getString(context.getString(R.string.android_load_contentful_ad_feature)).toString()
                signUpPriceButtonVariant = firebaseRemoteConfig!!.getString(context.getString(R.string.android_sign_up_drug_price_display_variant))

                // Marks values as loaded so that fetchIfNotLoaded does not trigger another
                // re-read.
                MainApp.instance.isStateFlag = true

                AnalyticsLogger2.logRemoteConfigSuccess(
                    context,
                    context?.getString(R.string.activate_RC),
                    context?.getString(R.string.complete)
                )

                loyaltySignupBonusFlag = firebaseRemoteConfig?.getString(context.getString(R.string.android_feature_flag_loyalty_signup_bonus))
                    .toString()
            }
        }?.addOnFailureListener { exception ->
            onActivateFailure(context, exception)
        }
    }

    /**
     * Order matters: the client must exist before readVariants, which fills fields from defaults
     * or previously activated values so getters have data before the network fetch completes.
     * Fetch and activate run asynchronously, so this method returns before they finish.
     */
    fun initialize(context: Context?): String {

        setUpRemoteConfig()
        readVariants(context)

        // With the 43200-second minimum interval, a fetch within 12 hours of the last one may be
        // served from cached values.
        firebaseRemoteConfig?.fetch()?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                AnalyticsLogger2.logRemoteConfigSuccess(
                    context,
                    context?.getString(R.string.fetch_RC),
                    context?.getString(R.string.complete)
                )

                // This task shadows the outer fetch task; fetchIfNotLoaded checks the activation
                // result, not the fetch result.
                firebaseRemoteConfig?.activate()?.addOnCompleteListener { task ->
                    fetchIfNotLoaded(context, task)
                }
            }
        }?.addOnFailureListener { exception ->
            onFetchFailure(context, exception)
        }

        return ""
    }

    fun getLoyaltySignupBonusFlag(): String {
        return loyaltySignupBonusFlag
    }

    fun getSignUpPriceButtonVariant(): String {
        // Remote Config's getString returns an empty string for a key with no default and no
        // server value; in that case this fallback variant is returned instead.
        return signUpPriceButtonVariant.takeIf {
            !it.isNullOrEmpty()
        } ?: "green_sticker_with_substracted_savings"
    }

    fun getDisplayLoyaltyModel(): String {
        return displayLoyaltyModel
    }

    fun getHamburgerMenuVariant(): String {
        return hamburgerMenuVariant
    }

    fun getLoadContentfulAdFeature(): String {
        return loadContentfulAdFeature
    }

    // Reads the values again unless they were already activated
    private fun fetchIfNotLoaded(context: Context?, task: Task<Boolean>) {
        // A re-read happens only when the activation succeeded and isStateFlag is still false.
        if (task.isSuccessful) {
            if (!MainApp.instance.isStateFlag) {
                fetchRemoteConfig(context)
            }
        }
    }

    /**
     * Both failure handlers log the exception message; the activate_RC and fetch_RC tags tell
     * which step failed.
     */
    private fun onActivateFailure(context: Context?, exception: Exception) {
        AnalyticsLogger2.logRemoteConfigFailure(
            context,
            context?.getString(R.string.activate_RC),
            exception.message
        )
    }

    private fun onFetchFailure(context: Context?, exception: Exception) {
        AnalyticsLogger2.logRemoteConfigFailure(
            context,
            context?.getString(R.string.fetch_RC),
            exception.message
        )
    }

    /**
     * Synchronously reads whatever values are currently active, or the XML defaults. Needs a
     * set-up client and a non-null context, both dereferenced with !!. Unlike fetchRemoteConfig,
     * it does not set isStateFlag.
     */
    private fun readVariants(context: Context?) {
        appLaunchVariant =
            firebaseRemoteConfig!!.getString(context!!.getString(R.string.app_launch_variant))
        displayLoyaltyModel =
            firebaseRemoteConfig!!.getString(context.getString(R.string.display_loyalty_model))
        signupBannerVariant =
            firebaseRemoteConfig!!.getString(context.getString(R.string.android_signup_banner_variant))
        hamburgerMenuVariant =
            firebaseRemoteConfig!!.getString(context.getString(R.string.android_hamburger_menu_variant))
        drugPriceDisplayVariant =
            firebaseRemoteConfig!!.getString(context.getString(R.string.android_drug_price_display_variant))
        signUpPriceButtonVariant =
            firebaseRemoteConfig!!.getString(context.getString(R.string.android_sign_up_drug_price_display_variant))
        loyaltySignupBonusFlag =
            firebaseRemoteConfig?.getString(context.getString(R.string.android_feature_flag_loyalty_signup_bonus))
                .toString()
        loadContentfulAdFeature =
            firebaseRemoteConfig?.getString(context.getString(R.string.android_load_contentful_ad_feature))
                .toString()
    }

    fun setUpRemoteConfig() {
        firebaseRemoteConfig = Firebase.remoteConfig
        // 43200 seconds is 12 hours; the tasks returned by setConfigSettingsAsync and
        // setDefaultsAsync are not awaited here.
        configSettings = remoteConfigSettings { minimumFetchIntervalInSeconds = 43200L }
        firebaseRemoteConfig!!.setConfigSettingsAsync(configSettings!!)
        firebaseRemoteConfig!!.setDefaultsAsync(R.xml.remote_config_defaults)
    }
}
