/*
 * Presents a form for requesting a change to the signed-in user's first name, last name and date
 * of birth, with a reason picked from a list dialog and, for one reason, a required comment.
 * onCreateView inflates the binding, setupViews wires listeners and the API client, and the fields
 * are then prefilled from cached sign-in metadata. On submit, validateInputs checks the fields in
 * a fixed order and stops at the first failure; on success callChangeRequestApi posts a JSON body
 * holding both the cached and the typed details, then shows a success fragment or a snackbar. The
 * birth date is held twice, as enteredDate for the age checks and as the yyyy/MM/dd string apiDate
 * that is sent, and apiDate only becomes non-blank together with enteredDate. A Job created in
 * onCreate and cancelled in onDestroy bounds every coroutine launched here.
 */
package app.biometric

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.analytics.UiMessages
import app.api.ApiClient
import app.api.ApiRequest
import app.api.NetworkResult
import coupon.ListDialog
import app.databinding.ChangeRequestBinding
import app.ui.adapter.DialogItemListener
import app.ui.adapter.DialogCategory
import app.ui.adapter.DialogListItem
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.talteria.scma.R
import com.talteria.scma.model.prescription.SignInMetaData
import com.talteria.scma.view.activity.ChangeReqFragmentHolderActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the click, touch, coroutine-scope and dialog-item interfaces itself so that it can
 * pass `this` to views, to launch and to ListDialog.
 */
class ChangeRequestFragment :
    BaseFragment(),
    View.OnClickListener,
    View.OnTouchListener,
    CoroutineScope,
    DialogItemListener {



    /**
     * Non-null only between onCreateView and onDestroy; the binding getter throws outside that
     * window.
     */
    private var _binding: ChangeRequestBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onCreate, so coroutineContext must not be read before that callback.
     */
    private lateinit var job: Job

    /**
     * Launched coroutines resume on the main thread and are all cancelled together when job is
     * cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main


    /**
     * Both are assigned in setupViews, which must run before any request is sent.
     */
    private lateinit var microServiceBaseUrl: String
    private lateinit var apiRequest: ApiRequest // client call

    /**
     * Read from dataCache in onCreateView; when null, no field is prefilled and the
     * unchanged-details check compares against nulls.
     */
    private var userInfo: SignInMetaData? = null


    /**
     * Set to today's values in setupViews; month is zero-based, as Calendar.MONTH returns it.
     */
    private var dayOfMonth = 0
    private var month = 0
    private var year = 0




    private lateinit var firstNameInput: TextInputEditText

    private lateinit var lastNameInput: TextInputEditText
    private lateinit var dobInput: TextInputEditText
    private lateinit var firstNameLayout: TextInputLayout
    private lateinit var lastNameLayout: TextInputLayout
    private lateinit var dobLayout: TextInputLayout
    /**
     * Shown when the submitted details equal the cached ones and hidden otherwise.
     */
    private var errorText: AppCompatTextView? = null
    private val errors: ArrayList<String> = ArrayList()
    private lateinit var reasonDropdown: MaterialAutoCompleteTextView
    private lateinit var reasonLayout: TextInputLayout
    /**
     * Stays empty until a dialog item is chosen, and validateInputs treats blank as no reason
     * selected.
     */
    private var selectedReason: String? = ""
    private lateinit var reasonCommentLayout: TextInputLayout
    private lateinit var reasonCommentInput: TextInputEditText

    /**
     * Refreshed from the comment input on every submit click, before validation reads it.
     */
    private var reasonComment: String = ""

    private val className: String = javaClass.simpleName;

    /**
     * The birth date as yyyy/MM/dd, as sent in updatedDetails; empty until prefill or the picker
     * sets it, and a blank value makes validation open the picker.
     */
    private var apiDate: String = ""
    private var calendar: Calendar? = null
    /**
     * Set together with apiDate in onDateSelected and in onCreateView; showDatePicker checks
     * isInitialized before reading it.
     */
    private lateinit var enteredDate:Date


    /**
     * Used as the reason field's end-icon action; it flips the comment title, comment layout and
     * word counter together, keyed on the title's current visibility, so the three stay in step.
     */
    private fun toggleDropdownVisibility(view: View) {
        val layout = binding.titleLayoutChangeReqReasonComment
        // Check current visibility and toggle
        if (layout.visibility == View.VISIBLE) {
            // If it's visible, hide it
            binding.titleLayoutChangeReqReasonComment.visibility = View.GONE
            binding.layoutChangeReqReasonComment.visibility = View.GONE
            binding.wordCounter.visibility=View.GONE
        } else {
            // If it's not visible, show it
            binding.titleLayoutChangeReqReasonComment.visibility = View.VISIBLE
            binding.layoutChangeReqReasonComment.visibility = View.VISIBLE
            binding.wordCounter.visibility=View.VISIBLE
        }
    }

    /**
     * Bound to the first-name error icon; it empties the field, drops the error on the layout
     * whose icon was tapped, and returns focus for retyping.
     */
    private fun clearFirstNameField(firstNameLayoutRef: TextInputLayout, view: View) {
        binding.edtChangeReqFirstName.text?.clear()
        firstNameLayoutRef.isErrorEnabled = false
        firstNameLayoutRef.error = null
        binding.edtChangeReqFirstName.requestFocus()
    }

    private fun clearLastNameField(lastNameLayoutRef: TextInputLayout, view: View) {
        binding.edtChangeReqLastName.text?.clear()
        lastNameLayoutRef.isErrorEnabled = false
        lastNameLayoutRef.error = null
        binding.edtChangeReqLastName.requestFocus()
    }

    /**
     * Returning false leaves the action unconsumed, so the default IME handling still runs after
     * the focus move.
     */
    private fun onFirstNameEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            binding.edtChangeReqLastName.requestFocus()
        }
        return false
    }

    /**
     * Moving into the birth-date field opens the picker right away, since that field is filled
     * only through onDateSelected.
     */
    private fun onLastNameEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            binding.edtChangeReqDob.requestFocus()
            showDatePicker()
        }
        return false
    }

    /**
     * Always returns false, so the reason field keeps the default editor-action handling.
     */
    private fun onReasonEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Offers four fixed reason strings; the choice comes back through onItemSelected because this
     * fragment is passed as the listener.
     */
    private fun showReasonDialog() {
        val list: ArrayList<DialogListItem> = ArrayList()
        list.add(DialogListItem(getString(R.string.update_reason1)))
        list.add(DialogListItem(getString(R.string.update_reason2)))
        list.add(DialogListItem(getString(R.string.update_reason3)))
        list.add(DialogListItem(getString(R.string.update_reason4)))
        ListDialog(getString(R.string.reason_for_update), list, this).show(
            parentFragmentManager,
            "ModalDialog",
        )
    }


    /**
     * Checks first name, last name, birth date, unchanged details, reason and comment, in that
     * order, and returns at the first failure after marking that field red and focusing it. Each
     * field that passes has its error cleared, so on a later click only the failing field stays
     * marked. Returns true only when every check passes.
     */
    private fun validateInputs(
        firstName: String?,
        lastName: String?,
        dob: String?,
        reason: String?,
        reasonComment: String?,
    ): Boolean {
        if (firstName.isNullOrBlank()) {
            firstNameLayout.isErrorEnabled = true
            firstNameLayout.error = getString(R.string.field_empty)
            firstNameLayout.setBoxStrokeErrorColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.error_red,
                    ),
                ),
            )
             binding.edtChangeReqFirstName.requestFocus()
            return false
        } else {
            // The blank check passed; the name must still be at least two characters and accepted
            // by isValidName, so "A" fails with the invalid-name message.
            firstNameLayout.error = null
            firstNameLayout.isErrorEnabled = false
            // Only check for validity if the input isn't blank

            if (firstName.length < 2 || !isValidName(firstName)) {
                firstNameLayout.isErrorEnabled = true
                firstNameLayout.error = getString(R.string.error_for_invalid_name)
                firstNameLayout.setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.error_red,
                        ),
                    ),
                )
                 binding.edtChangeReqFirstName.requestFocus()
                return false
            } else {
                firstNameLayout.error = null
                firstNameLayout.isErrorEnabled = false
            }
        }

        // Last Name validation
        if (lastName.isNullOrBlank()) {
            // Last name is reached only once first name passed, and follows the same blank, then
            // length-and-pattern order.
            lastNameLayout.isErrorEnabled = true
            lastNameLayout.error = getString(R.string.field_empty)
            lastNameLayout.setBoxStrokeErrorColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.error_red,
                    ),
                ),
            )
             binding.edtChangeReqLastName.requestFocus()
            return false
        } else {
            lastNameLayout.error = null
            lastNameLayout.isErrorEnabled = false
            // Only check for validity if the input isn't blank
            if (lastName.length < 2 || !isValidName(lastName)) {
                lastNameLayout.isErrorEnabled = true
                lastNameLayout.error = getString(R.string.error_for_invalid_name)
                lastNameLayout.setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.error_red,
                        ),
                    ),
                )
                 binding.edtChangeReqLastName.requestFocus()
                return false
            } else {
                lastNameLayout.error = null
                lastNameLayout.isErrorEnabled = false
            }
        }

        // DOB validation
        if (dob.isNullOrBlank()) {
            // An empty date sets no error text; the picker opens instead so the user can choose
            // one.
            showDatePicker()
            binding.edtChangeReqDob.requestFocus()
            return false
        } else {
            // Reading enteredDate is sound here because apiDate, passed in as dob, is non-blank
            // only after enteredDate was assigned alongside it.
            if (isFutureDate(enteredDate)) {
                dobLayout.isErrorEnabled = true
                dobLayout.error = getText(R.string.err_msg_for_future_date)
                dobLayout.setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.error_red,
                        ),
                    ),
                )
                 binding.edtChangeReqDob.requestFocus()
                return false
            } else {
                if (isTooYoung(enteredDate)) {
                    dobLayout.isErrorEnabled = true
                    dobLayout.error = getString(R.string.user_too_yung_err_msg)
                    dobLayout.setBoxStrokeErrorColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.error_red,
                            ),
                        ),
                    )
                     binding.edtChangeReqDob.requestFocus()
                    return false
                } else {
                    if (isTooOld(enteredDate)) {
                        dobLayout.isErrorEnabled = true
                        dobLayout.error = getString(R.string.user_too_old_err_msg)
                        dobLayout.setBoxStrokeErrorColor(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.error_red,
                                ),
                            ),
                        )
                         binding.edtChangeReqDob.requestFocus()
                        return false
                    } else {

                        // Names are trimmed and dob is apiDate, so with a cached birthDate of
                        // "1990/05/12", no new pick and unedited names, all three match; the error
                        // text is shown and nothing is sent. When userInfo is null, each
                        // comparison is against null, so non-null input passes this check.
                        if (firstName==userInfo?.firstName&&lastName==userInfo?.lastName&&dob==userInfo?.birthDate){
                            errorText?.visibility=View.VISIBLE
                            return false
                        }else{
                            errorText?.visibility=View.GONE
                            // The submit button is enabled here, before the reason checks run, so
                            // a missing reason leaves it enabled.
                            binding.btnChangeReq.isEnabled = true
                            binding.btnChangeReq.alpha = 1f
                            if (!selectedReason.isNullOrBlank()) {
                                reasonLayout.error = null
                                reasonLayout.isErrorEnabled = false
                                // A comment is required only for the fourth reason, matched by
                                // comparing against the same localized string that the dialog
                                // lists.
                                if (selectedReason.equals(getString(R.string.update_reason4)) && reasonComment.isNullOrBlank()) {
                                    reasonCommentLayout.isErrorEnabled = true
                                    reasonCommentLayout.error = getString(R.string.no_comment_error)
                                    reasonCommentLayout.requestFocus()
                                    return false
                                } else {
                                    reasonCommentLayout.error = null
                                    reasonCommentLayout.isErrorEnabled = false
                                    return true
                                }
                            } else {
                                reasonLayout.isErrorEnabled = true
                                reasonLayout.error = getString(R.string.no_reason_selected_error)
                                reasonLayout.requestFocus()
                                return false
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Invoked by the picker dialog's display listener; it does nothing with the picker.
     */
    private fun onPickerReady(picker: SingleDateAndTimePicker) {}


    /**
     * Looks the fields up on containerView, so it must run after containerView is set, which
     * setupViews ensures.
     */
    fun setupEditorActions() {
        containerView.findViewById<TextInputEditText>(R.id.edt_changeReq_firstName)
            .setOnEditorActionListener { v, actionId, event ->
                onFirstNameEditorAction(v, actionId, event)
            }

        containerView.findViewById<TextInputEditText>(R.id.edt_changeReq_lastName)
            .setOnEditorActionListener { v, actionId, event ->
                onLastNameEditorAction(v, actionId, event)
            }

        containerView.findViewById<MaterialAutoCompleteTextView>(R.id.edt_changeReq_updateReason)
            .setOnEditorActionListener { v, actionId, event ->
                onReasonEditorAction(v, actionId, event)
            }
    }


    /**
     * reason is force-unwrapped, so it must be non-null; onClick calls this only after
     * validateInputs returned true, which needs a non-blank reason.
     */
    fun callChangeRequestApi(
        firstname: String,
        lastname: String,
        dob: String,
        reason: String?,
        reasonComment: String,
    ) {
        val requestBody = buildRequestBody(firstname, lastname, dob, reason!!, reasonComment)

        // Runs on the main dispatcher from coroutineContext, so the loading and UI calls below
        // execute on the main thread.
        launch {
            showLoading()

            // Every branch hides the loading indicator first, so it never stays on screen once a
            // result arrives.
            when (val result = submitChangeRequest(requestBody)) {
                is NetworkResult.Success -> {
                    hideLoading()

                    // A success response counts as done only when emailSent is true; false shows
                    // the same generic failure as a network error.
                    if (result.body.emailSent!!) {
                        val transaction = parentFragmentManager.beginTransaction()
                        val targetFragment = ChangeRequestSuccessFragment()
                        transaction.replace(
                            R.id.changeReq_fragment_container,
                            targetFragment
                        )
                        // commitAllowingStateLoss lets the swap go through even if state was saved
                        // while the request was in flight, and the back-stack entry lets Back
                        // return to the form.
                        transaction.addToBackStack(null).commitAllowingStateLoss()
                    } else {
                        UiMessages.showSnackbar(hostActivity, R.string.failed_error)
                    }
                }

                is NetworkResult.ApiError -> {
                    hideLoading()
                    // Shows the message the server put in the error body instead of the generic
                    // failure text.
                    UiMessages.showSnackbarOnMain(hostActivity, result.body.message)
                }

                is NetworkResult.NetworkError -> {
                    hideLoading()
                    UiMessages.showSnackbar(hostActivity, R.string.failed_error)
                }

                is NetworkResult.UnknownError -> {
                    hideLoading()
                    UiMessages.showSnackbar(hostActivity, R.string.failed_error)
                }
            }
        }
    }

    /**
     * Moves the blocking API call onto the IO dispatcher and returns its result to the caller's
     * main-thread coroutine.
     */
    suspend fun submitChangeRequest(body: JsonObject) = withContext(Dispatchers.IO) {
        apiRequest.changeRequest(body)
    }


    /**
     * Opens a date-only picker showing day of month, month and year, after clearing the field
     * error and hiding the keyboard.
     */
    fun showDatePicker() {
        binding.edtChangeReqDob.error = null


        UiMessages.hideKeyboard(activity)

        // The picker starts at enteredDate when it is set, otherwise at today's date.
        SingleDateAndTimePickerDialog.Builder(activity)

            .displayMinutes(false)
            .displayHours(false)
            .displayDays(false)
            .displayMonth(true)
            .displayYears(true)
            .displayDaysOfMonth(true)
            .mainColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.primary_purple,
                ),
            )
            .defaultDate(if (::enteredDate.isInitialized) enteredDate else Date())
            .displayListener { picker: SingleDateAndTimePicker ->
                onPickerReady(
                    picker,
                )
            }
            .title(getString(R.string.select_Date_of_birth))
            .listener { date: Date -> onDateSelected(date) }
            .display()
    }


    /**
     * Stores the picked date in both forms. Picking 12 May 1990 shows "05/12/1990" in the field
     * and sets apiDate to "1990/05/12". The API format pins Locale.US so the digits sent stay
     * ASCII whatever the device locale.
     */
    private fun onDateSelected(date: Date) {
        enteredDate=date
        val dateFormat: DateFormat = SimpleDateFormat("MM/dd/yyyy")
        val dateFormatForApi: DateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)
        val formattedDate: String = dateFormat.format(enteredDate)

        binding.edtChangeReqDob.setText(formattedDate)
        apiDate = dateFormatForApi.format(enteredDate)
        // A fresh pick clears any earlier future-date or age error on the layout.
        dobLayout.isErrorEnabled = false
        dobLayout.error = null
        binding.edtChangeReqDob.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before onCreateView, so every coroutine launched later is tied to this
        // job.
        job = Job()
    }

    /**
     * Handles the submit button and the birth-date field; the birth date comes from apiDate, not
     * from the field's displayed text.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_changeReq -> {
                val firstName = firstNameInput.text.toString().trim()
                val lastName = lastNameInput.text.toString().trim()
                // The displayed text is MM/dd/yyyy, while apiDate already holds the yyyy/MM/dd
                // form that is validated and sent.
                val dobString = apiDate
                val reason = selectedReason
                reasonComment = reasonCommentInput.text.toString().trim()
                if (validateInputs(
                        firstName,
                        lastName,
                        dobString,
                        reason,
                        reasonComment,
                    )
                ) {
                    callChangeRequestApi(firstName, lastName, dobString, reason, reasonComment)
                }
            }

            R.id.edt_changeReq_dob -> {
                showDatePicker()
            }
        }
    }

    /**
     * setupViews must run before the prefill because it assigns firstNameInput, lastNameInput and
     * dobInput.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ChangeRequestBinding.inflate(inflater, container, false)
        containerView = binding.root
        setupViews()
        userInfo=dataCache.getSignInMetaData()
        if (userInfo != null) {

            firstNameInput.setText(userInfo?.firstName)
            lastNameInput.setText(userInfo?.lastName)
          // Reorders the cached yyyy/MM/dd date for display: "1990/05/12" splits into
          // ["1990","05","12"] and becomes "05/12/1990".
          val formmatedDob = userInfo?.birthDate?.split("/").let {
              "${it?.get(1)}/${it?.get(2)}/${it?.get(0)}"
          }
            // Keeping apiDate equal to the cached birthDate is what lets the unchanged-details
            // check match when nothing is edited.
            apiDate = userInfo?.birthDate.toString()
           enteredDate=SimpleDateFormat("yyyy/MM/dd").parse(apiDate)
            dobInput.setText(formmatedDob)
            val dateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd")
            enteredDate = dateFormat.parse(userInfo?.birthDate)
        }

        return containerView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding and cancelling the job together keeps an in-flight request from
        // touching the views afterwards.
        _binding = null
        job.cancel()
    }

    /**
     * Hides the keyboard on touch and returns true, which consumes the event; it casts the host to
     * ChangeReqFragmentHolderActivity.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        UiMessages.hideKeyboard(activity as ChangeReqFragmentHolderActivity)
        return true
    }

    /**
     * Receives the ListDialog choice: it records the title as selectedReason, writes it into the
     * dropdown and enables the submit button.
     */
    override fun onItemSelected(listItem: DialogListItem, id: Int, category: DialogCategory) {
        super.onItemSelected(listItem, id, category)

        val btnChangReq = binding.btnChangeReq
        btnChangReq.alpha = 1f
        btnChangReq.isEnabled = true

        selectedReason = listItem.title
        reasonDropdown.setText(listItem.title)
        // The comment title, layout and counter are shown only for the fourth reason and hidden
        // for the other three.
        if (listItem.title == getString(R.string.update_reason4)) {
            reasonCommentLayout.visibility = View.VISIBLE
            binding.titleLayoutChangeReqReasonComment.visibility = View.VISIBLE
            binding.wordCounter.visibility=View.VISIBLE
        } else {
            binding.titleLayoutChangeReqReasonComment.visibility = View.GONE
            binding.wordCounter.visibility=View.GONE
            reasonCommentLayout.visibility = View.GONE
        }
    }

    /**
     * Builds a body with email and prospectId at the top, an existingDetails object from cached
     * userInfo, an updatedDetails object from the arguments, plus reason and comment. Each details
     * object has firstName, lastName and birthDate keys, so the server receives old and new values
     * side by side.
     */
    fun buildRequestBody(
        firstname: String,
        lastname: String,
        dob: String,
        updateReason: String,
        reasonComment: String,
    ): JsonObject {
        val firstName = userInfo?.firstName
        val lastName = userInfo?.lastName
        val DOB = userInfo?.birthDate
        val email = userInfo?.email
        val prospectId = userInfo?.prospectId

        val requestBody = JsonObject()
        val existingDetails = JsonObject()
        val updatedDetails = JsonObject()

        existingDetails.addProperty("firstName", firstName)
        existingDetails.addProperty("lastName", lastName)
        existingDetails.addProperty("birthDate", DOB)


        updatedDetails.addProperty("firstName", firstname)
        updatedDetails.addProperty("lastName", lastname)
        updatedDetails.addProperty("birthDate", dob)

        requestBody.addProperty("email", email)
        requestBody.addProperty("prospectId", prospectId)

        requestBody.add("existingDetails", existingDetails)
        requestBody.add("updatedDetails", updatedDetails)

        requestBody.addProperty("reason", updateReason)
        requestBody.addProperty("comment", reasonComment)

        return requestBody
    }

    /**
     * Back navigation finishes the host activity.
     */
    private fun onBackClicked(it: View) {
        requireActivity().finish()
    }

    /**
     * Builds the ApiRequest client from the base-URL string resource and assigns every lateinit
     * view field, so it must run before any handler that reads them.
     */
    fun setupViews() {
        microServiceBaseUrl = context?.getString(R.string.micro_service_base_url)!!
        apiRequest =
            ApiClient.getClient(microServiceBaseUrl).create(ApiRequest::class.java)



        binding.btnChangeReq.setOnClickListener(this)

        binding.appBarProfileAndSettings.toolbarTitle.setText(R.string.update_profile_title)
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back_navigation)
        firstNameInput = binding.edtChangeReqFirstName
        lastNameInput = binding.edtChangeReqLastName
        dobInput = binding.edtChangeReqDob
        // A later call in this method sets another click listener on the same view, which replaces
        // this one; both open the picker.
        dobInput.setOnClickListener(this)
        binding.appBarProfileAndSettings.toolbar.setNavigationOnClickListener {
            onBackClicked(it)
        }

        firstNameLayout =
            containerView.findViewById<TextInputLayout>(R.id.layout_changeReq_firstName)
        lastNameLayout =
            containerView.findViewById<TextInputLayout>(R.id.layout_changeReq_lastName)
        dobLayout = containerView.findViewById<TextInputLayout>(R.id.layout_changeReq_dob)
        reasonCommentLayout =
            containerView.findViewById<TextInputLayout>(R.id.layout_changeReq_reasonComment)
        reasonCommentInput =
            containerView.findViewById<TextInputEditText>(R.id.edt_changeReq_reasonComment)
        reasonCommentInput.setOnFocusChangeListener { view, hasFocus ->
            onCommentFocusChanged(view, hasFocus)
        }
        errorText = containerView.findViewById<AppCompatTextView>(R.id.tv_changeReq_error)
        reasonDropdown =
            containerView.findViewById<MaterialAutoCompleteTextView>(R.id.edt_changeReq_updateReason)
        reasonLayout =
            containerView.findViewById<TextInputLayout>(R.id.layout_changeReq_updateReason)
        reasonDropdown.setOnClickListener {
            onReasonFieldClicked(it)
        }
        // Tapping the reason field's end icon toggles the comment views, independent of which
        // reason is selected.
        reasonLayout.setEndIconOnClickListener { toggleDropdownVisibility(it) }

        // Tapping a field's error icon clears that field and its error
        binding.layoutChangeReqFirstName.apply {
            setErrorIconOnClickListener {
                clearFirstNameField(this, it)
            }
        }

        binding.layoutChangeReqLastName.apply {
            setErrorIconOnClickListener {
                clearLastNameField(this, it)
            }
        }

        // Clears the reason dropdown's text and the error on its layout, then refocuses it.
        binding.layoutChangeReqUpdateReason.apply {
            setErrorIconOnClickListener {
                clearLastNameInput(this, it)
            }
        }

        binding.layoutChangeReqReasonComment.apply {
            setErrorIconOnClickListener {
                clearCommentField(this, it)
            }
        }

        // Shows the character count, not a word count: 42 characters display as "42/250
        // characters".
        binding.edtChangeReqReasonComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Update the word counter
                binding.wordCounter.text = "${s?.length.toString()}/250 characters"
            }
        })

        // Replaces the click listener set on this view earlier in this method.
        binding.edtChangeReqDob.setOnClickListener {
            onDobFieldClicked(it)
        }

        // Reads today's day, month and year into the date fields.
        calendar = Calendar.getInstance()
        dayOfMonth = calendar!!.get(Calendar.DAY_OF_MONTH)
        month = calendar!!.get(Calendar.MONTH)
        year = calendar!!.get(Calendar.YEAR)
        // Must follow the view lookups above, since it finds its fields on containerView.
        setupEditorActions()

    }

    private fun clearLastNameInput(lastNameLayoutRef: TextInputLayout, view: View) {
        binding.edtChangeReqUpdateReason.text?.clear()
        lastNameLayoutRef.isErrorEnabled = false
        lastNameLayoutRef.error = null
        binding.edtChangeReqUpdateReason.requestFocus()
    }

    private fun clearCommentField(commentLayoutRef: TextInputLayout, view: View) {
        binding.edtChangeReqReasonComment.text?.clear()
        commentLayoutRef.isErrorEnabled = false
        commentLayoutRef.error = null
        binding.edtChangeReqReasonComment.requestFocus()
    }

    private fun onDobFieldClicked(it: View) {
       showDatePicker()
    }

    /**
     * Clears the hint once the field gains focus; nothing here restores it when focus leaves.
     */
    private fun onCommentFocusChanged(view: View, hasFocus: Boolean) {
        if (view.hasFocus()) {
            reasonCommentLayout.hint = null
        }
    }

    private fun onReasonFieldClicked(it: View) {
        showReasonDialog()
    }

    companion object {
        val TAG: String = ChangeRequestFragment::class.java.simpleName

        /**
         * Returns the fragment already registered under the class's simple name, the same string
         * as TAG, or a new instance when the manager has none.
         */
        fun newInstance(fragmentManager: FragmentManager): ChangeRequestFragment {
            return (
                    fragmentManager.findFragmentByTag(
                        ChangeRequestFragment::class.java.simpleName,
                    ) as ChangeRequestFragment?
                    )
                ?: ChangeRequestFragment()
        }
    }
}
