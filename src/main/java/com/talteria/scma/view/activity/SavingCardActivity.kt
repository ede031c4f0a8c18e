/*
 * Runs the saving card screen: the user picks a pharmacy tab, the activity finds that tab's card
 * in the cache or asks the transport to create one, shows the card image, and offers texting or
 * emailing a coupon and adding the card to a wallet. selectCardType sets the partner user and
 * password, couponType and the shared MainApp.instance.selectedCardType, so it has to run before
 * any request that reads them, and loadCardForType always calls it first. Cards, card images, the
 * last email and the prospect id are kept in cacheService and dataCache, where later visits read
 * them back. The coupon and wallet callbacks hide their spinner or overlay in each outcome.
 * logInState and memberBalance are set in onCreate before init, because init and the analytics
 * calls read them.
 */
package com.talteria.scma.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.MainApp
import com.talteria.scma.R
import com.talteria.scma.model.card.CreateContactModal
import com.talteria.scma.model.card.WalletResult
import com.talteria.scma.view.activity.login.LoginActivity
import api.ApiCallback
import api.DefaultApiCallback
import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsLogger2
import app.analytics.AppsFlyerEvents
import app.analytics.ClickableLinks
import app.analytics.CommonUtils
import app.analytics.CurrencyFormatter
import app.analytics.NetworkUtils
import app.analytics.UiMessages
import app.data.UserCard
import cards.CardType
import java.util.Locale

@SuppressLint("Registered")
class SavingCardActivity : NavDrawerActivity() {
    private lateinit var cardImageView: AppCompatImageView
    private lateinit var saveWalletView: AppCompatImageView
    private lateinit var reloadImageButton: MaterialButton
    /**
     * The card the screen is working with, set when a card is shown or fetched, and when text,
     * email or the pharmacies link is tapped while a cached card exists. trackSelectedCardEvents
     * logs no wallet analytics while it is null.
     */
    private var selectedCard: UserCard? = null
    private lateinit var textCouponButton: AppCompatButton
    private lateinit var emailCouponButton: AppCompatButton
    private lateinit var cvsLayout: RelativeLayout
    private lateinit var walmartLayout: RelativeLayout
    /**
     * Holds cardType.toString() from selectCardType and is sent as the name in analytics events.
     * It stays empty until the first selection.
     */
    private var couponType = ""
    private lateinit var walgreensLayout: RelativeLayout
    private lateinit var otherLayout: RelativeLayout
    /**
     * Set only by selectCardType, together with partnerPassword. init selects a type during
     * onCreate, so both are assigned before any click or request can read them.
     */
    private lateinit var partnerUser: String
    private lateinit var partnerPassword: String
    /**
     * Kept equal to MainApp.instance.selectedCardType by selectCardType, so the selected tab
     * outlives this activity.
     */
    private lateinit var selectedCardType: CardType
    private lateinit var participatingPharmaciesView: AppCompatTextView
    /**
     * init sets this to true, so the first image Glide loads counts toward the hint.
     * onResourceReady clears it, so later loads do not count.
     */
    private var isAwaitingImage = false
    /**
     * Always the newest spinner from showLoadingSpinner. onBackPressed ignores back while it
     * exists and is not GONE.
     */
    private var loadingBar: ProgressBar? = null
    private var loadingOverlay: View? = null
    private lateinit var couponTextView: MaterialTextView
    private lateinit var couponSubTextView: MaterialTextView

    /**
     * Assigned together with hintRunnable in maybeShowSavingCardHint. cancelHintTimer uses both,
     * and does nothing while this is null.
     */
    private var hintHandler: Handler? = null
    private var hintRunnable: Runnable? = null
    /**
     * Holds the val_true or val_false string so it can be passed straight into analytics events.
     */
    private lateinit var logInState: String
    /**
     * Holds the formatted member credits when logged in, otherwise the val_null string.
     */
    private lateinit var memberBalance: String
    /**
     * False until the first selectCardType call. The selection init makes therefore logs no
     * change-pharmacy event, and every later tab tap does, even a tap on the tab already selected.
     */
    private var isCouponTypeTriggered = false

    private lateinit var pharmacyScrollView: HorizontalScrollView

    /**
     * Exposes loadingBar so the sendCoupon callbacks can hide the latest spinner.
     */
    val progressBar: ProgressBar?
        get() {
            return loadingBar
        }

    /**
     * Builds the confirmation dialog on the shared remoteService. Its body is the phone number or
     * email the coupon was sent to, and its close button dismisses it.
     */
    private fun showConfirmationDialog(dialogBox: String) {
        remoteService.createDialog(R.layout.custom_coupon_confirmation_dialog)
        remoteService.setCouponBody(dialogBox)
        remoteService.setViewClickListener(R.id.tv_close) {
            remoteService.dismiss()
        }
    }

    /**
     * Shown by saveToWallet. Every wallet callback path hides it again through hideLoadingOverlay.
     */
    private fun showLoading2() {
        loadingOverlay?.visibility = View.VISIBLE
    }

    /**
     * A new ProgressBar is created and added on each call, replacing the previous one, and
     * loadingBar always points to the latest one. The screen stays on until a sendCoupon callback
     * calls allowScreenOff.
     */
    private fun showLoadingSpinner() {
        // findViewById returns null when the root layout is missing. The safe calls then make both
        // the remove and the add do nothing, and loadingBar still points to the new, unattached
        // bar.
        loadingBar?.let { findViewById<RelativeLayout>(R.id.root_layout)?.removeView(it) }
        loadingBar = ProgressBar(this)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        loadingBar?.layoutParams = params
        //add progress bar to root layout.
        findViewById<RelativeLayout>(R.id.root_layout)?.addView(loadingBar)
        UiMessages.keepScreenOn(this)
    }

    /**
     * The cached card is looked up for the type held in MainApp before branching. Text, email and
     * the pharmacies link therefore act on the tab currently selected. Tab taps ignore it, because
     * loadCardForType reads the cache itself.
     */
    override fun onClick(v: View?) {
        val cachedCard = cacheService.getUserCard(MainApp.instance.selectedCardType.ordinal)
        when (v?.id) {
            R.id.layout_cvs -> loadCardForType(CardType.CVS)
            R.id.layout_walmart -> loadCardForType(CardType.WALMART)
            R.id.layout_generic -> loadCardForType(CardType.OTHER)
            R.id.layout_wallgreens -> loadCardForType(CardType.WALGREENS)

            R.id.iv_save_wallet -> saveToWallet()
            // Analytics are logged only when a cached card with an image exists. The input dialog
            // opens either way.
            R.id.btn_text -> {
                if (cachedCard != null && !TextUtils.isEmpty(cachedCard.imageUrl)) {
                    selectedCard = cachedCard
                    AnalyticsLogger2.logTextButton(
                        this,
                        logInState,
                        memberBalance,
                        getString(R.string.prescription_coupon_screen),
                        couponType,
                        cachedCard.bin,
                        cachedCard.groupNumber,
                        cachedCard.memberId,
                        cachedCard.pcn,
                        getString(R.string.pbm_rxs)
                    )
                }
                val text = getString(R.string.text_coupon)
                val example = getString(R.string.text_example)
                val term = getString(R.string.coupons_text_terms_condition)
                val numberLabel = getString(R.string.enter_phone_number)
                showCouponInputDialog(
                    title = text,
                    example = example,
                    termsAndCondition = term,
                    couponHint = numberLabel,
                    isEmail = false
                )
            }
            R.id.btn_email -> {
                if (cachedCard != null && !TextUtils.isEmpty(cachedCard.imageUrl)) {
                    selectedCard = cachedCard
                    AnalyticsLogger2.logEmailButton(
                        this,
                        logInState,
                        memberBalance,
                        getString(R.string.prescription_coupon_screen),
                        couponType,
                        cachedCard.bin,
                        cachedCard.groupNumber,
                        cachedCard.memberId,
                        cachedCard.pcn,
                        getString(R.string.pbm_rxs)
                    )
                }
                val emailText = getString(R.string.email_coupon)
                val example = getString(R.string.email_example)
                val term = getString(R.string.coupons_email_terms_condition)
                val numberLabel = getString(R.string.enter_email)
                showCouponInputDialog(
                    title = emailText,
                    example = example,
                    termsAndCondition = term,
                    couponHint = numberLabel,
                    isEmail = true
                )
            }

            R.id.tv_login -> {
                // finishAffinity closes this task's activities first, so the sign-out path and the
                // login screen both leave nothing of this screen behind on the back stack.
                finishAffinity()
                if (dataCache.isLoggedIn()) {
                    signOut()
                } else {
                    val intent = Intent(this, LoginActivity::class.java)
                    startActivity(intent)
                }
            }

            R.id.tv_view_participating_pharmacies -> {
                // openParticipatingPharmacies returns without doing anything when no card is
                // cached for the current type.
                openParticipatingPharmacies(cachedCard)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The bottom bar item at index 2 is checked again on every resume, so it shows as selected
        // whenever the user comes back to this screen.
        mBottomNavigationView.menu.getItem(2).isChecked = true

        // Setting the listener on each resume replaces the previous one. It fires on every scroll
        // change, so one swipe sends both scroll events many times.
        pharmacyScrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            AppsFlyerEvents.logCouponsPharmacyScroll(
                this,
                getString(R.string.couponscreenname),
                userStatus = logInState
            )
            AnalyticsLogger2.logCouponsPharmacyScroll(
                this,
                getString(R.string.couponscreenname),
                loggedInState = logInState
            )
        }

        AnalyticsLogger2.logCurrentScreen(this, 
        (getString(R.string.cards).lowercase(Locale.ROOT)))
    }

    private fun highlightPharmacyTab(textViewId: Int, indicatorViewId: Int) {
        // Every tab is reset to grey with its indicator hidden before the chosen tab is painted
        // pink, so only one tab is ever highlighted.
        resetPharmacyTabs()
        findViewById<MaterialTextView>(textViewId).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.primary_pink
            )
        )
        findViewById<View>(indicatorViewId).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.primary_pink
            )
        )
        findViewById<View>(indicatorViewId).visibility = View.VISIBLE
    }

    /**
     * On success the card is stored for its type and shown. A transport error or an error
     * response shows the reload button.
     */
    private fun requestContactCreation(user: String, password: String, cardType: CardType) {
        // On success the UserCard is built from the response. A null PDFUrl is stored as an empty
        // string, which loadCardForType treats like a missing card, so it fetches again on the
        // next selection of that type.
        transport?.createSession(user, password, 93,
            object : ApiCallback<CreateContactModal> {
                override fun onSuccess(r: CreateContactModal) {
                    val result = r.result
                    val card = UserCard(
                        result.ContactId, cardType.ordinal, result.memberNumberFull,
                        result.groupNumber, result.pcn, result.bin, result.PDFUrl ?: ""
                    )
                    cacheService.saveUserCard(card)
                    selectedCard = card
                    renderCardImage(card)
                }

                override fun onError(r: CreateContactModal) {
                    showReloadImage()
                }

                override fun onFailure() {
                    showReloadImage()
                }
            })
    }

    private fun fetchSelectedPartnerCard() {
        // Hides the card image while the request runs. renderCardImage shows it again on success.
        // An error leaves it hidden and shows the reload button.
        cardImageView.visibility = View.GONE
        AnalyticsLogger2.logMyCardChangePharmacy(
            this,
            couponType, "my_card"
        )
        // Uses the partner user, password and type that selectCardType has just set, so it must
        // not run before a selection.
        requestContactCreation(partnerUser, partnerPassword, selectedCardType)
    }

    /**
     * The couponType parameter is 77 for email and 76 for text, as chosen in
     * showCouponInputDialog. It hides the couponType field, which is why the analytics calls reach
     * the field through this@SavingCardActivity.
     */
    private fun sendCoupon(phoneNumber: String, couponType: Int) {
        transport?.createCouponContactByEmailOrPhone(
            partnerUser,
            partnerPassword,
            couponType,
            phoneNumber,
            object : DefaultApiCallback<CreateContactModal>() {
                override fun onSuccess(response: CreateContactModal) {
                    progressBar?.visibility = View.GONE
                    UiMessages.allowScreenOff(this@SavingCardActivity)
                    val isEmailCoupon = couponType == 77

                    if (isEmailCoupon) {
                        // Only an email address is remembered. showCouponInputDialog fills it into
                        // both the email and the text dialog the next time.
                        dataCache.email = phoneNumber
                        AnalyticsLogger2.logEmailSend(
                            this@SavingCardActivity,
                            logInState,
                            memberBalance,
                            getString(R.string.prescription_coupon_screen),
                            name = this@SavingCardActivity.couponType,
                            response.result.memberNumberFull,
                            response.result.groupNumber,
                            response.result?.bin,
                            response.result?.pcn,
                            getString(R.string.pbm_rxs)
                        )
                    } else {
                        AnalyticsLogger2.logTextSend(
                            this@SavingCardActivity,
                            logInState,
                            memberBalance,
                            getString(R.string.prescription_coupon_screen),
                            name = this@SavingCardActivity.couponType,
                            response.result?.memberNumberFull,
                            response.result?.groupNumber,
                            response.result?.bin,
                            response.result?.pcn,
                            getString(R.string.pbm_rxs)
                        )
                    }
                    // The prospect id is stored for both email and text before the confirmation
                    // dialog replaces the input dialog on remoteService.
                    val prospectID = response.result.prospectId
                    dataCache.prospectId = prospectID
                    showConfirmationDialog(phoneNumber)
                }

                // On error or failure the spinner is hidden and the screen may turn off again. No
                // message is shown, and the input dialog is not dismissed here.
                override fun onError(response: CreateContactModal) {
                    progressBar?.visibility = View.GONE
                    UiMessages.allowScreenOff(this@SavingCardActivity)
                }

                override fun onFailure() {
                    super.onFailure()
                    progressBar?.visibility = View.GONE
                    UiMessages.allowScreenOff(this@SavingCardActivity)
                }
            }
        )
    }

    private fun isSupportedPharmacy(card: UserCard): Boolean {
        // The card's pcn is lowercased and compared with three string resources. A match happens
        // only if those resources are lowercase too, and any other pcn gives false.
        val pcn = card.pcn.lowercase(Locale.getDefault())
        return pcn == getString(R.string.pcn_sc1)
                || pcn == getString(R.string.pcn_wm1)
                || pcn == getString(R.string.pcn_cv1)

    }
    /**
     * Selecting comes first, so the text, the highlight and the partner fields match the card. A
     * cached card with a non-empty imageUrl is shown without a contact request; otherwise one is
     * made.
     */
    private fun loadCardForType(cardType: CardType) {
        selectCardType(cardType)
        val cachedCard = cacheService.getUserCard(cardType.ordinal)
        if (cachedCard != null && !TextUtils.isEmpty(cachedCard.imageUrl)) {
            selectedCard = cachedCard
            renderCardImage(cachedCard)
        } else {
            fetchSelectedPartnerCard()
        }
    }

    private fun updateSaveWalletVisibility(card: UserCard) {
        // The wallet icon is shown only for pcn values that isSupportedPharmacy accepts. Any other
        // card hides it.
        if (isSupportedPharmacy(card)) {
            saveWalletView.visibility = View.VISIBLE
        } else {
            saveWalletView.visibility = View.GONE
        }
    }

    private fun showReloadImage() {
        // A long toast plus the reload button. The button's listener from setReloadClickListener
        // hides it again and retries the load.
        Toast.makeText(
            this@SavingCardActivity,
            getString(R.string.reload_image_label),
            Toast.LENGTH_LONG
        ).show()
        reloadImageButton.visibility = View.VISIBLE
    }

    /**
     * Second step of the wallet flow, fed by saveToWallet's session response. On a usable result,
     * trackSelectedCardEvents runs before openWalletUrl starts the wallet page.
     */
    private fun requestWalletPass(
        pcn: String,
        bin: String,
        memberNumberFull: String,
        groupNumber: String
    ) {
        transport?.fetchWallet(
            pcn,
            bin,
            memberNumberFull,
            groupNumber,
            object : ApiCallback<WalletResult?> {
                // A null response or a null result hides the overlay and re-enables the button
                // before returning.
                override fun onSuccess(r: WalletResult?) {
                    if (r?.result == null) {
                        hideLoadingOverlay()
                        saveWalletView.isEnabled = true
                        return
                    }
                    trackSelectedCardEvents()
                    openWalletUrl(r)
                }

                override fun onError(r: WalletResult?) {
                    hideLoadingOverlay()
                    saveWalletView.isEnabled = true
                }

                override fun onFailure() {
                    hideLoadingOverlay()
                    saveWalletView.isEnabled = true
                }
            })
    }

    private fun hideLoadingOverlay() {
        loadingOverlay?.visibility = View.GONE
    }

    private fun renderCardImage(card: UserCard) {
        // Wallet visibility and the analytics events apply in all three branches: network image,
        // cached image bytes, or reload prompt.
        updateSaveWalletVisibility(card)
        cardImageView.visibility = View.VISIBLE
        if (NetworkUtils.isNetworkAvailable(this@SavingCardActivity)) {
            // Glide rejects loads started for a destroyed activity, so no load starts if the
            // response arrives after the screen is gone.
            if (!isDestroyed) {
                Glide.with(this)
                    .asBitmap()
                    .load(card.imageUrl)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            showReloadImage()
                            // Returning false lets Glide go on with its normal failure handling on
                            // the target after the reload prompt.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Saving the bitmap bytes per contactId is what lets the offline
                            // branch below show this card later.
                            resource?.let {
                                val cardImage = CommonUtils.bitmapToPng(it)
                                cacheService.saveCardImage(cardImage, card.contactId)
                            }
                            // Counts only the first image after init, unless setAwaitingImage sets
                            // the flag again, so each opening of the screen adds at most one to
                            // the hint counter.
                            if (isAwaitingImage) {
                                isAwaitingImage = false
                                maybeShowSavingCardHint()
                            }
                            // False lets Glide place the bitmap into cardImageView as usual.
                            return false
                        }
                    })
                    .into(cardImageView)
            }
        } else if (cacheService.getCardImage(card.contactId) != null) {
            // Offline branch: decodes the PNG bytes that onResourceReady stored under this
            // contactId on an earlier online load.
            val cardImage = cacheService.getCardImage(card.contactId)!!
            cardImageView.setImageBitmap(CommonUtils.bytesToBitmap(cardImage))
        } else {
            showReloadImage()
        }
        AppsFlyerEvents.logCouponsSection(
            this,
            logInState,
            memberBalance,
            getString(R.string.couponscreenname),
            couponType,
            card.bin,
            card.groupNumber,
            card.memberId,
            card.pcn
        )
        AnalyticsLogger2.logCouponsSection(
            this,
            logInState,
            memberBalance,
            getString(R.string.couponscreenname),
            couponType,
            card.bin,
            card.groupNumber,
            card.memberId,
            card.pcn
        )
    }

    private fun openWalletUrl(walletResult: WalletResult) {
        val walletUrl: String = walletResult.result.googleWallet
        val url =
            if (walletUrl.startsWith("http://") || walletUrl.startsWith("https://"))
                walletUrl
            else
                "http://$walletUrl"

        val webIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        // The overlay is cleared and the button enabled before leaving, so the screen is usable
        // when the user comes back from the browser or wallet app.
        hideLoadingOverlay()
        saveWalletView.isEnabled = true
        startActivity(webIntent)
    }

    /**
     * The wallet button is disabled for the whole two-step request so repeated taps cannot start
     * parallel requests. Only the onFailure and onError paths, an empty wallet result and
     * openWalletUrl enable it again.
     */
    private fun saveToWallet() {
        showLoading2()
        saveWalletView.isEnabled = false
        // The first step opens a session for the current partner. Its result supplies the pcn,
        // bin, member number and group number that requestWalletPass needs.
        transport?.createSession(partnerUser, partnerPassword, 113,
            object : ApiCallback<CreateContactModal> {
                override fun onSuccess(r: CreateContactModal) {
                    val createContactResult = r
                    val pcnValue = createContactResult.result.pcn.toString()
                    val bin = createContactResult.result.bin!!
                    val memberNumber = createContactResult.result.memberNumberFull!!
                    val groupNumber = createContactResult.result?.groupNumber!!

                    requestWalletPass(pcnValue, bin, memberNumber, groupNumber)
                }

                override fun onError(r: CreateContactModal) {
                    hideLoadingOverlay()
                    saveWalletView.isEnabled = true
                }

                override fun onFailure() {
                    hideLoadingOverlay()
                    saveWalletView.isEnabled = true
                }
            })
    }

    private fun trackSelectedCardEvents() {
        // With no selected card it only copies the global type into selectedCardType and logs
        // nothing.
        if (selectedCard == null) {
            selectedCardType = MainApp.instance.selectedCardType
        }

        if (selectedCard != null) {
            // Three analytics events are sent for the same wallet action: the add-to-wallet event
            // in two loggers and the coupon-opened event.
            AnalyticsLogger.instance.logAddToWallet(baseContext)
            AppsFlyerEvents.logAddToWalletCard(
                baseContext,
                couponType,
                selectedCard!!,
                getString(R.string.pbm_rxs)
            )

            selectedCard?.let {
                AnalyticsLogger2.logWalletCouponOpened(
                    this.baseContext,
                    logInState,
                    memberBalance,
                    couponType,
                    it.bin,
                    it.groupNumber,
                    it.memberId,
                    it.pcn,
                    getString(R.string.prescription_coupon_screen),
                    getString(R.string.pbm_rxs)
                )
            }

        }
    }

    /**
     * Sets all four tab labels to grey and hides all four indicators. highlightPharmacyTab relies
     * on this before painting one tab.
     */
    private fun resetPharmacyTabs() {
        findViewById<MaterialTextView>(R.id.tv_cvs).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.primary_grey
            )
        )
        findViewById<MaterialTextView>(R.id.tv_walmart).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.primary_grey
            )
        )
        findViewById<MaterialTextView>(R.id.tv_other).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.primary_grey
            )
        )
        findViewById<MaterialTextView>(R.id.tv_wallgreens).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.primary_grey
            )
        )


        findViewById<View>(R.id.view_cvs).visibility = View.GONE
        findViewById<View>(R.id.view_walmart).visibility = View.GONE
        findViewById<View>(R.id.view_other).visibility = View.GONE
        findViewById<View>(R.id.view_wallgreens).visibility = View.GONE
    }

    private fun setReloadClickListener() {
        // Hides the button before retrying, so a second failure shows it again. The retry reads
        // the type from MainApp, which selectCardType keeps in step with the tab.
        reloadImageButton.setOnClickListener {
            reloadImageButton.visibility = View.GONE
            selectedCardType = MainApp.instance.selectedCardType
            loadCardForType(selectedCardType)
        }
    }


    private fun selectCardType(cardType: CardType) {
        // couponType is set before any branch runs, so the change-pharmacy events below already
        // carry the new type's name.
        couponType = cardType.toString()
        when (cardType) {
            CardType.WALGREENS -> {
                couponTextView.setText(R.string.coupon_card_walgreens_message)
                couponSubTextView.setText(R.string.coupon_card_walgreens_sub_message)
                participatingPharmaciesView.visibility = View.GONE
                val screenName = getString(R.string.couponscreenname)
                // The links are applied after setText, because setText replaces the view's whole
                // text.
                ClickableLinks.linkSearchText(couponTextView,this,screenName,logInState)
                // Example: init selects the stored type while the flag is false, so nothing is
                // logged. A later tab tap finds it true and logs both change events.
                if (isCouponTypeTriggered) {
                    AppsFlyerEvents.logCouponsSectionChangePharmacy(
                        this,
                        logInState,
                        memberBalance,
                        getString(R.string.couponscreenname),
                        couponType
                    )
                    AnalyticsLogger2.logCouponsSectionChangePharmacy(this,logInState, memberBalance, getString(R.string.couponscreenname),couponType)
                }
                isCouponTypeTriggered = true
                highlightPharmacyTab(R.id.tv_wallgreens, R.id.view_wallgreens)
                // The partner user and password come from string resources per type and are what
                // every later session and coupon request sends.
                partnerUser = getString(R.string.wg_partner_user)
                partnerPassword = getString(R.string.wg_partner_password)
                selectedCardType = CardType.WALGREENS
                // Writing to MainApp makes the choice visible to onClick, the reload button and
                // the next start of this screen.
                MainApp.instance.selectedCardType = selectedCardType

                // Scroll to right after UI updates complete
                Handler().postDelayed({
                    // The scroll is posted 500 ms later instead of running straight away.
                    pharmacyScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                }, 500)
            }

            CardType.CVS -> {
                couponTextView.setText(R.string.coupon_card_cvs_message)
                couponSubTextView.setText(R.string.coupon_card_cvs_sub_message)
                participatingPharmaciesView.visibility = View.GONE
                // Do NOT scroll for CVS
                val screenName = getString(R.string.couponscreenname)
                ClickableLinks.linkSearchText(couponTextView,this,screenName,logInState)
                if(isCouponTypeTriggered){
                    AppsFlyerEvents.logCouponsSectionChangePharmacy(
                        this,
                        logInState,
                        memberBalance,
                        getString(R.string.couponscreenname),
                        couponType
                    )
                    AnalyticsLogger2.logCouponsSectionChangePharmacy(this,logInState, memberBalance, getString(R.string.couponscreenname),couponType)
                }

                isCouponTypeTriggered = true
                highlightPharmacyTab(R.id.tv_cvs, R.id.view_cvs)
                partnerUser = getString(R.string.cvs_partner_user)
                partnerPassword = getString(R.string.cvs_partner_password)
                selectedCardType = CardType.CVS
                MainApp.instance.selectedCardType = selectedCardType
            }

            CardType.WALMART -> {
                couponTextView.setText(R.string.coupon_card_walmart_message)
                couponSubTextView.setText(R.string.coupon_card_walmart_sub_message)
                participatingPharmaciesView.visibility = View.GONE
                // Do NOT scroll for Walmart
                val screenName = getString(R.string.couponscreenname)
                ClickableLinks.linkSearchText(couponTextView,this,screenName,logInState)
                if(isCouponTypeTriggered){
                    AppsFlyerEvents.logCouponsSectionChangePharmacy(
                        this,
                        logInState,
                        memberBalance,
                        getString(R.string.couponscreenname),
                        couponType
                    )
                    AnalyticsLogger2.logCouponsSectionChangePharmacy(this,logInState, memberBalance, getString(R.string.couponscreenname),couponType)
                }
                isCouponTypeTriggered = true
                highlightPharmacyTab(R.id.tv_walmart, R.id.view_walmart)
                partnerUser = getString(R.string.wm_partner_user)
                partnerPassword = getString(R.string.wm_partner_password)
                selectedCardType = CardType.WALMART
                MainApp.instance.selectedCardType = selectedCardType

                // Scroll to right after UI updates complete
                Handler().postDelayed({
                    pharmacyScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
                }, 500)

            }

            // This branch logs before changing the text's links, and it is the only branch that
            // shows the participating pharmacies link. The other three hide it.
            CardType.OTHER -> {
                couponTextView.setText(R.string.coupon_card_gen_message)
                couponSubTextView.setText(R.string.coupon_card_gen_sub_message)
                if(isCouponTypeTriggered){
                    AppsFlyerEvents.logCouponsSectionChangePharmacy(
                        this,
                        logInState,
                        memberBalance,
                        getString(R.string.couponscreenname),
                        couponType
                    )
                    AnalyticsLogger2.logCouponsSectionChangePharmacy(this,logInState, memberBalance, getString(R.string.couponscreenname),couponType)
                }
                isCouponTypeTriggered = true
                participatingPharmaciesView.visibility = View.VISIBLE
                val screenName = getString(R.string.couponscreenname)
                ClickableLinks.linkSearchText(couponTextView,this,screenName,logInState)
                highlightPharmacyTab(R.id.tv_other, R.id.view_other)
                partnerUser = getString(R.string.reg_partner_user)
                partnerPassword = getString(R.string.reg_partner_password)
                selectedCardType = CardType.OTHER
                MainApp.instance.selectedCardType = selectedCardType

                // Scroll to left after UI updates complete
                Handler().postDelayed({
                    pharmacyScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT)
                }, 500)

            }
        }
    }

    fun showCouponInputDialog(
        title: String,
        example: String,
        termsAndCondition: String,
        couponHint: String,
        isEmail: Boolean
    ) {
        remoteService.setActivity(this@SavingCardActivity)
        // The isShowing check stops repeated taps from stacking a second input dialog on
        // remoteService.
        if (!remoteService.isShowing) {
            remoteService.createDialog(R.layout.custom_text_email_dialog)
            val prefillText = dataCache.email
            remoteService.setupCouponDialog(
                title,
                example,
                termsAndCondition,
                couponHint,
                isEmail,
                prefillText
            )
            remoteService.setViewClickListener(R.id.tv_send) {
                // validateInput gets whether the field holds an email. A null or blank result
                // means nothing is sent and the dialog stays open for correction.
                val inputValue = remoteService.validateInput(isEmail)
                if (!inputValue.isNullOrBlank()) {
                    // The spinner is shown before sending. The sendCoupon callbacks hide it and
                    // allow the screen to turn off again.
                    showLoadingSpinner()
                    if (isEmail) {
                        sendCoupon(inputValue, couponType = 77)
                    } else {
                        sendCoupon(inputValue, couponType = 76)
                    }
                }
            }
            remoteService.setViewClickListener(R.id.tv_cancel) {
                remoteService.dismiss()
            }
        }
    }

    // Shows the saving card hint once both counters reach three and it has not been shown yet.
    fun maybeShowSavingCardHint() {
        try {
            // The counter goes up on every call, before the check. Example: with appLaunchCount at
            // 3 and hintCount moving from 2 to 3, the dialog is scheduled to appear 4 seconds
            // later, unless the hint has already been shown. Any exception is swallowed and the
            // hint is skipped.
            dataCache.hintCount = dataCache.hintCount + 1
            if (dataCache.appLaunchCount >= 3 && dataCache.hintCount >= 3 && !dataCache.isHintShown()) {
                hintHandler = Handler()
                hintRunnable = Runnable {
                    UiMessages.showDialog(this@SavingCardActivity, getString(R.string.savingcardscreen))
                }
                hintHandler?.postDelayed(hintRunnable!!, 4_000) // 4000 ms = 4 seconds
            }
        } catch (_: Exception) {

        }
    }

    fun openParticipatingPharmacies(cachedCard: UserCard?) {
        // A null card ends the call here, with no analytics and no navigation.
        val card = cachedCard ?: return
        selectedCard = card
        AppsFlyerEvents.logViewAllParticipatingPharmacies(
            this,
            logInState,
            memberBalance,
            getString(R.string.couponscreenname),
            couponType,
            card.bin,
            card.groupNumber,
            card.memberId,
            card.pcn
        )
        AnalyticsLogger2.logViewAllParticipatingPharmacies(
            this,
            logInState,
            memberBalance,
            getString(R.string.couponscreenname),
            couponType,
            card.bin,
            card.groupNumber,
            card.memberId,
            card.pcn
        )
        val intent = Intent(this, ParticipatingPharmaciesActivity::class.java)
        startActivity(intent)
    }

    /**
     * Views and listeners are wired up first. Then the stored type is loaded, with isAwaitingImage
     * set before loadCardForType so the first image load counts toward the hint.
     */
    fun init() {
        cardImageView = findViewById(R.id.iv_savingcard)
        saveWalletView = findViewById(R.id.iv_save_wallet)
        reloadImageButton = findViewById(R.id.reloadImage)
        loadingOverlay = findViewById(R.id.loading_indicator_overlay)
        cvsLayout = findViewById(R.id.layout_cvs)
        walmartLayout = findViewById(R.id.layout_walmart)
        otherLayout = findViewById(R.id.layout_generic)
        walgreensLayout = findViewById(R.id.layout_wallgreens)
        // Get the horizontal scroll view reference
        pharmacyScrollView = findViewById(R.id.pharmacy_scroll_view)
        textCouponButton = findViewById(R.id.btn_text)
        emailCouponButton = findViewById(R.id.btn_email)
        couponTextView = findViewById<MaterialTextView>(R.id.tv_show_coupon)
        couponSubTextView = findViewById(R.id.tv_coupon_subText)
        participatingPharmaciesView = findViewById(R.id.tv_view_participating_pharmacies)
        // Made visible here, but the loadCardForType call below runs selectCardType, which hides
        // the link again for every type except OTHER.
        participatingPharmaciesView.visibility = View.VISIBLE
        participatingPharmaciesView.setOnClickListener(this)
        hideLoadingOverlay()
        cvsLayout.setOnClickListener(this)
        walmartLayout.setOnClickListener(this)
        otherLayout.setOnClickListener(this)
        walgreensLayout.setOnClickListener(this)
        participatingPharmaciesView.setOnClickListener(this)
        textCouponButton.setOnClickListener(this)
        emailCouponButton.setOnClickListener(this)
        saveWalletView.setOnClickListener(this)


        selectedCardType = MainApp.instance.selectedCardType
        isAwaitingImage = true
        loadCardForType(selectedCardType)
        setReloadClickListener()
        remoteService.setActivity(this@SavingCardActivity)
        // The screen is attached to remoteService and any dialog still open on it is closed, so a
        // dialog left over from elsewhere does not remain over this screen.
        CommonUtils.closeIfOpen(remoteService)

        val screenName = getString(R.string.couponscreenname)
        // Links are applied to the coupon text once more after the card type has been loaded.
        ClickableLinks.linkSearchText(couponTextView,this,screenName,logInState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_saving_card_new)
        super.onCreate(savedInstanceState)
        AnalyticsLogger2.logMenuIconClick(this, "my_card")
        // Both values are needed before init, because init leads to linkSearchText and analytics
        // calls that read these lateinit fields and would throw if they were unset.
        logInState = if (dataCache.isLoggedIn()) getString(R.string.val_true) else getString(R.string.val_false)
        memberBalance = if (dataCache.isLoggedIn()) CurrencyFormatter.formatCurrencyFromString(dataCache.memberCredits) else getString(R.string.val_null)
        init()
        // The navigation view is bound after init, and initialize runs last.
        bindNavigationView(findViewById(R.id.nav_view))
        initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled in both onStop and onDestroy, so a pending hint never opens after the user has
        // left the screen.
        cancelHintTimer()
    }

    override fun onBackPressed() {
        // Back is ignored while a spinner from showLoadingSpinner is still visible. Once a
        // sendCoupon callback sets it to GONE, back resets the stored nav index to 0 and leaves
        // normally.
        if (loadingBar == null || loadingBar!!.visibility == View.GONE) {
            sharedPreferences.edit().putInt("NavSelectedItemIndex", 0).apply()
            super.onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
        cancelHintTimer()
    }

    fun cancelHintTimer() {
        // Does nothing until maybeShowSavingCardHint has created a handler. Otherwise it removes
        // the pending runnable and dismisses any hint dialog.
        hintHandler?.let {
            it.removeCallbacks(hintRunnable!!)
            UiMessages.dismissDialog()
        }
    }

    /**
     * Lets other code mark that the next successfully loaded image should count toward the hint
     * again.
     */
    fun setAwaitingImage(awaitingImage: Boolean) { this.isAwaitingImage = awaitingImage }
    fun isAwaitingImage(): Boolean = isAwaitingImage
}
