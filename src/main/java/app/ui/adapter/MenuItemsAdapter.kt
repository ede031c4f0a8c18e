/*
 * Shows a list of menu entries as rows of text and icon, and reports a tapped entry through one
 * optional callback. Rows are inflated from one layout and filled on bind. The click handler reads
 * the callback field at tap time, so a listener set after binding still takes effect.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.model.bottomsheetmenu.MenuItems

class MenuItemsAdapter constructor(
    private val dataSet : List<MenuItems>,
    private val context: Context
) : RecyclerView.Adapter<MenuItemsAdapter.MenuViewHolder>() {

    private var menuClickListener : ((MenuItems) -> Unit)? = null

    class MenuViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val title: MaterialTextView = view.findViewById(R.id.txt_menu_item)
        val icon: AppCompatImageView = view.findViewById(R.id.menu_icon)
    }

    /**
     * The second argument is the view type that RecyclerView passes; every row uses the same
     * layout, so it is ignored.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): MenuViewHolder {
        return MenuViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_menu, viewGroup,false))
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(viewHolder: MenuViewHolder, position: Int) {
        viewHolder.title.setText(dataSet[position].title)
        viewHolder.icon.setImageDrawable(context.getDrawable(dataSet[position].icon))

        viewHolder.itemView.setOnClickListener {
            // The item comes from the position captured at bind time; with no listener set, the
            // tap does nothing.
            menuClickListener?.invoke(dataSet[position])
        }
    }

    fun setOnItemClickListener(listener : ((MenuItems) -> Unit)?) {
        menuClickListener = listener
    }
}
