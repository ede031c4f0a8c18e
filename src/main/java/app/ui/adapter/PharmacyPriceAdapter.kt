/*
 * Shows a list of pharmacy prices in a RecyclerView, one row per TieredPharmacyPrice, using only
 * the first tier of each entry. The constructor copies the array and, for two remote-config
 * pricing styles, sorts that copy by loyalty price. onCreateViewHolder stores the context that
 * every later bind relies on. onBindViewHolder fills the logo or name, the distance line and the
 * click handlers, then bindPrices picks one of three price layouts from loyalty applicability and
 * membership. Tapping the info icon fills a popup with a price breakdown, and the adapter, as the
 * popup's dismiss listener, restores that icon when the popup closes.
 */
package app.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CommonUtils
import app.analytics.CurrencyFormatter
import app.analytics.RemoteConfigHelper
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.model.tiered.TieredPharmacyPrice
import com.talteria.scma.view.activity.login.LoginActivity
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.OnBalloonDismissListener
import com.skydoves.balloon.showAlignBottom

class PharmacyPriceAdapter(
    private val isMember: Boolean,
    prices: Array<TieredPharmacyPrice>,
    private val showSavings: Boolean,
    private val listener: PriceClickListener,
    private var creditBonus: String,
    activity: Activity,
) :
    RecyclerView.Adapter<PharmacyPriceAdapter.PharmacyViewHolder>(), OnBalloonDismissListener {

    companion object {
        private val TAG = ""
    }

    private lateinit var mContext: Context
    /**
     * The list is a copy of the constructor array, so sorting or reading it here never reorders
     * the caller's array.
     */
    private val prices: ArrayList<TieredPharmacyPrice> = ArrayList(prices.asList())
    lateinit var selectedView: ImageView
    private lateinit var mBalloon: Balloon
    private var holder: PharmacyViewHolder? = null
    /**
     * Read once when the adapter is built and trimmed, so whitespace around the remote value does
     * not stop it from matching the style names below.
     */
    private val pricingStyle = RemoteConfigHelper().getSignUpPriceButtonVariant().trim()

    init {
        // The subtracted-savings pricing styles list pharmacies by loyalty price
        if ((pricingStyle.isNotEmpty() && "green_sticker_with_substracted_savings" == pricingStyle || "price_button_with_substracted_savings" == pricingStyle)
            && this.prices.size > 1) {
            this.prices.sortWith(LoyaltyPriceComparator())
        }
    }

    interface PriceClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Looks up every row widget once per inflated row, so binding only sets text, visibility and
     * listeners.
     */
    class PharmacyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: MaterialTextView = view.findViewById(R.id.tv_pharmacy_name)
        val priceView: AppCompatTextView = view.findViewById(R.id.tv_pharmacy_price)
        val nonLoyaltyPriceView: AppCompatTextView = view.findViewById(R.id.tv_pharmacy_price_non_loyalty)
        val distanceView: AppCompatTextView = view.findViewById(R.id.tv_pharmacy_distance)
        val containerView: View = view.findViewById(R.id.pharmacy_container)
        val logoView: AppCompatImageView = view.findViewById(R.id.iv_pharmacy)
        private val chevronView: AppCompatImageView = view.findViewById(R.id.iv_right_chevron)
        val dotView: ImageView = view.findViewById(R.id.tv_dot)
        private val containerLayout: ConstraintLayout = view.findViewById(R.id.pharmacy_container)
        var priceWithSignUpView: MaterialTextView = view.findViewById(R.id.tv_price_with_signup_text)
            private set
        var signUpTextView: MaterialTextView = view.findViewById(R.id.mtv_signup_txt)
            private set
        val tooltipIcon: ImageView = view.findViewById(R.id.tooltip_info_ic)
        private val mainLayout: ConstraintLayout = view.findViewById(R.id.mainLayout)

        /**
         * Builds a popup from the discount layout that the tooltip click later fills in. Its arrow
         * is centred on the anchor, its width is 0.9 of the screen width, and the negative top and
         * bottom margins pull it toward the anchor. The listener passed in is called when the
         * popup closes, including when the user touches outside it.
         */
        fun createBalloon(context: Context, dismissListener: OnBalloonDismissListener): Balloon {
            val builder = Balloon.Builder(context)
            builder.setLayout(R.layout.drug_level_discount_popup)
            builder.setIsVisibleArrow(true)
            builder.setTextColorResource(R.color.primary_white)
            builder.setTextSize(15.0f)
            builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            builder.setArrowSize(BalloonSizeSpec.WRAP)
            builder.setArrowPosition(0.5f)
            builder.setCornerRadius(8.0f)
            builder.setMarginHorizontal(16)
            builder.setPadding(18)
            builder.setElevation(3)
            builder.setBackgroundColorResource(R.color.primary_purple)
            builder.setBalloonAnimation(BalloonAnimation.ELASTIC)
            builder.setArrowDrawable(ContextCompat.getDrawable(context, R.drawable.ic_triangle_arrow_purple))
            builder.setLifecycleOwner(builder.lifecycleOwner)
            builder.setOnBalloonDismissListener(dismissListener)
            builder.setDismissWhenTouchOutside(true)
            builder.setHeight(BalloonSizeSpec.WRAP)
            builder.setWidthRatio(0.9f)
            builder.setMarginTop(-15)
            builder.setMarginBottom(-15)
            builder.build()
            return builder.build()
        }
    }

    /**
     * Precondition: price must be non-null; the `!!` throws NullPointerException on null.
     */
    private fun formatPrice(price: Double?): String = CurrencyFormatter.formatDollars(price!!)

    /**
     * Same non-null precondition as formatPrice, but the amount is shown in negative-dollar form
     * as a deduction.
     */
    private fun formatSavings(savings: Double?): String = CurrencyFormatter.formatNegativeDollars(savings!!)

    /**
     * Orders entries by the loyalty price of their first tier, ascending. compareValues puts a
     * null price before any number, so entries without a loyalty price come first. Example:
     * loyalty prices 12.50, null and 9.99 sort as null, 9.99, 12.50. An entry with an empty tier
     * list throws on get(0).
     */
    class LoyaltyPriceComparator : Comparator<TieredPharmacyPrice?> {
        override fun compare(first: TieredPharmacyPrice?, second: TieredPharmacyPrice?): Int {
            val firstPrice = first?.prices?.get(0)?.loyaltyPrice
            val secondPrice = second?.prices?.get(0)?.loyaltyPrice
            return compareValues(firstPrice, secondPrice)
        }
    }

    /**
     * selectedView is set by the tooltip click before the popup is shown, so this swaps the filled
     * icon back to the outlined one when the popup closes.
     */
    override fun onBalloonDismiss() {
        selectedView.setImageResource(R.drawable.ic_info_green_outlined)
    }

    override fun getItemCount(): Int = prices.size

    /**
     * mContext must already be set, which holds because RecyclerView always creates a holder
     * before binding it. A new popup is built on every bind and stored in mBalloon.
     */
    override fun onBindViewHolder(holder: PharmacyViewHolder, position: Int) {
        this.holder = holder
        val price = prices[position]
        mBalloon = holder.createBalloon(mContext, this)

        val logoUrl = price?.pharmacy?.logoUrl
        if (!logoUrl.isNullOrBlank()) {
            // Swaps the svg marker in the URL for the png marker, both taken from string
            // resources, before loading the logo. The name text is shown only when there is no
            // usable logo URL.
            val updatedLogoUrl = logoUrl.replace(mContext.getString(R.string.svg), mContext.getString(R.string.png))
            loadImage(holder.logoView, updatedLogoUrl)
            holder.nameView.visibility = View.GONE
            holder.logoView.visibility = View.VISIBLE
        } else {
            holder.nameView.text = price?.pharmacy?.name
            holder.nameView.visibility = View.VISIBLE
            holder.logoView.visibility = View.GONE
        }
        // Three cases for the distance line: an online pharmacy whose first tier has pBAName "NVT"
        // shows the online-only text; the four delivery pharmacy names show free local delivery;
        // any other pharmacy shows its distance with the miles unit. A null onlinePharmacy throws
        // here.
        holder.distanceView.text = if (price?.pharmacy?.onlinePharmacy!! && (price.prices!!)[0].pBAName.equals("NVT")) {
            mContext.getString(R.string.online_only)
        } else {
            if (price.pharmacy.name == mContext.getString(R.string.alto_pharmacy) || price.pharmacy.name == mContext.getString(R.string.alto)
                || price.pharmacy.name == mContext.getString(R.string.capsule_pharmacy) || price.pharmacy.name == mContext.getString(R.string.capsule)
            ) {
                mContext.getString(R.string.free_local_delivery)
            } else {
                CommonUtils.formatWithUnit(price.pharmacy.distance, mContext.getString(R.string.mi_away))
            }
        }
        // The position is captured when the row is bound, so the listener reports the index as it
        // was at bind time.
        holder.nameView.setOnClickListener {
            listener.onItemClick(position)
        }

        holder.containerView.setOnClickListener {
            listener.onItemClick(position)
        }

        // Opens LoginActivity with the signup extra set to true, so the login screen is asked for
        // sign-up.
        holder.signUpTextView.setOnClickListener {
            val signUpIntent = Intent(mContext, LoginActivity::class.java)
            signUpIntent.putExtra(mContext.getString(R.string.signup), true)
            mContext.startActivity(signUpIntent)
        }

        // Fills the popup before showing it. The first line is the first tier's regular price, and
        // the "=" line is its loyalty price. The member-discount row appears only when the tier
        // has loyalty discounts, and then it shows the first discount amount. Bonus savings appear
        // for members and non-members alike; only the labels change, and the sign-up button
        // appears only for non-members.
        holder.tooltipIcon.setOnClickListener {
            holder.tooltipIcon.setImageResource(R.drawable.ic_info_icon_filled)
            // Stored so onBalloonDismiss can restore this icon.
            this.selectedView = it as ImageView
            val scPriceAmt: MaterialTextView = mBalloon.getContentView().findViewById(R.id.tv_sc_price_amt)
            val netAmount: MaterialTextView = mBalloon.getContentView().findViewById(R.id.tv_net_amount)
            val memberSavingsAmount: MaterialTextView = mBalloon.getContentView().findViewById(R.id.tv_member_savings_amount)
            val bonusSavingsAmount: MaterialTextView = mBalloon.getContentView().findViewById(R.id.tv_bonus_savind_amount)
            val memberLayoutDiscount: LinearLayout = mBalloon.getContentView().findViewById(R.id.layout_member_discount)
            val loginSignupbtn: MaterialButton = mBalloon.getContentView().findViewById(R.id.balloonSignUpBtn)
            val yourPriceText: MaterialTextView = mBalloon.getContentView().findViewById(R.id.tv_your_price)
            val talteRiaPriceText: MaterialTextView = mBalloon.getContentView().findViewById(R.id.talteria_price_text)
            val bonusSavingsText: MaterialTextView = mBalloon.getContentView().findViewById(R.id.tv_bonus_saving)
            val priceString = formatPrice(price.prices?.get(0)?.price)
            scPriceAmt.text = priceString

            val loyaltyDiscountsStr = formatPrice(price.prices?.get(0)?.loyaltyPrice)
            netAmount.text = "= $loyaltyDiscountsStr"

            if (price.prices!![0].loyaltyDiscounts.isNotEmpty()) {
                memberLayoutDiscount.visibility = View.VISIBLE
                val savings = price.prices?.get(0)?.loyaltyDiscounts?.get(0)?.discountAmount?.toDouble()

                memberSavingsAmount.text = formatSavings(savings)
            } else {
                memberLayoutDiscount.visibility = View.GONE
            }

            if (isMember) {
                yourPriceText.text = mContext.getString(R.string.your_price)
                talteRiaPriceText.text = mContext.getString(R.string.non_member_price)
                loginSignupbtn.visibility = View.GONE
                bonusSavingsText.text = mContext.getString(R.string.your_bonus_savings)
                val bonusSavingsStr = price.prices?.get(0)?.getloyaltyBonusSavings()
                bonusSavingsAmount.text = formatSavings(bonusSavingsStr)
            } else {
                bonusSavingsText.text = mContext.getString(R.string.one_time_bonus_savings)
                talteRiaPriceText.text = mContext.getString(R.string.talteria_price_text)
                yourPriceText.text = mContext.getString(R.string.your_price_with_signup)
                val bonusSavingsStr = price.prices?.get(0)?.getloyaltyBonusSavings()
                bonusSavingsAmount.text = formatSavings(bonusSavingsStr)
                loginSignupbtn.visibility = View.VISIBLE
            }

            holder.tooltipIcon.showAlignBottom(mBalloon)
        }

        // The sign-up button inside the popup starts the same sign-up flow as the row's sign-up
        // text.
        val loginSignUpBtn :MaterialButton = mBalloon.getContentView().findViewById(R.id.balloonSignUpBtn)

        loginSignUpBtn.setOnClickListener {
            val signUpIntent = Intent(mContext, LoginActivity::class.java)
            signUpIntent.putExtra(mContext.getString(R.string.signup), true)
            mContext.startActivity(signUpIntent)
        }

        // Price widgets are set last, after the identity, distance and click handling.
        bindPrices(holder, price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PharmacyViewHolder {
        // Kept for binding, which needs it for string lookups and for starting LoginActivity.
        mContext = parent.context
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_pharmacy_pricing, parent, false)
        return PharmacyViewHolder(view)
    }

    /**
     * Chooses one of three layouts from the first tier. Every branch sets the visibility of all
     * six price widgets, because recycled rows keep whatever the previous item left. A null price
     * or null tier list throws on the `!!`.
     */
    private fun bindPrices(holder: PharmacyViewHolder, price: TieredPharmacyPrice?) {
        val priceInfo = price?.prices
        val loyaltyApplicable = priceInfo!![0].loyaltyApplicable

        // Loyalty pricing: both member and non-member rows show the loyalty price with the
        // tooltip.
        if (loyaltyApplicable) {
            // For non-members the row also shows the dot and the sign-up prompt.
            if (!isMember) {
                // Show the member price
                holder.priceView.visibility = View.VISIBLE
                holder.nonLoyaltyPriceView.visibility = View.GONE
                holder.priceView.text = formatPrice(priceInfo[0].loyaltyPrice)
                holder.dotView.visibility = View.VISIBLE
                holder.priceWithSignUpView.visibility = View.VISIBLE
                holder.signUpTextView.visibility = View.VISIBLE
                holder.tooltipIcon.visibility = View.VISIBLE
            } else {
                // Show only the member price
                holder.nonLoyaltyPriceView.visibility = View.GONE
                holder.priceView.visibility = View.VISIBLE
                holder.priceView.text = formatPrice(priceInfo[0].loyaltyPrice)
                holder.dotView.visibility = View.GONE
                holder.signUpTextView.visibility = View.GONE
                holder.priceWithSignUpView.visibility = View.VISIBLE
                holder.priceWithSignUpView.text = mContext.getText(R.string.with_bonus_savings)
                holder.tooltipIcon.visibility = View.VISIBLE
            }
        } else {
            // Without loyalty pricing, only the regular price is shown, and the tooltip and
            // sign-up widgets are hidden.
            holder.priceView.visibility = View.GONE
            holder.nonLoyaltyPriceView.visibility = View.VISIBLE
            holder.nonLoyaltyPriceView.text = formatPrice(priceInfo[0].price)
            holder.dotView.visibility = View.GONE
            holder.priceWithSignUpView.visibility = View.GONE
            holder.signUpTextView.visibility = View.GONE
            holder.tooltipIcon.visibility = View.GONE
        }
    }
}
