/*
 * Sign-up prompt for the saved section. Both buttons open LoginActivity with the saved-section
 * path extra, and the sign-up button also sets a signup flag. onResume picks the prompt text and
 * top icon from SavedSectionActivity's selected title: the drug variant when it equals the drug
 * string, and the coupon variant otherwise.
 */
package app.biometric

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.SavedSectionSignUpBinding
import com.talteria.scma.R
import com.talteria.scma.view.activity.SavedSectionActivity
import com.talteria.scma.view.activity.login.LoginActivity

class SavedSectionSignUpFragment : ScreenFragment(), View.OnClickListener {
    private lateinit var mView: View
    private var binding: SavedSectionSignUpBinding? = null
    private val bindingData: SavedSectionSignUpBinding
        get() = binding!!

    private fun setupClickListeners() {
        bindingData.signUpButton.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Acts only when the clicked view's id is btn_sign_up; any other id does nothing.
        when (view?.id) {
            R.id.btn_sign_up -> {
                val i = Intent(activity, LoginActivity::class.java)
                // The extra's key is resolved from a string resource, so it follows the current
                // locale.
                i.putExtra(getString(R.string.signup), true)
                i.putExtra("loyalty_signup_path", getString(R.string.saved_section))
                startActivity(i)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass's view is discarded; this fragment returns its own binding root instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SavedSectionSignUpBinding.inflate(inflater, container, false)
        mView = bindingData.root

        setupClickListeners()

        bindingData.loginButton.setOnClickListener { _ ->
            val i = Intent(activity, LoginActivity::class.java)
            i.putExtra("loyalty_signup_path", getString(R.string.saved_section))
            startActivity(i)
        }

        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Throws ClassCastException when the host is any other activity.
        val activity = requireActivity() as SavedSectionActivity
        bindingData.signUpText.text = getString(
            if (activity.getSelectedTitle() == getString(R.string.drug)) R.string.sign_up_to_start_saving_drugs
            else R.string.sign_up_to_start_saving_coupons
        )
        bindingData.signUpText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (activity.getSelectedTitle() == getString(R.string.drug)) R.drawable.ic_pill_bottle_purple else R.drawable.ic_sc_card_purple,
            0,
            0
        )
    }
}
