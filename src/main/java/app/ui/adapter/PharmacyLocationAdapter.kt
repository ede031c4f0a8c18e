/*
 * Lists pharmacy locations. Until it is expanded, it shows the first three plus a "View more
 * locations" row. The item count and the view type both depend on locations, showAll and
 * MAX_PREVIEW_COUNT, so they must stay in step. A tap passes the location and price to the
 * listener. In selection mode it also moves selectedIndex and rebinds the old and new rows to
 * repaint their tint. setSelectionMode, setSelectedIndex and setShowAll only set fields, so the
 * caller must refresh the list to see the change.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger2
import app.analytics.CommonUtils
import com.google.android.material.divider.MaterialDivider
import com.talteria.scma.R
import com.talteria.scma.model.prescription.PharmacyLocation
import com.talteria.scma.model.tiered.TieredPharmacyPrice

class PharmacyLocationAdapter(private val listener: PharmacyClickListener) :
    RecyclerView.Adapter<PharmacyLocationAdapter.PharmacyViewHolder>() {
    /**
     * A null value means no data, and getItemCount returns 0.
     */
    private var locations: ArrayList<PharmacyLocation>? = null
    private lateinit var mContext: Context
    private var showAll = false
    /**
     * A value of -1 means no row is selected.
     */
    private var selectedIndex: Int = -1
    private var price: TieredPharmacyPrice? = null
    private var selectionMode: Boolean = false

    override fun getItemViewType(position: Int): Int {
        return if (showAll) {
            TYPE_LOCATION
        } else {
            // With five locations and showAll false there are four rows: positions 0 to 2 are
            // locations and position 3 is the view-more row. With exactly three locations, no
            // view-more row is added.
            if (locations!!.size > MAX_PREVIEW_COUNT && position == MAX_PREVIEW_COUNT)
                TYPE_VIEW_MORE
            else
                TYPE_LOCATION
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PharmacyViewHolder {
        // Set whenever a holder is created, before any bind. Bind reads it for colors and for the
        // view-more analytics call.
        mContext = parent.context
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.row_pharmacy_detail_list, parent, false)
        return PharmacyViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PharmacyViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_LOCATION) {
            try {
                val pharmacyLocation = locations!![position]
                // Builds the street line, then "City, State" and the first five characters of the
                // postal code. For example, "12345-6789" becomes "12345".
                holder.locationText.text = with(pharmacyLocation.Address) {
                    "${Address1}\n" +
                            "${City}, ${State} " +
                            PostalCode.take(5)
                }
                holder.milesText.text = CommonUtils.formatWithUnit(
                    pharmacyLocation.Distance, " mi"
                )


                if (selectionMode)
                    holder.chevron.visibility = View.INVISIBLE
                else
                    holder.chevron.visibility = View.VISIBLE

                holder.itemView.setOnClickListener {
                    // Reads the list at tap time and stamps the row position onto the location
                    // object before handing it out.
                    locations!![position].index = position
                    listener.onPharmacyLocationClicked(locations!![position], price)

                    if (selectionMode) {
                        // Tapping the selected row again changes nothing. Otherwise, selecting row
                        // 2 while row 1 is selected rebinds row 1 and row 2, so the highlight
                        // moves.
                        if (position == selectedIndex || position == -1) return@setOnClickListener
                        val prevSelection = selectedIndex
                        selectedIndex = position

                        if (prevSelection != -1) notifyItemChanged(prevSelection)
                        notifyItemChanged(selectedIndex)
                    } else
                        selectedIndex = position
                }

                // The tint is set only in selection mode; outside it, the row keeps whatever tint
                // it already had.
                if (selectionMode) {
                    if (position == selectedIndex)
                        holder.container.backgroundTintList =
                            mContext.getColorStateList(R.color.secondary_pink)
                    else
                        holder.container.backgroundTintList =
                            mContext.getColorStateList(R.color.primary_white)
                }
            } catch (_: NullPointerException) {
                // Clear the row when location data is missing, so a recycled row shows no old data
                holder.locationText.text = null
                holder.milesText.text = null
                holder.itemView.setOnClickListener(null)
            }
        } else {
            // The view-more row reuses the location layout, hiding the divider and chevron and
            // clearing the miles text.
            holder.locationText.text = "View more locations"
            holder.milesText.text = null
            holder.divider.visibility = View.GONE
            holder.chevron.visibility = View.INVISIBLE

            holder.itemView.setOnClickListener {
                // Logs the city, the five-character zip and the pharmacy name from the current
                // price. Each of these may be null.
                AnalyticsLogger2.logViewMoreLocations(
                    context = mContext,
                    city = price?.pharmacy?.address?.city,
                    zipCode = price?.pharmacy?.address?.postalCode?.take(5),
                    screenName = "prescription_coupon",
                    pharmacyName = price?.pharmacy?.name
                )

                // Expands the list. With ten locations, the count goes from 4 to 10 and position 3
                // becomes a location row.
                showAll = true
                notifyDataSetChanged()
            }
        }
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    fun setSelectionMode(mode: Boolean) {
        this.selectionMode = mode
    }

    override fun getItemCount(): Int {
        // For example, null gives 0, ten locations with showAll give 10, ten without showAll give
        // 4, and two give 2.
        return if (locations == null) 0
        else if (showAll) locations!!.size
        else if (locations!!.size > MAX_PREVIEW_COUNT) MAX_PREVIEW_COUNT + 1
        else locations!!.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLocations(pharmacyList: Array<PharmacyLocation>?, price: TieredPharmacyPrice) {
        // A null list clears the locations but keeps the previous price; price changes only
        // together with a non-null list.
        if (pharmacyList == null) {
            locations = null
        } else {
            // The spread copies the array into a new list, so later changes to the caller's array
            // do not reach the adapter. The location objects themselves are shared.
            locations = arrayListOf(*pharmacyList)
            this.price = price
        }
        notifyDataSetChanged()
    }

    fun setShowAll(showAll: Boolean) {
        this.showAll = showAll
    }

    /**
     * Looks up each child view once per holder instead of on every bind.
     */
    class PharmacyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val locationText: TextView = view.findViewById(R.id.tv_pharmacy_location)
        val milesText: TextView = view.findViewById(R.id.tv_miles)
        val chevron: ImageView = view.findViewById(R.id.ic_chevron_right)
        val container: RelativeLayout = view.findViewById(R.id.location_container)
        val divider: MaterialDivider = view.findViewById(R.id.row_divider)
    }

    interface PharmacyClickListener {
        /**
         * The adapter's own call leaves out selectedMapIndex, so the listener receives -1 there.
         */
        fun onPharmacyLocationClicked(
            location: PharmacyLocation,
            price: TieredPharmacyPrice?,
            selectedMapIndex: Int = -1
        )
    }

    companion object {
        private const val TYPE_LOCATION = 0
        private const val TYPE_VIEW_MORE = 1

        /**
         * The number of location rows shown before the view-more row while showAll is false.
         */
        private const val MAX_PREVIEW_COUNT = 3
    }
}
