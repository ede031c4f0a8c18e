/*
 * Binds each favorite drug into a row by passing its DrugItems to the data binding; the adapter
 * starts with an empty list and stores an optional listener.
 */
package app.ui.adapter

import app.databinding.DrugItemBinding
import com.talteria.scma.R
import com.talteria.scma.model.prescription.DrugItems

class FavoriteDrugsAdapter : BaseBindingAdapter<DrugItems, DrugItemBinding>(
    mutableListOf<DrugItems>(),
    R.layout.favorite_row_item
) {
    private var listener: FavoriteActionListener? = null

    interface FavoriteActionListener

    override fun onBindView(stateBinding: DrugItemBinding, i: Int) {
        stateBinding.setDrugItems(dataList?.get(i))
    }

    fun setListener(listener: FavoriteActionListener?) {
        this.listener = listener
    }

}
