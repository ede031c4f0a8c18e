/*
 * Binds each TopPrescriptionMetaData item into a PrescriptionItemBinding, starting from an empty
 * list with the item_search layout.
 */
package com.talteria.scma.model.prescription

import com.talteria.scma.R
import app.databinding.PrescriptionItemBinding
import app.ui.adapter.BaseBindingAdapter

class DrugSearchResultAdapter : BaseBindingAdapter<TopPrescriptionMetaData, PrescriptionItemBinding>
    (emptyList(), R.layout.item_search) {


    override fun onBindView(stateBinding: PrescriptionItemBinding, position: Int) {
        // The safe call hands null to the binding when the base adapter's list is null.
        stateBinding.setPrescriptionMetaData(dataList?.get(position))
    }
}
