package coupon

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.adapter.DialogCategory
import app.ui.adapter.DialogItemListener
import app.ui.adapter.DialogListAdapter
import app.ui.adapter.DialogListItem

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R

/**
 * Dialog fragment for displaying a modal dialog with a list.
 * @param title The text to display as the selection list's title
 * @param dataSet The data set to create a list of selectable items from
 * @param listener The DialogItemListener which handles list item selection
 * @param category The category type for the calling class to reference if needed
 *
 */
class ListDialog(private val title: String = "", private val dataSet: List<DialogListItem> = emptyList(), private var listener: DialogItemListener = object : DialogItemListener {},
                 private val category: DialogCategory = DialogCategory.None
): DialogFragment() {

    fun getCategory(): DialogCategory {
        return category
    }

    fun getListener(): DialogItemListener {
        return listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for the dialog fragment
        return inflater.inflate(R.layout.modal_dialog_with_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        DialogFragmentHelper.onDialogResumed(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The system rebuilds a showing dialog with the defaults above, without its list or
        // listener, so that copy closes at once.
        if (savedInstanceState != null) return dismiss()
        // Back press or an outside touch also closes the dialog, and like the cancel button this
        // never calls the listener.
        isCancelable = true

        val titleTextView = view.findViewById<MaterialTextView>(R.id.dialog_title)
        val cancelButton = view.findViewById<MaterialButton>(R.id.dialog_cancel_button)
        titleTextView.text = title
        // Cancelling only dismisses, so the listener hears only about item selections.
        cancelButton.setOnClickListener { onCancelClicked(view) }
        setupList(view)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        return dialog
    }

    /**
     * Sets up the list for the [DialogListItem] data set
     */
    private fun setupList(view: View) {
        // The adapter is built from the list passed to the constructor and is not rebuilt
        // afterwards.
        val adapter = DialogListAdapter(dataSet, view.context)

        view.findViewById<RecyclerView>(R.id.dialog_list).apply {
            layoutManager = LinearLayoutManager(view.context)
            setHasFixedSize(true)
            this.adapter = adapter

            // Adapter click handler
            adapter.itemClickHandler = { item, position ->
                listener.onItemSelected(item, position, category)
                // The dialog closes after onItemSelected returns, so the listener runs while it is
                // still showing. The category passed on is the constructor value,
                // DialogCategory.None by default.
                dismiss()
            }
        }
    }

    /**
     * Cancel button click handler
     */
    private fun onCancelClicked(view: View) {
        dismiss()
    }

    companion object
}
