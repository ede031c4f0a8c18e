/*
 * Error page built with view binding. The binding lives from onCreateView until onDestroy.
 * setupToolbar turns the binding's toolbar into the host's action bar with a back arrow and fills
 * both titles, and the options menu is emptied. The companion's show returns the instance
 * registered under TAG or builds a new one with arguments; adding it to a transaction is left to
 * the caller.
 */
package app.biometric

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.databinding.ApiErrorPageBinding
import com.talteria.scma.R

class ErrorPageFragment : BaseFragment() {
    private var binding: ApiErrorPageBinding? = null
    private var context: Context? = null
    /**
     * Throws if read before onCreateView or after onDestroy clears binding.
     */
    private val bindingData: ApiErrorPageBinding
        get() = binding!!

    private fun setupToolbar() {
        bindingData.appBar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_navigation)
        // When detached, hostActivity is null and the action bar steps are skipped.
        hostActivity?.setSupportActionBar(bindingData.appBar.toolbar)

        hostActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        hostActivity?.supportActionBar?.setDisplayShowTitleEnabled(false)

        bindingData.pageLoadErrorTitle.text = getString(R.string.page_load_error_title)
        bindingData.appBar.toolbarTitle.text = getString(R.string.your_free_coupon)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opts into options-menu callbacks so that onCreateOptionsMenu runs and clears the menu,
        // leaving this screen with no option items.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ApiErrorPageBinding.inflate(inflater, container, false)
        containerView = bindingData.root

        setupToolbar()

        return containerView
    }

    override fun onDestroy() {
        super.onDestroy()

        binding = null
    }

    companion object {
        val TAG: String = ErrorPageFragment::class.java.simpleName

        // Reuses the fragment already registered under the tag, otherwise creates one carrying the error key
        fun show(
            fragmentManager: FragmentManager,
            extras: String?
        ): ErrorPageFragment {
            // The nullable cast throws ClassCastException if a fragment of another class holds
            // this tag.
            var fragment = fragmentManager.findFragmentByTag(TAG) as ErrorPageFragment?
            if (fragment == null) {
                fragment = ErrorPageFragment()

                val data = Bundle()
                // A String is Serializable, so it is stored as is under error_page_key; a null
                // extras value is stored as null.
                data.putSerializable("error_page_key", extras)

                fragment.setArguments(data)
            }
            // When a fragment already existed, extras is ignored and that fragment keeps its
            // earlier arguments.
            return fragment
        }
    }
}
