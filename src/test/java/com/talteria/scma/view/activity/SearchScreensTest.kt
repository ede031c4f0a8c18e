/*
 * Drives the search, price, coupon, location, alert and saved-items screens end to end under
 * Robolectric, against the server that BackendStub starts once for the class. Tests reach their
 * screens through startApp, openDrug, chooseQuantity90 and openPrices, and follow builds each next
 * activity from the intent the previous one started. The main looper is paused while answers come
 * from other threads, so settle and waitUntil alternate 50 ms looper steps with short real sleeps.
 * Before its rows are read, rows forces a RecyclerView to measure and lay out.
 */
package com.talteria.scma.view.activity

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidkeystore.AndroidKeyStoreProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.biometric.SavedCouponsFragment
import app.analytics.CurrencyFormatter
import app.data.PrescriptionRepository
import app.location.LocationService
import backend.BackendStub
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.talteria.scma.MainApp
import com.talteria.scma.R
import com.talteria.scma.account.Member
import com.talteria.scma.model.prescription.PrescriptionWrapper
import com.talteria.scma.model.tiered.TieredPrice
import com.talteria.scma.view.fragment.PharmacyFragment
import com.talteria.scma.view.fragment.PharmacyLocationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration
import java.util.Locale

/**
 * The search path from the app's start: the launcher intent starts MainApp and the splash, which
 * hands on to MainActivity; each test goes on from there through the screens against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SearchScreensTest {

    companion object {
        /** The zip TransportApi prices with while the user has set none. */
        private const val TRANSPORT_DEFAULT_ZIP = "23666"
        /**
         * The ndc uploaded with quantity 30 as the member's saved drug in the edit test.
         */
        private const val ATORVASTATIN = "99001000110"

        @BeforeClass
        @JvmStatic
        fun backend() = BackendStub.start()
    }

    @Test
    fun typingPartOfADrugNameListsTheMatchingDrugs() {
        val main = startApp().get()
        main.type(R.id.tv_search_prescription, "ibu")
        // Results arrive asynchronously, so the list is polled until it holds exactly this one
        // name.
        waitUntil("search results") { main.listed() == listOf("Ibuprofen") }
    }

    @Test
    fun nothingTypedOrOnlySymbolsListsNoDrugs() {
        val main = startApp().get()
        // Symbols alone show the empty view and hide the results list; clearing the field then
        // brings back the popular-drugs title.
        main.type(R.id.tv_search_prescription, "@#!")
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.rv_empty).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.recyclerview_search).visibility)
        main.type(R.id.tv_search_prescription, "")
        assertEquals(main.getString(R.string.popular_now), main.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun choosingAQuantityShowsThePricesInTheCodesOrder() {
        val list = openPrices().get()
        // The build screen passes the user's choice in the WRAPPER extra; its ndc, quantity and
        // zip rebuild the same pricing request below.
        val wrapper = list.intent.getSerializableExtra("WRAPPER") as PrescriptionWrapper
        assertEquals("90", wrapper.quantityValue)
        val prices = list.findViewById<RecyclerView>(R.id.pharmacy_list)
        waitUntil("prices") { (prices.adapter?.itemCount ?: 0) > 0 }
        // The stand-in's own answer, ordered by loyalty price as PharmacyPriceAdapter orders it.
        val answer = Gson().fromJson(
            URL("http://127.0.0.1:${BackendStub.DEFAULT_PORT}/pricing/v3/memberpricing/${wrapper.ndc}" +
                "?qty=${wrapper.quantityValue!!.toDouble()}&zipCode=${wrapper.zipCode.takeUnless { it.isNullOrEmpty() } ?: TRANSPORT_DEFAULT_ZIP}" +
                "&tenantID=${list.getString(R.string.tenant_id)}")
                .readText(), TieredPrice::class.java)
        // Pharmacies are sorted by their first price's loyaltyPrice, then shown as that loyalty
        // price when loyaltyApplicable is true and as the plain price otherwise, so a row's shown
        // price can differ from the key it was sorted by.
        val expected = answer.pharmacyPricings.sortedBy { it.prices[0].loyaltyPrice }
            .map { CurrencyFormatter.formatDollars(if (it.prices[0].loyaltyApplicable == true) it.prices[0].loyaltyPrice else it.prices[0].price) }
        // With a single price, any order would pass, so at least two are required.
        assertTrue(expected.size > 1)
        // A row shows one of two price views; the first visible one is the one read.
        assertEquals(expected, prices.rows { row ->
            listOf(R.id.tv_pharmacy_price, R.id.tv_pharmacy_price_non_loyalty)
                .map { row.findViewById<TextView>(it) }.first { it.visibility == View.VISIBLE }.text.toString()
        })
    }

    @Test
    fun turningTheScreenWithTheQuantityListOpenClosesTheList() {
        val drug = openDrug(startApp(), "ator")
        // The quantity list opens as the ListDialog fragment; after recreate, as on a rotation,
        // the new activity must not have it restored.
        drug.get().findViewById<View>(R.id.dropdownQuantity).performClick()
        settle()
        drug.recreate()
        settle()
        assertEquals(null, drug.get().supportFragmentManager.findFragmentByTag("ListDialog"))
    }

    @Test
    fun aPriceReadsWithADecimalPointUnderALocaleThatWritesAComma() {
        val saved = Locale.getDefault()
        // Under this locale a plain number format would write 8,84; formatDollars must still give
        // a point, and the finally block restores the default for the tests that follow.
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals("$8.84", CurrencyFormatter.formatDollars(8.84))
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun openingAPharmacyCouponShowsItsCard() {
        val list = openPrices().get()
        val coupon = openCoupon(list)
        // contactModal holds the card the coupon fragment loaded; the full-size sheet must show
        // the same four values.
        val card = coupon.contactModal!!.result
        chooseMenuItem(list, R.string.see_full_sized_coupon)
        val sheet = list.supportFragmentManager.findFragmentByTag("FullSizeCouponSheet") as DialogFragment
        val view = sheet.requireView()
        assertEquals(card.memberNumberFull, view.findViewById<TextView>(R.id.txt_auth_num_val).text.toString())
        assertEquals(card.bin, view.findViewById<TextView>(R.id.txt_bin_val).text.toString())
        assertEquals(card.groupNumber, view.findViewById<TextView>(R.id.txt_grp_val).text.toString())
        assertEquals(card.pcn, view.findViewById<TextView>(R.id.txt_pcn_val).text.toString())
        // The values must be non-blank, or equal blank fields would let the checks above pass.
        assertTrue(card.bin.isNotBlank() && card.pcn.isNotBlank() && card.memberNumberFull.isNotBlank())
    }

    @Test
    fun theNearbyStoresOfAPharmacyAreListed() {
        val list = openPrices().get()
        val coupon = openCoupon(list)
        val stores = coupon.requireView().findViewById<RecyclerView>(R.id.rv_pharmacy_list)
        waitUntil("nearby stores") { (stores.adapter?.itemCount ?: 0) > 0 }
        // Tapping a nearby store opens the map fragment with its own list of stores.
        stores.rows { it }.first().performClick()
        settle()
        val map = list.supportFragmentManager.findFragmentByTag(PharmacyLocationFragment.tag) as PharmacyLocationFragment
        val rows = map.requireView().findViewById<RecyclerView>(R.id.nearbyPharmacyList)
        // Every listed location must contain "VA 23", matching the default zip's area.
        waitUntil("store list") { (rows.adapter?.itemCount ?: 0) > 0 }
        // The stand-in's Hampton stores near the default zip 23666.
        assertTrue(rows.rows { it.findViewById<TextView>(R.id.tv_pharmacy_location).text.toString() }.all { "VA 23" in it })
    }

    @Test
    fun aChosenDrugIsARecentSearchUntilClearAll() {
        val app = startApp()
        val main = app.get()
        openDrug(app, "ator")
        // MainActivity goes through stop and restart, as when the user comes back from the drug
        // screen, before its list is read again.
        app.pause().stop().restart().start().resume()
        // An empty field shows the recent searches when there are any, and the popular drugs
        // otherwise.
        main.type(R.id.tv_search_prescription, "")
        waitUntil("recent search") { main.listed() == listOf("Atorvastatin") }
        assertEquals(main.getString(R.string.recent_searches), main.findViewById<TextView>(R.id.tv_title).text.toString())
        main.findViewById<View>(R.id.tv_clear_all).performClick()
        settle()
        // The clear-all confirmation is a plain dialog, and tv_ok confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
        settle()
        // The repository itself must be empty, not only the screen.
        assertTrue(KoinJavaComponent.get<PrescriptionRepository>(PrescriptionRepository::class.java).getRecentSearches().isEmpty())
        assertEquals(main.getString(R.string.popular_now), main.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun aTypedZipIsLookedUpAndSaved_aFourDigitOneIsNot() {
        val build = openDrug(startApp(), "ator").get()
        build.findViewById<View>(R.id.buttonLocation).performClick()
        val location = build.follow(SetLocationActivity::class.java).get()
        val service = KoinJavaComponent.get<LocationService>(LocationService::class.java)
        // A four-digit zip must leave the saved zip as it was and keep Enter disabled; 10001 must
        // differ from the starting zip, or the later wait would pass with no lookup at all.
        val before = service.userLocation.zipCode
        location.type(R.id.edittext_location, "1000")
        assertEquals(before, service.userLocation.zipCode)
        assertFalse(location.findViewById<View>(R.id.btn_enter).isEnabled)
        assertNotEquals("10001", before)
        location.type(R.id.edittext_location, "10001")
        waitUntil("zip saved") { service.userLocation.zipCode == "10001" }
        val history = KoinJavaComponent.get<PrescriptionRepository>(PrescriptionRepository::class.java)
        // The looked-up zip must also be stored in the location history.
        waitUntil("zip in history") { history.getLocationByZip("10001") != null }
    }

    @Test
    fun aPriceAlertRefusesAnInvalidEmailAndConfirmsAValidOne() {
        val list = openPrices().get()
        chooseMenuItem(list, R.string.create_price_alert)
        val alert = list.follow(SetPriceActivity::class.java).get()
        // This address has no dot after the @, so it must be refused with the invalid-email error
        // and no confirmation shown.
        alert.type(R.id.edt_email, "someone@nowhere")
        alert.findViewById<View>(R.id.btn_sign_in).performClick()
        settle()
        assertEquals(alert.getString(R.string.invalid_emailid), alert.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.inputlayout_email).error)
        assertEquals(View.GONE, alert.findViewById<View>(R.id.price_alert_created_layout).visibility)
        alert.type(R.id.edt_email, "someone@example.com")
        alert.findViewById<View>(R.id.btn_sign_in).performClick()
        waitUntil("alert created") { alert.findViewById<View>(R.id.price_alert_created_layout).visibility == View.VISIBLE }
    }

    @Test
    fun aSavedCouponIsListedOnTheSavedTab() {
        signIn()
        val list = openPrices().get()
        val pharmacy = openCoupon(list).requireView().findViewById<TextView>(R.id.tv_pharmacy_name2).text.toString()
        chooseMenuItem(list, R.string.save_coupon)
        val saved = list.openSavedTab()
        // A lambda, because the fragment and its adapter only exist once the tab has loaded.
        val coupons = { saved.supportFragmentManager.fragments.filterIsInstance<SavedCouponsFragment>().single().couponAdapter?.savedCoupons }
        waitUntil("the saved coupon") { !coupons().isNullOrEmpty() }
        val item = coupons()!!.single()
        // The saved coupon keeps quantity 90 and the pharmacy named on the opened coupon.
        assertEquals(listOf(90.0, pharmacy), listOf(item.drug.quantity, item.coupons.single().pharmacy))
    }

    @Test
    fun aSavedDrugIsListedOnTheDrugsTab() {
        signIn()
        val list = openPrices().get()
        chooseMenuItem(list, R.string.save_drug)
        val saved = list.openSavedTab().drugsTab()
        // Rows are matched on their first text, with case ignored.
        waitUntil("the saved drug") { saved.savedDrugs().any { "Atorvastatin".equals(it.first(), ignoreCase = true) } }
    }

    @Test
    fun savingAnEditedSavedDrugReplacesItWithTheNewQuantity() {
        val member = signIn()
        // Puts the drug with quantity 30 straight into the member's saved drugs through the
        // backend, so the Saved tab starts with one item to edit.
        Member.call("POST", "/savings/v1/drugs/upload", JsonParser.parseString(
            """{"prospectId":${member.prospectId},"drugs":[{"ndc":"$ATORVASTATIN","quantity":30}]}""").asJsonObject)
        val saved = startApp().get().openSavedTab().drugsTab()
        waitUntil("the saved drug") { saved.savedDrugs().isNotEmpty() }
        // The single row's settings icon opens the ModalDialog menu, and its Edit drug item opens
        // the build screen.
        saved.findViewById<RecyclerView>(R.id.rv_saved_drug).rows { it }.single().findViewById<View>(R.id.iv_setting).performClick()
        settle()
        val menu = saved.supportFragmentManager.findFragmentByTag("ModalDialog") as DialogFragment
        menu.requireView().findViewById<RecyclerView>(R.id.dialog_list)
            .rows { it }.first { it.findViewById<TextView>(R.id.dialog_list_item_text).text == saved.getString(R.string.edit_drug) }.performClick()
        val list = chooseQuantity90(saved.follow(PrescriptionBuildActivity::class.java)).get()
        chooseMenuItem(list, R.string.save_drug)
        val again = list.openSavedTab().drugsTab()
        // Exactly one row may remain, and its second text must hold ", 90"; the old and new
        // entries side by side would fail.
        waitUntil("the drug with its new quantity") { again.savedDrugs().map { ", 90" in it[1] } == listOf(true) }
    }

    // ---- the app's path, step by step

    /** The app as Android starts it: MainApp from the manifest, the launcher activity, its delay. */
    private fun startApp(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        // The application built from the manifest must be MainApp; with LazyApplication it is
        // created here, on first use.
        assertTrue(app is MainApp)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        // Five seconds of looper time pass at once, so the splash's delayed hand-off to
        // MainActivity runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val main = splash.follow(MainActivity::class.java)
        // The popular drugs come first; a search typed before they arrive would be replaced by them.
        waitUntil("popular drugs") { main.get().listed().isNotEmpty() }
        return main
    }

    /** Searches, opens the one result and waits for the drug's options. */
    private fun openDrug(app: ActivityController<MainActivity>, query: String): ActivityController<PrescriptionBuildActivity> {
        val main = app.get()
        main.type(R.id.tv_search_prescription, query)
        // Exactly one result, so first() picks the searched drug.
        waitUntil("search results") { main.listed().size == 1 }
        main.findViewById<RecyclerView>(R.id.recyclerview_search).rows { it }.first().performClick()
        val build = main.follow(PrescriptionBuildActivity::class.java)
        // The quantity dropdown gets its text once the drug's options have loaded.
        waitUntil("drug options") { build.get().findViewById<TextView>(R.id.dropdownQuantity).text.isNotEmpty() }
        return build
    }

    /** Atorvastatin, quantity 90, then "Find prices". */
    private fun openPrices(): ActivityController<PharmacyListActivity> = chooseQuantity90(openDrug(startApp(), "ator"))

    private fun chooseQuantity90(drug: ActivityController<PrescriptionBuildActivity>): ActivityController<PharmacyListActivity> {
        val build = drug.get()
        // Waits again because a build screen reached through follow may still be loading its
        // options.
        waitUntil("drug options") { build.findViewById<TextView>(R.id.dropdownQuantity).text.isNotEmpty() }
        build.findViewById<View>(R.id.dropdownQuantity).performClick()
        settle()
        val dialog = build.supportFragmentManager.findFragmentByTag("ListDialog") as DialogFragment
        dialog.requireView().findViewById<RecyclerView>(R.id.dialog_list)
            .rows { it }.first { it.findViewById<TextView>(R.id.dialog_list_item_text).text == "90" }.performClick()
        settle()
        build.findViewById<View>(R.id.btn_sign_in).performClick()
        return build.follow(PharmacyListActivity::class.java)
    }

    private fun openCoupon(list: PharmacyListActivity): PharmacyFragment {
        val prices = list.findViewById<RecyclerView>(R.id.pharmacy_list)
        waitUntil("prices") { (prices.adapter?.itemCount ?: 0) > 0 }
        // Opens the coupon of the first row in the price list.
        prices.rows { it }.first().findViewById<View>(R.id.pharmacy_container).performClick()
        settle()
        val coupon = list.supportFragmentManager.findFragmentByTag(PharmacyFragment.TAG) as PharmacyFragment
        // contactModal is set only once the coupon's data has arrived.
        waitUntil("coupon") { coupon.contactModal != null }
        return coupon
    }

    private fun chooseMenuItem(activity: FragmentActivity, title: Int) {
        // fab_button_layout opens the MenuBottomSheet, and its items are matched by their title
        // string.
        activity.findViewById<View>(R.id.fab_button_layout).performClick()
        settle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("MenuBottomSheet") as DialogFragment
        sheet.requireView().findViewById<RecyclerView>(R.id.menuList)
            .rows { it }.first { it.findViewById<TextView>(R.id.txt_menu_item).text == activity.getString(title) }.performClick()
        settle()
    }

    /** A new member signed in on the sign-in screen, before the app is started from the launcher. */
    private fun signIn(): Member {
        AndroidKeyStoreProvider.install()
        return Member("saver").signIn()
    }

    /** The Saved tab of the bottom bar, with the app the one in front, as it is while the tab shows. */
    private fun Activity.openSavedTab(): SavedSectionActivity {
        // A running task whose base activity is SavedSectionActivity is set on the shadow activity
        // manager before the tab is selected.
        val task = ActivityManager.RunningTaskInfo().apply { baseActivity = ComponentName(this@openSavedTab, SavedSectionActivity::class.java) }
        shadowOf(getSystemService(ActivityManager::class.java)).setTasks(listOf(task))
        findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_saved
        return follow(SavedSectionActivity::class.java).get()
    }

    /**
     * Moves the saved section's pager to page 1.
     */
    private fun SavedSectionActivity.drugsTab() = apply { findViewById<ViewPager2>(R.id.savedSectionViewPager).currentItem = 1 }

    /** The texts of each row of the saved drugs. */
    private fun SavedSectionActivity.savedDrugs(): List<List<String>> {
        // The nullable lookup returns no rows while the pager has not built the page.
        val drugs = findViewById<RecyclerView?>(R.id.rv_saved_drug) ?: return emptyList()
        // Blank texts are dropped, so index 0 is the first shown text and index 1 the line the
        // edit test checks for ", 90".
        return if (drugs.visibility == View.VISIBLE) drugs.rows { row -> texts(row).filter { it.isNotBlank() } } else emptyList()
    }

    // ---- helpers

    private fun Activity.type(field: Int, text: String) {
        findViewById<TextInputEditText>(field).setText(text)
        // Each typing is followed by 700 ms of looper time in 50 ms steps, so text watchers and
        // delayed work run before the next check.
        settle(700)
    }

    /** Names in MainActivity's list (search results, recent searches or popular drugs). */
    private fun MainActivity.listed(): List<String> {
        val list = findViewById<RecyclerView>(R.id.recyclerview_search)
        if (list.visibility != View.VISIBLE) return emptyList()
        // The first text of each row is taken as its name.
        return list.rows { row -> texts(row).first() }
    }

    /**
     * Unlike Screens.texts, this keeps hidden and blank views, so callers filter out the blanks
     * themselves.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T> RecyclerView.rows(read: (View) -> T): List<T> {
        // Measures at 720 px wide and at most 4000 px tall, then lays out, so rows get view
        // holders although no window draws the list; rows beyond that height have no holder and
        // are dropped by mapNotNull.
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 720, measuredHeight)
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView?.let(read) }
    }

    /** The next screen this one started (other intents, such as the permission request, are passed over). */
    private fun <T : Activity> Activity.follow(type: Class<T>): ActivityController<T> {
        var intent: android.content.Intent? = null
        // Drains the started-intent queue, passing over intents for other components, until one
        // names type; waitUntil keeps idling the looper in case the start is still to come.
        waitUntil("${type.simpleName} started") {
            intent = shadowOf(this).nextStartedActivity
            while (intent != null && intent!!.component?.className != type.name) intent = shadowOf(this).nextStartedActivity
            intent != null
        }
        // setup takes the new activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup()
    }

    private fun settle(ms: Long = 300) {
        // Runs ms / 50 steps of 50 ms looper time, each with a 5 ms real sleep so background
        // threads can post their results; the default of 300 gives 6 steps, and anything under 50
        // gives none.
        repeat((ms / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        // Thirty seconds of real time; fail ends the loop by throwing.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for $what")
            // Each turn moves looper time on by 50 ms and sleeps 10 ms of real time, so both
            // delayed main-thread work and background answers make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
