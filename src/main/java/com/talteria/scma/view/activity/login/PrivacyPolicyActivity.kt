/*
 * Shows either the privacy policy or the terms and conditions as HTML in a WebView, chosen by the
 * "info" extra. The text comes from TermsRepository through an Rx subscription, is base64-encoded
 * and loaded into the WebView, while a loader shows during the fetch. Subscriptions go into a
 * CompositeDisposable that is disposed in onDestroy, and a failed fetch hides the loader and goes
 * back.
 */
package com.talteria.scma.view.activity.login

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.get
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.view.activity.NavDrawerActivity
import com.talteria.scma.view.widget.LoadingIndicator
import app.databinding.HelpTermsAndPrivacyBinding
import app.analytics.AnalyticsLogger2
import app.analytics.IoMainTransformer
import repository.TermsRepository
import io.reactivex.disposables.CompositeDisposable
import domain.TermsAndPrivacyRepository
import org.koin.java.KoinJavaComponent

class PrivacyPolicyActivity : NavDrawerActivity() {

    private var webView: WebView? = null
    private lateinit var viewBinding: HelpTermsAndPrivacyBinding
    private var subscriptionHolder: CompositeDisposable? = null
    /**
     * Koin injection is lazy, and the repository instance is resolved only when onCreate reads
     * value to build TermsRepository.
     */
    private val termsApiLazy = KoinJavaComponent.inject<TermsAndPrivacyRepository>(TermsAndPrivacyRepository::class.java)
    private var termsRepository: TermsRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = HelpTermsAndPrivacyBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        webView = findViewById<WebView>(R.id.help_terms_or_privacy_text)
        webView!!.setBackgroundColor(resources.getColor(R.color.background_gray_100))
        bindNavigationView(viewBinding.bottomNav.navView)
        subscriptionHolder = CompositeDisposable()
        termsRepository = TermsRepository(IoMainTransformer(), termsApiLazy.value)
        findViewById<MaterialTextView>(R.id.toolbar_title).text = getString(R.string.privacy_policy)
        findViewById<View>(R.id.appbar).visibility = View.VISIBLE
        AnalyticsLogger2.logMenuIconClick(this, "info")
        val bundle = intent.extras
        val menu = bundle?.getString("info")
        // String?.equals accepts null, so a missing "info" extra compares false and the terms
        // branch is shown.
        if (menu.equals("privacy_policy")) {
            findViewById<MaterialTextView>(R.id.toolbar_title).text = getString(R.string.privacy_policy)
            loadPrivacyPolicy(webView!!)
        } else {
            findViewById<MaterialTextView>(R.id.toolbar_title).text = getString(R.string.terms_and_conditions)
            loadTermsAndConditions(webView!!)
            // This client is installed only on the terms branch. A page start whose URL contains
            // about:blank swaps the view to the privacy policy and retitles the toolbar.
            webView!!.webViewClient = object : WebViewClient() {

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Switches to the privacy policy when about:blank starts loading
                    if (url?.contains("about:blank")!!) {
                        this@PrivacyPolicyActivity.loadPrivacyPolicy(webView!!)
                        findViewById<MaterialTextView>(R.id.toolbar_title).text = getString(R.string.privacy_policy)
                    }
                }
            }
        }
        // The toolbar's navigation icon goes through the back dispatcher, the same path as the
        // system back action.
        viewBinding.appBar.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // The fourth bar item is checked and given its selected icon on every resume, not only on
        // create.
        viewBinding.bottomNav.navView.menu[3].isChecked = true
        viewBinding.bottomNav.navView.menu[3].setIcon(R.drawable.ic_account_selected)
    }

    private fun loadPrivacyPolicy(webView: WebView) {
        showLoading()
        val data = termsRepository!!.fetchTerms(isTermsAndConditions = false)
        // The sixth destructuring component of the response is used as the HTML. It is
        // base64-encoded because loadData with the "base64" encoding decodes it, which stops
        // characters such as '#' or '%' from being read as URL syntax. An error hides the loader
        // and leaves the screen.
        subscriptionHolder!!.add(data.subscribe({ resp ->
            val policy = resp.component6()
            hideLoading()
            val data = policy?.toByteArray(Charsets.UTF_8)
            val base64 = Base64.encodeToString(data, Base64.DEFAULT)
            webView.loadData(base64, "text/html; charset=UTF-8", "base64");
            AnalyticsLogger2.logCurrentScreen(this, getString(R.string.firebase_privacy_policy))
        }, {
            hideLoading()
            onBackPressed()
        }))
    }

    private fun loadTermsAndConditions(webView: WebView) {
        showLoading()
        // Same flow as loadPrivacyPolicy, but it requests isTermsAndConditions = true and logs the
        // terms screen name.
        val data = termsRepository!!.fetchTerms(isTermsAndConditions = true)
        subscriptionHolder!!.add(data.subscribe({ resp ->
            val policy = resp.component6()
            hideLoading()
            val data = policy?.toByteArray(Charsets.UTF_8)
            val base64 = Base64.encodeToString(data, Base64.DEFAULT)
            webView.loadData(base64, "text/html; charset=UTF-8", "base64");
            AnalyticsLogger2.logCurrentScreen(
                this,
                getString(R.string.firebase_terms_and_conditions)
            )
        }, {
            hideLoading()
            onBackPressed()
        }))
    }

    private fun showLoading() {
        // The safe call skips the change if the layout has no loader view.
        findViewById<LoadingIndicator>(R.id.loader)?.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        findViewById<LoadingIndicator>(R.id.loader)?.visibility = View.GONE
    }

    /**
     * Disposing cancels any fetch still in flight, so its callbacks don't touch the WebView once
     * the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (subscriptionHolder != null)
            subscriptionHolder!!.dispose()
    }
}
