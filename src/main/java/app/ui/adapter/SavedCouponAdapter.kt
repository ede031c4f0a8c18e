/*
 * Shows each saved drug entry as a row with its name and a dosage and quantity line. Inside each
 * row it nests a vertical list of that entry's pharmacy coupons, built by SavedCouponAdapter2 from
 * the price list at the same index. A row's menu button opens a ListDialog, and the choice comes
 * back through onItemSelected using the selectedPosition saved by showItemMenu. Swiping a nested
 * coupon opens a confirmation instead. Both paths reach showDeleteConfirm, where couponMode picks
 * the layout and what OK does before the request is forwarded to the external SavedCouponListener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsLogger2
import app.biometric.SavedCouponsFragment
import app.data.PrescriptionRepository
import app.databinding.SavedCouponRowItemBinding
import com.talteria.scma.R
import com.talteria.scma.model.PricingModalForSavedCoupons
import com.talteria.scma.model.SavedCouponModal
import com.talteria.scma.model.prescription.PrescriptionWrapper
import com.talteria.scma.view.activity.PrescriptionBuildActivity
import coupon.ListDialog
import listeners.CouponItemListener
import swipe.DividerItemDecoration
import swipe.SwipeToDeleteCallback

/**
 * savedCoupons and mPrice are read by the same index, so mPrice needs an entry for every saved
 * coupon row. mContext supplies strings, the fragment manager and analytics state.
 */
class SavedCouponAdapter(
    private val mContext: SavedCouponsFragment,
    private val saveCouponId: String,
    val activity: FragmentActivity,
    var savedCoupons: List<SavedCouponModal.CouponItem>,
    private val mPrice: List<List<PricingModalForSavedCoupons.Price>>,
    private val dbHelper: PrescriptionRepository,
    private val itemListener: CouponItemListener
) : RecyclerView.Adapter<SavedCouponAdapter.CouponViewHolder>(),
    DialogItemListener {

    /**
     * Reassigned on every bind, so outside a swipe it refers to the nested adapter of the most
     * recently bound row, not necessarily the one being acted on.
     */
    lateinit var childViewAdapter: SavedCouponAdapter2
    /**
     * Row index stored by showItemMenu and read later by onItemSelected, which uses this value
     * rather than its own position argument.
     */
    private var selectedPosition: Int = 0
    /**
     * One pool shared by every nested pharmacy list, letting child views be reused across parent
     * rows.
     */
    private val recycledViewPool = androidx.recyclerview.widget.RecyclerView.RecycledViewPool()
    /**
     * True when deleting a whole drug entry and false for a swiped pharmacy coupon; it is set just
     * before each showDeleteConfirm call.
     */
    private var couponMode: Boolean = true
    /**
     * Receives edit and removal requests; while it is null, confirmed deletions have no effect.
     */
    var listener: SavedCouponListener? = null

    interface SavedCouponListener {
        fun onEditRequested(savedCoupon: SavedCouponModal.CouponItem, position: Int)
        fun onCouponRemoved(
            savedCoupons: List<SavedCouponModal.CouponItem>,
            groupPosition: Int,
            childPosition: Int,
            childAdapter: SavedCouponAdapter2
        )
    }

    /**
     * Keeps the ItemTouchHelper so that a rebind can detach the previous helper before attaching a
     * new one.
     */
    class CouponViewHolder(
        val binding: SavedCouponRowItemBinding,
        itemListener: CouponItemListener
    ) : RecyclerView.ViewHolder(binding.root) {
        var itemListener: CouponItemListener? = itemListener
        var itemTouchHelper: ItemTouchHelper? = null
    }

    override fun getItemCount(): Int {
        return savedCoupons.size
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {

        holder.binding.tvSavedCouponTitle.text = savedCoupons[position].drug.drugName
        var tempForm = savedCoupons[position].drug.form
        // Pluralises the form only above 1: a quantity of 2 with form "tablet" shows "tablets",
        // and a form equal to the box string gets "es". A quantity of 1 stays singular.
        if (savedCoupons[position].drug.displayQuantity > 1) {
            tempForm =
                if (tempForm == activity.getString(R.string.box)) {
                    "${tempForm}es"
                } else {
                    "${tempForm}s"
                }
        }
        // Whole-number quantities are shown without a decimal, so 30.0 becomes 30 while 2.5 stays
        // 2.5.
        var quantity: Number = savedCoupons[position].drug.displayQuantity
        if (savedCoupons[position].drug.displayQuantity % 1 == 0.0) {
            quantity = savedCoupons[position].drug.displayQuantity.toInt()
        }
        holder.binding.tvDrugDetails.text =
            "${savedCoupons[position].drug.dosage}, $quantity $tempForm"

        holder.binding.editDeleteOptions.setOnClickListener {
            showItemMenu(position)
        }

        val recylerViewPharmacy = holder.binding.rvSavedCouponPharmacyList
        val layoutManager = LinearLayoutManager(
            recylerViewPharmacy.context, LinearLayoutManager.VERTICAL, false
        )
        recylerViewPharmacy.layoutManager = layoutManager
        // A fresh nested adapter is made on each bind from this row's coupons, drug and same-index
        // price list; the holder's itemListener must be non-null.
        childViewAdapter = SavedCouponAdapter2(
            mContext,
            savedCoupons[position].coupons,
            savedCoupons[position].drug,
            mPrice[position],
            holder.itemListener!!
        )
        recylerViewPharmacy.adapter = childViewAdapter
        val drawable = androidx.core.content.ContextCompat.getDrawable(
            recylerViewPharmacy.context, R.drawable.divider
        )
        // Only the first bind of a holder adds the divider, so rebinding a recycled holder does
        // not stack dividers.
        if (recylerViewPharmacy.itemDecorationCount == 0) {
            recylerViewPharmacy.addItemDecoration(
                DividerItemDecoration(
                    drawable
                )
            )
        }

        // Set the RecycledViewPool
        recylerViewPharmacy.setRecycledViewPool(recycledViewPool)

        // Swipes on nested rows never delete directly, because onSwiped only opens a confirmation;
        // dragging is disabled by onMove returning false.
        val swipeToDeleteCallback = object : SwipeToDeleteCallback(recylerViewPharmacy.context) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Reads the adapter currently on this holder's list, so the confirmation acts on
                // the swiped row's coupons even if a later bind reassigned childViewAdapter.
                val adapter = holder.binding.rvSavedCouponPharmacyList.adapter as SavedCouponAdapter2
                childViewAdapter = adapter

                val childPosition = viewHolder.bindingAdapterPosition
                // The coupon is null when the nested adapter's coupons list is null.
                val deletedPharmacy = childViewAdapter.coupons?.get(childPosition)

                // A swipe removes a single pharmacy coupon, so the pharmacy layout and the removal
                // path are chosen.
                couponMode = false
                showDeleteConfirm(
                    activity, position, childPosition,
                    savedCoupons[position], couponMode, childViewAdapter, deletedPharmacy
                )

            }
        }

        // Detaches any helper from a previous bind so that a recycled nested list is not driven by
        // two swipe handlers.
        holder.itemTouchHelper?.attachToRecyclerView(null)
        val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
        holder.itemTouchHelper = itemTouchHelper
        itemTouchHelper.attachToRecyclerView(holder.binding.rvSavedCouponPharmacyList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val binding =
            SavedCouponRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponViewHolder(binding, itemListener)
    }

    override fun onItemSelected(
        listItem: DialogListItem, position: Int, category: DialogCategory
    ) {
        super.onItemSelected(listItem, position, category)
        // Only EditDrug and DeleteDrug act; other action types are ignored.
        when (listItem.itemType) {
            DrugActionType.EditDrug -> {
                // Copies the selected drug into a PrescriptionWrapper for the build screen,
                // lowercasing the dosage and turning the quantities into strings.
                val prescriptionWrapper = PrescriptionWrapper()
                prescriptionWrapper.ndc = savedCoupons[selectedPosition].drug.ndc
                prescriptionWrapper.prescriptionName = savedCoupons[selectedPosition].drug.drugName
                prescriptionWrapper.formValue = savedCoupons[selectedPosition].drug.form
                prescriptionWrapper.dosageValue =
                    savedCoupons[selectedPosition].drug.dosage?.lowercase()
                prescriptionWrapper.seoName = savedCoupons[selectedPosition].drug.seoName
                prescriptionWrapper.gpi = savedCoupons[selectedPosition].drug.gpi
                prescriptionWrapper.quantityValue = savedCoupons[selectedPosition].drug.quantity.toString()
                prescriptionWrapper.displayQuantityValue =
                    savedCoupons[selectedPosition].drug.displayQuantity.toString()

                // The custom-quantity flag becomes the lowercase text of the yes or no string
                // resource, decided by comparing the flag's string form with "true".
                prescriptionWrapper.isCustomQuantity =
                    if (savedCoupons[selectedPosition].drug.isCustomQuantity.toString() == "true") {
                        mContext.getString(R.string.yes)
                    } else {
                        mContext.getString(R.string.no)
                    }.lowercase()
                prescriptionWrapper.isGeneric = savedCoupons[selectedPosition].drug.isGeneric

                //setting default zip for the prescription
                prescriptionWrapper.zipCode = "23666"

                // Logs the edit together with the fragment's login and balance state before
                // opening PrescriptionBuildActivity.
                AnalyticsLogger2.logSaveEditDrug(
                    mContext.context,
                    mContext.logInState,
                    mContext.memberBalance,
                    mContext.getString(R.string.saved_coupons),
                    savedCoupons[selectedPosition].drug.drugName,
                    savedCoupons[selectedPosition].drug.ndc,
                    savedCoupons[selectedPosition].drug.seoName,
                    savedCoupons[selectedPosition].drug.gpi,
                    savedCoupons[selectedPosition].drug.dosage,
                    savedCoupons[selectedPosition].drug.quantity.toString(),
                    savedCoupons[selectedPosition].drug.form
                )
                // prescriptionName comes from drugName and is asserted non-null, so a saved drug
                // without a name throws here.
                PrescriptionBuildActivity.startForCoupon(
                    activity,
                    savedCoupons[selectedPosition].drug.id,
                    saveCouponId,
                    prescriptionWrapper,
                    prescriptionWrapper.prescriptionName!!,
                    savedCoupons[selectedPosition].drug?.seoName,
                    prescriptionWrapper.isCustomQuantity,
                    false,
                    true
                )
            }

            DrugActionType.DeleteDrug -> {
                // Whole-entry deletion has no nested adapter or coupon, so 0 and null are passed
                // and only the coupon-mode branches of the dialog can run.
                couponMode = true
                showDeleteConfirm(
                    activity, selectedPosition, 0, savedCoupons[selectedPosition],
                    couponMode, null, null
                )
            }

            else -> {}
        }
    }

    /**
     * Forwards to the external listener and does nothing when listener is unset.
     */
    fun onEditRequested(savedCoupon: SavedCouponModal.CouponItem, position: Int) {
        listener?.onEditRequested(savedCoupon, position)
    }

    // Handle coupon removal
    fun notifyCouponRemoved(
        savedCoupons: List<SavedCouponModal.CouponItem>,
        groupPosition: Int,
        childPosition: Int,
        childAdapter: SavedCouponAdapter2?,
        pharmacy: SavedCouponModal.CouponItem.Coupon
    ) {
        // Removal is reported only when a nested adapter exists, passing the listener the group
        // and child indices to act on.
        childAdapter?.let {
            listener?.onCouponRemoved(savedCoupons, groupPosition, childPosition, it)
        }
    }

    fun refreshChildAdapter(
        groupPosition: Int,
        childPosition: Int,
        deletedPharmacy: SavedCouponModal.CouponItem.Coupon?,
        childAdapter: SavedCouponAdapter2
    ) {
        // Redraws every nested row, so a swiped row is drawn again after a cancelled deletion.
        childAdapter.notifyDataSetChanged()
    }

    private fun showDeleteConfirm(
        context: Context,
        groupPosition: Int,
        childPosition: Int,
        item: SavedCouponModal.CouponItem,
        couponMode: Boolean,
        childAdapter: SavedCouponAdapter2?,
        coupon: SavedCouponModal.CouponItem.Coupon?
    ) {
        val builder = AlertDialog.Builder(context)

        // Use LayoutInflater to inflate the custom layout
        val inflater = android.view.LayoutInflater.from(activity)
        // The coupon layout is used for whole-entry deletion and the pharmacy layout for a single
        // swiped coupon.
        val dialogView = inflater.inflate(
            if (couponMode) R.layout.delete_coupon_confirm_dialog else R.layout.delete_pharmacy_confirm_dialog,
            null
        )

        // Set the custom layout to the dialog
        builder.setView(dialogView)

        // In coupon mode OK forwards the entry through onEditRequested; in pharmacy mode it
        // requires a non-null coupon and reports the removal.
        builder.setPositiveButton(R.string.ok) { dialog, _ ->
            if (couponMode) {
                // Handle coupon deletion logic
                onEditRequested(item, groupPosition)
            } else {
                notifyCouponRemoved(savedCoupons, groupPosition, childPosition, childAdapter, coupon!!)
            }
        }

        // In pharmacy mode Cancel refreshes the nested list, which needs a non-null childAdapter,
        // so the swiped row is redrawn.
        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            if (!couponMode) {
                refreshChildAdapter(groupPosition, childPosition, coupon, childAdapter!!)
            }
            dialog.dismiss()
        }

        // Covers dismissal without a button, such as pressing back or touching outside, which
        // would otherwise leave the swiped row displaced.
        builder.setOnCancelListener {
            if (!couponMode) {
                refreshChildAdapter(groupPosition, childPosition, coupon, childAdapter!!)
            }
        }

        // Show the dialog
        builder.show()
    }

    private fun showItemMenu(position: Int) {
        // Stored before the dialog opens because onItemSelected reads this value.
        selectedPosition = position
        val menuList: ArrayList<DialogListItem> = ArrayList()

        val editDrugs = mContext.getString(R.string.edit_drug)
        val editDrugsItem = DialogListItem(editDrugs, itemType = DrugActionType.EditDrug)
        menuList.add(editDrugsItem)
        val deleteDrugs = mContext.getString(R.string.delete_drugs)
        val deleteDrugsItem = DialogListItem(deleteDrugs, itemType = DrugActionType.DeleteDrug)
        menuList.add(deleteDrugsItem)

        // add title
        val title = mContext.getString(R.string.saved_coupon)
        // Passing this adapter as the listener routes the chosen item back to onItemSelected.
        val dialog = ListDialog(title, menuList, this)
        dialog.show(mContext.parentFragmentManager, "ModalDialog")
    }
}
