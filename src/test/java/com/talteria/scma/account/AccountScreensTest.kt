/*
 * Drives the savings card, account tab, FAQ, change-request and profile screens through
 * Robolectric against BackendStub, checking both what the screens show and what the stub recorded.
 * Before each test the stub and the keystore provider are started, Glide is torn down, a fresh
 * MainApp is created, and the test waits until the app has stored a prospect id. Members come from
 * Member, which signs up over HTTP and signs in through LoginActivity. Member.call also seeds or
 * reads stub state directly, and idleUntil and settle advance the main looper and its clock so
 * network answers and posted work arrive.
 */
package com.talteria.scma.account

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidkeystore.AndroidKeyStoreProvider
import androidx.recyclerview.widget.RecyclerView
import app.biometric.ChangeRequestSuccessFragment
import app.data.PrescriptionRepository
import backend.BackendStub
import cards.CardType
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.talteria.scma.R
import com.talteria.scma.account.Member.Companion.call
import com.talteria.scma.account.Member.Companion.idleUntil
import com.talteria.scma.account.Member.Companion.prefs
import com.talteria.scma.account.Member.Companion.settle
import com.talteria.scma.account.Member.Companion.start
import com.talteria.scma.account.Screens.deleteAccount
import com.talteria.scma.account.Screens.tap
import com.talteria.scma.account.Screens.texts
import com.talteria.scma.view.activity.AccountActivity
import com.talteria.scma.view.activity.AccountNavMenuActivity
import com.talteria.scma.view.activity.ChangeReqFragmentHolderActivity
import com.talteria.scma.view.activity.MainActivity
import com.talteria.scma.view.activity.ProfileAndSettingsActivity
import com.talteria.scma.view.activity.SavingCardActivity
import com.talteria.scma.view.activity.login.AuthScreens.click
import com.talteria.scma.view.activity.login.AuthScreens.follow
import com.talteria.scma.view.activity.login.AuthScreens.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/** The savings card, account, settings, FAQ, change-request and profile screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AccountScreensTest {

    @Before
    fun startApp() {
        BackendStub.start()
        // The provider has to be in place before the next lines create MainApp.
        AndroidKeyStoreProvider.install()
        // Glide keeps one instance per process; the one an earlier test's app made is not this app's.
        Glide.tearDown()
        // With lazy loading, this call is what creates MainApp, after Glide has been reset and the
        // keystore provider installed.
        RuntimeEnvironment.getApplication()
        // prospectId stays -1 until the app's registration answer is stored, so no screen opens
        // before the device is registered.
        idleUntil("the device's prospect") { prefs().prospectId != -1 }
    }

    @Test
    fun theCardOfAChosenPharmacyShowsItsNumbersAndImageAndGoesOutByEmail() {
        val screen = start(SavingCardActivity::class.java)
        // Choosing the pharmacy makes the screen fetch that card. The repository is then polled
        // until it holds a card under that card type's ordinal.
        screen.findViewById<View>(R.id.layout_walmart).performClick()
        val cards = KoinJavaComponent.get<PrescriptionRepository>(PrescriptionRepository::class.java)
        idleUntil("the Walmart card") { cards.getUserCard(CardType.WALMART.ordinal) != null }
        val card = cards.getUserCard(CardType.WALMART.ordinal)!!
        // BIN, PCN and group number must match exactly, while memberId only has to begin with the
        // PCN.
        assertEquals(listOf("019876", "WM1", "TRX93"), listOf(card.bin, card.pcn, card.groupNumber))
        assertTrue(card.memberId.startsWith("WM1"))
        // The image is looked up by the card's contactId and has to be cached before the ImageView
        // can be expected to hold a drawable.
        idleUntil("the card image") { cards.getCardImage(card.contactId) != null }
        assertNotNull(screen.findViewById<ImageView>(R.id.iv_savingcard).drawable)

        // mailed counts what BackendStub recorded for one address. before stores the counts for
        // the invalid and the valid address, so the checks measure only this test's sends.
        val mailed = { to: String -> BackendStub.mailTo(to).size() }
        val before = mailed("not-an-email") to mailed("friend@example.com")
        screen.findViewById<View>(R.id.btn_email).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_input).setText("not-an-email")
        dialog.findViewById<View>(R.id.tv_send).performClick()
        // A fixed wait rather than a condition, because nothing should be sent. The field must
        // then show an error, and the invalid address must have received nothing new.
        settle()
        assertNotNull(dialog.findViewById<EditText>(R.id.et_input).error)
        assertEquals(before.first, mailed("not-an-email"))

        dialog.findViewById<EditText>(R.id.et_input).setText("friend@example.com")
        dialog.findViewById<View>(R.id.tv_send).performClick()
        // Exactly one more message must arrive, and the last message to that address must contain
        // the card's BIN.
        idleUntil("the card by e-mail") { mailed("friend@example.com") == before.second + 1 }
        assertTrue(BackendStub.mailTo("friend@example.com").last().toString().contains(card.bin))
    }

    @Test
    fun fromTheAccountTabTheCardTabShowsTheCvsThenTheOtherCardAndBackReturns() {
        // Signing in first means the account tab opens AccountActivity with the coupon tab visible
        // in its navigation.
        Member("card").signIn()
        val account = launch().apply { click(R.id.navigation_account) }.follow(AccountActivity::class.java)
        assertTrue(account.findViewById<View>(R.id.navigation_coupon).isShown)
        account.click(R.id.navigation_coupon)
        val screen = account.follow(SavingCardActivity::class.java)
        val cards = KoinJavaComponent.get<PrescriptionRepository>(PrescriptionRepository::class.java)

        // Choosing the second pharmacy must load its own card, and that card's PCN must differ
        // from the first card's.
        screen.click(R.id.layout_cvs)
        idleUntil("the CVS card") { cards.getUserCard(CardType.CVS.ordinal) != null }
        assertEquals("CV1", cards.getUserCard(CardType.CVS.ordinal)!!.pcn)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.view_cvs).visibility)

        // Choosing the generic card hides view_cvs, shows view_other and shows the
        // participating-pharmacies link.
        screen.click(R.id.layout_generic)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.view_other).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.view_cvs).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_view_participating_pharmacies).visibility)

        // Back finishes only the card screen; the account screen it came from stays alive.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        assertFalse(account.isFinishing)
    }

    @Test
    fun theWalletButtonOpensTheCardsWalletPage() {
        val screen = start(SavingCardActivity::class.java)
        screen.findViewById<View>(R.id.layout_walmart).performClick()
        val wallet = screen.findViewById<View>(R.id.iv_save_wallet)
        // The wallet button becomes visible only after the card has loaded, so it is polled
        // instead of clicked right away.
        idleUntil("the wallet button") { wallet.visibility == View.VISIBLE }
        wallet.performClick()
        var page: Intent? = null
        // nextStartedActivity takes the intent off Robolectric's queue, so the assignment inside
        // the condition keeps the intent it found for the checks below.
        idleUntil("the wallet page") { page = shadowOf(screen).nextStartedActivity; page != null }
        assertEquals(Intent.ACTION_VIEW, page!!.action)
        // The intent must be a VIEW of BackendStub's wallet path for the card whose PCN is WM1.
        assertTrue(page!!.dataString!!.startsWith(BackendStub.baseUrl() + "/wallet/google/WM1"))
    }

    @Test
    fun theAccountTabShowsTheCreditsAndFiveTransactionsThenMore() {
        val member = Member("account")
        // Six credits are seeded through the stub's /__stub/credit endpoint before sign-in, so the
        // account opens with more transactions than its first page shows.
        repeat(6) {
            call("POST", "/__stub/credit", JsonObject().apply {
                addProperty("email", member.email); addProperty("credit", "1.50"); addProperty("eventDescription", "Prescription filled")
            })
        }
        member.signIn()
        // MainActivity is opened first, and the test waits until memberCredits has been stored.
        // Only then is AccountActivity started.
        start(MainActivity::class.java)
        idleUntil("the credits") { !prefs().memberCredits.isNullOrBlank() }

        val screen = start(AccountActivity::class.java)
        val transactions = screen.findViewById<RecyclerView>(R.id.rv_transactions)
        // Two waits: first the adapter must hold five items, then the list must be on screen with
        // five rows laid out as children.
        idleUntil("transactions") { transactions.adapter?.itemCount == 5 }
        idleUntil("five rows on screen") { transactions.isShown && transactions.childCount == 5 }
        assertTrue(texts(screen.window.decorView).contains("$14.00"))

        screen.findViewById<View>(R.id.tv_see_more).performClick()
        // "See more" raises the count from five to seven and then hides its own link.
        idleUntil("all seven") { transactions.adapter?.itemCount == 7 }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_see_more).visibility)

        screen.findViewById<View>(R.id.tv_faq_number).performClick()
        assertEquals(screen.getString(R.string.call_customer_support), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text)
        val mail = Intent(Intent.ACTION_SEND).setType("text/plain")
        // A handler is registered for text/plain SEND so the e-mail link has an activity to start.
        // Without it, no intent would be checked below.
        shadowOf(screen.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        screen.findViewById<View>(R.id.tv_email_us).performClick()
        assertEquals(Intent.ACTION_SEND, shadowOf(screen).nextStartedActivity?.action)
    }

    @Test
    fun theFaqListsTheStandInsQuestions() {
        val screen = start(AccountNavMenuActivity::class.java)
        screen.findViewById<View>(R.id.tv_faqs).performClick()
        idleUntil("the FAQ") { screen.findViewById<ExpandableListView>(R.id.faqList)?.expandableListAdapter != null }
        val faq = screen.findViewById<ExpandableListView>(R.id.faqList).expandableListAdapter
        // The expected questions are read straight from the stub's GetFAQs answer. The groups must
        // match them in order, and the first group's child must be the first answer.
        val standIn = call("POST", "/MemberService.svc/GetFAQs").getAsJsonArray("Value").map { it.asJsonObject }
        assertEquals(standIn.map { it.get("Question").asString }, (0 until faq.groupCount).map { faq.getGroup(it) })
        assertEquals(standIn[0].get("Answer").asString, faq.getChild(0, 0))
    }

    @Test
    fun aChangeRequestIsRefusedWhileNothingChangedAndConfirmedOnceSomethingDid() {
        val member = Member("change").signIn()
        val screen = start(ChangeReqFragmentHolderActivity::class.java)
        settle()
        screen.findViewById<View>(R.id.btn_changeReq).performClick()
        settle()
        // With no field changed, pressing the button shows the error text instead of sending a
        // request.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_changeReq_error).visibility)

        screen.findViewById<EditText>(R.id.edt_changeReq_firstName).setText("Patricia")
        screen.findViewById<View>(R.id.edt_changeReq_updateReason).performClick()
        // The reasons open as a dialog fragment tagged "ModalDialog". Its view must exist before
        // an entry can be tapped.
        idleUntil("reasons") { screen.supportFragmentManager.findFragmentByTag("ModalDialog")?.view != null }
        tap(screen.supportFragmentManager.findFragmentByTag("ModalDialog")!!.requireView(), screen.getString(R.string.update_reason1))
        screen.findViewById<View>(R.id.btn_changeReq).performClick()
        // After a reason is chosen, the same button must reach ChangeRequestSuccessFragment, and
        // the stub's mail to the member must contain the new first name.
        idleUntil("confirmation") { screen.supportFragmentManager.fragments.any { it is ChangeRequestSuccessFragment } }
        assertTrue(BackendStub.mailTo(member.email).toString().contains("Patricia"))
    }

    @Test
    fun deletingTheAccountNeedsTheRightPasswordAndThenSignsOut() {
        val member = Member("delete").signIn()
        val screen = start(ProfileAndSettingsActivity::class.java)

        // deleteAccount returns the dialog it opened. With a wrong password, that dialog's
        // password layout must show incorrect_password2 while the member stays signed in.
        val wrong = deleteAccount(screen, "Wrong1234")
        val layout = wrong.findViewById<TextInputLayout>(R.id.inputlayout_password)
        idleUntil("the password error") { layout.error != null }
        assertEquals(screen.getString(R.string.incorrect_password2), layout.error.toString())
        assertTrue(prefs().isLoggedIn)
        wrong.dismiss()

        deleteAccount(screen, member.password)
        idleUntil("signed out") { !prefs().isLoggedIn }
        // Once the account is deleted, signing in straight against the stub with the same
        // credentials must no longer return an accessToken.
        assertFalse(call("POST", "/member/v1/Auth/Signin", JsonObject().apply {
            addProperty("email", member.email); addProperty("password", member.password)
        }).has("accessToken"))
    }

    @Test
    fun aMemberWhoMailedTheCardDeletesTheAccountWithTheirOwnPassword() {
        val member = Member("mailed").signIn()
        val card = start(SavingCardActivity::class.java)
        card.findViewById<View>(R.id.btn_email).performClick()
        // The recipient is built from the member's unique e-mail, so its mail count starts empty
        // for this test.
        val friend = "friend-" + member.email
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_input).setText(friend)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_send).performClick()
        idleUntil("the card by e-mail") { BackendStub.mailTo(friend).size() > 0 }

        // The profile screen is opened fresh after the card was mailed, and the member's own
        // password must still delete the account and sign them out.
        deleteAccount(start(ProfileAndSettingsActivity::class.java), member.password)
        idleUntil("signed out") { !prefs().isLoggedIn }
    }
}
