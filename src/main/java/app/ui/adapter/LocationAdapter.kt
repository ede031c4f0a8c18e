/*
 * Binds each location history entry to a data-bound row and shows a divider under every row except
 * the last.
 */
package app.ui.adapter

import android.view.View
import app.data.LocationHistory
import app.databinding.LocationRowBinding
import com.talteria.scma.R

class LocationAdapter : BaseBindingAdapter<LocationHistory, LocationRowBinding>(
    listOf<LocationHistory>(),
    R.layout.row_location_item
) {
    override fun onBindView(stateBinding: LocationRowBinding, i: Int) {
        stateBinding.setItem(dataList?.get(i))
        // With three entries, index 2 equals size minus one, so that row's divider is hidden.
        if (dataList != null && i == dataList!!.size - 1)
            stateBinding.divider.visibility = View.GONE
        else
            stateBinding.divider.visibility = View.VISIBLE
    }
}
