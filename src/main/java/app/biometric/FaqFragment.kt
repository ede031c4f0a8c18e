/*
 * FAQ screen. onCreateView inflates the binding and calls setupToolbar. That call starts fetching
 * FAQ groups while a loader shows, logs the screen to analytics, sets the toolbar title and makes
 * navigation pop the back stack. The API callback hides the loader in all three outcomes. Only on
 * success does it copy the groups into a list for an expandable-list adapter. onResume marks a
 * bottom navigation item as selected.
 */
package app.biometric

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import api.ApiCallback
import app.analytics.AnalyticsLogger2
import app.databinding.FragmentFaqBinding
import app.ui.adapter.FAQsExpandableListAdapter
import com.talteria.scma.R
import com.talteria.scma.model.faqs.FAQGroup

class FaqFragment : BaseFragment() {
    private var binding: FragmentFaqBinding? = null
    private val bindingData: FragmentFaqBinding
        get() = binding!!

    private fun setupToolbar() {
        // Runs before the toolbar is configured, so the request goes out first. It depends on
        // transport, which BaseFragment.onCreate assigns.
        loadFaqs()

        val toolbar = containerView.findViewById<Toolbar>(R.id.toolbar)

        bindingData.appbar.toolbarTitle.text = getText(R.string.faq)

        toolbar.setNavigationOnClickListener { v: View? -> requireActivity().supportFragmentManager.popBackStack() }
    }

    private fun loadFaqs() {
        bindingData.loaderFaq.visibility = View.VISIBLE
        transport.getFaqs(object : ApiCallback<Array<FAQGroup>> {
            override fun onFailure() {
                bindingData.loaderFaq.visibility = View.GONE
            }

            override fun onError(response: Array<FAQGroup>?) {
                bindingData.loaderFaq.visibility = View.GONE
            }

            override fun onSuccess(response: Array<FAQGroup>?) {
                bindingData.loaderFaq.visibility = View.GONE
                val list = response!!.toCollection(ArrayList())
                showFaqs(list)
            }
        })
        // Logged as soon as the request is sent, whatever its outcome.
        AnalyticsLogger2.logCurrentScreen(
            activity,
            getString(R.string.faqs).lowercase()
        )
    }

    private fun showFaqs(list: ArrayList<FAQGroup>) {
        // The adapter is built only when a context is attached, and it receives the list view as
        // well as the data.
        context?.let {
            FAQsExpandableListAdapter(
                it,
                list, bindingData.accountFaq.faqList
            )
        }.also { bindingData.accountFaq.faqList.setAdapter(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFaqBinding.inflate(inflater, container, false)
        containerView = bindingData.root

        setupToolbar()

        return containerView
    }

    override fun onResume() {
        super.onResume()
        // Index 3 is the fourth item, so the bottom menu needs at least four entries. That item
        // gets both the checked state and the selected icon.
        bindingData.bottomButtonLayout.navView.menu.getItem(3).isChecked = true
        bindingData.bottomButtonLayout.navView.menu.getItem(3).setIcon(R.drawable.ic_account_selected)
    }
}
