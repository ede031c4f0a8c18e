/*
 * Shows one pharmacy's saved-coupon drugs in RecyclerView rows, pairing the drug at each index of
 * modal with the price at the same index of pricingModal. Each row shows dosage, quantity and
 * form, the drug name and the loyalty price in dollars. Tapping the row background opens
 * PharmacyListActivity with that drug's details and price. The two lists are read by the same
 * position, so they must share an order, and pricingModal must have an entry for every drug row.
 */
package app.ui.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CurrencyFormatter
import app.databinding.SavedCouponChildRowBinding
import com.talteria.scma.R
import com.talteria.scma.model.PharmacyWithDrugs
import com.talteria.scma.model.PricingModalForSavedCoupons
import com.talteria.scma.model.SavedCouponModal
import com.talteria.scma.view.activity.PharmacyListActivity

/**
 * context must be an Activity, because openPricing casts it before launching.
 */
class SavedCouponsAdapter(
    private val context: Context,
    private val modal: List<SavedCouponModal.CouponItem.Drug>?,
    private val pharmacyName: String,
    private val savedCoupons: Map<String, PharmacyWithDrugs>,
    private val pricingModal: List<PricingModalForSavedCoupons.Price>?
) : RecyclerView.Adapter<SavedCouponsAdapter.SavedCouponViewHolder>() {

    class SavedCouponViewHolder(val binding: SavedCouponChildRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The price must be non-null; CurrencyFormatter.formatDollars does the dollar formatting.
     */
    private fun formatPrice(price: Double?): String {
        return CurrencyFormatter.formatDollars(price!!)
    }

    private fun openPricing(index: Int, view: View) {
        // The launch is skipped when pricingModal is null or has a null entry at this index.
        pricingModal?.get(index)?.let { price ->
            PharmacyListActivity.launch(
                context as Activity,
                modal!![index].ndc,
                modal[index].drugName,
                modal[index].seoName,
                modal[index].form,
                modal[index].quantity.toString(),
                modal[index].displayQuantity.toString(),
                modal[index].dosage,
                modal[index].isGeneric,
                modal[index].isCustomQuantity.toString(),
                "",
                true,
                pharmacyName,
                "23666",
                price,
                false
            )
        }
    }

    override fun onBindViewHolder(holder: SavedCouponViewHolder, position: Int) {
        val form = modal?.get(position)?.form

        val quantity = modal?.get(position)?.displayQuantity!!
        if (quantity.toInt() > 1) {
            form.equals(context.getString(R.string.box))
        }
        // For example, dosage 10mg, display quantity 30 and form tablet give the text "10mg, 30
        // tablet".
        val drugDetail = "${modal!![position].dosage}, ${modal[position].displayQuantity.toInt()} $form"
        holder.binding.tvDrugDetails.text = drugDetail
        holder.binding.tvSavedCouponDrugName.text = modal?.get(position)?.drugName
        // The loyalty price is converted to Double before it is formatted.
        val price = pricingModal?.get(position)?.loyaltyPrice
        val formattedPrice = formatPrice(price?.toDouble())
        holder.binding.tvSavedCouponDrugPrice.text = formattedPrice
        // The listener keeps the position from bind time, so a later rebind replaces it with the
        // current index.
        holder.binding.viewBackground.setOnClickListener { view ->
            openPricing(position, view)
        }
    }


    /**
     * Row count comes from modal alone; pricingModal is only indexed by these positions.
     */
    override fun getItemCount(): Int {
        return modal!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedCouponViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        val binding = SavedCouponChildRowBinding.inflate(LayoutInflater.from(context), parent, false)
        return SavedCouponViewHolder(binding)
    }

}
