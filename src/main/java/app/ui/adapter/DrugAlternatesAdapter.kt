/*
 * Shows a fixed list of alternate drugs, one row per drug with its name. A tap on a row passes
 * that drug to the listener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAlternateDrugsBinding
import com.talteria.scma.model.AlternateDrugResponse

class DrugAlternatesAdapter(
    private val context: Context,
    private val drugs: List<AlternateDrugResponse.Drug>,
    private val clickListener: OnDrugClickListener
) : RecyclerView.Adapter<DrugAlternatesAdapter.DrugViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrugViewHolder {
        val binding = ItemAlternateDrugsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DrugViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return drugs.size
    }

    override fun onBindViewHolder(holder: DrugViewHolder, position: Int) {
        val drug = drugs[position]
        holder.binding.prescriptionName.text = drugs[position].drugName
        // Uses the position captured at bind time to pick the drug handed to the listener.
        holder.itemView.setOnClickListener { clickListener.onDrugClick(drugs[position]) }
    }

    inner class DrugViewHolder(val binding: ItemAlternateDrugsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Implemented by the host to receive the drug from a tapped row.
     */
    interface OnDrugClickListener {
        fun onDrugClick(drug: AlternateDrugResponse.Drug)
    }

}
