/*
 * Lists saved coupons grouped by pharmacy. Each outer row shows a pharmacy logo or name and hosts
 * a nested list of its drugs, driven by a child SavedCouponsAdapter, and all nested lists share
 * one view pool. The adapter never edits the map itself: the bin button and the confirm dialog
 * only forward deletion requests to a SavedCouponActionListener set by the owner. An adapter-wide
 * ready flag is true after each bind and false after a drug row is swiped, and it decides the
 * dialog's layout and its cancel behaviour.
 */
package app.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talteria.scma.R
import com.talteria.scma.model.PharmacyWithDrugs
import com.talteria.scma.model.PricingModalForSavedCoupons
import com.talteria.scma.view.activity.MainActivity
import app.data.SavedCouponDrugInfo
import app.databinding.SavedCouponRowItemBinding2
import swipe.DividerItemDecoration
import swipe.SwipeToDeleteCallback

class SavedCouponSortByPharmacyAdapter constructor(
    private val context: Context,
    val savedCoupons: MutableMap<String, PharmacyWithDrugs>,
    private val priceMap: List<PricingModalForSavedCoupons.Price>
) : RecyclerView.Adapter<SavedCouponSortByPharmacyAdapter.SavedCouponViewHolder>() {
    /**
     * This is a live view of the map's keys. Group position n is the nth key in the map's
     * iteration order, and priceMap is indexed by the same n, so both must be in the same order.
     */
    val keys: Set<String> = savedCoupons.keys
    /**
     * Reassigned on every bind and every swipe, so it refers to the child adapter of whichever
     * group was bound or swiped last.
     */
    lateinit var chieldViewAdapterSortByPharmacy: SavedCouponsAdapter
    private var ready = true
    private var listener: SavedCouponActionListener? = null

    interface SavedCouponActionListener {
        fun onDeleteRequested(groupPosition: Int, childPosition: Int, pharmacyWithDrugs: PharmacyWithDrugs, drugInfo: SavedCouponDrugInfo?)
        fun onChildDeleteRequested(groupPosition: Int, childPosition: Int, drugInfo: SavedCouponDrugInfo?, childAdapter: SavedCouponsAdapter, key: String)
        fun onPharmacyRemoveRequested(pharmacyWithDrugs: PharmacyWithDrugs, position: Int)
    }
    /**
     * One pool for all nested drug lists, so their row views can be reused across pharmacy groups.
     */
    private val viewPool = RecyclerView.RecycledViewPool()


    inner class SavedCouponViewHolder(
        val binding: SavedCouponRowItemBinding2
    ) : RecyclerView.ViewHolder(binding.root) {
        var itemTouchHelper: ItemTouchHelper? = null
    }

    // Swiping a drug row inside a pharmacy group switches the adapter into single-drug mode
    inner class SwipeDeleteCallback(context: Context, private val holder: SavedCouponViewHolder, private val position: Int) : SwipeToDeleteCallback(context) {
        /**
         * Returning false disables drag reordering, so only swipes are handled.
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            chieldViewAdapterSortByPharmacy = holder.binding.pharmacyList.adapter as SavedCouponsAdapter
            // This is the position of the swiped drug row within the child list, not the position
            // of the pharmacy group.
            val swipedPosition = viewHolder.bindingAdapterPosition
            setReady(false)
            // Notifying the swiped row makes the child adapter rebind it instead of leaving it
            // swiped out.
            chieldViewAdapterSortByPharmacy.notifyItemChanged(swipedPosition)
            // Rebinds every drug row of this group. The !! calls throw if the group's key has no
            // entry or its drug list is null.
            chieldViewAdapterSortByPharmacy.notifyItemRangeChanged(0, savedCoupons[keys.elementAt(position)]!!.getDrugsList()!!.size)
        }
    }

    override fun getItemCount(): Int {
        return savedCoupons.size
    }

    /**
     * The dispatch methods only forward to the listener, so with none set, requests are dropped.
     */
    fun dispatchDelete(groupPosition: Int, childPosition: Int, pharmacyWithDrugs: PharmacyWithDrugs, drugInfo: SavedCouponDrugInfo?) {
        listener?.onDeleteRequested(groupPosition, childPosition, pharmacyWithDrugs, drugInfo)
    }

    fun dispatchRemovePharmacy(pharmacyWithDrugs: PharmacyWithDrugs, position: Int) {
        listener?.onPharmacyRemoveRequested(pharmacyWithDrugs, position)
    }

    fun dispatchChildDelete(groupPosition: Int, childPosition: Int, drugInfo: SavedCouponDrugInfo?, childAdapter: SavedCouponsAdapter, key: String) {
        listener?.onChildDeleteRequested(groupPosition, childPosition, drugInfo, childAdapter, key)
    }

    override fun onBindViewHolder(holder: SavedCouponViewHolder, position: Int) {
        // The bin click and the swipe callback reuse this captured position, so they target the
        // group as it was at bind time.
        val position1 = holder.bindingAdapterPosition
        // The svg string resource is swapped for the png one. A blank result falls back to showing
        // the pharmacy name as text.
        val logoUrl = priceMap[position1].pharmacy.logoUrl.replace(context.getString(R.string.svg),context.getString(R.string.png))
        if (logoUrl.isNullOrBlank()) {
            holder.binding.pharmacyName.text = savedCoupons[keys.elementAt(position1)]?.getPharmacy()?.pharmacy
            holder.binding.pharmacyName.visibility = View.VISIBLE
            holder.binding.ivPharmacyLogo.visibility = View.GONE
        }else {
            loadImage(holder.binding.ivPharmacyLogo, logoUrl)
            holder.binding.pharmacyName.visibility = View.GONE
            holder.binding.ivPharmacyLogo.visibility = View.VISIBLE
        }
        // Each bind resets the flag to whole-pharmacy mode, discarding a swipe made earlier in any
        // group.
        ready = true
        holder.binding.savedCouponBin.setOnClickListener {
            // The bin removes the whole pharmacy, so a swipe in any group since the last bind
            // must not leave the adapter in single-drug mode.
            ready = true
            // Asks to confirm removal of the whole pharmacy, with drug position 0 and no drug,
            // child adapter or key.
            showConfirmDialog(context, position1, 0, savedCoupons[keys.elementAt(position1)]!!, null, ready, null, null)
        }
        holder.binding.pharmacyList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            chieldViewAdapterSortByPharmacy = SavedCouponsAdapter(
                context = context,
                modal = savedCoupons[keys.elementAt(position1)]?.getDrugsList(),
                pharmacyName = savedCoupons[keys.elementAt(position1)]?.getPharmacy()!!.pharmacy,
                savedCoupons = savedCoupons,
                pricingModal = priceMap
            )
            adapter = chieldViewAdapterSortByPharmacy
            setOnClickListener {
                val intent = Intent(context, MainActivity::class.java)
                context.startActivity(intent)
            }

            // Holders are recycled, so the divider is added only once per nested list.
            if (itemDecorationCount == 0) {
                addItemDecoration(DividerItemDecoration(ContextCompat.getDrawable(context, R.drawable.divider)))
            }

            setRecycledViewPool(viewPool)
            val callback = SwipeDeleteCallback(this.context, holder, position1)
            // Detaches the helper from a previous bind, so a recycled list does not carry two
            // swipe handlers.
            holder.itemTouchHelper?.attachToRecyclerView(null)
            val itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(this)
            holder.itemTouchHelper = itemTouchHelper
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedCouponViewHolder {
        return SavedCouponViewHolder( SavedCouponRowItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false) )
    }

    fun setReady(value: Boolean) {
        this.ready = value
    }

    fun setListener(listener: SavedCouponActionListener?) {
        this.listener = listener
    }

    // The layout and the cancel action follow the adapter's current mode; the OK action follows the mode at click time
    private fun showConfirmDialog(
        context: Context, position: Int, drugPosition: Int, pharmacyWithDrugs: PharmacyWithDrugs, drugInfo: SavedCouponDrugInfo?, ready: Boolean,
        adapter: SavedCouponsAdapter?, key: String?
    ) {
        val alertDialog = AlertDialog.Builder(context)
        // The layout is picked from the field this.ready as it stands when the dialog is shown.
        val inflater =
            LayoutInflater.from(context).inflate(
                if (this.ready) R.layout.pharmacy_delete_confirm_dialog else R.layout.delete_pharmacy_confirm_dialog,
                null
            )
        alertDialog.setView(inflater)
        // This lambda reads the ready parameter, which shadows the field, so the OK action is
        // fixed when the dialog is built. When true, it removes the pharmacy. When false, it
        // deletes drugInfo at drugPosition.
        alertDialog.setPositiveButton(R.string.ok) { _, _ ->
            if (ready) {
                dispatchRemovePharmacy(pharmacyWithDrugs, position)
            }else{
                dispatchDelete(position, drugPosition, pharmacyWithDrugs, drugInfo)
            }
        }

        // The cancel handler reads the field instead, so its check uses the mode at the moment
        // Cancel is pressed. The dialog is dismissed in every case.
        alertDialog.setNegativeButton(
            R.string.cancel
        ) { dialog, _ ->
            if (!this.ready && adapter != null && key != null){
                // Cancelling in single-drug mode still notifies the listener when adapter and key
                // are given.
                dispatchChildDelete(position, drugPosition, drugInfo, adapter!!, key!!)
            }
            dialog.dismiss()
        }

        alertDialog.show()
    }

}
