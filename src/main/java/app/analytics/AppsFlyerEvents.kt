/*
 * Sends named analytics events to the AppsFlyer SDK, with one public method per event name and an
 * optional map of parameters. Every method uses the same gate. When the shared
 * logAppsflyerEventsWithParams preference is true, the method drops the event if any argument it
 * checks is null, and otherwise builds a fresh map from its arguments. When the preference is
 * false and a context is given, it sends the event name with the shared empty map. A null context
 * never sends anything. The init block sets the preference to false on first use of the object, so
 * the parameter branch runs only after other code sets it true again; that branch stamps several
 * events with the current time from formatTimestamp.
 */
package app.analytics

import android.content.Context
import app.data.AppPreferences
import app.data.UserCard
import com.appsflyer.AppsFlyerLib
import com.talteria.scma.MainApp
import com.talteria.scma.model.card.CreateContactModal
import com.talteria.scma.model.prescription.PrescriptionWrapper
import com.talteria.scma.model.tiered.TieredPharmacyPrice
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import org.koin.java.KoinJavaComponent

/**
 * As a Kotlin object it is created once per process, on first access. That first access runs init,
 * which reads config, so Koin must already be started before any method here is called, or the
 * lazy lookup fails at that moment. Apart from the preference and the empty map, the methods keep
 * no state between calls.
 */
object AppsFlyerEvents {

    /**
     * The Koin lookup is deferred until config is first read. After that the Lazy returns that
     * same AppPreferences instance for the rest of the process.
     */
    private val configLazy = KoinJavaComponent.inject<AppPreferences>(AppPreferences::class.java)
    val config: AppPreferences
        get() = configLazy.value

    /**
     * One map is shared by the flag-off branch of every method. Nothing in this object writes to
     * it, so those events carry only their name.
     */
    private val emptyParams: HashMap<String, Any?> = HashMap()

    /**
     * Runs once per process, on first access, and overwrites whatever value the preference held
     * with false. Until other code sets it to true afterwards, any call with a non-null context
     * takes the else branch and sends the bare event name.
     */
    init {
        config.logAppsflyerEventsWithParams = false
    }


    /**
     * Sends prescription_coupon_generated_rxsense. With parameters on, all eleven arguments must
     * be non-null and thirteen keys are sent. With parameters off, only a non-null context is
     * needed.
     */
    fun logPrescriptionCouponRxsense(
        context: Context?, loggedInState: String?,
        memberBalance: String?, appScreen: String?,
        ndc: String?, drugname: String?,
        rxItem: PrescriptionWrapper?,
        result: CreateContactModal?,
        pbm: String?,
        rank: Int?,
        cost: String?,
    ) {

//        prescription_coupon_generated_rxsense (param: must_have - logged_in_state, member_balance, app_screen, NDC, seo_name, gpi, auth, group, bin, pcn, position, price, pbm)

        if (config.logAppsflyerEventsWithParams || context == null) {

            // This point is reached when parameters are on or the context is null, so a null
            // context always ends the call here. The ndc and drugname arguments only gate the
            // event: the map takes ndc from rxItem and never carries drugname.
            if (context == null || loggedInState == null || memberBalance == null
                || appScreen == null || ndc == null || drugname == null || rxItem == null
                || result == null || pbm == null || rank == null || cost == null
            ) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["logged_in_state"] = loggedInState
            eventParams["member_balance"] = memberBalance
            eventParams["app_screen"] = appScreen
            // The three drug identifiers are read from the PrescriptionWrapper, so the sent ndc
            // can differ from the ndc argument checked above.
            eventParams["ndc"] = rxItem.ndc
            eventParams["seo_name"] = rxItem.seoName
            eventParams["gpi"] = rxItem.gpi
            // The card fields are read from result.result and stored as they are, so a null member
            // number, group, BIN or PCN becomes a null value in the map instead of stopping the
            // event. The Navitus method at the end of this object asserts these same fields
            // instead.
            eventParams["auth"] = result.result.memberNumberFull
            eventParams["group"] = result.result.groupNumber
            eventParams["bin"] = result.result.bin
            eventParams["pcn"] = result.result.pcn
            // rank is sent under "position" and cost under "price". rank keeps its Int type in the
            // map, while price stays a String.
            eventParams["position"] = rank
            eventParams["price"] = cost
            eventParams["pbm"] = pbm

            AppsFlyerLib.getInstance()
                .logEvent(context, "prescription_coupon_generated_rxsense", eventParams)
        } else {
            // Parameters are off and the context is non-null: the event goes out with the shared
            // empty map, even if every other argument is null.
            AppsFlyerLib.getInstance().logEvent(
                context,
                "prescription_coupon_generated_rxsense",
                emptyParams
            )
        }

    }


    /**
     * Sends remote_config_loyalty_modal_variant. rcVariant cannot be null, so the context is the
     * only gate and the map always holds exactly one key.
     */
    fun logLoyaltyModalVariant(
        context: Context?,
        rcVariant: String
    ) {

//        remote_config_loyalty_modal_variant (param: RC_variant)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["RC_variant"] = rcVariant

            AppsFlyerLib.getInstance()
                .logEvent(context, "remote_config_loyalty_modal_variant", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(
                context,
                "remote_config_loyalty_modal_variant",
                emptyParams
            )
        }

    }

    /**
     * Sends af_search. With parameters on, only searchText is checked, because condi is a non-null
     * Boolean that becomes af_success.
     */
    fun logSearch(
        context: Context?,
        searchText: String?,
        condi: Boolean,
    ) {

//        af_search (param: must_have: af_content_type, af_search_string, af_success)
        println("## val of condi = "+config.logAppsflyerEventsWithParams)
        // The print above writes the flag to standard output on every call, before either branch
        // is chosen.
        if (config.logAppsflyerEventsWithParams || context == null) {
            if (context == null || searchText == null) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            // af_content_type is a fixed value here and does not depend on any argument.
            eventParams["af_content_type"] = ""
            eventParams["af_search_string"] = searchText
            eventParams["af_success"] = condi

            AppsFlyerLib.getInstance().logEvent(context, "af_search", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "af_search", emptyParams)
        }
    }

    /**
     * Sends settings_participating_pharmacies. With parameters on, all three strings must be
     * non-null and each is copied under its snake_case key.
     */
    fun logParticipatingPharmaciesSettings(
        context: Context?,
        loggedInState: String?,
        memberBalance: String?,
        appScreen: String?,
    ) {

//        settings_participating_pharmacies (param: must_have: logged_in_state, member_balance, app_screen)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || loggedInState == null || memberBalance == null
                || appScreen == null
            ) {
                return
            }

            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["logged_in_state"] = loggedInState
            eventParams["member_balance"] = memberBalance
            eventParams["app_screen"] = appScreen

            AppsFlyerLib.getInstance()
                .logEvent(context, "settings_participating_pharmacies", eventParams)
        } else {
            AppsFlyerLib.getInstance()
                .logEvent(context, "settings_participating_pharmacies", emptyParams)
        }
    }

    /**
     * Sends sign_up_button. With parameters on, appScreen is the only value checked and the only
     * key sent.
     */
    fun logSignUpButton(
        context: Context?,
        appScreen: String?,
    ) {

//        sign_up_button (param: must_have - app_screen)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || appScreen == null) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["app_screen"] = appScreen

            AppsFlyerLib.getInstance().logEvent(context, "sign_up_button", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "sign_up_button", emptyParams)
        }
    }

    /**
     * Sends sign_up_form, with the same shape as logSignUpButton: appScreen is checked and sent as
     * app_screen.
     */
    fun logSignUpForm(
        context: Context?,
        appScreen: String?,
    ) {

//        sign_up_form (param: must_have - app_screen)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || appScreen == null) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["app_screen"] = appScreen

            AppsFlyerLib.getInstance().logEvent(context, "sign_up_form", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "sign_up_form", emptyParams)
        }
    }

    /**
     * Sends sign_up_submit. Apart from the event name, it behaves exactly like the two sign-up
     * methods above.
     */
    fun logSignUpSubmit(
        context: Context?, appScreen: String?,
    ) {

//        sign_up_submit (param: must_have - app_screen)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || appScreen == null) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["app_screen"] = appScreen

            AppsFlyerLib.getInstance().logEvent(context, "sign_up_submit", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "sign_up_submit", emptyParams)
        }
    }

    /**
     * Sends af_complete_registration. With parameters on, it carries app_screen only and drops the
     * event when appScreen is null.
     */
    fun logCompleteRegistration(
        context: Context?,
        appScreen: String?,
    ) {

//        af_complete_registration (param: must_have: app_screen)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || appScreen == null) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["app_screen"] = appScreen


            AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration", emptyParams)
        }
    }

    /**
     * Sends sign_up_today, with a single app_screen parameter gated on appScreen.
     */
    fun logSignUpToday(context: Context?, appScreen: String?) {

//        sign_up_today (param: must_have: app_screen)


        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || appScreen == null) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["app_screen"] = appScreen


            AppsFlyerLib.getInstance().logEvent(context, "sign_up_today", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "sign_up_today", emptyParams)
        }
    }

    /**
     * Sends successful_coupon_retry. With parameters on, both string arguments must be non-null.
     */
    fun logSuccessfulCouponRetry(
        context: Context?,
        contactAPiResponseReceivedTimeStamp: String?,
        timeStampOnSuccess: String?,
    ) {

//        successful_coupon_retry(param: must_have--couponUrl, timeStampOnSuccess, retryAttempt)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || contactAPiResponseReceivedTimeStamp == null
                || timeStampOnSuccess == null
            ) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            // The keys do not follow the argument names. contactAPiResponseReceivedTimeStamp is
            // sent as couponUrl and timeStampOnSuccess as retryAttempt. The timeStampOnSuccess key
            // itself holds the time of this call, from formatTimestamp.
            eventParams["couponUrl"] = contactAPiResponseReceivedTimeStamp
            eventParams["timeStampOnSuccess"] = formatTimestamp()
            eventParams["retryAttempt"] = timeStampOnSuccess

            AppsFlyerLib.getInstance()
                .logEvent(context, "successful_coupon_retry", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "successful_coupon_retry", emptyParams)
        }
    }

    /**
     * Sends view_all_participating_pharmacies. With parameters on, all eight strings must be
     * non-null; seven of them are sent.
     */
    fun logViewAllParticipatingPharmacies(
        context: Context?,
        loggedInState: String?,
        memberBalance: String?,
        appScreen: String?,
        ndc: String?,
        auth: String?,
        group: String?,
        bin: String?,
        pCN: String?,
    ) {
//        view_all_participating_pharmacies (param: must_have: logged_in_state, member_balance, app_screen, auth, group, bin, pcn)


        if (config.logAppsflyerEventsWithParams || context == null) {

            // ndc is part of the null check, but no ndc key is added to the map below.
            if (context == null || loggedInState == null || memberBalance == null
                || appScreen == null || ndc == null || auth == null || group == null
                || bin == null || pCN == null
            ) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["logged_in_state"] = loggedInState
            eventParams["member_balance"] = memberBalance
            eventParams["app_screen"] = appScreen
            eventParams["auth"] = auth
            eventParams["group"] = group
            eventParams["bin"] = bin
            eventParams["pcn"] = pCN

            AppsFlyerLib.getInstance()
                .logEvent(context, "view_all_participating_pharmacies", eventParams)
        } else {
            AppsFlyerLib.getInstance()
                .logEvent(context, "view_all_participating_pharmacies", emptyParams)
        }
    }


    /**
     * Sends Recently_Searched_Tap. With parameters on, a null source drops the event.
     */
    fun logRecentlySearchedTap(
        context: Context?,
        source: String?,
    ) {

//        Recently_Searched_Tap

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || source == null
            ) {
                return
            }
            // A fresh empty map is built and source is not added, so this event carries only its
            // name in both branches.
            val eventParams: HashMap<String, Any?> = HashMap()


            AppsFlyerLib.getInstance()
                .logEvent(context, "Recently_Searched_Tap", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "Recently_Searched_Tap", emptyParams)
        }
    }

    /**
     * Sends Search_Result, with the drug name under the capitalised DrugName key.
     */
    fun logSearchResult(
        context: Context?,
        drugName: String?
    ) {

//        Search_Result (param: must_have - drugName)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || drugName == null
            ) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["DrugName"] = drugName

            AppsFlyerLib.getInstance()
                .logEvent(context, "Search_Result", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "Search_Result", emptyParams)
        }
    }


    /**
     * Sends af_content_view. It describes the drug as one dash-joined string rather than as
     * separate keys.
     */
    fun logContentView(
        context: Context?,
        rxItem: PrescriptionWrapper?
    ) {

//        af_content_view (param: must_have - af_content as drug name-quantity-dosage)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || rxItem == null
            ) {
                return
            }
            // The name, quantity and dosage are joined with dashes, in that order. For example,
            // "Lisinopril", 30 and "10mg" give "Lisinopril-30-10mg".
            val conditions = rxItem.prescriptionName+"-"+rxItem.quantityValue+"-"+rxItem.dosageValue

            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["af_content_type"] = ""
            eventParams["af_content"] = conditions
            // The currency is a fixed "USD" on every call.
            eventParams["af_currency"] = "USD"

            AppsFlyerLib.getInstance()
                .logEvent(context, "af_content_view", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "af_content_view", emptyParams)
        }
    }


    /**
     * Sends af_add_to_cart. pbm is non-nullable, so callers must always supply it, even when
     * parameters are off and it is unused.
     */
    fun logAddToCart(
        context: Context?,
        loggedInState: String?,
        memberBalance: String?,
        appScreen: String?,
        rxItem: PrescriptionWrapper?,
        position: Int?,
        pbm: String,
    ) {

//        af_add_to_cart

        if (config.logAppsflyerEventsWithParams || context == null) {

            // Only context, appScreen and rxItem are checked. appScreen is then not sent, and
            // loggedInState, memberBalance and position may still be null values in the map.
            if (context == null || appScreen == null || rxItem == null
            ) {
                return
            }

            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["logged_in_state"] = loggedInState
            eventParams["member_balance"] = memberBalance
            eventParams["ndc"] = rxItem.ndc
            eventParams["seo_name"] = rxItem.seoName
            eventParams["gpi"] = rxItem.gpi
            eventParams["position"] = position
            eventParams["pbm"] = pbm

            AppsFlyerLib.getInstance()
                .logEvent(context, "af_add_to_cart", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "af_add_to_cart", emptyParams)
        }
    }


    /**
     * Sends Add_to_Wallet from a stored UserCard. logAddToWallet sends the same event name with a
     * different set of keys.
     */
    fun logAddToWalletCard(
        context: Context?,
        appSource: String?,
        card: UserCard?,pbm: String?) {

//        Add_to_Wallet (param: must_have: AuthNumber, GroupNumber, pbm)

        if (config.logAppsflyerEventsWithParams || context == null) {

            // appSource is checked here but never added to the map.
            if (context == null || appSource == null ||card == null ||pbm==null) {
                return
            }

            val eventParams: HashMap<String, Any?> = HashMap()
            // The card's memberId goes under AuthNumber and its groupNumber under GroupNumber, in
            // PascalCase, unlike the auth and group keys of logAddToWallet.
            eventParams["AuthNumber"] = card.memberId
            eventParams["GroupNumber"] = card.groupNumber
            eventParams["pbm"] = pbm
            AppsFlyerLib.getInstance()
                .logEvent(context, "Add_to_Wallet", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "Add_to_Wallet", emptyParams)
        }
    }

    /**
     * Sends Add_to_Wallet from a freshly created contact result, with eight snake_case keys.
     */
    fun logAddToWallet(
        context: Context?,
        loggedInState: String?,
        memberBalance: String?,
        appScreen: String?,
        rxItem: PrescriptionWrapper?,
        result: CreateContactModal?,
        zipCode: String?,pbm:String?
    ) {

//        Add_to_Wallet (param: must_have: logged_in_state, member_balance, app_screen, auth, group, bin, pcn, pbm)

        if (config.logAppsflyerEventsWithParams || context == null) {

            // appScreen is not part of this check, so it can reach the map as null. zipCode and
            // rxItem are checked but neither is sent.
            if (context == null || loggedInState == null || memberBalance == null ||rxItem == null || result == null
                || zipCode == null || pbm == null
            ) {
                return
            }

            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["logged_in_state"] = loggedInState
            eventParams["member_balance"] = memberBalance
            eventParams["app_screen"] = appScreen
            // As in the Rxsense event, the card fields from result.result are copied without null
            // checks.
            eventParams["auth"] = result.result.memberNumberFull
            eventParams["group"] = result.result.groupNumber
            eventParams["bin"] = result.result.bin
            eventParams["pcn"] = result.result.pcn
            eventParams["pbm"] = pbm
            AppsFlyerLib.getInstance()
                .logEvent(context, "Add_to_Wallet", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "Add_to_Wallet", emptyParams)
        }
    }

    /**
     * Sends Drug_Card_Screen, with the drug name and the first listed price.
     */
    fun logDrugCardScreen(
        context: Context?,
        rxItem: PrescriptionWrapper?,
        priceResult: TieredPharmacyPrice?,
    ) {

        // This method uses the same gate as the others. It also prints to standard output in both
        // branches.
        if (config.logAppsflyerEventsWithParams || context == null) {
            if (context == null || rxItem == null || priceResult == null
            ) {
                return
            }

            val eventParams: HashMap<String, Any?> = HashMap()
            // The name comes from the wrapper's prescriptionName, not its seoName.
            eventParams["DrugName"] = rxItem.prescriptionName
            // Cost is the price of the first entry. A null or empty prices list gives a null Cost.
            eventParams["Cost"] = priceResult.prices?.firstOrNull()?.price
            // The full parameter map, including the Cost value, is written to standard output
            // before it is sent.
            println("##  events params in else block == " + eventParams)

            AppsFlyerLib.getInstance()
                .logEvent(context, "Drug_Card_Screen", eventParams)
        } else {
            // This print runs on every flag-off call that has a context.
            System.out.println("## events params in if block == " )

            AppsFlyerLib.getInstance().logEvent(context, "Drug_Card_Screen", emptyParams)
        }
    }

    /**
     * Sends Drug_Screen. With parameters on, all four arguments must be non-null, yet none of them
     * is put into the map.
     */
    fun logDrugScreen(
        context: Context?,
        rxItem: String?,
        appScreen: String?,
        condition: String?
    ) {

//        drugScreen

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || rxItem == null || appScreen == null || condition == null
            ) {
                return
            }

            // This map stays empty, so both branches send the event name alone.
            val eventParams: HashMap<String, Any?> = HashMap()

            AppsFlyerLib.getInstance()
                .logEvent(context, "Drug_Screen", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "Drug_Screen", emptyParams)
        }
    }


    /**
     * Sends Find_Price_Tap. Its gate is the same as logDrugScreen's, and neither branch carries
     * any values.
     */
    fun logFindPriceTap(
        context: Context?,
        rxItem: String?,
        appScreen: String?,
        condition: String?
    ) {

//        find_price_tap

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || rxItem == null || appScreen == null || condition == null
            ) {
                return
            }

            val eventParams: HashMap<String, Any?> = HashMap()

            AppsFlyerLib.getInstance()
                .logEvent(context, "Find_Price_Tap", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "Find_Price_Tap", emptyParams)
        }
    }

    /**
     * Sends Get_Coupon_Tap. With parameters on, all nine arguments must be non-null.
     */
    fun logGetCouponTap(
        context: Context?,
        loggedInState: String?,
        memberBalance: String?,
        appScreen: String?,
        rxItem: PrescriptionWrapper?,
        condition: String?,
        cost: String?,
        position: Int?,
        pbm: String?
    ) {

//        get_coupon_tap
        if (config.logAppsflyerEventsWithParams || context == null) {

            // condition is required here but is not sent.
            if (context == null || loggedInState == null || memberBalance == null || appScreen == null || rxItem == null   || condition == null
                || cost == null||position == null||pbm == null
            ) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["logged_in_state"] = loggedInState
            eventParams["member_balance"] = memberBalance
            eventParams["app_screen"] = appScreen
            // The drug is sent both as a display name under DrugName and as ndc, seo_name and gpi.
            // The price goes under the capitalised Cost key rather than price.
            eventParams["DrugName"] = rxItem.prescriptionName
            eventParams["ndc"] = rxItem.ndc
            eventParams["seo_name"] = rxItem.seoName
            eventParams["gpi"] = rxItem.gpi
            eventParams["position"] = position
            eventParams["Cost"] = cost
            eventParams["pbm"] = pbm

            AppsFlyerLib.getInstance()
                .logEvent(context, "Get_Coupon_Tap", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "Get_Coupon_Tap", emptyParams)
        }
    }

    /**
     * Sends af_initiated_checkout. With parameters on, all ten arguments must be non-null.
     */
    fun logInitiatedCheckout(
        context: Context?,
        loggedInState: String?,
        memberBalance: String?,
        appScreen: String?,
        rxItem: PrescriptionWrapper?,
        auth: String?,
        result: CreateContactModal?,
        position: Int?,
        cost: String?,
        pbm: String?,
    ) {

//        af_initiated_checkout

        if (config.logAppsflyerEventsWithParams || context == null) {

            // The auth argument must be non-null to pass, but the auth value sent comes from
            // result.result.memberNumberFull.
            if (context == null || loggedInState == null || memberBalance == null ||appScreen == null || auth == null || rxItem == null|| result == null
                || position == null|| cost == null||pbm == null
            ) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["logged_in_state"] = loggedInState
            eventParams["member_balance"] = memberBalance
            eventParams["app_screen"] = appScreen
            eventParams["ndc"] = rxItem.ndc
            eventParams["seo_name"] = rxItem.seoName
            eventParams["gpi"] = rxItem.gpi
            eventParams["auth"] = result.result.memberNumberFull
            eventParams["group"] = result.result.groupNumber
            eventParams["bin"] = result.result.bin
            eventParams["pcn"] = result.result.pcn
            // position and price are filled the same way as in the Rxsense coupon event, so the
            // two events can be matched by these keys.
            eventParams["position"] = position
            eventParams["price"] = cost
            eventParams["pbm"] = pbm

            AppsFlyerLib.getInstance()
                .logEvent(context, "af_initiated_checkout", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "af_initiated_checkout", emptyParams)
        }
    }

    /**
     * Sends AppsFlyerListener_FAIL_Response. failureReason is non-nullable and so is not part of
     * the null check.
     */
    fun logListenerFailureResponse(
        context: Context?,
        failureReason: String,
        pidVal: String?,
        deviceName: String?,
        deviceBuild: String?,
    ) {

//        AppsFlyerListener_FAIL_Response (param: must_have: failureReason, pidVal, deviceName, deviceID)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || pidVal == null || deviceName == null ||deviceBuild == null
            ) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["pidVal"] = pidVal
            eventParams["failureReason"] = failureReason
            eventParams["deviceName"] = deviceName
            // deviceBuild is sent under the deviceID key.
            eventParams["deviceID"] = deviceBuild

            AppsFlyerLib.getInstance()
                .logEvent(context, "AppsFlyerListener_FAIL_Response", eventParams)
        } else {
            AppsFlyerLib.getInstance()
                .logEvent(context, "AppsFlyerListener_FAIL_Response", emptyParams)
        }
    }

    /**
     * Sends AppsFlyerListener_Success_Response. isFirstLaunch arrives as a String and is forwarded
     * unchanged as is_first_launch.
     */
    fun logListenerSuccessResponse(
        context: Context?,
        pidVal: String?,
        deviceName: String?,
        deviceBuild: String?,
        isFirstLaunch: String?,
    ) {

//        AppsFlyerListener_Success_Response (param: must_have: pidVal, deviceName, deviceID, is_first_launch)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || pidVal == null || deviceName == null ||deviceBuild == null
                ||isFirstLaunch == null
            ) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["pidVal"] = pidVal
            eventParams["deviceName"] = deviceName
            // As in the failure event, deviceBuild is reported under deviceID.
            eventParams["deviceID"] = deviceBuild
            eventParams["is_first_launch"] = isFirstLaunch

            AppsFlyerLib.getInstance()
                .logEvent(context, "AppsFlyerListener_Success_Response", eventParams)
        } else {
            AppsFlyerLib.getInstance()
                .logEvent(context, "AppsFlyerListener_Success_Response", emptyParams)
        }
    }

    /**
     * Sends coupon_download_failure. retryAttempt is non-nullable and is always sent when
     * parameters are on.
     */
    fun logCouponDownloadFailure(
        context: Context?,
        contactAPIFailureTimeStamp: String?,
        contactApiReason: String?,
        retryAttempt: String,
    ) {

//        coupon_download_failure (param: must_have: couponUrl, timestampOnError, failureReason, retryAttempt)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || contactAPIFailureTimeStamp == null || contactApiReason == null
            ) {
                return
            }

            val eventParams: HashMap<String, Any?> = HashMap()
            // contactAPIFailureTimeStamp is sent under couponUrl. timestampOnError is the time of
            // this call, not a value from the caller.
            eventParams["couponUrl"] = contactAPIFailureTimeStamp
            eventParams["timestampOnError"] = formatTimestamp()
            eventParams["failureReason"] = contactApiReason
            eventParams["retryAttempt"] = retryAttempt

            AppsFlyerLib.getInstance()
                .logEvent(context, "coupon_download_failure", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "coupon_download_failure", emptyParams)
        }
    }

    /**
     * Sends CouponGenerated. prospectId and zipcode are non-nullable, so they are never part of
     * the null check.
     */
    fun logCouponGenerated(
        context: Context?,
        deviceName: String?,
        deviceBuild: String?,
        pidVal: String?,
        prospectId: Int,
        zipcode: String,
        couponInfo: PrescriptionWrapper?,
        cost: String?,
    ) {

//        CouponGenerated (param: must_have: pidVal, prospectId, deviceName, deviceID, ndc, seo_name, gpi, zipcode, price)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || pidVal == null || deviceName == null ||deviceBuild == null
                ||couponInfo == null ||cost == null
            ) {
                return
            }

            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["pidVal"] = pidVal
            // prospectId keeps its Int type in the map.
            eventParams["prospectId"] = prospectId
            eventParams["deviceName"] = deviceName
            eventParams["deviceID"] = deviceBuild
            eventParams["ndc"] = couponInfo.ndc
            eventParams["seo_name"] = couponInfo.seoName
            eventParams["gpi"] = couponInfo.gpi
            // An empty zipcode is replaced by a fixed default code, and any other value is sent
            // unchanged. For example, "" becomes the default and "12345" stays "12345".
            eventParams["zipcode"] = if (zipcode.isEmpty()) "23666" else zipcode
            eventParams["price"] = cost

            AppsFlyerLib.getInstance()
                .logEvent(context, "CouponGenerated", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "CouponGenerated", emptyParams)
        }
    }

    /**
     * Sends coupon_image_download_started, pairing the caller's response timestamp with the time
     * of this call.
     */
    fun logCouponImageDownloadStarted(
        context: Context?,
        couponUrl: String?,
        contactApiResponseReceived: String?,
    ) {

//        coupon_image_download_started (param: must_have: couponUrl,timestamp,contactAPIResponseReceivedTimeStamp)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || couponUrl == null || contactApiResponseReceived == null
            ) {
                return
            }

            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["couponUrl"] = couponUrl
            // The timestamp key is filled with the time of this call, while the caller's time goes
            // under contactAPIResponseReceivedTimeStamp.
            eventParams["timestamp"] = formatTimestamp()
            eventParams["contactAPIResponseReceivedTimeStamp"] = contactApiResponseReceived

            AppsFlyerLib.getInstance()
                .logEvent(context, "coupon_image_download_started", eventParams)
        } else {
            AppsFlyerLib.getInstance()
                .logEvent(context, "coupon_image_download_started", emptyParams)
        }
    }

    /**
     * Formats the current time with the AnalyticsLogger2.DATETIME pattern in the device's default
     * locale and time zone. A new SimpleDateFormat is built on each call because instances of that
     * class are not thread-safe, so concurrent callers share none. It is only reached from the
     * parameter branch, after the null checks pass.
     */
    private fun formatTimestamp(): String {
        val format = AnalyticsLogger2.DATETIME
        val sdf = SimpleDateFormat(format)
        return sdf.format(Date())
    }


    /**
     * Sends coupons_section. With parameters on, all nine arguments must be non-null.
     */
    fun logCouponsSection(
        context: Context?,
        loggedInState: String?,
        memberBalance: String?,
        appScreen: String?,
        cardType: String?,
        AuthNumber: String?,
        GroupNumber: String?,
        BinNumber: String?,
        PcnNumber: String?,
    ) {

//        coupons_section(param: must_have: logged_in_state, member_balance, app_screen, auth, group, bin, pcn )

        if (config.logAppsflyerEventsWithParams || context == null) {

            // cardType is required here but is not sent.
            if (context == null || loggedInState == null || memberBalance == null
                || appScreen == null || cardType == null || AuthNumber == null || GroupNumber == null || BinNumber == null || PcnNumber == null
            ) {
                return
            }

            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["logged_in_state"] = loggedInState
            eventParams["member_balance"] = memberBalance
            eventParams["app_screen"] = appScreen
            // The PascalCase arguments are mapped to the lower-case auth, group, bin and pcn keys
            // used by the other card events.
            eventParams["auth"] = AuthNumber
            eventParams["group"] = GroupNumber
            eventParams["bin"] = BinNumber
            eventParams["pcn"] = PcnNumber


            AppsFlyerLib.getInstance()
                .logEvent(context, "coupons_section", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "coupons_section", emptyParams)
        }
    }

    /**
     * Sends coupons_section_change_pharmacy. cardType takes part in the null check only; the map
     * holds the three shared context keys.
     */
    fun logCouponsSectionChangePharmacy(
        context: Context?,
        loggedInState: String?,
        memberBalance: String?,
        appScreen: String?,
        cardType: String?
    ) {

//        coupons_section_change_pharmacy(param: must_have: logged_in_state, member_balance, app_screen)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || loggedInState == null || memberBalance == null
                || appScreen == null || cardType == null
            ) {
                return
            }

            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["logged_in_state"] = loggedInState
            eventParams["member_balance"] = memberBalance
            eventParams["app_screen"] = appScreen


            AppsFlyerLib.getInstance()
                .logEvent(context, "coupons_section_change_pharmacy", eventParams)
        } else {
            AppsFlyerLib.getInstance()
                .logEvent(context, "coupons_section_change_pharmacy", emptyParams)
        }
    }

    /**
     * Sends coupons_pharmacy_scroll. screenName becomes app_screen and userStatus becomes
     * logged_in_state.
     */
    fun logCouponsPharmacyScroll(context: Context?, screenName: String?, userStatus: String?, ) {

//        coupons_pharmacy_scroll( param: must_have: app_screen, logged_in_state)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || screenName == null || userStatus == null
            ) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["app_screen"] = screenName
            eventParams["logged_in_state"] = userStatus


            AppsFlyerLib.getInstance()
                .logEvent(context, "coupons_pharmacy_scroll", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "coupons_pharmacy_scroll", emptyParams)
        }
    }

    /**
     * Sends coupons_search_for_your_prescriptions, with the same two-key shape as
     * logCouponsPharmacyScroll.
     */
    fun logCouponsSearchForPrescriptions(context: Context?, screenName: String?, loggedInStatus: String?) {

//        coupons_search_for_your_prescriptions (param: must_have: app_screen, logged_in_state)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || screenName == null || loggedInStatus == null
            ) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["app_screen"] = screenName
            eventParams["logged_in_state"] = loggedInStatus


            AppsFlyerLib.getInstance()
                .logEvent(context, "coupons_search_for_your_prescriptions", eventParams)
        } else {
            AppsFlyerLib.getInstance()
                .logEvent(context, "coupons_search_for_your_prescriptions", emptyParams)
        }
    }

    /**
     * Sends ContactProspectAPI. prospectId is a non-null Int outside the null check; the four
     * strings must all be non-null.
     */
    fun logContactProspectApi(
        context: Context?,
        pidVal: String?,
        prospectId: Int,
        deviceName: String?,
        deviceId: String?,
        apiName: String?,
    ) {

//        ContactProspectAPI( param: must_have: pidVal, prospectId, deviceName, deviceID, api_name)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || pidVal == null || deviceName == null ||deviceId == null || apiName == null
            ) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["pidVal"] = pidVal
            eventParams["prospectId"] = prospectId
            eventParams["deviceName"] = deviceName
            // deviceId is sent under the deviceID key, matching the other device events.
            eventParams["deviceID"] = deviceId
            eventParams["api_name"] = apiName

            AppsFlyerLib.getInstance()
                .logEvent(context, "ContactProspectAPI", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "ContactProspectAPI", emptyParams)
        }
    }

    /**
     * Sends initial_prospectId_on_generation. Only the prospect id comes from the caller; the
     * device fields come from MainApp.
     */
    fun logInitialProspectIdOnGeneration(
        context: Context?,
        initialProspectId: Int
    ) {

//        initial_prospectId_on_generation( param: must_have: prospectId, timestamp, deviceName, deviceBuild, deviceModel, DeviceVersion)

        if (config.logAppsflyerEventsWithParams || context == null) {

            // Only context gates this event. The device fields are read from
            // MainApp.instance when it is sent.
            if (context == null) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            // The prospect id is sent as an Int, next to the time of this call.
            eventParams["prospectId"] = initialProspectId
            eventParams["timestamp"] = formatTimestamp()
            // deviceName is the fixed string "Android". deviceBuild holds the app version, not a
            // build number.
            eventParams["deviceName"] = "Android"
            eventParams["deviceBuild"] = MainApp.instance.appVersion
            eventParams["deviceModel"] = MainApp.instance.deviceModel
            // The OS version is prefixed with "Android ", so an osVersion of "14" is sent as
            // "Android 14". MainApp.instance must be set before this line runs.
            eventParams["DeviceVersion"] = "Android " + MainApp.instance.osVersion


            AppsFlyerLib.getInstance()
                .logEvent(context, "initial_prospectId_on_generation", eventParams)
        } else {
            AppsFlyerLib.getInstance()
                .logEvent(context, "initial_prospectId_on_generation", emptyParams)
        }
    }

    /**
     * Sends participating_pharmacies. With parameters on, all three strings must be non-null and
     * are copied under their snake_case keys.
     */
    fun logParticipatingPharmacies(
        context: Context?,
        loggedInState: String?,
        memberBalance: String?,
        appScreen: String?,
    ) {

//        participating_pharmacies (param: must_have - logged_in_state, member_balance, app_screen)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || loggedInState == null || memberBalance == null
                || appScreen == null
            ) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["logged_in_state"] = loggedInState
            eventParams["member_balance"] = memberBalance
            eventParams["app_screen"] = appScreen


            AppsFlyerLib.getInstance()
                .logEvent(context, "participating_pharmacies", eventParams)
        } else {
            AppsFlyerLib.getInstance().logEvent(context, "participating_pharmacies", emptyParams)
        }
    }

    /**
     * Sends participating_pharmacies_not_found. It adds search_query to the three keys of
     * logParticipatingPharmacies, and all four must be non-null.
     */
    fun logParticipatingPharmaciesNotFound(
        context: Context?,
        loggedInState: String?,
        memberBalance: String?,
        appScreen: String?,
        searchQuery: String?,
    ) {

//        participating_pharmacies_not_found (param: must_have - logged_in_state, member_balance, app_screen, search_query)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || loggedInState == null || memberBalance == null
                || appScreen == null || searchQuery == null
            ) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["logged_in_state"] = loggedInState
            eventParams["member_balance"] = memberBalance
            eventParams["app_screen"] = appScreen
            eventParams["search_query"] = searchQuery


            AppsFlyerLib.getInstance()
                .logEvent(context, "participating_pharmacies_not_found", eventParams)
        } else {
            AppsFlyerLib.getInstance()
                .logEvent(context, "participating_pharmacies_not_found", emptyParams)
        }
    }

    /**
     * Sends participating_pharmacies_search, with the same four required values and keys as the
     * not-found event.
     */
    fun logParticipatingPharmaciesSearch(
        context: Context?,
        loggedInState: String?,
        memberBalance: String?,
        appScreen: String?,
        searchQuery: String?,
    ) {

//        participating_pharmacies_search (param: must_have - logged_in_state, member_balance, app_screen, search_query)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || loggedInState == null || memberBalance == null
                || appScreen == null || searchQuery == null
            ) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["logged_in_state"] = loggedInState
            eventParams["member_balance"] = memberBalance
            eventParams["app_screen"] = appScreen
            eventParams["search_query"] = searchQuery


            AppsFlyerLib.getInstance()
                .logEvent(context, "participating_pharmacies_search", eventParams)
        } else {
            AppsFlyerLib.getInstance()
                .logEvent(context, "participating_pharmacies_search", emptyParams)
        }
    }

    /**
     * Sends participating_pharmacies_search_bar, with the same three keys as
     * logParticipatingPharmacies.
     */
    fun logParticipatingPharmaciesSearchBar(
        context: Context?,
        loggedInState: String?,
        memberBalance: String?,
        appScreen: String?,
    ) {

//        participating_pharmacies_search_bar (param: must_have - logged_in_state, member_balance, app_screen)

        if (config.logAppsflyerEventsWithParams || context == null) {

            if (context == null || loggedInState == null || memberBalance == null
                || appScreen == null
            ) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["logged_in_state"] = loggedInState
            eventParams["member_balance"] = memberBalance
            eventParams["app_screen"] = appScreen


            AppsFlyerLib.getInstance()
                .logEvent(context, "participating_pharmacies_search_bar", eventParams)
        } else {
            AppsFlyerLib.getInstance()
                .logEvent(context, "participating_pharmacies_search_bar", emptyParams)
        }
    }


    /**
     * Sends prescription_coupon_generated_navitus. It has the same arguments, gate and key set as
     * the Rxsense coupon event.
     */
    fun logPrescriptionCouponNavitus(
        context: Context?, loggedInState: String?,
        memberBalance: String?, appScreen: String?,
        ndc: String?, drugname: String?,
        rxItem: PrescriptionWrapper?,
        result: CreateContactModal?,
        pbm: String?,
        rank: Int?,
        cost: String?,
    ) {

//        prescription_coupon_generated_navitus

        if (config.logAppsflyerEventsWithParams || context == null) {

            // As in the Rxsense event, ndc and drugname only gate the event, and ndc is read from
            // rxItem below.
            if (context == null || loggedInState == null || memberBalance == null
                || appScreen == null || ndc == null || drugname == null || rxItem == null
                || result == null || pbm == null || rank == null || cost == null
            ) {
                return
            }
            val eventParams: HashMap<String, Any?> = HashMap()
            eventParams["logged_in_state"] = loggedInState
            eventParams["member_balance"] = memberBalance
            eventParams["app_screen"] = appScreen
            eventParams["ndc"] = rxItem.ndc
            eventParams["seo_name"] = rxItem.seoName
            eventParams["gpi"] = rxItem.gpi
            // Unlike the Rxsense event, each card field is asserted non-null. If any of them is
            // null, a NullPointerException reaches the caller and no event is sent.
            eventParams["auth"] = result.result.memberNumberFull!!
            eventParams["group"] = result.result.groupNumber!!
            eventParams["bin"] = result.result.bin!!
            eventParams["pcn"] = result.result.pcn!!
            // rank and cost are sent as position and price, the same as in the Rxsense event.
            eventParams["position"] = rank
            eventParams["price"] = cost
            eventParams["pbm"] = pbm

            AppsFlyerLib.getInstance()
                .logEvent(context, "prescription_coupon_generated_navitus", eventParams)
        } else {
            // With parameters off, the card fields are never read, so no assertion can throw on
            // this branch.
            AppsFlyerLib.getInstance()
                .logEvent(context, "prescription_coupon_generated_navitus", emptyParams)
        }

    }
}
