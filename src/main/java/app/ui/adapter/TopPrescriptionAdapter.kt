/*
 * Feeds a list of top prescriptions to an ArrayAdapter, drawing each row with the item's display
 * name and a visible divider.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.talteria.scma.R
import com.talteria.scma.model.prescription.TopPrescriptionMetaData

class TopPrescriptionAdapter(
    context: Context,
    private val layoutResource: Int,
    private val items: List<TopPrescriptionMetaData>
) : ArrayAdapter<TopPrescriptionMetaData>(context, layoutResource, items) {
    private val context: Context
    private val originalItems: MutableList<TopPrescriptionMetaData> = ArrayList(items)
    private val filteredItems: MutableList<TopPrescriptionMetaData> = ArrayList()

    init {
        this.context = context
    }

    /**
     * Reuses convertView when given; otherwise it inflates R.layout.item_popular_search rather
     * than layoutResource.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        if (view == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = layoutInflater.inflate(R.layout.item_popular_search, parent, false)
        }

        // Reads from items, the constructor list, so rows follow that list by position.
        val currentItem = items[position]

       // The !! throws if the row layout lacks the divider id. Every row shows its divider.
       val divider:View = view?.findViewById(R.id.divider)!!
        divider.visibility = View.VISIBLE
        val drugName = view.findViewById<TextView>(R.id.tv_drug_name)
        drugName.text = currentItem.displayName

        return view
    }
}
