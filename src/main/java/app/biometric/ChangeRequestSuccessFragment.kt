/*
 * Screen with a single done button that finishes the host activity. It inflates its layout through
 * inflateContent, which also installs the toolbar, then clears the navigation icon and sets the
 * title.
 */
package app.biometric

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R

class ChangeRequestSuccessFragment : BaseFragment() {
    lateinit var btn_done: AppCompatButton

    fun bindViews() {
        toolbar?.navigationIcon = null
        containerView.findViewById<MaterialTextView>(R.id.toolbar_title).setText(R.string.request_changes)
        toolbar?.navigationIcon = null

        btn_done = containerView.findViewById(R.id.btn_changeReq_done)

        btn_done.setOnClickListener { view ->
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // bindViews must run after this assignment because it reads containerView and toolbar.
        containerView = inflateContent(inflater, container, R.layout.fragment_change_request_success)
        bindViews()
        return containerView
    }
}
