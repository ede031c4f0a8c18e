/*
 * Shows one pharmacy's price for the chosen drug, taken from the arguments, and then starts two
 * independent requests: one creates a coupon contact whose result holds the card numbers and the
 * coupon image URL, the other lists the pharmacy's stores near a postal code. Every callback
 * returns early once the fragment is no longer added, so late replies touch no views. contactModal
 * is the shared state that the reload button, the full-size sheet, sharing and saving all read.
 * Text, e-mail and wallet actions each send their own request built from the first tiered price.
 * The companion flag FACTORY tells a delayed hint whether the coupon is still in front.
 */
package com.talteria.scma.view.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import api.ApiCallback
import app.analytics.AnalyticsLogger2
import app.analytics.CommonUtils
import app.analytics.CouponDialog
import app.analytics.CurrencyFormatter
import app.biometric.BaseFragment
import app.data.PharmacyDrug
import app.data.PrescriptionRepository
import app.data.SavedCouponDrugInfo
import app.databinding.PharmacyCouponsBinding
import app.ui.adapter.PharmacyLocationAdapter
import app.ui.adapter.loadImage
import com.bumptech.glide.Glide
import com.talteria.scma.R
import com.talteria.scma.model.card.CreateContactModal
import com.talteria.scma.model.card.WalletResult
import com.talteria.scma.model.cardwalletcoupon.CardWalletCouponDataClass
import com.talteria.scma.model.prescription.NearbyPhamacies
import com.talteria.scma.model.prescription.PharmacyLocation
import com.talteria.scma.model.prescription.PrescriptionWrapper
import com.talteria.scma.model.tiered.TieredPharmacyPrice
import com.talteria.scma.view.activity.PharmacyListActivity
import coupon.CouponValues
import coupon.FullSizeCouponSheet
import kotlinx.coroutines.launch
import menu.MenuOptionsListener
import org.koin.android.ext.android.inject
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The coupon of one pharmacy for the chosen drug: a contact is created for it, and its card
 * (member number, group, BIN, PCN) is shown with the pharmacy's nearby stores.
 */
class PharmacyFragment : BaseFragment(), MenuOptionsListener, PharmacyLocationAdapter.PharmacyClickListener {

    /**
     * Set first thing in onCreateView, and every other method reaches views through it, so none of
     * them may run before onCreateView.
     */
    private lateinit var viewBinding: PharmacyCouponsBinding
    /**
     * Only the first entry of prices is ever read; when prices is null or empty, createCoupon,
     * sendCoupon and onSaveToGooglePay return without a request, and couponPrice gives null.
     */
    private var tieredPrice: TieredPharmacyPrice? = null
    private var prescriptionWrapper: PrescriptionWrapper? = null
    /**
     * Rank of this pharmacy in the list it was picked from, -1 when the argument is absent; it is
     * only passed on to analytics.
     */
    private var position = -1
    private var locationAdapter: PharmacyLocationAdapter? = null
    /**
     * Koin resolves both lazily on first use, and the property keeps that instance, so the same
     * CouponDialog is set up again on every askContact call.
     */
    private val couponDialog: CouponDialog by inject()
    private val cacheService: PrescriptionRepository by inject()

    /**
     * Result of the latest coupon-contact request, null until one succeeds and replaced on each
     * retry; its PDFUrl decides what a reload tap does.
     */
    var contactModal: CreateContactModal? = null
    /** Taps on the reload button since the coupon image last failed. */
    var clickCount = 0
    var shareDrawable: Drawable? = null
    /**
     * Hidden at start; shown when contact creation fails or the contact has no image URL, and
     * hidden again on tap.
     */
    var btnReloadImage: View? = null
    var expandCoupon: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = PharmacyCouponsBinding.inflate(inflater, container, false)
        // containerView is what onCreateView returns at the end.
        containerView = viewBinding.root
        // The casts may give null, and later uses of these two fields are null-safe or follow a
        // non-null check.
        tieredPrice = requireArguments().getSerializable(PRICE_KEY) as TieredPharmacyPrice?
        prescriptionWrapper = requireArguments().getSerializable(WRAPPER_KEY) as PrescriptionWrapper?
        position = requireArguments().getInt(POSITION_KEY, -1)

        btnReloadImage = viewBinding.btnReloadImage
        expandCoupon = viewBinding.expandCoupon
        btnReloadImage?.visibility = View.GONE
        expandCoupon?.visibility = View.GONE
        btnReloadImage?.setOnClickListener {
            clickCount++
            btnReloadImage?.visibility = View.GONE
            // A tap retries only the step that failed: with no contact, or a contact without
            // PDFUrl, the contact is created again, which reloads the image on success; otherwise
            // only the image loads again.
            if (contactModal?.result?.PDFUrl.isNullOrBlank()) createCoupon() else loadCouponImage()
        }
        // The expand icon and the show-coupon text open the same full-size sheet.
        expandCoupon?.setOnClickListener { onSeeFullSizeCoupon() }
        viewBinding.tvShowCoupon.setOnClickListener { onSeeFullSizeCoupon() }
        viewBinding.ivSaveWallet.setOnClickListener { onSaveToGooglePay() }
        viewBinding.btnText.setOnClickListener { onTextCoupon() }
        viewBinding.btnEmail.setOnClickListener { onEmailCoupon() }
        viewBinding.btnSaveCoupon.setOnClickListener { onSaveCoupon() }
        // Back on the toolbar pops the top entry of the parent manager's back stack.
        viewBinding.actionBar.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        viewBinding.actionBar.toolbarTitle.text = getString(R.string.search_your_coupon)

        // showPrice needs only the arguments, so it runs before the requests; the two requests
        // then run side by side, and each hides its own indicator.
        showPrice()
        viewBinding.rvPharmacyList.layoutManager = NonScrollingLinearLayoutManager(activity)
        locationAdapter = PharmacyLocationAdapter(this)
        viewBinding.rvPharmacyList.adapter = locationAdapter
        createCoupon()
        loadNearbyStores()
        return containerView
    }

    override fun onResume() {
        super.onResume()
        // Sets the shared flag again each time this fragment resumes, so a pending coupon hint may
        // show.
        FACTORY.set(true)
        AnalyticsLogger2.logCurrentScreen(activity, getString(R.string.prescription_coupon_screen))
    }

    private fun showPrice() {
        val wrapper = prescriptionWrapper
        val pharmacy = tieredPrice?.pharmacy
        val detail = viewBinding.drugDetail
        detail.drugNameText.text = wrapper?.prescriptionName
        // Null parts are dropped rather than printed: dosage "10 mg", no quantity and form
        // "tablet" give "10 mg tablet".
        detail.drugDetailLabel.text = listOfNotNull(wrapper?.dosageValue, wrapper?.displayQuantityValue, wrapper?.formValue)
            .joinToString(" ")
        detail.pharmacyName.text = pharmacy?.name
        // The edit action goes to the host activity when it implements MenuOptionsListener, not to
        // this fragment's own onEditDrug.
        detail.editButton.setOnClickListener { (activity as? MenuOptionsListener)?.onEditDrug() }
        viewBinding.tvPharmacyName2.text = pharmacy?.name
        if (!pharmacy?.logoUrl.isNullOrBlank()) {
            // Every occurrence of the svg string resource in the logo URL is replaced with the png
            // one before loading.
            loadImage(viewBinding.pharmacyIcon2, pharmacy?.logoUrl?.replace(getString(R.string.svg), getString(R.string.png)))
        }
        // With no price the label is empty rather than a formatted zero.
        viewBinding.tvPharmacyPrice.text = couponPrice()?.let { CurrencyFormatter.formatDollars(it) } ?: ""
    }

    /** The member price when loyalty applies to a signed-in member, else the plain price. */
    private fun couponPrice(): Double? {
        val price = tieredPrice?.prices?.firstOrNull() ?: return null
        // Example: loyaltyApplicable true and signed in gives loyaltyPrice; true but signed out,
        // false or null gives price.
        return if (price.loyaltyApplicable == true && dataCache.isLoggedIn) price.loyaltyPrice else price.price
    }

    private fun createCoupon() {
        // The coupon is made from the first price; the overlay blocks the screen until one of the
        // callbacks hides it.
        val price = tieredPrice?.prices?.firstOrNull() ?: return
        viewBinding.loadingIndicatorOverlay.visibility = View.VISIBLE
        transport.createCouponContact(
            price.partnerUser,
            price.partnerPassword,
            COUPON_CONTACT_TYPE,
            prescriptionWrapper?.seoName ?: "",
            price.price.toString(),
            price.loyaltyBonusSavings ?: "",
            price.loyaltyApplicable ?: false,
            price.loyaltyExcluded ?: false,
            object : ApiCallback<CreateContactModal> {
                override fun onSuccess(data: CreateContactModal?) {
                    // The reply may arrive after the fragment has left, so isAdded guards all view
                    // access below.
                    if (!isAdded) return
                    viewBinding.loadingIndicatorOverlay.visibility = View.GONE
                    contactModal = data
                    // The image load starts only now, because its URL comes from this contact.
                    loadCouponImage()
                }

                override fun onFailure() {
                    if (!isAdded) return
                    viewBinding.loadingIndicatorOverlay.visibility = View.GONE
                    // A failed request leaves contactModal as it was and shows the reload button,
                    // whose tap calls createCoupon again while there is no PDFUrl.
                    btnReloadImage?.visibility = View.VISIBLE
                }

                // Error replies are handled exactly as failures, and their body is ignored.
                override fun onError(errorResponse: CreateContactModal?) = onFailure()
            })
    }

    private fun couponValues(): CouponValues? {
        val result = contactModal?.result ?: return null
        // Null while no contact exists, and the full-size sheet then receives null.
        return CouponValues(result.memberNumberFull, result.bin, result.groupNumber, result.pcn)
    }

    private fun loadCouponImage() {
        val url = contactModal?.result?.PDFUrl
        // A contact without an image URL still stops the spinner and offers the reload button,
        // which then creates the contact again.
        if (url.isNullOrBlank()) {
            onImageLoadFinished()
            btnReloadImage?.visibility = View.VISIBLE
            return
        }
        viewBinding.loadingIndicator.show()
        // Glide ties the request to this fragment's lifecycle, and the outcome of the load goes to
        // PdfImageLoadListener rather than being handled here.
        Glide.with(this).load(url).listener(PdfImageLoadListener(this)).into(viewBinding.ivCoupon)
    }

    fun onImageLoadFinished() {
        viewBinding.loadingIndicator.hide()
    }

    /**
     * Login state goes as the true and false string resources, credits only when signed in, along
     * with the first price's plain price, couponPrice and its first loyalty discount amount; null
     * values pass through as null.
     */
    fun trackCouponViewFor() {
        val wrapper = prescriptionWrapper
        val price = tieredPrice?.prices?.firstOrNull()
        AnalyticsLogger2.logPrescriptionCoupon(
            activity,
            if (dataCache.isLoggedIn) getString(R.string.val_true) else getString(R.string.val_false),
            if (dataCache.isLoggedIn) CurrencyFormatter.formatCurrencyFromString(dataCache.memberCredits) else getString(R.string.val_null),
            wrapper?.prescriptionName,
            wrapper?.ndc,
            wrapper?.seoName,
            wrapper?.gpi,
            tieredPrice?.pharmacy?.name,
            wrapper?.formValue,
            wrapper?.dosageValue,
            wrapper?.quantityValue,
            position,
            price?.pBAName,
            price?.price?.toString(),
            couponPrice()?.toString(),
            price?.loyaltyBonusSavings,
            price?.loyaltyDiscounts?.firstOrNull()?.discountAmount,
            price?.usualAndCustomary
        )
    }

    /** Shows the coupon hint once the card image is up, unless the user has left the coupon. */
    fun scheduleToast() {
        // isAdded and FACTORY are read when the 2 s delay ends, not when it is scheduled, so
        // leaving the fragment or opening a store map in between suppresses the hint.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded && FACTORY.get()) {
                Toast.makeText(activity, getString(R.string.search_show_coupon_hint), Toast.LENGTH_LONG).show()
            }
        }, TOAST_DELAY)
    }

    private fun loadNearbyStores() {
        val pharmacy = tieredPrice?.pharmacy ?: return
        // Without a postal code of the user's own, the stores near the priced pharmacy are listed.
        val zipCode = locationService.userLocation.zipCode?.takeUnless { CommonUtils.isEmptyOrBlank(it) } ?: pharmacy.address?.postalCode
        viewBinding.nearbyLocationLoader.show()
        // take(5) keeps the five-digit part, so "12345-6789" is sent as "12345".
        transport.searchPharmacies(pharmacy.name, zipCode?.take(5), getString(R.string.tenant_id),
            object : ApiCallback<NearbyPhamacies> {
                override fun onSuccess(data: NearbyPhamacies?) {
                    if (!isAdded) return
                    viewBinding.nearbyLocationLoader.hide()
                    // The price goes to the adapter so each row can hand it to
                    // onPharmacyLocationClicked; tieredPrice is non-null here because the method
                    // returned early otherwise and the field is set only in onCreateView.
                    locationAdapter?.setLocations(data?.List, tieredPrice!!)
                }

                override fun onFailure() {
                    if (!isAdded) return
                    // On failure the store list just stays empty, and no retry is offered.
                    viewBinding.nearbyLocationLoader.hide()
                }

                override fun onError(errorResponse: NearbyPhamacies?) = onFailure()
            })
    }

    override fun onPharmacyLocationClicked(location: PharmacyLocation, price: TieredPharmacyPrice?, selectedMapIndex: Int) {
        // Clears the shared flag first so that a pending coupon hint does not show over the store
        // map; onResume sets it again when this fragment resumes.
        FACTORY.set(false)
        val fragment = PharmacyLocationFragment.newInstance(parentFragmentManager, price, location)
        // add keeps this fragment's view beneath the map, and addToBackStack lets back remove the
        // map again.
        parentFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment, PharmacyLocationFragment.tag)
            .addToBackStack(null)
            .commit()
    }

    override fun onSeeFullSizeCoupon() {
        val sheet = FullSizeCouponSheet()
        // couponValues() is null before the contact exists, and the sheet receives it as it is.
        sheet.setCoupon(couponValues())
        sheet.show(parentFragmentManager, "FullSizeCouponSheet")
    }

    /**
     * Text and e-mail share one dialog flow, told apart only by isEmail.
     */
    override fun onTextCoupon() = askContact(false)

    override fun onEmailCoupon() = askContact(true)

    /** Asks for the e-mail address or phone number the coupon goes to, then sends it there. */
    private fun askContact(isEmail: Boolean) {
        // The shared dialog is rebuilt on every call: activity, layout, texts and then both button
        // handlers.
        couponDialog.setActivity(requireActivity())
        couponDialog.createDialog(R.layout.custom_text_email_dialog)
        couponDialog.setupCouponDialog(
            getString(if (isEmail) R.string.email_coupon else R.string.text_coupon),
            getString(if (isEmail) R.string.email_example else R.string.text_example),
            getString(if (isEmail) R.string.coupons_email_terms_condition else R.string.coupons_text_terms_condition),
            getString(if (isEmail) R.string.enter_email else R.string.enter_phone_number),
            isEmail,
            dataCache.email ?: ""
        )
        couponDialog.setViewClickListener(R.id.tv_cancel) { couponDialog.dismiss() }
        couponDialog.setViewClickListener(R.id.tv_send) {
            // validateInput gives null for input it rejects, and the dialog then stays open so the
            // user can correct it.
            val contact = couponDialog.validateInput(isEmail) ?: return@setViewClickListener
            couponDialog.dismiss()
            // The contact type sent here also picks the success message in sendCoupon.
            sendCoupon(contact, if (isEmail) EMAIL_CONTACT_TYPE else TEXT_CONTACT_TYPE)
        }
    }

    private fun sendCoupon(contact: String, contactType: Int) {
        val price = tieredPrice?.prices?.firstOrNull() ?: return
        val wrapper = prescriptionWrapper
        viewBinding.loadingIndicatorOverlay.visibility = View.VISIBLE
        // A quantity that is not a number is sent as 0.0 ("30" gives 30.0, "abc" gives 0.0), and
        // the price sent is couponPrice, or the plain price when that is null.
        transport.createCoupon(
            price.partnerUser,
            price.partnerPassword,
            wrapper?.seoName ?: "",
            price.price.toString(),
            price.loyaltyBonusSavings ?: "",
            price.loyaltyApplicable ?: false,
            price.loyaltyExcluded ?: false,
            contactType,
            wrapper?.prescriptionName ?: "",
            tieredPrice?.pharmacy?.name ?: "",
            getString(R.string.locale),
            getString(R.string.domain_url),
            wrapper?.quantityValue?.toDoubleOrNull() ?: 0.0,
            couponPrice() ?: price.price,
            contact,
            price.loyaltyDiscounts?.firstOrNull()?.discountType ?: "",
            price.loyaltyDiscounts?.firstOrNull()?.discountAmount ?: "",
            wrapper?.ndc ?: "",
            object : ApiCallback<CreateContactModal> {
                override fun onSuccess(data: CreateContactModal?) {
                    if (!isAdded) return
                    viewBinding.loadingIndicatorOverlay.visibility = View.GONE
                    // Any other contact type counts as a text message for the success toast.
                    val sent = if (contactType == EMAIL_CONTACT_TYPE) R.string.email_sent else R.string.text_sent
                    Toast.makeText(activity, getString(sent), Toast.LENGTH_LONG).show()
                }

                override fun onFailure() {
                    if (!isAdded) return
                    viewBinding.loadingIndicatorOverlay.visibility = View.GONE
                    Toast.makeText(activity, getString(R.string.failed_error), Toast.LENGTH_LONG).show()
                }

                override fun onError(errorResponse: CreateContactModal?) = onFailure()
            })
    }

    /**
     * Keeps the coupon's pharmacy for the drug on the device, where the saved coupons list uploads
     * it from. Saving after an edit from the saved coupons replaces the edited item.
     */
    override fun onSaveCoupon() {
        // Nothing is saved without a drug; a null pharmacy only turns its fields into empty
        // strings.
        val wrapper = prescriptionWrapper ?: return
        val pharmacy = tieredPrice?.pharmacy
        // Both records share this key, the NDC followed by the quantity, so "12345678901" and "30"
        // give "1234567890130".
        val ndcQuantity = "${wrapper.ndc}${wrapper.quantityValue}"
        // The drug's own postal code is used when not blank, else the pharmacy's, else an empty
        // string.
        val zipCode = wrapper.zipCode?.takeUnless { it.isBlank() } ?: pharmacy?.address?.postalCode ?: ""
        // The same timestamp goes into both records.
        val now = System.currentTimeMillis()
        // Saving works before any contact exists; the pharmacy record then carries contact id 0,
        // and an empty price when couponPrice is null.
        cacheService.saveCoupon(
            SavedCouponDrugInfo(
                ndcQuantity, wrapper.seoName ?: "", wrapper.ndc ?: "", wrapper.prescriptionName ?: "", true,
                wrapper.dosageValue ?: "", wrapper.formValue ?: "", wrapper.quantityValue ?: "", zipCode, wrapper.gpi ?: "",
                wrapper.isGeneric, wrapper.isCustomQuantity ?: "", now, wrapper.displayQuantityValue ?: ""
            ),
            PharmacyDrug(
                contactModal?.result?.ContactId ?: 0, ndcQuantity, pharmacy?.name ?: "", pharmacy?.logoUrl ?: "",
                couponPrice()?.toString() ?: "", wrapper.ndc ?: "", zipCode, now, wrapper.quantityValue ?: "",
                tieredPrice?.prices?.firstOrNull()?.pBAName ?: ""
            )
        )
        (activity as? PharmacyListActivity)?.replaceEditedCoupon()
        // The toast shows whether or not the host is a PharmacyListActivity.
        Toast.makeText(activity, getString(R.string.coupon_saved), Toast.LENGTH_LONG).show()
    }

    /** Shares the coupon's drug, pharmacy, price and card numbers through the share sheet. */
    override fun onShareCoupon() {
        // Text is taken from what is on screen plus the card; card lines drop out while no contact
        // exists, and null or blank entries are removed before joining with newlines.
        val card = contactModal?.result
        val details = listOf(
            viewBinding.drugDetail.drugNameText.text, viewBinding.drugDetail.drugDetailLabel.text,
            tieredPrice?.pharmacy?.name, viewBinding.tvPharmacyPrice.text,
            card?.let { "${getString(R.string.label_bin)}: ${it.bin}" }, card?.let { "${getString(R.string.label_pcn)}: ${it.pcn}" },
            card?.let { "${getString(R.string.label_group)}: ${it.groupNumber}" },
            card?.let { "${getString(R.string.label_member_id)}: ${it.memberNumberFull}" }
        ).filterNot { it.isNullOrBlank() }.joinToString("\n")
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, details)
        // The chooser asks for the target app each time.
        startActivity(Intent.createChooser(share, getString(R.string.share)))
    }

    override fun onSaveToGooglePay() {
        // The quantity is parsed and then truncated, so "30.5" gives 30 and text that is not a
        // number gives null.
        val price = tieredPrice?.prices?.firstOrNull() ?: return
        val wrapper = prescriptionWrapper
        val couponData = CardWalletCouponDataClass(
            price.partnerUser,
            price.partnerPassword,
            WALLET_CONTACT_TYPE.toString(),
            wrapper?.prescriptionName,
            dataCache.pidValue,
            tieredPrice?.pharmacy?.name,
            couponPrice()?.toString(),
            wrapper?.formValue,
            wrapper?.dosageValue,
            wrapper?.quantityValue?.toDoubleOrNull()?.toInt(),
            "false"
        )
        // Runs in the view's lifecycle scope, so the work is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { saveToWalletCoroutine(this@PharmacyFragment, couponData) }
    }

    /**
     * Registers the wallet contact of the coupon's partner, asks the backend for the wallet pass
     * of its card and opens the pass's Google Wallet link.
     */
    suspend fun getGooglePayUrl(couponData: CardWalletCouponDataClass) {
        // Shown before the two chained requests and hidden only after both have finished, unless
        // the fragment has left by then.
        viewBinding.loadingIndicatorOverlay.visibility = View.VISIBLE
        // Each callback resumes the coroutine once, failures and errors with null; a contactTypeId
        // that is not a number falls back to WALLET_CONTACT_TYPE.
        val card = suspendCoroutine<CreateContactModal?> { continuation ->
            transport.createSession(couponData.pId, couponData.pPass, couponData.contactTypeId?.toIntOrNull() ?: WALLET_CONTACT_TYPE,
                object : ApiCallback<CreateContactModal> {
                    override fun onSuccess(data: CreateContactModal?) = continuation.resume(data)
                    override fun onFailure() = continuation.resume(null)
                    override fun onError(errorResponse: CreateContactModal?) = continuation.resume(null)
                })
        }?.result
        // The wallet request runs only when the session returned a card; otherwise wallet stays
        // null and the failure toast shows.
        val wallet = card?.let {
            suspendCoroutine<WalletResult?> { continuation ->
                transport.fetchWallet(it.pcn, it.bin, it.memberNumberFull, it.groupNumber, object : ApiCallback<WalletResult> {
                    override fun onSuccess(data: WalletResult?) = continuation.resume(data)
                    override fun onFailure() = continuation.resume(null)
                    override fun onError(errorResponse: WalletResult?) = continuation.resume(null)
                })
            }
        }
        // Checked after both suspensions, because the user may have left while waiting.
        if (!isAdded) return
        viewBinding.loadingIndicatorOverlay.visibility = View.GONE
        val url = wallet?.result?.googleWallet
        // No link at all, whether from a failed session, a failed wallet fetch or a blank field,
        // gives the same failure toast.
        if (url.isNullOrBlank()) {
            Toast.makeText(activity, getString(R.string.failed_error), Toast.LENGTH_LONG).show()
        } else {
            // The link opens in whichever app handles ACTION_VIEW for it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    companion object {
        val TAG: String = PharmacyFragment::class.java.simpleName
        /** True while the coupon is in front; the store map clears it. */
        val FACTORY = AtomicBoolean(true)
        /**
         * Argument keys that newInstance writes and onCreateView reads.
         */
        private const val PRICE_KEY = "pharmacy_price_key"
        private const val WRAPPER_KEY = "WRAPPER"
        private const val POSITION_KEY = "position"
        /**
         * Contact type ids sent to the backend for the coupon image, the wallet pass, text and
         * e-mail.
         */
        private const val COUPON_CONTACT_TYPE = 92
        private const val WALLET_CONTACT_TYPE = 113
        private const val TEXT_CONTACT_TYPE = 76
        private const val EMAIL_CONTACT_TYPE = 77
        /**
         * Milliseconds that scheduleToast waits before its check.
         */
        private const val TOAST_DELAY = 2000L

        /**
         * The price must be non-null here, although onCreateView reads it back as nullable; both
         * objects travel as Serializable.
         */
        fun newInstance(price: TieredPharmacyPrice, wrapper: PrescriptionWrapper?, position: Int): PharmacyFragment {
            val fragment = PharmacyFragment()
            val bundle = Bundle()
            bundle.putSerializable(PRICE_KEY, price)
            bundle.putSerializable(WRAPPER_KEY, wrapper)
            bundle.putInt(POSITION_KEY, position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
