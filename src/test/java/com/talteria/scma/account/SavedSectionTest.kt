package com.talteria.scma.account

import android.app.ActivityManager
import android.content.ComponentName
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidkeystore.AndroidKeyStoreProvider
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.biometric.SavedCouponsFragment
import app.biometric.SavedSectionSignUpFragment
import backend.BackendStub
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talteria.scma.R
import com.talteria.scma.account.Member.Companion.call
import com.talteria.scma.account.Member.Companion.idleUntil
import com.talteria.scma.account.Member.Companion.prefs
import com.talteria.scma.account.Screens.tap
import com.talteria.scma.account.Screens.texts
import com.talteria.scma.data.Database
import com.talteria.scma.view.activity.SavedSectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/** The Saved tab: a member's saved coupons and drugs against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "h2000dp")
class SavedSectionTest {

    @Before
    fun startApp() {
        BackendStub.start()
        AndroidKeyStoreProvider.install()
        val app = RuntimeEnvironment.getApplication()
        idleUntil("the device's prospect") { prefs().prospectId != -1 }
        // The app is the one in front, as it is while its Saved tab shows.
        val task = ActivityManager.RunningTaskInfo().apply { baseActivity = ComponentName(app, SavedSectionActivity::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(task))
    }

    @Test
    fun tabsListTheStandInsItemsAfterUploadingTheLocalOnes() {
        val member = Member("saved-list@example.com").signIn()
        saveDrugs(member.prospectId, ATORVASTATIN)
        saveCoupons(prefs().prospectId, AMOXICILLIN to CORNER_DRUG)
        local("Favorite", "ndc" to LISINOPRIL, "prescriptionName" to "lisinopril", "planeLayout" to 1, "dosage" to "10mg",
            "form" to "tablet", "quantity" to "30", "seoName" to "lisinopril", "gpi" to "", "isGeneric" to 1,
            "zipCode" to "23666", "isCustomQuantity" to "false", "displayQuantity" to "30")
        localCoupon(AMLODIPINE, "Harbor Pharmacy")

        val screen = Member.start(SavedSectionActivity::class.java)
        idleUntil("saved coupons") { couponDrugs(screen).size == 2 }
        assertEquals(setOf("amoxicillin", "amlodipine"), couponDrugs(screen).toSet())

        screen.findViewById<ViewPager2>(R.id.savedSectionViewPager).currentItem = 1
        idleUntil("saved drugs") { drugTexts(screen).any { it.contains("lisinopril") } }
        assertTrue(drugTexts(screen).any { it.contains("atorvastatin") })
        assertEquals(listOf(ATORVASTATIN, LISINOPRIL).sorted(), savedDrugNdcs(member.prospectId).sorted())
        assertEquals(0, count("Favorite") + count("SavedCouponsInfo"))
    }

    @Test
    fun sortingPutsCouponsInAlphabeticalOrMostRecentOrder() {
        Member("saved-sort@example.com").signIn()
        saveCoupons(prefs().prospectId, ATORVASTATIN to CORNER_DRUG)
        saveCoupons(prefs().prospectId, LISINOPRIL to CORNER_DRUG)
        saveCoupons(prefs().prospectId, AMLODIPINE to CORNER_DRUG)

        val screen = Member.start(SavedSectionActivity::class.java)
        idleUntil("saved coupons") { couponDrugs(screen).size == 3 }
        assertEquals(listOf("amlodipine", "lisinopril", "atorvastatin"), couponDrugs(screen))

        chooseSort(screen, R.string.a_z)
        idleUntil("A-Z order") { couponDrugs(screen) == listOf("amlodipine", "atorvastatin", "lisinopril") }
        chooseSort(screen, R.string.most_recent)
        idleUntil("most recent order") { couponDrugs(screen) == listOf("amlodipine", "lisinopril", "atorvastatin") }
    }

    @Test
    fun deletingASavedDrugRemovesItOnTheStandIn() {
        val member = Member("saved-delete@example.com").signIn()
        saveDrugs(member.prospectId, ATORVASTATIN, LISINOPRIL)

        val screen = Member.start(SavedSectionActivity::class.java)
        screen.findViewById<ViewPager2>(R.id.savedSectionViewPager).currentItem = 1
        val drugs = { screen.findViewById<RecyclerView?>(R.id.rv_saved_drug) }
        idleUntil("saved drugs") { drugs()?.adapter?.itemCount == 2 && drugs()!!.childCount > 0 }
        drugs()!!.getChildAt(0).findViewById<android.view.View>(R.id.iv_setting).performClick()
        idleUntil("drug menu") { menu(screen) != null }
        tap(menu(screen)!!.requireView(), screen.getString(R.string.delete_drugs))
        idleUntil("confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_ok).performClick()

        idleUntil("the list without the drug") { drugs()?.adapter?.itemCount == 1 }
        assertEquals(1, savedDrugNdcs(member.prospectId).size)
    }

    @Test
    fun swipingAPharmacyCouponAwayRemovesItOnTheStandIn() {
        Member("saved-swipe@example.com").signIn()
        saveCoupons(prefs().prospectId, AMOXICILLIN to CORNER_DRUG, AMOXICILLIN to HARBOR)

        val screen = Member.start(SavedSectionActivity::class.java)
        idleUntil("saved coupons") { couponPharmacies(screen).size == 2 }
        val pharmacies = screen.findViewById<RecyclerView>(R.id.rv_saved_coupon_pharmacylist)
        val swipe = (0 until pharmacies.itemDecorationCount).map { pharmacies.getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(swipe) as ItemTouchHelper.Callback
        callback.onSwiped(pharmacies.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        idleUntil("one coupon left") { couponPharmacies(screen).size == 1 }
        val left = call("GET", "/savings/v1/members/${prefs().prospectId}/coupons")
            .getAsJsonArray("couponItems")[0].asJsonObject.getAsJsonArray("coupons")
        assertEquals(listOf(HARBOR), left.map { it.asJsonObject.get("nabp").asString })
    }

    @Test
    fun aGuestIsAskedToSignUpInsteadOfSeeingALists() {
        val screen = Member.start(SavedSectionActivity::class.java)
        idleUntil("sign-up prompt") { texts(screen.window.decorView).isNotEmpty() }
        val fragments = screen.supportFragmentManager.fragments
        assertTrue(fragments.isNotEmpty() && fragments.all { it is SavedSectionSignUpFragment })
        assertTrue(texts(screen.window.decorView).contains(screen.getString(R.string.sign_up_to_start_saving_coupons)))
    }

    private fun couponsFragment(screen: SavedSectionActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<SavedCouponsFragment>().single()

    private fun couponDrugs(screen: SavedSectionActivity) =
        couponsFragment(screen).couponAdapter?.savedCoupons?.map { it.drug.drugName } ?: emptyList()

    private fun couponPharmacies(screen: SavedSectionActivity) =
        couponsFragment(screen).couponAdapter?.savedCoupons?.flatMap { it.coupons }?.map { it.nabp } ?: emptyList()

    private fun drugTexts(screen: SavedSectionActivity) =
        screen.findViewById<android.view.View?>(R.id.rv_saved_drug)?.let { texts(it) } ?: emptyList()

    private fun menu(screen: SavedSectionActivity) =
        screen.supportFragmentManager.findFragmentByTag("ModalDialog") as DialogFragment?

    private fun chooseSort(screen: SavedSectionActivity, order: Int) {
        screen.findViewById<android.view.View>(R.id.tv_coupon_sort_title).performClick()
        idleUntil("sort menu") { menu(screen)?.view != null }
        tap(menu(screen)!!.requireView(), screen.getString(order))
    }

    private fun saveDrugs(prospectId: Int, vararg ndcs: String) = call("POST", "/savings/v1/drugs/upload", JsonObject().apply {
        addProperty("prospectId", prospectId)
        add("drugs", JsonArray().apply {
            ndcs.forEach { add(JsonObject().apply { addProperty("ndc", it); addProperty("quantity", 30) }) }
        })
    })

    private fun saveCoupons(prospectId: Int, vararg coupons: Pair<String, String>) = call("POST", "/savings/v1/coupons/upload", JsonObject().apply {
        addProperty("prospectId", prospectId)
        add("coupons", JsonArray().apply {
            coupons.forEach { (ndc, nabp) ->
                add(JsonObject().apply { addProperty("ndc", ndc); addProperty("quantity", 30); addProperty("nabp", nabp) })
            }
        })
    })

    private fun savedDrugNdcs(prospectId: Int) =
        call("GET", "/savings/v1/members/$prospectId/drugs").getAsJsonArray("drugItems").map { it.asJsonObject.get("ndc").asString }

    private fun db() = KoinJavaComponent.get<Database>(Database::class.java, named("database")).openHelper.writableDatabase

    private fun local(table: String, vararg values: Pair<String, Any>) {
        val row = ContentValues()
        values.forEach { (k, v) -> if (v is Int) row.put(k, v) else row.put(k, v.toString()) }
        db().insert(table, SQLiteDatabase.CONFLICT_REPLACE, row)
    }

    /** A coupon the app saved on the device before coupons were kept on the server. */
    private fun localCoupon(ndc: String, pharmacy: String) {
        val key = "${ndc}30"
        local("SavedCouponDrugInfo", "ndcQuantity" to key, "seoName" to "", "ndc" to ndc, "prescriptionName" to "",
            "planeLayout" to 1, "dosage" to "", "form" to "", "quantity" to "30", "zipCode" to "23666", "gpi" to "",
            "isGeneric" to 1, "isCustomQuantity" to "false", "Datetime" to 1, "displayQuantity" to "30")
        local("SavedCouponsInfo", "contact_Id" to 1, "ndcQuantity" to key, "pharmacyName" to pharmacy, "image" to "",
            "price" to "", "ndc" to ndc, "zipCode" to "23666", "Datetime" to 1, "quantity" to "30", "pbm" to "")
        local("UserPharmacyCrossRef", "ndcQuantity" to key, "contact_Id" to 1, "pharmacyName" to pharmacy)
    }

    private fun count(table: String) = db().query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    companion object {
        const val ATORVASTATIN = "99001000110"
        const val AMOXICILLIN = "99002000150"
        const val AMLODIPINE = "99003000105"
        const val LISINOPRIL = "99004000110"
        const val CORNER_DRUG = "4700011"
        const val HARBOR = "4700021"
    }
}
