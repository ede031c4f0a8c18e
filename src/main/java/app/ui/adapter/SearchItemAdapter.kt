/*
 * Binds Prescriptions items into item_search rows; it starts empty until updateItems supplies
 * data.
 */
package app.ui.adapter

import android.view.View
import app.data.Prescriptions
import app.databinding.PrescriptionItemBinding
import com.talteria.scma.R

class SearchItemAdapter : BaseBindingAdapter<Prescriptions, PrescriptionItemBinding>(
    emptyList(),
    R.layout.item_search
) {
    override fun onBindView(stateBinding: PrescriptionItemBinding, position: Int) {
        stateBinding.setModel(dataList?.get(position))
        // Only the last row hides its divider: with 3 items, position 2 gets GONE. Other rows are
        // set back to VISIBLE so recycled rows show it again.
        if (dataList != null && position == dataList!!.size - 1)
            stateBinding.divider.visibility = View.GONE
        else stateBinding.divider.visibility = View.VISIBLE
    }
}
