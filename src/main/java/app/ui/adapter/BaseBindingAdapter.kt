/*
 * Adapts a list of items to RecyclerView rows inflated from one data-binding layout, and leaves
 * filling each row to subclasses through onBindView. onCreateViewHolder inflates the binding.
 * BindingViewHolder then looks up an optional settings icon and an optional see-prices button.
 * onBindViewHolder calls onBindView and wires row, button and icon clicks to the shared
 * OnItemClickListener. dataList is read for binding, counting and clicks, and updateItems replaces
 * it and redraws every row.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.talteria.scma.R

abstract class BaseBindingAdapter<T, DataBind : ViewDataBinding>(
    dataList: List<T>,
    private val mLayoutId: Int
) : RecyclerView.Adapter<BaseBindingAdapter<T, DataBind>.BindingViewHolder>() {

    internal var dataList: List<T>? = null

    private var onItemClickListener: OnItemClickListener<T>? = null
    private var mLayoutInflater: LayoutInflater? = null

    /**
     * A row tap arrives as onItemClick followed by onItemSelected. A tap on the see-prices button
     * or the settings icon arrives as onViewClick, with the tapped view.
     */
    interface OnItemClickListener<T> {
        fun onItemClick(item: T, position: Int)
        fun onItemSelected(item: T)
        fun onViewClick(item: T, view: View, position: Int)
    }

    fun getOnItemClickListener(): OnItemClickListener<T>? = onItemClickListener

    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        onItemClickListener = listener
    }

    inner class BindingViewHolder(val dataBinding: DataBind) :
        RecyclerView.ViewHolder(dataBinding.root) {

        /**
         * Null when the inflated layout has no view with that id, and then no click is wired for
         * it.
         */
        var settingsIcon: ImageView? = null

        var seePricesButton: MaterialButton?=null

        init {
            try {
                settingsIcon = dataBinding.root?.findViewById(R.id.iv_setting)
                seePricesButton=dataBinding?.root?.findViewById(R.id.btn_see_prices)
            } catch (e: Exception) {
                e.message
            }
        }
    }

    init {
        this.dataList = dataList
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        onBindView(holder.dataBinding, position)
        holder.itemView.setOnClickListener {
            // Row taps are ignored while no listener is set or while the list is null or empty.
            if (onItemClickListener != null && dataList != null && dataList?.isNotEmpty()!!) {
                onItemClickListener!!.onItemClick(dataList!![position], position)
                onItemClickListener!!.onItemSelected(dataList!![position])
            }
        }
        holder.seePricesButton?.setOnClickListener {
            onItemClickListener?.onViewClick(dataList!![position], it, position)
        }
       holder.settingsIcon?.setOnClickListener {
           onItemClickListener?.onViewClick(dataList!![position], it, position)
       }
    }

    internal abstract fun onBindView(dataBinding: DataBind, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // The inflater is created from the first parent's context and reused for every later row.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.context)
        }
        // attachToRoot is false because RecyclerView adds the row view to parent itself.
        val mDataBindingItem = DataBindingUtil.inflate<DataBind>(mLayoutInflater!!, mLayoutId, parent, false)
        return BindingViewHolder(mDataBindingItem)
    }

    override fun getItemCount(): Int {
        return if (dataList != null && dataList!!.isNotEmpty()) {
            dataList!!.size
        } else {
            0
        }
    }

    fun updateItems(dataList: List<T>) {
        // Copies the given list, so later changes to the caller's list don't reach the adapter
        // until updateItems is called again.
        this.dataList = ArrayList(dataList)
        for (dat in dataList) {
            notifyDataSetChanged()
        }
        notifyDataSetChanged()
    }
}
