/*
 * Binds one row per saved coupon of a single drug, showing the pharmacy logo (or the pharmacy name
 * when there is no logo URL) plus the formatted loyalty price. Row data comes by position from two
 * parallel lists. The count follows coupons, while logo, price and pharmacy details come from
 * mPrice, so mPrice needs at least as many entries as coupons. Tapping a row logs the open, builds
 * a TieredPrice holding just this row's pharmacy and price, and launches PharmacyListActivity with
 * the drug details from savedCouponDrugInfo.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger2
import app.analytics.CurrencyFormatter
import app.biometric.SavedCouponsFragment
import app.databinding.SavedCouponPharmacyRowBinding
import listeners.CouponItemListener
import com.talteria.scma.R
import com.talteria.scma.model.PricingModalForSavedCoupons
import com.talteria.scma.model.SavedCouponModal
import com.talteria.scma.model.location.Address
import com.talteria.scma.model.prescription.Pharmacy
import com.talteria.scma.model.tiered.Price
import com.talteria.scma.model.tiered.TieredPharmacyPrice
import com.talteria.scma.model.tiered.TieredPrice
import com.talteria.scma.view.activity.PharmacyListActivity

/**
 * Adapter for saved coupon cards.
 * Binds a list of [coupons] with their prices and opens the pharmacy list on click.
 */
class SavedCouponAdapter2(
    private val context: SavedCouponsFragment,
    var coupons: List<SavedCouponModal.CouponItem.Coupon>?,
    private val savedCouponDrugInfo: SavedCouponModal.CouponItem.Drug,
    private val mPrice: List<PricingModalForSavedCoupons.Price>,
    private val itemListener: CouponItemListener
) : RecyclerView.Adapter<SavedCouponAdapter2.SavedCouponViewHolder>() {


    /**
     * The !! throws on a null price, so callers must pass a value; for example, a loyalty price of
     * 12.5 goes to CurrencyFormatter.formatDollars as 12.5.
     */
    private fun formatPrice(price: Double?): String {
        return CurrencyFormatter.formatDollars(price!!)
    }

    override fun onBindViewHolder(holder: SavedCouponViewHolder, position: Int) {
        // coupon is the same mPrice row that the click handler reads again through
        // this.mPrice[position], so both describe one pricing entry.
        val coupon = mPrice[position]
        // Every occurrence of the R.string.svg text in the logo URL is replaced with the
        // R.string.png text before the URL is used.
        val imageUrl = mPrice[position].pharmacy.logoUrl.replace(context.getString(R.string.svg), context.getString(R.string.png))
        // A blank URL falls back to the coupon's pharmacy name as text. Both branches set both
        // visibilities, so a recycled row never keeps the other row's state.
        if (imageUrl.isNullOrBlank()) {
            holder.binding.tvPharmacyName.text = coupons?.get(position)?.pharmacy
            holder.binding.tvPharmacyName.isVisible = true
            holder.binding.ivPharmacyLogo.isVisible = false
        } else {
            imageUrl.let {
                val userImage = holder.binding.ivPharmacyLogo
                loadImage(userImage, it)
                holder.binding.tvPharmacyName.isVisible = false
                holder.binding.ivPharmacyLogo.isVisible = true
            }
        }
        // The price uses the bound position, the same index as the rest of the row.
        val drugPrice = formatPrice(mPrice[position].drugLoyaltyPrice.toDouble())
        if (drugPrice != null) {
            holder.binding.tvSavedCouponPrice.text = drugPrice
        } else context.getString(R.string.price_not_available)
        // The listener captures this bind's position, so a tap reads coupons and mPrice at that
        // index.
        holder.binding.viewBackground.setOnClickListener {
            AnalyticsLogger2.logSavedCouponsOpenCoupon(
                context.context,
                context.logInState,
                context.memberBalance,
                context.getString(R.string.saved_coupons),
                savedCouponDrugInfo.drugName,
                savedCouponDrugInfo.ndc,
                savedCouponDrugInfo.seoName,
                savedCouponDrugInfo.gpi,
                savedCouponDrugInfo.dosage,
                savedCouponDrugInfo.quantity.toString(),
                savedCouponDrugInfo.form,
                mPrice[position].pharmacy.name,
                ""
            )

            // Builds a TieredPrice with exactly one pharmacy pricing, so the next screen receives
            // only this coupon's pharmacy and price.
            val prices = TieredPrice()
            val tieredPharmacyPrice = TieredPharmacyPrice()
            prices.isLoyaltyApplicable = coupon.loyaltyApplicable
            prices.ndc = coupon.ndc
            // Quantity travels as text in TieredPrice, so the numeric coupon quantity is converted
            // here.
            prices.quantity = coupon.quantity.toString()
            val pharmacy = Pharmacy()
            pharmacy.name = this.mPrice[position].pharmacy.name
            pharmacy.nabp = this.mPrice[position].pharmacy.nabp
            pharmacy.logoUrl = this.mPrice[position].pharmacy.logoUrl
            // Only postal code, coordinates, city and state are copied into the new Address.
            val address = Address()
            address.postalCode = this.mPrice[position].pharmacy.address.postalCode
            address.latitude = this.mPrice[position].pharmacy.address.latitude
            address.longitude = this.mPrice[position].pharmacy.address.longitude
            address.city = this.mPrice[position].pharmacy.address.city
            address.state = this.mPrice[position].pharmacy.address.state
            pharmacy.address = address
            val price = Price()
            price.loyaltyPrice = coupon.loyaltyPrice.toDouble()
            price.loyaltyApplicable = coupon.loyaltyApplicable
            price.loyaltyBonusSavings = this.mPrice[position].loyaltyBonusSavings
            price.loyaltyExcluded = this.mPrice[position].loyaltyExcluded
            price.price = coupon.price.toDouble()
            price.pBAClientId = this.mPrice[position].pBAClientId
            price.pBAClientName = this.mPrice[position].pBAClientName
            price.partnerPassword = this.mPrice[position].partnerPassword
            price.partnerUser = this.mPrice[position].partnerUser
            // A one-element array: this Price is the only tier passed on.
            tieredPharmacyPrice.prices = arrayOf(price)
            tieredPharmacyPrice.pharmacy = pharmacy
            val tieredPharmacyPrices: MutableList<TieredPharmacyPrice> = ArrayList()
            tieredPharmacyPrices.add(tieredPharmacyPrice)
            prices.pharmacyPricings = tieredPharmacyPrices

            PharmacyListActivity.launch(
                context.requireActivity(),
                savedCouponDrugInfo.ndc,
                savedCouponDrugInfo.drugName,
                savedCouponDrugInfo.seoName,
                savedCouponDrugInfo.form,
                savedCouponDrugInfo.quantity.toString(),
                savedCouponDrugInfo.displayQuantity.toString(),
                savedCouponDrugInfo.dosage,
                savedCouponDrugInfo.isGeneric,
                savedCouponDrugInfo.isCustomQuantity.toString(),
                "12345",
                true,
                coupons?.get(position)!!.pharmacy,
                "23666",
                prices,
                false
            )
        }
    }

    /**
     * A null coupons list throws here instead of giving zero rows, so coupons must be set before
     * the RecyclerView asks for a count.
     */
    override fun getItemCount(): Int = coupons?.size!!

    class SavedCouponViewHolder(val binding: SavedCouponPharmacyRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedCouponViewHolder {
        val savedCouponPharmacyRowBinding = SavedCouponPharmacyRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SavedCouponViewHolder(savedCouponPharmacyRowBinding)
    }

}
