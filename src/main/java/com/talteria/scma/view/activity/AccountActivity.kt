/*
 * Shows the account screen: a signed-in member gets a transaction list fetched from the server and
 * shown five at a time behind a "see more" link, while a signed-out user gets sign-in and sign-up
 * prompts, and both get an FAQ list and help links. onCreate inflates the binding, logs the
 * screen, then init wires the views, sets visibility from dataCache.isLoggedIn, builds the FAQ
 * adapter and, when signed in, starts loadMemberCenter; setupToolbar runs last. Every registered
 * click goes through onClick, which launches other screens, swaps help fragments into
 * fragment_container with inSubPage set, or pages the list using the shared transactions,
 * pageIndex and totalTransactionCount fields. System back and the toolbar arrow share one path
 * that restores the main view and removes any help_topic view before handing back to the
 * dispatcher. Support calls pass through a confirm dialog and, if needed, a CALL_PHONE request
 * whose result re-enters callSupport with the number held in supportNumber.
 */
package com.talteria.scma.view.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talteria.scma.R
import com.talteria.scma.model.faqs.FAQGroup
import com.talteria.scma.model.transaction.MemberCenter
import com.talteria.scma.model.transaction.Transaction
import com.talteria.scma.view.activity.login.LoginActivity
import com.talteria.scma.view.activity.login.PrivacyPolicyActivity
import com.talteria.scma.view.widget.LoadingIndicator
import app.databinding.AccountBinding
import app.ui.adapter.FAQsExpandableListAdapter
import adapter.TransactionAdapter
import app.signup.AppDetailsFragment
import app.signup.HelpContactFragment
import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsLogger2
import app.analytics.AppsFlyerEvents
import app.analytics.CommonUtils
import app.analytics.CurrencyFormatter
import app.analytics.IoMainTransformer
import app.analytics.RemoteConfigHelper
import app.analytics.StringUtils
import app.analytics.UiMessages
import api.ApiCallback
import repository.TermsRepository
import domain.TermsAndPrivacyRepository
import io.reactivex.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent
import java.util.ArrayList

/**
 * Acts as the single View.OnClickListener for the sign-up, help, settings and paging views, so new
 * clickable ids need a branch in onClick.
 */
class AccountActivity : NavDrawerActivity(), View.OnClickListener {

    /**
     * The full list from the last successful fetch; the adapter only ever gets a prefix of it. It
     * is set in the same branch that creates transactionAdapter, which the see-more handler checks
     * first.
     */
    private var transactions: List<Transaction>? = null
    private var transactionsView: RecyclerView? = null
    private var seeMoreView: AppCompatTextView? = null
    private var transactionAdapter: TransactionAdapter? = null
    /**
     * Count of five-item pages on screen: set to 1 after a load and incremented before each
     * see-more take.
     */
    private var pageIndex = 0
    /**
     * Total reported by the server, which may exceed the fetched list; it decides whether see-more
     * shows after the first load.
     */
    private var totalTransactionCount = 0
    private var errorLayout: LinearLayoutCompat? = null
    private var memberAccountLayout: View? = null
    private var helpContent: ViewGroup? = null
    private var helpTopic: View? = null
    private var signInText: AppCompatTextView? = null
    private var presenter: TermsRepository? = null
    private var fadeInAnimation: Animation? = null
    private var fadeOutAnimation: Animation? = null
    private val dataCacheLazy: Lazy<TermsAndPrivacyRepository> = KoinJavaComponent.inject<TermsAndPrivacyRepository>(TermsAndPrivacyRepository::class.java)
    /**
     * Set by trackScreenView, which onCreate calls before any click can reach the
     * participating-pharmacies branch that reads these two strings.
     */
    private lateinit var logInState: String
    private lateinit var memberBalance: String
    /**
     * True while a help fragment is on screen; restoreMainView does nothing unless it is set.
     */
    private var inSubPage = false
    private var helper: CompositeDisposable? = null
    private var isMainScreen = true
    private lateinit var binding: AccountBinding
    /**
     * The number waiting on the CALL_PHONE grant; while empty, onRequestPermissionsResult places
     * no call.
     */
    private var supportNumber: String = ""

    /**
     * Replaces fragment_container with AppDetailsFragment and adds the change to the back stack so
     * a back press pops it.
     */
    private fun showApplicationDetailsFragment() {
        val transaction = boundFragmentManager?.beginTransaction()!!
        transaction.replace(R.id.fragment_container, AppDetailsFragment())
        transaction.addToBackStack(null)
            .commit()
    }

    /**
     * Same as showApplicationDetailsFragment but with HelpContactFragment.
     */
    private fun showContactUsFragment() {
        val transaction = boundFragmentManager?.beginTransaction()!!
        transaction.replace(R.id.fragment_container, HelpContactFragment())
        transaction.addToBackStack(null)
            .commit()
    }

    private fun setHelpHeaderVisible(visible: Boolean) {
    }

    private fun setupToolbar() {
        val title = this.getString(R.string.title_your_account)
        applyToolbarTitle(title, binding.appbar.toolbarTitle)
        setTopSectionColor(R.color.primary_white)
        // Index 3 when the variant is "show_coupon_menu", otherwise 2, stored under
        // NavSelectedItemIndex.
        val selectedTabIndex = if (NavDrawerActivity.getVariant() == "show_coupon_menu") 3 else 2
        sharedPreferences.edit {
            putInt("NavSelectedItemIndex", selectedTabIndex)
        }
    }

    /**
     * Helper function to hide the help content loader
     */
    private fun hideFaqLoader() {
        helpContent?.findViewById<LoadingIndicator>(R.id.loader_faq)?.visibility = View.GONE
    }

    /**
     * Request code 101 must match the check in onRequestPermissionsResult or the call never
     * follows the grant.
     */
    private fun requestCallPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), 101)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is read because only CALL_PHONE was requested; a denial or an
        // empty result array leaves no call placed.
        if (requestCode == 101 && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED && supportNumber.isNotEmpty()
        ) {
            callSupport(supportNumber)
        }
    }

    /**
     * With permission it dials at once through ACTION_CALL and a tel-prefixed URI; without, it
     * stores the number and asks, and the grant brings control back here, this time into the first
     * branch.
     */
    fun callSupport(supportNumber: String) {
        if (CommonUtils.hasCallPermission(this)) {
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = Uri.parse(getString(R.string.tel) + supportNumber)
            startActivity(intent)
        } else {
            this.supportNumber = supportNumber
            requestCallPermission()
        }
    }

    /**
     * Builds the dialog only when none is showing, so repeated taps do not stack dialogs; "yes"
     * calls callSupport and both buttons dismiss it.
     */
    fun showCallConfirmDialog(title: String, supportNumber: String) {
        remoteService.setActivity(this)
        if (!remoteService.isShowing()) {
            remoteService.createDialog(R.layout.custom_dialog)
            remoteService.setDialogContent(
                title, null, R.drawable.ic_mobile, getString(R.string.yes), getString(R.string.no)
            )
            remoteService.setViewClickListener(
                R.id.tv_ok
            ) { callSupport(supportNumber); remoteService.dismiss() }
            remoteService.setViewClickListener(
                R.id.tv_cancel
            ) { remoteService.dismiss() }
        }
    }

    /**
     * Shows the page loader and asks for this member's transactions; every callback hides the
     * loader again.
     */
    fun loadMemberCenter() {
        val loader = binding.loadingIndicator.loader
        showLoading(loader)
        transport?.getMemberTransactions(
            dataCache.memberProspectId, getString(R.string.tenant_id),
            object : ApiCallback<MemberCenter> {
                override fun onFailure() {
                    hideLoading(binding.loadingIndicator.loader)
                    // The failure path also hides the FAQ loader inside helpContent.
                    hideFaqLoader()
                }

                override fun onError(memberCenter: MemberCenter?) {
                    // Shows the server's errorMessage as a toast; the FAQ loader is left as is.
                    UiMessages.showToast(this@AccountActivity, memberCenter!!.errorMessage)
                    hideLoading(binding.loadingIndicator.loader)
                }

                override fun onSuccess(memberCenter: MemberCenter?) {
                    hideLoading(binding.loadingIndicator.loader)
                    // The `== true` test sends a null list down the same empty-state branch as an
                    // empty one.
                    if (memberCenter!!.transactions?.isNotEmpty() == true) {
                        transactionsView?.visibility = View.VISIBLE
                        errorLayout?.visibility = View.GONE
                        transactions = memberCenter.transactions
                        // The adapter starts with at most five items, matching pageIndex = 1
                        // below.
                        transactionAdapter = TransactionAdapter(
                            this@AccountActivity, transactions!!.take(5)
                        )
                        transactionsView?.adapter = transactionAdapter
                        pageIndex = 1
                        totalTransactionCount = memberCenter.totalTransactions.toInt()
                        // Example: a total of 12 shows see-more and a total of 5 hides it,
                        // whatever the size of the fetched list.
                        if (totalTransactionCount <= 5) {
                            setSeeMoreVisibility(View.GONE, totalTransactionCount)
                        } else {
                            setSeeMoreVisibility(View.VISIBLE, totalTransactionCount)
                        }
                    }
                    else {
                        // Empty state reuses the error layout with a bonus image and a title
                        // formatted with the loyalty sign-up bonus flag.
                        errorLayout?.visibility = View.VISIBLE
                        val errorImage = findViewById<AppCompatImageView>(R.id.page_image)
                        errorImage.setImageResource(R.drawable.ic_bonus_savings)
                        val errorTitle = findViewById<AppCompatTextView>(R.id.tv_error_title)
                        errorTitle.text = getString(
                            R.string.bonus_saving_on_way,
                            RemoteConfigHelper().getLoyaltySignupBonusFlag()
                        )
                        errorTitle.setTextColor(getColorStateList(R.color.primary_purple))
                        findViewById<AppCompatTextView>(R.id.tv_description).text =
                            getString(R.string.check_activity_back)

                        transactionsView!!.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * The 120-transaction notice follows only whether the count argument is exactly 120; the
     * activity label and see-more link follow the visibility argument.
     */
    fun setSeeMoreVisibility(visibility: Int, totalTransactionCount: Int) {
        findViewById<LinearLayoutCompat>(R.id.layout_120_transaction).visibility =
            if (totalTransactionCount == 120) View.VISIBLE else View.GONE
        findViewById<AppCompatTextView>(R.id.tv_account_activity).visibility = visibility
        seeMoreView?.visibility = visibility
    }

    fun trackScreenView() {
        // Signed in gives the "true" string and the member's formatted credits; signed out gives
        // the "false" and null strings.
        logInState = if (dataCache.isLoggedIn) getString(R.string.val_true) else getString(R.string.val_false)
        memberBalance =
            if (dataCache.isLoggedIn)
                CurrencyFormatter.formatCurrencyFromString(dataCache.memberCredits)
            else
                getString(R.string.val_null)
        AnalyticsLogger2.logYourAccount(this, logInState, memberBalance, getString(R.string.your_account_appscreen))
    }

    fun init() {
        transactionsView = findViewById(R.id.rv_transactions)
        seeMoreView = findViewById(R.id.tv_see_more)
        errorLayout = findViewById(R.id.layout_error)
        memberAccountLayout = findViewById(R.id.layout_member_account)
        signInText = findViewById(R.id.tv_login)
        binding.accountHeader.infoLayout.root.visibility = View.GONE
        transactionsView!!.setLayoutManager(LinearLayoutManager(this))
        // These three layouts and memberAccountLayout are toggled in opposite pairs so each
        // sign-in state shows only its own set.
        findViewById<ConstraintLayout>(R.id.layout_account_signin)?.visibility =
            if (dataCache.isLoggedIn) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.layout_account_signout).visibility =
            if (dataCache.isLoggedIn) View.GONE else View.VISIBLE
        findViewById<RelativeLayout>(R.id.layout_signin).visibility =
            if (dataCache.isLoggedIn) View.GONE else View.VISIBLE
        memberAccountLayout?.visibility = if (dataCache.isLoggedIn) View.VISIBLE else View.GONE
        binding.btnSignUp.setOnClickListener(this)
        binding.accountHeader.infoLayout.root.setOnClickListener(this)
        binding.appbar.toolbar.navigationIcon = null
        binding.tvSignIn.setOnClickListener { v ->
            startActivity(Intent(this, LoginActivity::class.java))
        }
        seeMoreView?.setOnClickListener(this)
        signInText?.setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_faq_number)?.setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_email_us)?.setOnClickListener(this)
        helpContent = findViewById(R.id.help_content)
        remoteService.setActivity(this)
        CommonUtils.closeIfOpen(remoteService)
        bindNavigationView(binding.bottomNav.navView)
        val mainText = getString(R.string.signup_free_and_get_lowest_prices)
        // When "FREE" does not occur in the text, findWordRange gives null and the banner keeps its
        // layout text.
        val span = StringUtils.findWordRange(mainText, "FREE")
        if (span != null) {
            val start = span.first
            val end = span.second
            binding.accountHeader.infoLayout.bannerText.text = UiMessages.highlightText(mainText, start, end, this)
        }
        initialize()
        binding.buttonLayout.visibility = if (dataCache.isLoggedIn) View.GONE else View.VISIBLE
        helper = CompositeDisposable()
        fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out)
        presenter =
            TermsRepository(IoMainTransformer(), dataCacheLazy.value)
        val faqList = helpContent?.findViewById<ExpandableListView>(R.id.faqList)
        val model = buildFaqGroups()
        // The adapter gets the list view as well as the model; faqList may be null, and setAdapter
        // is then skipped.
        val adapter = FAQsExpandableListAdapter(this, model, faqList)
        faqList?.setAdapter(adapter)


        val textId = if (dataCache.isLoggedIn) R.string.sign_out else R.string.signin
        signInText?.text = getString(textId)

        // Member details and the transaction fetch are started only when signed in.
        if (dataCache.isLoggedIn) {
            updateLoggedInViews()
            loadMemberCenter()
        }

        RemoteConfigHelper().getLoyaltySignupBonusFlag()
    }

    /**
     * Pairs questions[i] with answers[i] for i from 0 to 5, so at most six groups. The first
     * exception ends the loop and keeps what was built: with four questions, index 4 throws and
     * four groups are returned.
     */
    fun buildFaqGroups(): ArrayList<FAQGroup> {
        val res = resources
        val arrayQuestion = res.getStringArray(R.array.questions)
        val arrayAnswer = res.getStringArray(R.array.answers)
        val model = ArrayList<FAQGroup>()
        for (i in 0..5) try {
            val objFAQModel = FAQGroup()
            objFAQModel.question = arrayQuestion[i]
            objFAQModel.answer = arrayAnswer[i]
            model.add(objFAQModel)
        } catch (e: Exception) {
            e.message
            break
        }
        return model
    }

    /**
     * Signed in: finishAffinity closes this task's activities and then signOut runs. Signed out:
     * opens LoginActivity tagged with the "your_account" sign-up path.
     */
    fun handleAccountAction() {
        if (dataCache.isLoggedIn) {
            finishAffinity()
            signOut()
        } else {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("loyalty_signup_path", "your_account")
            startActivity(intent)
        }
    }

    /**
     * Undoes showUserInfo: shows the member layout and bottom nav again and resets the title, then
     * clears inSubPage so a second call does nothing.
     */
    fun restoreMainView() {
        if (inSubPage) {
            inSubPage = false
            memberAccountLayout?.visibility = View.VISIBLE
            binding.bottomNav.navView.visibility = View.VISIBLE
            val title = getString(R.string.title_your_account)
            applyToolbarTitle(title, binding.appbar.toolbarTitle)
        }
    }

    fun updateLoggedInViews() {
        if (dataCache.isLoggedIn) {
            val username = findViewById<AppCompatTextView>(R.id.tv_username)
            username.text = getString(R.string.user_name, dataCache.signInMetaData.firstName)
            // Null or blank credits become "0.00" before parsing, so formatDollars gets 0.0 in
            // that case.
            val credits = if (dataCache.memberCredits.isNullOrBlank()) "0.00" else dataCache.memberCredits
            findViewById<AppCompatTextView>(R.id.tv_credits)?.text = CurrencyFormatter.formatDollars(credits.toDouble())
        }
    }

    /**
     * Hides the main layout and bottom nav and points the toolbar arrow at onHelpBackClicked, so
     * the arrow and system back take the same path.
     */
    fun showUserInfo() {
        memberAccountLayout?.visibility = View.GONE
        binding.bottomNav.navView.visibility = View.GONE
        onMenuNavigated()
        binding.appbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_navigation)
        binding.appbar.toolbar.setNavigationOnClickListener { view -> onHelpBackClicked(view) }
    }

    /**
     * Identical to onBackPressed: after restoring the main view it removes any help_topic view
     * with a fade-out and restores scrolling, title, nav and menu; with no topic it hands back to
     * the dispatcher, which can pop a help fragment or leave the screen.
     */
    private fun onHelpBackClicked(v: View) {
        restoreMainView()
        memberAccountLayout?.visibility = if (dataCache.isLoggedIn) View.VISIBLE else View.GONE
        val topic = helpContent?.findViewById<View>(R.id.help_topic)
        if (topic != null) {
            binding.accountScrolling.setScrollingEnabled(true)
            topic.startAnimation(fadeOutAnimation)
            helpContent?.removeView(topic)
            setHelpHeaderVisible(true)
            applyToolbarTitleRes(R.string.title_your_account, binding.appbar.toolbarTitle)
            // Bring back nav when leaving subpage
            binding.bottomNav.navView.visibility = View.VISIBLE
            isMainScreen = true
            invalidateOptionsMenu()
        } else onBackPressedDispatcher.onBackPressed()
    }

    private fun openSettings() {
        val intent = Intent(this, AccountNavMenuActivity::class.java)
        startActivity(intent)
    }

    /**
     * Keep in step with onHelpBackClicked, which repeats these steps for the toolbar arrow.
     */
    override fun onBackPressed() {
        restoreMainView()
        memberAccountLayout?.visibility = if (dataCache.isLoggedIn) View.VISIBLE else View.GONE
        val topic = helpContent?.findViewById<View>(R.id.help_topic)
        if (topic != null) {
            binding.accountScrolling.setScrollingEnabled(true)
            topic.startAnimation(fadeOutAnimation)
            helpContent?.removeView(topic)
            setHelpHeaderVisible(true)
            applyToolbarTitleRes(R.string.title_your_account, binding.appbar.toolbarTitle)
            // Bring back nav when leaving subpage
            binding.bottomNav.navView.visibility = View.VISIBLE
            isMainScreen = true
            invalidateOptionsMenu()
        } else onBackPressedDispatcher.onBackPressed()
    }

    override fun onClick(v: View?) {
        // A null view or an unlisted id matches no branch and does nothing.
        when (v?.id) {
            R.id.btn_sign_up_card,
            R.id.btn_sign_up -> {
                val signupIntent = Intent(this, LoginActivity::class.java)
                // The sign-up flag's key is a string resource, so LoginActivity must read the same
                // resource.
                signupIntent.putExtra(getString(R.string.signup), true)
                signupIntent.putExtra("loyalty_signup_path", "your_account")
                startActivity(signupIntent)
                AnalyticsLogger2.logSignUpButton(this, getString(R.string.your_account_appscreen))
                AppsFlyerEvents.logSignUpButton(this, getString(R.string.your_account_appscreen))
                AnalyticsLogger.instance.logSignUpButtonTap(this)
            }
            R.id.tv_faq_number, R.id.tv_contact_faq_number -> {
                val message = getString(R.string.call_customer_support)
                val faqSupportNumber = getString(R.string.faq_contact_no)
                showCallConfirmDialog(message, faqSupportNumber)
            }

            R.id.tv_profile_and_settings -> {
                onMenuNavigated()
                startActivity(Intent(this, ProfileAndSettingsActivity::class.java))
            }

            R.id.btn_sign_in -> {
                AnalyticsLogger2.logSignInLink(this, getString(R.string.your_account))
                handleAccountAction()
            }

            R.id.tv_login -> {
                // Logs a sign-out with the formatted credits or a sign-in, before
                // handleAccountAction acts on the same state.
                if (dataCache.isLoggedIn)
                    AnalyticsLogger2.logSettingsSignOut(this,
                        getString(R.string.val_true), CurrencyFormatter.formatCurrencyFromString(dataCache.memberCredits),getString(R.string.settings))
                else
                    AnalyticsLogger2.logSettingsSignIn(this, getString(R.string.settings))
                onMenuNavigated()
                handleAccountAction()
            }
            R.id.tv_email_us, R.id.tv_contact_email_us -> {
                val supportEmail = getString(R.string.appsupport_emailid)
                this.sendEmail(supportEmail)
            }
            R.id.tv_application_details -> {
                // inSubPage is set before the fragment opens so the back path's restoreMainView
                // shows the main view again.
                inSubPage = true
                showUserInfo()
                val appDetailsTitle = getString(R.string.application_details)
                applyToolbarTitle(appDetailsTitle, binding.appbar.toolbarTitle)
                showApplicationDetailsFragment()
            }
            R.id.tv_contact_us -> {
                inSubPage = true
                showUserInfo()
                val contactUsTitle = getString(R.string.contact_us)
                applyToolbarTitle(contactUsTitle, binding.appbar.toolbarTitle)
                showContactUsFragment()
            }
            R.id.tv_participating_pharmacies -> {
                onMenuNavigated()
                AppsFlyerEvents.logParticipatingPharmaciesSettings(this, logInState, memberBalance, getString(R.string.settings))
                AnalyticsLogger2.logSettingsParticipatingPharmacies(
                    this, logInState, memberBalance, getString(R.string.settings)
                )
                startActivity(Intent(this, ParticipatingPharmaciesActivity::class.java))
            }
            // One branch serves both links; the "info" extra is "privacy_policy" only for
            // tv_privay_policy.
            R.id.tv_terms, R.id.tv_privay_policy -> {
                onMenuNavigated()
                startActivity(
                    Intent(this, PrivacyPolicyActivity::class.java)
                        .putExtra(
                            "info", if (v?.id == R.id.tv_privay_policy)
                                "privacy_policy"
                            else
                                "terms_of_service"
                        )
                )
            }

            // Example with 23 in total: a tap raises pageIndex to 2 and shows 10, and 23 > 10
            // keeps see-more; at page 5 it shows 25, 23 > 25 fails and see-more hides. The count
            // passed on is the shown count, so reaching 120 hides see-more and shows the 120
            // notice.
            R.id.tv_see_more -> {
                if (transactionAdapter != null) {
                    transactionAdapter!!.updateTransactions(
                        this, transactions!!.take(5 * ++pageIndex)
                    )
                    setSeeMoreVisibility(
                        if (totalTransactionCount > pageIndex * 5 &&
                            pageIndex * 5 != 120
                        ) View.VISIBLE else View.GONE, pageIndex * 5
                    )
                }
            }
        }
    }

    /**
     * Binding comes first because init and setupToolbar read it; trackScreenView runs before init
     * so logInState and memberBalance are set before any click.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        trackScreenView()
        init()
        setupToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The account_setting menu supplies action_setting, which onOptionsItemSelected maps to
        // openSettings.
        menuInflater.inflate(R.menu.account_setting, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_setting -> {
                openSettings()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-checks the fourth bottom-nav item and gives it the selected icon, so the
        // menu needs at least four items.
        binding.bottomNav.navView.menu.getItem(3).isChecked = true
        binding.bottomNav.navView.menu.getItem(3)
            .setIcon(R.drawable.ic_account_selected)

        AnalyticsLogger2.logCurrentScreen(this, getString(R.string.your_account))
        // Signed-in members log a second screen name after the general one.
        if (dataCache.isLoggedIn) AnalyticsLogger2.logCurrentScreen(this ,getString(R.string.your_account_activity))
    }

    /**
     * Colours the status bar above the toolbar.
     */
    private fun setTopSectionColor(colorRes: Int) {
        window.statusBarColor = getColor(colorRes)
    }

    fun setHelpTopic(helpTopic: View?) {
        this.helpTopic = helpTopic
    }
}
