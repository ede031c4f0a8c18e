/*
 * Lists the display names of top prescriptions and reports a tapped row's ndc, display name,
 * seoName and an empty-selection flag to the listener given at construction. updatePrescriptions
 * stores the new data, clears selectedDrug and redraws. onBindViewHolder then copies each item's
 * fields into its holder, and the holder's click listener reads them at tap time.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talteria.scma.R
import com.talteria.scma.model.prescription.TopPrescriptions

class PopularSearchAdapter(private val listener: OnPrescriptionClickListener) :
    RecyclerView.Adapter<PopularSearchAdapter.PopularSearchViewHolder>() {

    private var prescriptions: TopPrescriptions? = null
    private var context: Context? = null
    private var selectedDrug: String? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularSearchViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_popular_search, parent, false)
        return PopularSearchViewHolder(view)
    }

    override fun onBindViewHolder(holder: PopularSearchViewHolder, position: Int) {
        val prescription = prescriptions?.Value?.get(position)
        holder.nameView.text = prescription?.displayName
        holder.ndc = prescription?.ndc
        holder.drugName = prescription?.displayName
        holder.seoName = prescription?.seoName
        // True while selectedDrug is null, which updatePrescriptions restores on every call.
        holder.emptySelection = selectedDrug == null
    }

    override fun getItemCount(): Int {
        // Zero until updatePrescriptions has supplied data.
        return if (prescriptions != null) prescriptions!!.Value.size else 0
    }

    inner class PopularSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_drug_name)
        var ndc: String? = null
        var drugName: String? = null
        var emptySelection: Boolean = false
        var seoName: String? = null

        /**
         * Attached once per holder. Because it reads the holder's fields when tapped, a recycled
         * holder reports whatever item it was last bound to.
         */
        init {
            itemView.setOnClickListener {
                listener.onPrescriptionSelected(ndc, drugName, emptySelection, seoName)
            }
        }
    }

    fun updatePrescriptions(context: Context, topPrescriptions: TopPrescriptions) {
        this.context = context
        prescriptions = topPrescriptions
        selectedDrug = null
        notifyDataSetChanged()
    }

    interface OnPrescriptionClickListener {
        fun onPrescriptionSelected(
            ndc: String?,
            drugName: String?,
            emptySelection: Boolean,
            seoName: String?
        )
    }
}
