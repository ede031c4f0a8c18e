/*
 * Sends app usage events to Firebase Analytics, and writes raw records for two search-and-price
 * events into Firebase Realtime Database. Most methods follow one pattern: check the required
 * arguments for null and silently drop the event if any is missing, get the FirebaseAnalytics
 * instance for the given Context, copy the arguments into a Bundle under fixed parameter keys,
 * then call logEvent with a fixed event name. The two database methods go through
 * getDeviceEventsRef instead. It records the device under the event's node and returns a
 * per-device events list, and each call appends to that list with push. No method needs an earlier
 * call to have run, and each method reassigns the shared lateinit fields before it reads them.
 */
package app.analytics

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.talteria.scma.MainApp
import com.talteria.scma.R
import com.talteria.scma.model.card.CreateContactModal
import com.talteria.scma.model.prescription.PrescriptionWrapper
import com.talteria.scma.model.prescription.TopPrescriptionMetaData
import com.talteria.scma.model.tiered.Price
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Turns off Android Lint's MissingPermission check for every member of this object. Lint will not
 * flag permission-dependent calls added here later.
 */
@SuppressLint("MissingPermission")
object AnalyticsLogger2 {

    /**
     * Holds the FirebaseAnalytics instance. It is reassigned by getInstance at the start of each
     * logging path and never read before that, so it carries no state from one call to the next.
     * Reading it before any assignment would throw UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Shared parameter holder that many methods overwrite with a fresh Bundle before logging.
     * Methods that build a local eventBundle leave it alone. Only logErrorMessage reads it again
     * after logEvent, to print it, and it does so in the same call that assigned it.
     */
    private lateinit var bundle: Bundle

    /**
     * Pattern used by getCurrentTimestamp. The trailing Z gives the device's numeric zone offset
     * without a colon, such as +0000 or -0500. The literal 'T' separates the date from the time.
     */
    val DATETIME = "yyyy-MM-dd'T'HH:mm:ssZ"

    /**
     * The result is true only when exclusivePriceDetails is non-null and its flag is true. A null
     * details object or a false flag both give false, because the safe call yields null and null
     * == true is false. logPharmacyPriceList uses this to decide whether to add the modifier to
     * the base price.
     */
    private fun showsExclusivePriceAsBaseline(price: Price): Boolean {
        return price.exclusivePriceDetails?.showsExclusivePriceAsBaselinePrice == true
    }

    // Registers the device under the event node and returns its "events" reference
    private fun getDeviceEventsRef(eventName: String, context: Context): DatabaseReference {
        // Opens the database named by the firebase_realtime_database_url string resource rather
        // than the project default. Changing that resource moves every custom event to another
        // database.
        val databaseRef = FirebaseDatabase.getInstance(context.getString(R.string.firebase_realtime_database_url)).reference
        // The path is <eventName>/devices/<MainApp.androidID>, so each device gets its own subtree
        // under each custom event name.
        val devicesRef = databaseRef.child(eventName).child("devices").child(MainApp.androidID)
        // Writes the device id on every call, before the events reference is returned. The device
        // node therefore always has a deviceId field even if it has no events yet. Writing the
        // same value again overwrites the old one with an equal value.
        devicesRef.child("deviceId").setValue(MainApp.androidID)
        // Callers push one child per event under this node, so records pile up as a list keyed by
        // the database's generated push ids.
        return devicesRef.child("events")
    }

    /**
     * Builds a new formatter on every call, so no formatter state is shared between callers. The
     * result uses the device's default locale and time zone.
     */
    private fun getCurrentTimestamp(): String {
        val sdf = SimpleDateFormat(DATETIME)
        return sdf.format(Date())
    }

    // AB TEST
    fun logExcludedFromAbTest(context: Context?,status:String?) {
        // A null context means no FirebaseAnalytics instance can be obtained, so the event is
        // skipped. A null status is still logged, because putString accepts null values.
        if (context != null) {
            // getInstance takes the Context each time; the returned instance replaces whatever the
            // shared field held from the previous call.
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)

            bundle = Bundle()
            bundle.putString("status", status)

            // Recorded under the exact name excluded_user_from_ABTest. Analytics event names are
            // case-sensitive, so renaming it starts a separate event series.
            firebaseAnalytics.logEvent("excluded_user_from_ABTest", bundle)
        }
    }

    //coupon download start
    fun logCouponDownloadStarted(context: Context?, couponUrl: String?, contactApiResponseReceivedTimeStamp: String?) {
        // All three values must be present or nothing is logged. The caller's API timestamp is
        // recorded as given, next to a fresh device timestamp, so the two can be compared later to
        // measure the delay.
        if (context != null && couponUrl != null && contactApiResponseReceivedTimeStamp != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("couponUrl", couponUrl)
                // Taken at the moment of logging, using the DATETIME pattern.
                putString("timestamp", getCurrentTimestamp())
                putString("contactAPIResponseReceivedTimeStamp", contactApiResponseReceivedTimeStamp)
            }
            firebaseAnalytics.logEvent("coupon_image_download_started", bundle)
        }
    }

    //coupon download failure
    fun logCouponDownloadFailure(context: Context?, couponUrl: String?, failureReason: String?, retryAttempt: String) {
        // retryAttempt is a non-null String in the signature, so it is not part of the null guard.
        // The other three inputs are each checked.
        if (context != null && couponUrl != null && failureReason != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("couponUrl", couponUrl)
                // Uses the key timestampOnError. The success-retry event uses timeStampOnSuccess,
                // so the keys differ by event and by capital letters.
                putString("timestampOnError", getCurrentTimestamp())
                putString("failureReason", failureReason)
                putString("retryAttempt", retryAttempt)
            }
            firebaseAnalytics.logEvent("coupon_download_failure", bundle)
        }
    }

    //Success coupon retry
    fun logSuccessfulCouponRetry(context: Context?, couponUrl: String?, retryAttempt: String?) {
        // Unlike the failure event, this one also needs a non-null retryAttempt, because the
        // parameter is nullable here.
        if (context != null && couponUrl != null && retryAttempt != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("couponUrl", couponUrl)
                putString("timeStampOnSuccess", getCurrentTimestamp())
                putString("retryAttempt", retryAttempt)
            }
            firebaseAnalytics.logEvent("successful_coupon_retry", bundle)
        }
    }

    /**
     * The sign-in and sign-up events below each carry only app_screen. A null screenName drops the
     * event rather than logging it without a screen.
     */
    fun logSignInLink(context: Context?, screenName: String?) {
        if (context != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("sign_in_link", bundle)
        }
    }

    /**
     * Same single-parameter shape as logSignInLink, under the sign_up_button event.
     */
    fun logSignUpButton(context: Context?, screenName: String?) {
        if (context != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("sign_up_button", bundle)
        }
    }

    /**
     * Same single-parameter shape, under the sign_up_today event.
     */
    fun logSignUpToday(context: Context?, screenName: String?) {
        if (context != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("sign_up_today", bundle)
        }
    }

    /**
     * Same single-parameter shape, under the continue_to_talteria event.
     */
    fun logContinueToTalteRia(context: Context?, screenName: String?) {
        if (context != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("continue_to_talteria", bundle)
        }
    }

    //Pharmacy locations map
    fun logPharmacyLocationsMap(context: Context?, zipCode: String?, city: String?, contactName: String?) {
        // contactName is stored under pharmacy_name, so the map event shares that key with the
        // other pharmacy events.
        if (context != null && zipCode != null && city != null && contactName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("zip", zipCode)
                putString("city", city)
                putString("pharmacy_name", contactName)
            }
            firebaseAnalytics.logEvent("pharmacy_locations_map", bundle)
        }
    }
    /**
     * The parameters come as city then zipCode, but the guard and the bundle refer to them by
     * name, so argument order matters only at the call site. Swapping them there would put each
     * value under the wrong key.
     */
    fun logViewMoreLocations(context: Context?, city: String?, zipCode: String?, screenName: String?, pharmacyName: String?) {
        if (context != null && screenName != null && pharmacyName != null && zipCode != null && city != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
                putString("pharmacy_name", pharmacyName)
                putString("zip", zipCode)
                putString("city", city)
            }
            firebaseAnalytics.logEvent("view_more_locations", bundle)
        }
    }
    //update location
    fun logEditLocation(context: Context?, screenName: String?) {
        // Logged as edit_location with the screen only. The chosen location comes later, through
        // logSelectLocation.
        if (context != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("edit_location", bundle)
        }
    }
    //select location
    fun logSelectLocation(context: Context?, zipCode: String?, city: String?, selectedLocationType: String?, screenName: String?) {
        // Every one of the four values must be present. selectedLocationType is stored under
        // location_selection.
        if (context != null && zipCode != null && city != null && selectedLocationType != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
                putString("zip", zipCode)
                putString("city", city)
                putString("location_selection", selectedLocationType)
            }
            firebaseAnalytics.logEvent("select_location", bundle)
        }
    }

    //location gate
    fun logLocationGate(context: Context?) {
        // Needs only a context, because no parameters are sent.
        if (context != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // Passing null as the parameter Bundle logs the event name alone.
            firebaseAnalytics.logEvent("location_gate", null)
        }
    }

    //Accepted location access
    fun logAcceptedLocationAccess(context: Context?, screenName: String?) {
        // The accept and decline location events share this shape and differ only in event name.
        if (context != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("accepted_location_access", bundle)
        }
    }

    //Declined location access
    fun logDeclinedLocationAccess(context: Context?, screenName: String?) {
        // The counterpart of accepted_location_access; both need a screen name.
        if (context != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("declined_location_access", bundle)
        }
    }

    //sign up submit
    fun logSignUpSubmit(context: Context?, screenName: String?, path: String?) {
        // path is stored as loyalty_signup_path. The success event logs the same key, so
        // submissions and successes can be matched by path.
        if (context != null && screenName != null && path != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
                putString("loyalty_signup_path", path)
            }
            firebaseAnalytics.logEvent("sign_up_submit", bundle)
        }
    }

    //sign up form
    fun logSignUpForm(context: Context?, screenName: String?) {
        // Logged when the sign-up form is shown, with only the screen name.
        if (context != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("sign_up_form", bundle)
        }
    }

    //sign up success
    fun logSignUpSuccess(context: Context?, screenName: String?, path: String?) {
        // Same two keys as logSignUpSubmit, under sign_up_success.
        if (context != null && screenName != null && path != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
                putString("loyalty_signup_path", path)
            }
            firebaseAnalytics.logEvent("sign_up_success", bundle)
        }
    }

    //sign up step 1 submit success
    fun logSignUpStep1SubmitEmailSuccess(context: Context?, screenName: String?) {
        // Logged after the first sign-up step, with only the screen name.
        if (context != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("sign_up_step_1_submit_email_success", bundle)
        }
    }

    //update zip
    fun logUpdatedPostalCode(context: Context?, screenName: String?, zipCode: String?, activeRegion: String?) {
        // All four values are required. activeRegion is stored under city.
        if (context != null && screenName != null && zipCode != null && activeRegion != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
                // The key is upper-case ZIP. Parameter keys are case-sensitive, so this is a
                // different parameter from the lower-case zip used by the location events.
                putString("ZIP", zipCode)
                putString("city", activeRegion)
            }
            firebaseAnalytics.logEvent("updated_postal_code", bundle)
        }
    }

    //Storage Permission
    fun logStoragePermission(context: Context?, screenName: String?, permission: String?) {
        // The permission outcome is recorded as the caller's string, with no mapping.
        if (context != null && screenName != null && permission != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
                putString("permission", permission)
            }
            firebaseAnalytics.logEvent("storage_permission", bundle)
        }
    }

    //select contact option
    fun logSelectContactOption(context: Context?, contactOption: String?, screenName: String?) {
        // Both contactOption and screenName must be present, and they go in as given.
        if (context != null && contactOption != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("contact_option", contactOption)
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("select_contact_option", bundle)
        }
    }

    //Menu Icon Click
    fun logMenuIconClick(context: Context?, screenName: String?) {
        // Logged under the short event name menu_icon, not a name built from the method name.
        if (context != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("menu_icon", bundle)
        }
    }

    //My card change pharmacy
    fun logMyCardChangePharmacy(context: Context?, pharmacyName: String?, screenName: String?) {
        // The chosen pharmacy and the screen are both required.
        if (context != null && pharmacyName != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
                putString("pharmacy_name", pharmacyName)
            }
            firebaseAnalytics.logEvent("my_card_change_pharmacy", bundle)
        }
    }

    //Popular Drug Search
    fun logPopularDrugSearch(context: Context?, ndc: String?, seoName: String?, screenName: String?) {
        // Logs the ndc and seo_name of the chosen popular drug together with the screen it was
        // picked on.
        if (context != null && ndc != null && seoName != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
                putString("ndc", ndc)
                putString("seo_name", seoName)
            }
            firebaseAnalytics.logEvent("popular_drug_search", bundle)
        }
    }

    //Drug search history
    fun logDrugSearchHistory(context: Context?, drugName: String?, ndc: String?, seoName: String?, gpi: String?, dosage: String?, quantity: String?, form: String?, screenName: String?) {
        // All nine arguments must be non-null. One missing drug attribute, such as form,
        // suppresses the whole event.
        if (context != null && drugName != null && ndc != null && seoName != null && gpi != null && screenName != null && dosage != null && quantity != null && form != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", seoName)
                putString("gpi", gpi)
                putString("dosage", dosage)
                putString("quantity", quantity)
                putString("form", form)
            }
            firebaseAnalytics.logEvent("drug_search_history", bundle)
        }
    }

    //Favorite a Drug
    fun logDrugFavorite(context: Context?, drugName: String?, ndc: String?, seoName: String?, gpi: String?, dosage: String?, quantity: String?, form: String?, screenName: String?) {
        // Same nine required values and the same keys as logDrugSearchHistory, under
        // drug_favorite.
        if (context != null && drugName != null && ndc != null && seoName != null && gpi != null && dosage != null && quantity != null && form != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", seoName)
                putString("gpi", gpi)
                putString("dosage", dosage)
                putString("quantity", quantity)
                putString("form", form)
            }
            firebaseAnalytics.logEvent("drug_favorite", bundle)
        }
    }

    //Save a Drug
    fun logSaveDrug(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, drugName: String?, ndc: String?, seoName: String?, gpi: String?, dosage: String?, quantity: String?, form: String?) {
        // Adds the logged-in state and member balance to the drug fields. All eleven arguments are
        // required.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && drugName != null && ndc != null && seoName != null && gpi != null && dosage != null && quantity != null && form != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // Builds a local Bundle instead of assigning the shared field. The shared bundle keeps
            // whatever an earlier call left in it, and nothing here reads it.
            val eventBundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", seoName)
                putString("gpi", gpi)
                putString("dosage", dosage)
                putString("quantity", quantity)
                putString("form", form)
            }
            firebaseAnalytics.logEvent("save_drug", eventBundle)
        }
    }

    //Your Account
    fun logYourAccount(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?) {
        // Carries only account-level context: logged-in state, member balance and screen.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("your_account", bundle)
        }
    }

    //Specialty Drug
    fun logSpecialtyDrug(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, drugName: String?, seoName: String?) {
        // The specialty and recalled drug events share the same five keys and differ only in event
        // name.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && drugName != null && seoName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventBundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("seo_name", seoName)
            }
            firebaseAnalytics.logEvent("specialty_drug", eventBundle)
        }
    }

    //Recalled
    fun logRecalledDrug(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, drugName: String?, seoName: String?) {
        // Same required inputs and keys as logSpecialtyDrug, under recalled_drug.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && drugName != null && seoName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventBundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("seo_name", seoName)
            }
            firebaseAnalytics.logEvent("recalled_drug", eventBundle)
        }
    }

    //Participating Pharmacies
    fun logParticipatingPharmacies(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?) {
        // Requires the logged-in state, balance and screen. No pharmacy-specific data is sent.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("participating_pharmacies", bundle)
        }
    }

    //participating_pharmacies_search
    fun logParticipatingPharmaciesSearch(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, toString: String?) {
        // The search text, passed as the parameter named toString, is not in the null guard. A
        // null query still logs the event, with a null search_query value.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("search_query", toString)
            }
            firebaseAnalytics.logEvent("participating_pharmacies_search", bundle)
        }
    }
    //participating_pharmacies_not_found
    fun logParticipatingPharmaciesNotFound(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, toString: String?) {
        // Same shape as the search event; used when a pharmacy search finds nothing. The query is
        // again not required.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("search_query", toString)
            }
            firebaseAnalytics.logEvent("participating_pharmacies_not_found", bundle)
        }
    }

    //participating_pharmacies_search_bar
    fun logParticipatingPharmaciesSearchBar(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?) {
        // Logs a tap on the search bar, before any query exists, so it has no search_query key.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("participating_pharmacies_search_bar", bundle)
        }
    }

    //view_all_participating_pharmacies
    fun logViewAllParticipatingPharmacies(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, pharmacyName: String?, auth: String?, group: String?, bin: String?, pcn: String?) {
        // All nine values are required. auth, group, bin and pcn are sent as given, with no
        // masking.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && pharmacyName != null && auth != null && group != null && bin != null && pcn != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("pharmacy_name", pharmacyName)
                putString("auth", auth)
                putString("group", group)
                putString("bin", bin)
                putString("pcn", pcn)
            }
            firebaseAnalytics.logEvent("view_all_participating_pharmacies", bundle)
        }
    }

    //Coupons Section
    fun logCouponsSection(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, pharmacyName: String?, auth: String?, group: String?, bin: String?, pcn: String?) {
        // Same required fields and keys as logViewAllParticipatingPharmacies, under
        // coupons_section.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && pharmacyName != null && auth != null && group != null && bin != null && pcn != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("pharmacy_name", pharmacyName)
                putString("auth", auth)
                putString("group", group)
                putString("bin", bin)
                putString("pcn", pcn)
            }
            firebaseAnalytics.logEvent("coupons_section", bundle)
        }
    }

    //coupons_section_change_pharmacy
    fun logCouponsSectionChangePharmacy(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, pharmacyName: String?) {
        // Keeps only the pharmacy name from the card fields. All five inputs are required.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && pharmacyName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("pharmacy_name", pharmacyName)
            }
            firebaseAnalytics.logEvent("coupons_section_change_pharmacy", bundle)
        }
    }

    //coupons_pharmacy_scroll
    fun logCouponsPharmacyScroll(context: Context?, screenName: String?, loggedInState: String?) {
        // Only context and screenName are checked. loggedInState is written even when null.
        if (context != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
                putString("logged_in_state", loggedInState)
            }
            firebaseAnalytics.logEvent("coupons_pharmacy_scroll", bundle)
        }
    }

    //coupons_search_for_your_prescriptions
    fun logCouponsSearchForPrescriptions(context: Context?, screenName: String?, loggedInState: String?) {
        // Same guard and keys as logCouponsPharmacyScroll, so the logged-in state here is optional
        // as well.
        if (context != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
                putString("logged_in_state", loggedInState)
            }
            firebaseAnalytics.logEvent("coupons_search_for_your_prescriptions", bundle)
        }
    }

    //open_dropdown
    fun logOpenDropdown(context: Context?, drugName: String?, ndc: String?, seoName: String?, gpi: String?, field: String) {
        // field is a non-null String, so only the four drug identifiers are checked. The field
        // name is stored under the plural key fields.
        if (context != null && drugName != null && ndc != null && seoName != null && gpi != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", seoName)
                putString("gpi", gpi)
                putString("fields", field)
            }
            firebaseAnalytics.logEvent("open_dropdown", bundle)
        }
    }

    //settings_sign_in
    fun logSettingsSignIn(context: Context?, screenName: String?) {
        // Logs the settings-screen sign-in tap with only the screen name.
        if (context != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("settings_sign_in", bundle)
        }
    }

    //settings_sign_out
    fun logSettingsSignOut(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?) {
        // Unlike the settings sign-in event, sign-out also requires the logged-in state and
        // balance.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("settings_sign_out", bundle)
        }
    }

    //settings_participating_pharmacies
    fun logSettingsParticipatingPharmacies(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?) {
        // Logs the same three keys as logSettingsSignOut, under settings_participating_pharmacies.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("settings_participating_pharmacies", bundle)
        }
    }

    //prescription_coupon
    fun logPrescriptionCoupon(context: Context?, loggedInState: String?, memberBalance: String?, drugName: String?, ndc: String?, seoName: String?, gpi: String?, pharmacyName: String?, form: String?, dosage: String?, quantity: String?, position: Int, pbmName: String?, price: String?, pharmacyNetPrice: String?, talteRiaSavings: String?, pharmacyDiscount: String?, costWithoutAnySavings: String?) {
        // position is a plain Int, and -1 marks "no position", which drops the event. drugName is
        // the one nullable argument left out of the guard, so a null drug name still logs.
        if (context != null && loggedInState != null && memberBalance != null && ndc != null && seoName != null &&
            gpi != null && pharmacyName != null && form != null && dosage != null && quantity != null && position != -1 &&
            pbmName != null && price != null && pharmacyNetPrice != null && talteRiaSavings != null &&
            pharmacyDiscount != null && costWithoutAnySavings != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", seoName)
                putString("gpi", gpi)
                putString("pharmacy_name", pharmacyName)
                putString("form", form)
                putString("dosage", dosage)
                putString("quantity", quantity)
                // Stored as an Int here. logPharmacyDetail sends position as a String under the
                // same key, so the parameter's type depends on which event sent it.
                putInt("position", position)
                putString("pbm", pbmName)
                putString("price", price)
                putString("pharmacy_net_price", pharmacyNetPrice)
                // The savings values are renamed on the way in: talteRiaSavings goes to
                // member_savings, pharmacyDiscount to bonus_savings and costWithoutAnySavings to
                // price_without_signup. Later events keep the same mapping.
                putString("member_savings", talteRiaSavings)
                putString("bonus_savings", pharmacyDiscount)
                putString("price_without_signup", costWithoutAnySavings)
            }
            firebaseAnalytics.logEvent("prescription_coupon", bundle)
        }
    }

    //pharmacy_detail
    fun logPharmacyDetail(context: Context?, loggedInState: String?, memberBalance: String?, appScreen: String?, drugName: String?, ndc: String?, seoName: String?, gpi: String?, pharmacyName: String?, form: String?, dosage: String?, quantity: String?, position: String?, price: String?, pbm: String?, pharmacyNetPrice: String?, talteRiaSavings: String?, pharmacyDiscount: String?, costWithoutAnySavings: String?) {
        // All nineteen arguments are required, position included, which arrives here as a String.
        if (context != null && loggedInState != null && memberBalance != null && drugName != null && ndc != null && seoName != null && gpi != null && pharmacyName != null && appScreen != null && form != null && dosage != null && quantity != null && position != null && price != null && pbm != null && pharmacyNetPrice != null && talteRiaSavings != null && pharmacyDiscount != null && costWithoutAnySavings != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", appScreen)
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", seoName)
                putString("gpi", gpi)
                putString("form", form)
                putString("dosage", dosage)
                putString("quantity", quantity)
                // Sent as a String here, not through putInt.
                putString("position", position)
                putString("price", price)
                putString("pharmacy_name", pharmacyName)
                putString("pbm", pbm)
                putString("pharmacy_net_price", pharmacyNetPrice)
                putString("member_savings", talteRiaSavings)
                putString("bonus_savings", pharmacyDiscount)
                putString("price_without_signup", costWithoutAnySavings)
            }
            firebaseAnalytics.logEvent("pharmacy_detail", bundle)
        }
    }

    //prescription_coupon_generated
    fun logPrescriptionCouponGenerated(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, result: PrescriptionWrapper?, contact: CreateContactModal?, position: Int, price: String?, pbm: String?, pharmacyNetPrice: String?, talteRiaSavings: String?, pharmacyDiscount: String?, costWithoutAnySavings: String?) {
        // The guard leaves out loggedInState and memberBalance, so they may go in as null.
        // position must not be -1, and the wrapper and contact objects must be present.
        if (context != null && result != null && contact != null && position != -1 && price != null && screenName != null && pbm != null && pharmacyNetPrice != null && talteRiaSavings != null && pharmacyDiscount != null && costWithoutAnySavings != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // Picks the priced pharmacy at the given index. With two entries and position 1 it
            // reads the second one. An index outside the list throws IndexOutOfBoundsException,
            // while a null list just gives a null tieredPrice.
            val tieredPricesList = result.tPharmacyPrices
            val tieredPrice = tieredPricesList?.get(position)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("drug_name", result.prescriptionName)
                putString("ndc", result.ndc)
                putString("seo_name", result.seoName)
                putString("gpi", result.gpi)
                // Each safe call turns a missing tier or pharmacy into a null pharmacy_name
                // instead of throwing.
                putString("pharmacy_name", tieredPrice?.pharmacy?.name)
                putString("form", result.formValue)
                putString("dosage", result.dosageValue)
                putString("quantity", result.quantityValue)
                // The card identifiers come from contact.result, not from separate arguments.
                // contact is checked for null, but result is read directly.
                putString("auth", contact.result.memberNumberFull)
                putString("group", contact.result.groupNumber)
                putString("bin", contact.result.bin)
                putString("pcn", contact.result.pcn)
                // Converted to text here, so this event sends position as a String, for example
                // "3".
                putString("position", position.toString())
                putString("price", price)
                putString("pbm", pbm)
                putString("pharmacy_net_price", pharmacyNetPrice)
                putString("member_savings", talteRiaSavings)
                putString("bonus_savings", pharmacyDiscount)
                putString("price_without_signup", costWithoutAnySavings)
            }
            firebaseAnalytics.logEvent("prescription_coupon_generated", bundle)
        }
    }
    //prescription_coupon_generated_rxsense
    fun logPrescriptionCouponGeneratedRxsense(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, result: String?, pharmacyName: String?, prescriptionInfo: PrescriptionWrapper?, contact: CreateContactModal?, pbm: String?, position: Int?, price: String?, pharmacyNetPrice:String?,talteRiaSavings: String?,pharmacyDiscount:String?,costWithoutAnySavings:String?) {
        // All fifteen arguments are required. The drug name arrives as the plain String result,
        // and the other drug data comes from prescriptionInfo.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && result != null && pharmacyName != null && prescriptionInfo != null && contact != null && pbm != null && position != null && price != null && pharmacyNetPrice != null && talteRiaSavings!= null && pharmacyDiscount != null && costWithoutAnySavings != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventBundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                // Uses the key DrugName, not drug_name, so it is a separate parameter from the
                // drug name on most other events.
                putString("DrugName", result)
                putString("ndc", prescriptionInfo.ndc)
                putString("seo_name", prescriptionInfo.seoName)
                putString("gpi", prescriptionInfo.gpi)
                putString("pharmacy_name", pharmacyName)
                putString("form", prescriptionInfo.formValue)
                putString("dosage", prescriptionInfo.dosageValue)
                putString("quantity", prescriptionInfo.quantityValue)
                putString("auth", contact.result.memberNumberFull)
                putString("group", contact.result.groupNumber)
                putString("bin", contact.result.bin)
                putString("pcn", contact.result.pcn)
                // The null guard smart-casts position from Int? to Int, so putInt stores a plain
                // integer.
                putInt("position", position)
                putString("price", price)
                putString("pbm", pbm)
                putString("pharmacy_net_price", pharmacyNetPrice)
                putString("member_savings", talteRiaSavings)
                putString("bonus_savings", pharmacyDiscount)
                putString("price_without_signup", costWithoutAnySavings)
            }
            firebaseAnalytics.logEvent("prescription_coupon_generated_rxsense", eventBundle)
        }
    }
    //prescription_coupon_generated_Navitus
    fun logPrescriptionCouponGeneratedNavitus(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, drugName: String?, pharmacyName: String?, result: PrescriptionWrapper?, contact: CreateContactModal?, pbm: String?, position: Int?, price: String?, pharmacyNetPrice: String?,talteRiaSavings: String?,pharmacyDiscount:String?,costWithoutAnySavings: String?) {
        // Same inputs as the previous generated-coupon method, but drugName is checked and never
        // written. The name sent is result.prescriptionName.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && drugName != null && pharmacyName != null && result != null && contact != null && pbm != null && position != null && price != null && pharmacyNetPrice != null && talteRiaSavings != null && pharmacyDiscount != null && costWithoutAnySavings != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventBundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                // Uses the DrugName key, like the previous variant, but takes the value from the
                // wrapper.
                putString("DrugName", result.prescriptionName)
                putString("ndc", result.ndc)
                putString("seo_name", result.seoName)
                putString("gpi", result.gpi)
                putString("pharmacy_name", pharmacyName)
                putString("form", result.formValue)
                putString("dosage", result.dosageValue)
                putString("quantity", result.quantityValue)
                putString("auth", contact.result.memberNumberFull)
                putString("group", contact.result.groupNumber)
                putString("bin", contact.result.bin)
                putString("pcn", contact.result.pcn)
                putInt("position", position)
                putString("price", price)
                putString("pbm", pbm)
                putString("pharmacy_net_price", pharmacyNetPrice)
                putString("member_savings", talteRiaSavings)
                putString("bonus_savings", pharmacyDiscount)
                putString("price_without_signup", costWithoutAnySavings)
            }
            firebaseAnalytics.logEvent("prescription_coupon_generated_navitus", eventBundle)
        }
    }

    //contact_prospect_api
    fun logContactProspectApi(context: Context?, pidVal: String?,prospectId:Int,deviceName: String?, deviceId: String?, apiName: String?) {
        // prospectId is a non-null Int and is stored as an integer. Only the string arguments go
        // through the null check.
        if (context != null && pidVal != null && deviceName != null && deviceId != null && apiName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("pidVal", pidVal)
                // Integer key prospectId. The API and device fields around it use a mix of key
                // styles, deviceID among them.
                putInt("prospectId", prospectId)
                putString("deviceName", deviceName)
                putString("deviceID", deviceId)
                putString("api_name", apiName)
            }
            firebaseAnalytics.logEvent("ContactProspectAPI", bundle)
        }
    }

    //initial_prospectId_on_generation
    fun logInitialProspectId(context: Context?, prospectId: Int) {
        // Only context is required. The device fields are read from MainApp.instance at call
        // time.
        if (context != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putInt("prospectId", prospectId)
                putString("timestamp", getCurrentTimestamp())
                // The device name is the constant Android, not a value read from the device.
                putString("deviceName", "Android")
                putString("deviceBuild", MainApp.instance.appVersion)
                putString("deviceModel", MainApp.instance.deviceModel)
                // The OS version is prefixed with the word Android, so an osVersion of 14 is sent
                // as "Android 14".
                putString("DeviceVersion", "Android " + MainApp.instance.osVersion)
            }
            firebaseAnalytics.logEvent("initial_prospectId_on_generation", bundle)
        }
    }

    //CouponGenerated
    fun logCouponGenerated(context: Context?, deviceName: String?, deviceId: String?, pidVal: String?,prospectId:Int, zipcode: String, prescription: PrescriptionWrapper?, price: String?) {
        // zipcode is non-null, so only its emptiness is handled below. The prescription and price
        // must be present, and price is sent as given.
        if (context != null && pidVal != null && deviceName != null && deviceId != null && prescription != null && price != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("deviceName", deviceName)
                putString("deviceID", deviceId)
                putString("pidVal", pidVal)
                putInt("prospectId", prospectId)
                putString("drug_name", prescription.prescriptionName)
                putString("ndc", prescription.ndc)
                putString("seo_name", prescription.seoName)
                putString("gpi", prescription.gpi)
                putString("form", prescription.formValue)
                putString("dosage", prescription.dosageValue)
                putString("quantity", prescription.quantityValue)
                // An empty zip is swapped for a fixed default string, so this parameter is never
                // empty. Blank text made of spaces is not empty and passes through unchanged.
                putString("zipcode", if (zipcode.isEmpty()) "23666" else zipcode)
                putString("price", price)
            }
            firebaseAnalytics.logEvent("CouponGenerated", bundle)
        }
    }

    //blocking_error
    fun logBlockingError(context: Context?, message: String?, status: String?, statusCode: String) {
        // Only the message is required. status and statusCode are optional extras, added below.
        if (context != null && message != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("error_details", message)
                // The safe call followed by == false is true only when status is non-null and not
                // blank. So a null, empty or all-space status leaves out both api_name and
                // status_code, even though statusCode is always given.
                if (status?.isNullOrBlank() == false) {
                    putString("api_name", status)
                    putString("status_code", statusCode)
                }
            }
            firebaseAnalytics.logEvent("blocking_error", bundle)
        }
    }

    //error_message
    fun logErrorMessage(context: Context?,
                        appScreen: String?, errorDetails: String?, apiName: String?,
                        appVersion: String?, clientIp: String?, statusCode:Int,timeOfRequest:String?,
                        modalDrugName:String?,modalNdc:String?, modalSeoName:String?,
                        modalGpi:String?,modalDosage:String?,modalQuantity:String?,modalForm:String?) {
        // Every nullable argument must be present; statusCode is a non-null Int. If any value is
        // missing, neither of the two events below is logged.
        if (context != null && appScreen != null && errorDetails != null && apiName != null && appVersion != null && clientIp != null && timeOfRequest !=null  && modalDrugName != null && modalNdc != null && modalSeoName != null && modalGpi != null && modalDosage != null && modalQuantity != null && modalForm != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // Logs a bare blocking_error with no parameters before the detailed event. One
            // successful call therefore records two Analytics events.
            firebaseAnalytics.logEvent("blocking_error", null)

            bundle = Bundle().apply {
                putString("app_screen", appScreen)
                putString("error_details", errorDetails)
                putString("api_name", apiName)
                putString("app_version", appVersion)
                putString("client_ip", clientIp)
                putInt("status_code", statusCode)
                putString("time_of_request", timeOfRequest)
                putString("DrugName", modalDrugName)
                putString("ndc", modalNdc)
                putString("seo_name", modalSeoName)
                putString("gpi", modalGpi)
                putString("dosage", modalDosage)
                putString("quantity", modalQuantity)
                putString("form", modalForm)
            }
            // After this, the same bundle is printed to Logcat at error level under the
            // error_message tag, so the details also appear in device logs.
            firebaseAnalytics.logEvent("error_message", bundle)
            (Log.e("error_message", bundle.toString()))
        }
    }

    //email_button
    fun logEmailButton(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, pharmacyName: String?, auth: String?, group: String?, bin: String?, pcn: String?, pbm: String?) {
        // All ten arguments are required, and the card fields and pbm go in as given.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && pharmacyName != null && auth != null && group != null && bin != null && pcn != null && pbm != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("pharmacy_name", pharmacyName)
                putString("auth", auth)
                putString("group", group)
                putString("bin", bin)
                putString("pcn", pcn)
                putString("pbm", pbm)
            }
            firebaseAnalytics.logEvent("email_button", bundle)
        }
    }
    //text_button
    fun logTextButton(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, pharmacyName: String?, auth: String?, group: String?, bin: String?, pcn: String?, pbm: String?) {
        // Same inputs and keys as logEmailButton, under text_button.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && pharmacyName != null && auth != null && group != null && bin != null && pcn != null && pbm != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("pharmacy_name", pharmacyName)
                putString("auth", auth)
                putString("group", group)
                putString("bin", bin)
                putString("pcn", pcn)
                putString("pbm", pbm)
            }
            firebaseAnalytics.logEvent("text_button", bundle)
        }
    }

    //email_send
    fun logEmailSend(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, name: String?, auth: String?, group: String?, bin: String?, pcn: String?, pbm: String?) {
        // The pharmacy arrives as name and is stored under pharmacy_name, like the button events.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && name != null && auth != null && group != null && bin != null && pcn != null && pbm != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("pharmacy_name", name)
                putString("auth", auth)
                putString("group", group)
                putString("bin", bin)
                putString("pcn", pcn)
                putString("pbm", pbm)
            }
            firebaseAnalytics.logEvent("email_send", bundle)
        }
    }

    //text_send
    fun logTextSend(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, name: String?, auth: String?, group: String?, bin: String?, pcn: String?, pbm: String?) {
        // Same shape as logEmailSend, under text_send.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && name != null && auth != null && group != null && bin != null && pcn != null && pbm != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("pharmacy_name", name)
                putString("auth", auth)
                putString("group", group)
                putString("bin", bin)
                putString("pcn", pcn)
                putString("pbm", pbm)
            }
            firebaseAnalytics.logEvent("text_send", bundle)
        }
    }

    //sign_in_submit
    fun logSignInSubmit(context: Context?, screenName: String?) {
        // Logs the sign-in submit with only the screen. The success event adds the logged-in
        // state.
        if (context != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
            }
            firebaseAnalytics.logEvent("sign_in_submit", bundle)
        }
    }

    //sign_in_success
    fun logSignInSuccess(context: Context?, screenName: String?, loggedInState: String?) {
        // Both screenName and loggedInState must be present, so the resulting state is always
        // recorded.
        if (context != null && screenName != null && loggedInState != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
                putString("logged_in_state", loggedInState)
            }
            firebaseAnalytics.logEvent("sign_in_success", bundle)
        }
    }

    //create_alert_submit
    fun logCreateAlertSubmit(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, drugName: String?, ndc: String?, seoName: String?, gpi: String?, dosage: String?, quantity: String?, form: String?, zip: String?) {
        // Twelve required values: the drug fields, account context and the zip the alert is for.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && drugName != null && ndc != null && seoName != null && gpi != null && dosage != null && quantity != null && form != null && zip != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventBundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", seoName)
                putString("gpi", gpi)
                putString("dosage", dosage)
                putString("quantity", quantity)
                putString("form", form)
                putString("zip", zip)
            }
            firebaseAnalytics.logEvent("create_alert_submit", eventBundle)
        }
    }

    //price_alert_signup_not_right_now
    fun logPriceAlertSignupNotRightNow(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, drugName: String?, ndc: String?, seoName: String?, gpi: String?, dosage: String?, quantity: String?, form: String?) {
        // Same as logCreateAlertSubmit but without a zip, because no alert was created.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && drugName != null && ndc != null && seoName != null && gpi != null && dosage != null && quantity != null && form != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventBundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", seoName)
                putString("gpi", gpi)
                putString("dosage", dosage)
                putString("quantity", quantity)
                putString("form", form)
            }
            firebaseAnalytics.logEvent("price_alert_signup_not_right_now", eventBundle)
        }
    }

    //your_price_tooltip_open
    fun logYourPriceTooltipOpen(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, drugName: String?, ndc: String?, modalSeoName: String?, modalGpi: String?, pharmacyName: String?, modalForm: String?, modalDosage: String?, modalQuantity: String?, auth: String?, group: String?, bin: String?, pcn: String?, position: Int?, price: String?, pbm: String?,pharmacyNetPrice: String?,
                                          talteRiaSavings: String?,pharmacyDiscount: String?,costWithoutAnySavings: String?) {
        // All twenty-three arguments must be present. The null check also smart-casts position
        // from Int? to Int, so the putInt below compiles.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && drugName != null &&
            ndc != null && modalSeoName != null && modalGpi != null && pharmacyName != null && modalForm != null && modalDosage != null &&
            modalQuantity != null && auth != null && group != null && bin != null && pcn != null && position != null &&
            price != null && pbm != null && pharmacyNetPrice != null && talteRiaSavings != null && pharmacyDiscount != null &&
            costWithoutAnySavings != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventBundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", modalSeoName)
                putString("gpi", modalGpi)
                putString("pharmacy_name", pharmacyName)
                putString("form", modalForm)
                putString("dosage", modalDosage)
                putString("quantity", modalQuantity)
                putString("auth", auth)
                putString("group", group)
                putString("bin", bin)
                putString("pcn", pcn)
                // Integer position, matching the other events that take position as Int?.
                putInt("position", position)
                putString("price", price)
                putString("pbm", pbm)
                putString("pharmacy_net_price", pharmacyNetPrice)
                putString("member_savings", talteRiaSavings)
                putString("bonus_savings", pharmacyDiscount)
                putString("price_without_signup", costWithoutAnySavings)
            }
            firebaseAnalytics.logEvent("your_price_tooltip_open", eventBundle)
        }
    }

    //edit_drug_details
    fun logEditDrugDetails(context: Context?, drugName: String?, ndc: String?,
                           modalSeoName: String?, modalGpi: String?, dosage: String?,
                           quantity: String?, modalForm: String?, screenName: String?,isCustomQuantity:String) {
        // isCustomQuantity is a non-null String and is not checked. The eight nullable values must
        // all be present.
        if (context != null  && drugName != null &&
            ndc != null && modalSeoName != null && modalGpi != null && dosage != null && quantity != null && modalForm != null &&
            screenName != null ) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", modalSeoName)
                putString("gpi", modalGpi)
                putString("dosage", dosage)
                putString("quantity", quantity)
                putString("form", modalForm)
                // The key is camelCase isCustomQuantity, which the submit and dropdown events also
                // use.
                putString("isCustomQuantity", isCustomQuantity)
            }
            firebaseAnalytics.logEvent("edit_drug_details", bundle)
        }
    }

    //submit_drug_details
    fun logSubmitDrugDetails(context: Context?, drugName: String?, ndc: String?,
                             modalSeoName: String?, modalGpi: String?, dosage: String?,
                             quantity: String?, modalForm: String?, screenName: String?,isCustomQuantity:String) {
        // Same guard and keys as logEditDrugDetails, under submit_drug_details.
        if (context != null  && drugName != null &&
            ndc != null && modalSeoName != null && modalGpi != null && dosage != null && quantity != null && modalForm != null &&
            screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", modalSeoName)
                putString("gpi", modalGpi)
                putString("dosage", dosage)
                putString("quantity", quantity)
                putString("form", modalForm)
                putString("isCustomQuantity", isCustomQuantity)
            }
            firebaseAnalytics.logEvent("submit_drug_details", bundle)
        }
    }

    //select_dropdown_item
    fun logSelectDropdownItem(context: Context?, drugNameVal: String?, ndcVal: String?,
                              seoNameVal: String?,
                              gpiVal: String?, field: String,
                              value: String,isCustomQuantity:String) {
        // field, value and isCustomQuantity are non-null Strings, so only context and the four
        // drug identifiers are checked.
        if (context != null && drugNameVal != null && ndcVal != null &&
            seoNameVal != null && gpiVal != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("drug_name", drugNameVal)
                putString("ndc", ndcVal)
                putString("seo_name", seoNameVal)
                putString("gpi", gpiVal)
                // Names the dropdown that changed; value holds the option that was picked.
                putString("fields", field)
                putString("value", value)
                putString("isCustomQuantity", isCustomQuantity)
            }
            firebaseAnalytics.logEvent("select_dropdown_item", bundle)
        }
    }


    /**
     * isValidQuantity is non-null and is not checked. The drug attributes and the entered quantity
     * must all be present.
     */
    fun logInputCustomQuantity(context: Context?, dname: String?, ndc: String?, seoName: String?, gpi: String?,
                               formValue: String?, dosageValue: String?, quantityValue: String?,isValidQuantity:String
    ) {
        if (context != null && dname != null && ndc != null && seoName != null && gpi != null &&
            formValue != null && dosageValue != null && quantityValue != null
        ) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("drug_name", dname)
                putString("ndc", ndc)
                putString("seo_name", seoName)
                putString("gpi", gpi)
                putString("form", formValue)
                // Keys here are capitalised as Dosage and Quantity. Because keys are
                // case-sensitive, these are separate parameters from the lower-case dosage and
                // quantity on other events.
                putString("Dosage", dosageValue)
                putString("Quantity", quantityValue)
                // Snake-case is_valid_quantity, unlike the camelCase isCustomQuantity on nearby
                // events.
                putString("is_valid_quantity",isValidQuantity)
            }
            firebaseAnalytics.logEvent("input_custom_quantity", bundle)
        }
    }

    //drug_screen
    fun logDrugScreen(context: Context?, seoName: String?, loggedInState: String?, memberBalance: String?, screenName: String?, drugName: String?, ndc: String?, gpi: String?, dosage: String?, quantity: String?, form: String?,isCustomQuantity:String?) {
        // Unlike the edit and submit events, isCustomQuantity is nullable here and required, so a
        // null value suppresses the drug_screen event.
        if (
            context != null && seoName != null && loggedInState != null && memberBalance != null && screenName != null && drugName != null &&
            ndc != null && gpi != null && dosage != null && quantity != null && form != null && isCustomQuantity != null
            ) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventBundle = Bundle().apply {
                putString("seo_name", seoName)
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("gpi", gpi)
                putString("dosage", dosage)
                putString("quantity", quantity)
                putString("form", form)
                putString("isCustomQuantity",isCustomQuantity)
            }
            firebaseAnalytics.logEvent("drug_screen", eventBundle)
        }
    }

    //drug_search
    fun logDrugSearch(context: Context?, screenName: String?, query: String?, drugName: String?, ndc: String?, seoName: String?, position: Int, uiPosition: Int) {
        // position and uiPosition are plain Ints with no sentinel check, so any value, negative
        // ones included, is logged.
        if (context != null && screenName != null && drugName != null && ndc != null && seoName != null && query != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("app_screen", screenName) // the screen the search was made on
                putString("search_query", query) // the query string
                putString("drug_name", drugName) // the drug name
                putString("ndc", ndc) // the ndc value
                putString("seo_name", seoName) // the drug's seo name
                putInt("position", position) // the position of the selected result
                putInt("total_positions", uiPosition) // the total number of positions
            }
            firebaseAnalytics.logEvent("drug_search", bundle)
        }
    }

    //drug_details
    fun logDrugDetails(context: Context?,
                       drugName: String?,
                       ndc: String?,
                       seoName: String?,
                       gpi: String?,
                       form: String?,
                       dosage: String?,
                       quantity: String?
    ) {
        // Logs only the drug attributes, with no screen or account context. All seven must be
        // present.
        if (context != null && drugName != null && ndc != null && seoName != null && gpi != null &&
            form != null && dosage != null && quantity != null
        ) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", seoName)
                putString("gpi", gpi)
                putString("form", form)
                putString("dosage", dosage)
                putString("quantity", quantity)
            }
            firebaseAnalytics.logEvent("drug_details", bundle)
        }
    }

    //screen_view
    fun logScreenView(context: Activity?, screenName: String?, screenClass: String) {
        // The event name and the screen_name and screen_class keys match the FirebaseAnalytics
        // SCREEN_VIEW event and its standard parameters. The event is logged manually here, and
        // only screenName is required.
        if (context != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val screenBundle = Bundle().apply {
                putString("screen_name", screenName)
                putString("screen_class", screenClass)
            }
            // Uses a local bundle, so the shared field is left as it was.
            firebaseAnalytics.logEvent("screen_view", screenBundle)
        }
    }

    //current screen
    fun logCurrentScreen(context: Activity?, screenName: String?) {
        // Needs an Activity, not just a Context, because the screen is attached to that Activity.
        if (context != null && screenName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // Sets the current screen name on the Activity. A null class override is passed, so
            // the library supplies the class name itself.
            firebaseAnalytics.setCurrentScreen(context, screenName, null)
        }
    }

    // CUSTOM ANALYTICS
    fun logPrescriptionSearch(context: Context?, dataList: List<TopPrescriptionMetaData>, query: String) {
        // Only context is required. An empty dataList still writes a record holding just the query
        // and timestamp.
        if (context != null) {
            // Calling this also writes the deviceId under prescription_search/devices for this
            // device.
            val ref = getDeviceEventsRef("prescription_search", context)

            val data = HashMap<String, Any?>()
            val searchDrugs = HashMap<String, Any?>()

            data["query"] = query
            data["timestamp"] = getCurrentTimestamp()

            // Each result becomes an entry keyed by its zero-based index as text, holding a
            // one-based position. The first result is stored under "0" with position "1".
            for ((index, value) in dataList.withIndex()) {
                val drugData = HashMap<String, Any?>()
                drugData["position"] = (index + 1).toString()
                drugData["drug_name"] = value.displayName
                drugData["seo_name"] = value.seoName
                searchDrugs[index.toString()] = drugData
                // Runs on every pass but always stores the same map, so searchDrugs is attached
                // only when at least one result exists.
                data["searchDrugs"] = searchDrugs
            }

            // push makes a new child with a generated key, so each search adds a record and
            // earlier records are kept.
            ref.push().setValue(data)
        }
    }

    /**
     * Both context and wrapper are required. The price list is read without a null check, and each
     * pharmacy's price list must be non-null and non-empty, or the loop throws.
     */
    fun logPharmacyPriceList(context: Context?, wrapper: PrescriptionWrapper?) {
        if (context != null && wrapper != null) {
            // Also writes the deviceId under pharmacy_price_list/devices for this device.
            val ref = getDeviceEventsRef("pharmacy_price_list", context)

            val finalEventData = HashMap<String, Any?>()
            val drugData = HashMap<String, Any?>()

            drugData["drug_name"] = wrapper.prescriptionName
            drugData["ndc"] = wrapper.ndc
            drugData["seo_name"] = wrapper.seoName
            drugData["gpi"] = wrapper.gpi
            drugData["dosage"] = wrapper.dosageValue
            drugData["quantity"] = wrapper.quantityValue
            drugData["form"] = wrapper.formValue

            val pharmacyDetails = HashMap<String, Any?>()
            // The timestamp is set before the loop. With no prices, the record pushed has only a
            // timestamp and no drug entry.
            finalEventData["timestamp"] = getCurrentTimestamp()

            // Each pharmacy tier is stored under its zero-based index as text, with a one-based
            // pharmacy_position, in the wrapper's order.
            for ((index, answer) in wrapper.tPharmacyPrices.withIndex()) {
                val tierDetails = HashMap<String, Any?>()
                tierDetails["pharmacy_name"] = answer.pharmacy.name
                // Only the first price of each tier is logged. A null list throws
                // NullPointerException, and an empty one throws IndexOutOfBoundsException.
                val price = answer.prices!![0]
                // When the first price shows the exclusive price as its baseline, the modifier is
                // added to the base price before formatting. A price of 12.0 with a modifier of 3
                // is formatted from 15.0. Otherwise the base price is formatted as is.
                val formattedPrice = if (showsExclusivePriceAsBaseline(price)) {
                    CurrencyFormatter.formatDollars(answer.prices!![0].price + answer.prices!![0].exclusivePriceDetails.modifier.toDouble())
                } else {
                    CurrencyFormatter.formatDollars(answer.prices!![0].price)
                }
                tierDetails["price"] = formattedPrice
                tierDetails["pharmacy_position"] = (index + 1).toString()

                // Each pass reuses the same pharmacyDetails and drugData maps, so the drug entry
                // ends up with every tier once the loop finishes.
                pharmacyDetails[index.toString()] = tierDetails
                drugData["pharmacyDetails"] = pharmacyDetails
                // Set inside the loop, so drug is attached only when at least one tier exists.
                finalEventData["drug"] = drugData
            }

            // Appends one record per call under this device's events list, next to earlier ones.
            ref.push().setValue(finalEventData)
        }
    }


    /**
     * The event name comes from the caller, unlike the fixed names elsewhere, so it must meet
     * Analytics event-name rules. Only context is required.
     */
    fun logClickEvent(context: Context?, eventName: String, buttonText: String?, buttonUrl: String?, contentfulId: String?, seoName: String?, ctaActionMarker: String?) {
        if (context != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventBundle = Bundle()

            // Each optional field is added only when non-null and non-empty, so a
            // blank-but-non-empty text such as a single space is still sent.
            if (!buttonText.isNullOrEmpty()) {
                eventBundle.putString("click_text", buttonText)
            }
            if (!buttonUrl.isNullOrEmpty()) {
                eventBundle.putString("click_url", buttonUrl)
            }
            if (!contentfulId.isNullOrEmpty()) {
                eventBundle.putString("contentfulId", contentfulId)
            }
            if (!seoName.isNullOrEmpty()) {
                eventBundle.putString("seo_name", seoName)
            }
            // Both of these keys always carry the same constants, so every click event can be told
            // apart by source even when no optional field is present.
            eventBundle.putString("placement_name", "android")
            eventBundle.putString("environment", "app")
            firebaseAnalytics.logEvent(eventName, eventBundle)
        }
    }

    /**
     * Both type and message are required. The message is stored under error_message.
     */
    fun logRemoteConfigFailure(context: Context?, type: String?, message: String?) {
        if (context != null && type != null && message != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("error_message", message)
            firebaseAnalytics.logEvent("remote_config_failure", bundle)
        }
    }

    /**
     * Same shape as logRemoteConfigFailure, with the status string instead of the error.
     */
    fun logRemoteConfigSuccess(context: Context?, type: String?, status: String?) {
        if (context != null && type != null && status != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("status", status)
            firebaseAnalytics.logEvent("remote_config_success", bundle)
        }
    }
    /**
     * RC_variant is non-null, so only context is checked. The variant is sent under a key with the
     * same name.
     */
    fun logRemoteConfigLoyaltyModalVariant(context: Context?, RC_variant: String) {
    if (context != null) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        bundle = Bundle()
        bundle.putString("RC_variant", RC_variant)
        firebaseAnalytics.logEvent("remote_config_loyalty_modal_variant", bundle)
    }
}
    /**
     * errorMessage is non-null and unchecked. The three identifiers must be present, and the
     * device id goes under the key deviceID.
     */
    fun logAppsFlyerFailure(context: Context?,errorMessage: String, pidVal: String?, deviceName: String?, deviceId: String?) {
        if (context != null && pidVal != null && deviceName != null && deviceId != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle()
            bundle.putString("pidVal", pidVal)
            bundle.putString("error_message", errorMessage)
            bundle.putString("deviceName", deviceName)
            bundle.putString("deviceID", deviceId)
            firebaseAnalytics.logEvent("AppsFlyerListener_FAIL_Response", bundle)
        }
    }

    /**
     * All four nullable inputs are required. isFirstLaunch arrives as a String and is stored under
     * is_first_launch.
     */
    fun logAppsFlyerSuccess(context: Context?, pidVal: String?, deviceName: String?, deviceId: String?, isFirstLaunch: String?) {
        if (context != null && pidVal != null && deviceName != null && deviceId != null && isFirstLaunch != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle()
            bundle.putString("pidVal", pidVal)
            bundle.putString("deviceName", deviceName)
            bundle.putString("deviceID", deviceId)
            bundle.putString("is_first_launch", isFirstLaunch)
            firebaseAnalytics.logEvent("AppsFlyerListener_Success_Response", bundle)
        }
    }

    //saved_coupons_delete_drug_confirm
    fun logSavedCouponsDeleteDrugConfirm(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, drugName: String?, ndc: String?, seoName: String?, gpi: String?, dosage: String?, quantity: String?, form: String?, size: Int?) {
        // size is nullable and required. When present it is stored as an integer count.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && drugName != null && ndc != null && seoName != null && gpi != null && dosage != null && quantity != null && form != null && size != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventBundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", seoName)
                putString("gpi", gpi)
                putString("dosage", dosage)
                putString("quantity", quantity)
                putString("form", form)
                // The guard smart-casts size from Int? to Int, so putInt receives a plain value.
                putInt("total_coupons", size)
            }
            firebaseAnalytics.logEvent("saved_coupons_delete_drug_confirm", eventBundle)
        }
    }

    //saved_drugs_delete_drug_confirm
    fun logSavedDrugsDeleteDrugConfirm(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, drugName: String?, ndc: String?, seoName: String?, gpi: String?, dosage: String?, quantity: String?, form: String?) {
        // Same drug and account fields as the coupon delete event, but with no total count.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && drugName != null && ndc != null && seoName != null && gpi != null && dosage != null && quantity != null && form != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventBundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", seoName)
                putString("gpi", gpi)
                putString("dosage", dosage)
                putString("quantity", quantity)
                putString("form", form)
            }
            firebaseAnalytics.logEvent("saved_drugs_delete_drug_confirm", eventBundle)
        }
    }

    //saved_coupons_open_coupon
    fun logSavedCouponsOpenCoupon(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, drugName: String?, ndc: String?, seoName: String?, gpi: String?, dosage: String?, quantity: String?, form: String?, pharmacyName: String?, pbm: String?) {
        // Requires the pharmacy and pbm as well as the drug and account fields, and all thirteen
        // values must be present.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && drugName != null && ndc != null && seoName != null && gpi != null && dosage != null && quantity != null && form != null && pharmacyName != null && pbm != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventBundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", seoName)
                putString("gpi", gpi)
                putString("dosage", dosage)
                putString("quantity", quantity)
                putString("form", form)
                putString("pharmacy_name", pharmacyName)
                putString("pbm", pbm)
            }
            firebaseAnalytics.logEvent("saved_coupons_open_coupon", eventBundle)
        }
    }

    //saved_drugs_open_prices
    fun logSavedDrugsOpenPrices(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, drugName: String?, ndc: String?, seoName: String?, gpi: String?, dosage: String?, quantity: String?, form: String?) {
        // Same eleven required values and keys as logSavedDrugsDeleteDrugConfirm, under
        // saved_drugs_open_prices.
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && drugName != null && ndc != null && seoName != null && gpi != null && dosage != null && quantity != null && form != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventBundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", seoName)
                putString("gpi", gpi)
                putString("dosage", dosage)
                putString("quantity", quantity)
                putString("form", form)
            }
            firebaseAnalytics.logEvent("saved_drugs_open_prices", eventBundle)
        }
    }

//edit drug
    fun logSaveEditDrug(context: Context?, loggedInState: String?, memberBalance: String?, apScreen: String?, drugName: String?, ndc: String?, seoName: String?, gpi: String?, dosage: String?, quantity: String?, form: String?) {
        // The screen arrives as apScreen and is stored under app_screen. All eleven inputs are
        // required.
        if (context != null && loggedInState != null && memberBalance != null && apScreen != null && drugName != null && ndc != null && seoName != null && gpi != null && dosage != null && quantity != null && form != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventBundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", apScreen)
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", seoName)
                putString("gpi", gpi)
                putString("dosage", dosage)
                putString("quantity", quantity)
                putString("form", form)
            }
            // The event name is saved_edit_drug, not a name built from the method name.
            firebaseAnalytics.logEvent("saved_edit_drug", eventBundle)
        }
    }

    /**
     * Same five required values and keys as the specialty and recalled drug events, under its own
     * event name.
     */
    fun logCaremarkSuppressedDrug(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, drugName: String?, seoName: String?) {
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && drugName != null && seoName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventBundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("seo_name", seoName)
            }
            firebaseAnalytics.logEvent("caremark_suppressed_drug", eventBundle)
        }
    }

    /**
     * Adds similar_drug_name to the suppressed-drug shape. All seven values are required.
     */
    fun logCaremarkSimilarDrugTap(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, drugName: String?, seoName: String?, similarDrugName: String?) {
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && drugName != null && seoName != null && similarDrugName != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventBundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("seo_name", seoName)
                putString("similar_drug_name", similarDrugName)
            }
            firebaseAnalytics.logEvent("caremark_similar_drug_tap", eventBundle)
        }
    }

    /**
     * The parameters come in a different order from the other card events, but the bundle keys
     * match theirs. All ten values are required.
     */
    fun logWalletCouponOpened(context: Context?, loggedInState: String?, memberBalance: String?, pharmacyName: String?, auth: String?, group: String?, bin: String?, pcn: String?, screenName: String?, pbm: String?) {
        if (context != null && loggedInState != null && memberBalance != null && pharmacyName != null && auth != null && group != null && bin != null && pcn != null && screenName != null && pbm != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            bundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("pharmacy_name", pharmacyName)
                putString("auth", auth)
                putString("group", group)
                putString("bin", bin)
                putString("pcn", pcn)
                putString("pbm", pbm)
            }
            firebaseAnalytics.logEvent("wallet_coupon_opened", bundle)
        }
    }

    /**
     * Same thirteen required values and keys as logSavedCouponsOpenCoupon, under
     * saved_coupons_delete_coupon.
     */
    fun logSavedCouponsDeleteCoupon(context: Context?, loggedInState: String?, memberBalance: String?, screenName: String?, drugName: String?, ndc: String?, seoName: String?, gpi: String?, dosage: String?, quantity: String?, form: String?, pharmacyName: String?, pbm: String?) {
        if (context != null && loggedInState != null && memberBalance != null && screenName != null && drugName != null && ndc != null && seoName != null && gpi != null && dosage != null && quantity != null && form != null && pharmacyName != null && pbm != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val eventBundle = Bundle().apply {
                putString("logged_in_state", loggedInState)
                putString("member_balance", memberBalance)
                putString("app_screen", screenName)
                putString("drug_name", drugName)
                putString("ndc", ndc)
                putString("seo_name", seoName)
                putString("gpi", gpi)
                putString("dosage", dosage)
                putString("quantity", quantity)
                putString("form", form)
                putString("pharmacy_name", pharmacyName)
                putString("pbm", pbm)
            }
            firebaseAnalytics.logEvent("saved_coupons_delete_coupon", eventBundle)
        }
    }

}
