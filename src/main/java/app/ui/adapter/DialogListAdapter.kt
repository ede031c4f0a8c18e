/*
 * Shows a fixed list of DialogListItem titles as tappable dialog rows. When itemClickHandler is
 * set, it receives the tapped item and its position. The context passed in is used only to resolve
 * text colours.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R

class DialogListAdapter(private val dataSet:List<DialogListItem>,private val context:Context) : RecyclerView.Adapter<DialogListAdapter.DialogListViewHolder>() {

    class DialogListViewHolder(view: View):RecyclerView.ViewHolder(view){
        val textView: MaterialTextView = view.findViewById(R.id.dialog_list_item_text)
    }

    /**
     * Set by the caller; while it is null, row taps do nothing.
     */
    var itemClickHandler:((dialogListItem:DialogListItem,position:Int)->Unit)?=null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DialogListViewHolder {
        val layoutInflater=LayoutInflater.from(viewGroup.context)
        val view=layoutInflater.inflate(R.layout.dialog_list_item,viewGroup,false)
        return DialogListViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: DialogListViewHolder, position: Int) {
        viewHolder.textView.setText(dataSet?.get(position)?.title)
        // DeleteDrug rows are drawn in error red. Every other type is set to grey, which also
        // clears red left on a recycled row.
        if (dataSet[position].itemType==DrugActionType.DeleteDrug){
            viewHolder.textView.setTextColor(context.getColor(R.color.error_red))
        } else viewHolder.textView.setTextColor(context.getColor(R.color.primary_grey))
        viewHolder.itemView.setOnClickListener { dispatchItemClick(position,it)}
    }
    override fun getItemCount(): Int = dataSet.size
    private fun dispatchItemClick(position: Int,view: View){
        itemClickHandler?.invoke(dataSet[position],position)
    }
}
