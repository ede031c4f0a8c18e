/*
 * Takes the address from the e-mail field, checks it and, when it passes, stores it and stacks the
 * details form above this screen. The sign-in link swaps this screen for the sign-in form, and the
 * continue link leaves for the main screen. onCreateView must run before any click, since it fills
 * the binding and the two pass-through values that every onClick copies into the next screen's
 * arguments.
 */
package app.signup

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.analytics.CommonUtils
import app.biometric.BaseFragment
import app.databinding.SignUpBinding
import com.talteria.scma.R
import com.talteria.scma.view.activity.MainActivity

/**
 * Sign-up's first step: the e-mail address. It is kept in dataCache, where SignUpFragment's
 * details form reads it, and that form opens next with the two arguments this one received.
 */
class SignUpFragment2 : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the views are not held once the
     * fragment's view is gone; the getter below throws outside that window.
     */
    private var _binding: SignUpBinding? = null
    private val binding get() = _binding!!
    private var loyaltySignupPath: String? = null
    private var signUpInitiatedFrom: String? = null

    companion object {
        val TAG: String = SignUpFragment2::class.java.simpleName

        val tagName: String
            get() = TAG

        /**
         * Returns the instance already added under TAG, or a new one.
         */
        fun findOrCreate(fragmentManager: FragmentManager): SignUpFragment2 {
            // When nothing is added under TAG, the lookup gives null and a fresh instance is
            // returned.
            return fragmentManager.findFragmentByTag(TAG) as SignUpFragment2? ?: SignUpFragment2()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SignUpBinding.inflate(inflater, container, false)
        containerView = binding.root
        // Read here only so they can be passed on to the next step.
        loyaltySignupPath = arguments?.getString("loyalty_signup_path")
        signUpInitiatedFrom = arguments?.getString("sign_up_initiated_from")
        setupViews()
        return containerView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupViews() {
        binding.appBar.toolbarTitle.setText(R.string.title_sign_up)
        // Goes through the activity's back dispatcher, so the toolbar arrow behaves as the system
        // back key would.
        binding.appBar.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The shared bottom button layout's sign-in button is relabelled here as the next step.
        binding.bottomButtonLayout.btnSignIn.text = getString(R.string.next_small)
        binding.bottomButtonLayout.btnSignIn.setOnClickListener(this)
        binding.signUpCard.btnSignUpCard.setOnClickListener(this)
        binding.signInText.setOnClickListener(this)
        binding.continueText.setOnClickListener(this)
        // An e-mail the guest already gave (the price alert keeps it) is offered again.
        if (!dataCache.email.isNullOrEmpty()) {
            binding.emailEditText.setText(dataCache.email)
        }
    }

    /**
     * A blank e-mail and a malformed one show the same message, as on the sign-in form.
     */
    private fun validateEmail(email: String): Boolean {
        if (email.isBlank() || !CommonUtils.isValidEmail(email)) {
            binding.emailLayout.isErrorEnabled = true
            binding.emailLayout.error = getString(R.string.invalid_emailid)
            binding.emailLayout.setBoxStrokeErrorColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(requireActivity(), R.color.error_red)
                )
            )
            return false
        }
        binding.emailLayout.error = null
        binding.emailLayout.isErrorEnabled = false
        return true
    }

    override fun onClick(v: View?) {
        // Built on each click before the id is checked; an argument that was absent is put as
        // null, so the next screen finds the key with no value.
        val bundle = Bundle().apply {
            putString("loyalty_signup_path", loyaltySignupPath)
            putString("sign_up_initiated_from", signUpInitiatedFrom)
        }
        when (v?.id) {
            R.id.btn_sign_in, R.id.btn_sign_up_card -> {
                val email = binding.emailEditText.text.toString().trim()
                if (validateEmail(email)) {
                    CommonUtils.hideKeyboard(activity)
                    dataCache.setEmail(email)
                    // add keeps this screen under the details form, and the back-stack entry lets
                    // back remove the form and show this e-mail step again.
                    parentFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, (SignUpFragment().apply {
                            arguments = bundle
                        }), SignUpFragment.TAG)
                        .addToBackStack(null).commit()
                }
            }

            R.id.tv_sign_in -> {
                // replace takes this screen out of the container; back pops the entry and restores
                // it.
                parentFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, (SignInFragment().apply {
                        arguments = bundle
                    }), SignInFragment.TAG)
                    .addToBackStack(null).commit()
            }

            R.id.tv_continue_to_talteria -> {
                // The activity is still attached right after finishAffinity, so it can serve as
                // the context that starts MainActivity.
                activity?.finishAffinity()
                activity?.let {
                    MainActivity.launch(it)
                }
            }
        }
    }
}
