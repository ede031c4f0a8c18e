/*
 * Shows a form where the user completes first name, last name and birth date beside a read-only
 * email, then saves them through transport.updateUserProfile. newInstance stores the four strings
 * as arguments. onCreateView inflates the binding, and initViews computes the latest allowed birth
 * date before calling prefillFields, whose empty-date branch reads it. The birthDate field holds
 * year/month/day text: prefillFields or the date picker sets it, validateInputs checks it, and it
 * is sent unchanged. The server's answer decides whether LegacyUserConfirmationFragment opens with
 * the email marked as verified or not.
 */
package app.signup

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.talteria.scma.R
import com.talteria.scma.model.prescription.SignInMetaData
import app.databinding.UpdateDetailsBinding
import api.ApiCallback
import app.analytics.CommonUtils
import app.analytics.RemoteConfigHelper
import app.analytics.UiMessages
import app.biometric.BaseFragment
import java.util.Calendar

class UpdateInformationFragment : BaseFragment(), View.OnClickListener {

    companion object {
        private val TAG: String = UpdateInformationFragment::class.java.simpleName

        fun getTag() = TAG

        fun newInstance(
            fragmentManager: FragmentManager,
            email: String,
            firstName: String,
            lastname: String,
            birhdate: String
        ): UpdateInformationFragment {
            // A fragment found under the class's simple name is returned unchanged, so the values
            // passed here apply only when a new one is built.
            var fragment =
                fragmentManager.findFragmentByTag(UpdateInformationFragment::class.java.simpleName) as UpdateInformationFragment?
            if (fragment == null) {
                fragment = UpdateInformationFragment()
                val args = Bundle()
                args.putString("email", email)
                args.putString("firstName", firstName)
                args.putString("lastName", lastname)
                args.putString("birthDate", birhdate)
                fragment.arguments = args
            }
            return fragment
        }
    }

    private var legacyFragment: LegacyUserConfirmationFragment? = null
    private var maxBirthDateCalendar: Calendar? = null
    private var birthDate: String = ""
    /**
     * These three hold the date the picker opens on; month is zero-based like Calendar.MONTH, so
     * March is 2.
     */
    private var dayOfMonth: Int = 0
    private var month: Int = 0
    private var year: Int = 0
    private var _binding: UpdateDetailsBinding? = null
    /**
     * Reading binding before onCreateView sets _binding throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * With no focus and no key listener, typed input is not accepted; the field is also shown
     * disabled and without a cursor.
     */
    private fun disableEditing(editText: TextInputEditText) {
        editText.apply {
            isFocusable = false
            isEnabled = false
            isCursorVisible = false
            keyListener = null
        }
    }

    private fun showConfirmationFragment(isEmailVerified: Boolean) {
        // newInstance may return a fragment already in the manager with its earlier
        // isEmailVerified. It is added over fragment_container only if not added yet, and the
        // back-stack entry lets the back button return to this form.
        legacyFragment = LegacyUserConfirmationFragment.newInstance(parentFragmentManager, isEmailVerified)
        if (!legacyFragment!!.isAdded) {
            parentFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                    android.R.anim.fade_out
                )
                .add(
                    R.id.fragment_container,
                    legacyFragment!!,
                    LegacyUserConfirmationFragment.getTag()
                )
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Checks first name, then last name, then birth date, and stops at the first blank one, which
     * gets the empty-field error and the focus. birthDate is the field, not the text in the box,
     * so a date that was never prefilled or picked fails here.
     */
    private fun validateInputs(firstName: String?, lastName: String?): Boolean {
        when {
            firstName.isNullOrBlank() -> {
                binding.firstNameEditText.error = getString(R.string.field_empty)
                binding.firstNameEditText.requestFocus()
                return false
            }

            lastName.isNullOrBlank() -> {
                binding.lastNameEditText.error = getString(R.string.field_empty)
                binding.lastNameEditText.requestFocus()
                return false
            }

            birthDate.isBlank() -> {
                binding.dobEditText.error = getString(R.string.field_empty)
                binding.dobEditText.requestFocus()
                return false
            }
        }
        return true
    }

    fun prefillFields() {
        val email = requireArguments().getString("email")
        val firstName = requireArguments().getString("firstName")
        val lastName = requireArguments().getString("lastName")
        // The birthDate argument must be present, since !! throws on null; a blank value leaves
        // the date box empty and the picker opens on the latest allowed date.
        birthDate = requireArguments().getString("birthDate")!!
        containerView.findViewById<TextInputEditText>(R.id.edt_email).setText(email)
        if (!CommonUtils.isEmptyOrBlank(firstName)) {
            containerView.findViewById<TextInputEditText>(R.id.edt_firstname).setText(firstName)
        }

        if (!CommonUtils.isEmptyOrBlank(lastName)) {
            containerView.findViewById<TextInputEditText>(R.id.edt_lastname).setText(lastName)
        }

        if (!CommonUtils.isEmptyOrBlank(birthDate)) {
            // The stored text is read as year/month/day. For example, "1990/3/7" gives year 1990,
            // month 2, newMonth "03" and day 7, so the box shows "03/7/1990" while birthDate stays
            // "1990/3/7" until a date is picked.
            val dob = birthDate.split("/")
            year = dob[0].toInt()
            month = dob[1].toInt() - 1
            val newMonth = if (dob[1].toString().length == 1) "0" + dob[1] else dob[1]
            dayOfMonth = dob[2].toInt()
            containerView.findViewById<TextInputEditText>(R.id.edt_dob).setText("$newMonth/$dayOfMonth/$year")
        } else {
            dayOfMonth = maxBirthDateCalendar!!.get(Calendar.DAY_OF_MONTH)
            month = maxBirthDateCalendar!!.get(Calendar.MONTH)
            year = maxBirthDateCalendar!!.get(Calendar.YEAR)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.edt_dob -> showDatePicker()
            R.id.btn_sign_up -> {
                val firstName = containerView.findViewById<TextInputEditText>(R.id.edt_firstname).text.toString()
                val lastName = containerView.findViewById<TextInputEditText>(R.id.edt_lastname).text.toString()
                // The names come from the text boxes as typed, while the birth date comes from the
                // birthDate field.
                if (validateInputs(firstName, lastName))
                {
                    showLoading()
                    transport.updateUserProfile(
                        firstName,
                        lastName,
                        birthDate,
                        object : ApiCallback<SignInMetaData> {
                            override fun onFailure() { hideLoading() }

                            override fun onError(data: SignInMetaData?) {
                                // An error text equal to the verificationrequired resource opens
                                // the confirmation screen as unverified; any other error is shown
                                // in a snackbar.
                                if (data!!.error.equals(getString(R.string.verificationrequired)))
                                    showConfirmationFragment(isEmailVerified = false)
                                else
                                    UiMessages.showSnackbarOnMain(activity, data.error)
                                hideLoading()
                            }

                            override fun onSuccess(data: SignInMetaData?) {
                                hideLoading()
                                // Updated and verified opens the verified screen, and unverified
                                // opens the unverified one. Verified but not updated only hides
                                // the loader.
                                if(data!!.updated && data.emailVerified) {
                                    showConfirmationFragment(isEmailVerified = true)
                                } else if (!data.emailVerified) {
                                    showConfirmationFragment(isEmailVerified = false)
                                }
                            }

                        })
                }
            }
        }
    }

    fun showDatePicker() {
        // The picker opens on the stored year, month and day, and maxDate stops it from going past
        // the date 18 years back.
        val datePickerDialog =
            DatePickerDialog(
                requireActivity(),
                { view, year, month, dayOfMonth ->
                    this.dayOfMonth = dayOfMonth
                    this.year = year
                    this.month =  month
                    // The picker's month is zero-based, so picking 5 January 2000 gives month 0.
                    // Both parts are padded to two digits, so birthDate becomes "2000/01/05" and
                    // the box shows "01/05/2000".
                    val newMonth = if ((month + 1).toString().length == 1) "0" + (month + 1) else (month + 1).toString()
                    val newDay = if (dayOfMonth.toString().length == 1) "0$dayOfMonth" else dayOfMonth.toString()
                    this.birthDate = "$year/$newMonth/$newDay"
                    binding.dobEditText.setText("$newMonth/$newDay/$year")
                    binding.dobEditText.requestFocus()
                },
                year,
                month,
                dayOfMonth
            )

        datePickerDialog.datePicker.maxDate = maxBirthDateCalendar!!.timeInMillis
        datePickerDialog.show()
    }

    fun initViews() {
        containerView.findViewById<MaterialTextView>(R.id.toolbar_title).setText(R.string.title_update_information)
        containerView.findViewById<AppCompatTextView>(R.id.btn_sign_up).setOnClickListener(this)
        containerView.findViewById<TextInputEditText>(R.id.edt_dob).setOnClickListener(this)
        disableEditing(containerView.findViewById(R.id.edt_email))
        // latest selectable birth date: 18 years ago
        maxBirthDateCalendar = Calendar.getInstance()
        maxBirthDateCalendar?.add(Calendar.YEAR, -18)
        containerView.findViewById<AppCompatTextView>(R.id.tv_update_info).text = getString(R.string.update_info, RemoteConfigHelper().getLoyaltySignupBonusFlag())
        prefillFields()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = UpdateDetailsBinding.inflate(inflater, container, false)
        containerView = binding.root
        initViews()
        return containerView
    }
}
