/*
 * Base class for the app's fragments. onAttach stores the host as a BaseActivity, onCreate
 * resolves the preferences, location and API dependencies from Koin, and subclasses call
 * inflateContent from onCreateView to inflate a layout and install its toolbar as the action bar.
 * It also provides stateless form checks for passwords, names and dates, and shows or hides a
 * loading indicator.
 */
package app.biometric

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import api.ApiTransport
import app.data.AppPreferences
import app.location.LocationService
import app.location.UserLocation
import com.talteria.scma.R
import com.talteria.scma.view.activity.BaseActivity
import com.talteria.scma.view.widget.LoadingIndicator
import org.koin.java.KoinJavaComponent
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

open class BaseFragment : Fragment() {

    private lateinit var lastLocation: UserLocation
    /**
     * Assigned in onCreate; reading this, transport or locationService before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataCache: AppPreferences
    lateinit var transport: ApiTransport
    lateinit var locationService: LocationService
    protected var toolbar: Toolbar? = null
    lateinit var containerView: View
    /**
     * Non-null only between onAttach and onDetach.
     */
    protected var hostActivity: BaseActivity? = null

    fun isAtLeast8Chars(password: CharSequence): Boolean {
        return password.length >= 8
    }

    fun hasUppercase(password: CharSequence): Boolean {
        for (i in 0 until password.length) {
            if (Character.isUpperCase(password[i]))
                return true
        }
        return false
    }

    fun hasLowercase(password: CharSequence): Boolean {
        for (i in 0 until password.length) {
            if (Character.isLowerCase(password[i]))
                return true
        }
        return false
    }

    fun hasDigit(password: CharSequence): Boolean {
        for (i in 0 until password.length) {
            if (Character.isDigit(password[i]))
                return true
        }
        return false
    }

    /**
     * Returns true for an empty sequence, while the other character checks return false on empty
     * input.
     */
    fun hasNoWhitespace(password: CharSequence): Boolean {
        for (i in 0 until password.length) {
            if (password[i].isWhitespace())
                return false
        }
        return true
    }

    fun hasSpecialCharacter(password: CharSequence): Boolean {
        val specials = "~`!@#$%^&*()-_=+\\|[{]};:'\",<.>/?"
        for (i in 0 until password.length) {
            if (specials.contains(password[i]))
                return true
        }
        return false
    }

    /**
     * Compares against the current instant minus 13 years, time of day included. The after check
     * is strict, so a date exactly at that instant is not too young. Example: a date 12 years ago
     * is after the cutoff, so this returns true.
     */
    fun isTooYoung(dateToValidate: Date): Boolean {
        //User must be at least 13 years old.
        val thirteenYearsAgo = Calendar.getInstance()
        thirteenYearsAgo.add(Calendar.YEAR, -13)
        if (dateToValidate.after(thirteenYearsAgo.time))
            return true

        return false
    }

    fun isTooOld(dateToValidate: Date): Boolean {
        //User must not be older than 120 years.
        val longestLivedPerson = Calendar.getInstance()
        longestLivedPerson.add(Calendar.YEAR, -120)
        if (dateToValidate.before(longestLivedPerson.time))
            return true

        return false
    }

    fun isFutureDate(dateToValidate: Date): Boolean {
        //Date must not be in the future.
        val now = Calendar.getInstance()
        if (dateToValidate.after(now.time))
            return true

        return false
    }

    /**
     * The lookaheads require a digit, an ASCII upper and lower case letter, and non-whitespace
     * through the end, and .{4,} sets the length. Example: Abc1 matches, and Abc 1 fails the \S+$
     * lookahead.
     */
    fun isValidPassword(password: String): Boolean {
        /*
         * Password rule:
         * It needs minimum of four characters,
         * at least one upper case English letter,
         * one lower case English letter,
         * one digit and no whitespace
         */
        val passwordPattern = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=\\S+$).{4,}$"
        val pattern = Pattern.compile(passwordPattern)
        val matcher = pattern.matcher(password)
        return matcher.matches()
    }

    /**
     * Case-insensitive whole-string match: a letter, optionally followed by up to 70 characters
     * from the class and a final letter, so 1 to 72 characters. Example: O'Neil matches, and Ann'
     * fails because it ends on a non-letter.
     */
    fun isValidName(name: String): Boolean {
        val namePattern = "(?i)[a-z]([\\s-'.a-z]{0,70}[a-z])?"
        return name.matches(Regex(namePattern))
    }

    /**
     * Does nothing when no view exists or the layout has no loading_indicator.
     */
    open fun showLoading() {
        view?.findViewById<LoadingIndicator>(R.id.loading_indicator)?.show()
    }

    open fun hideLoading() {
        view?.findViewById<LoadingIndicator>(R.id.loading_indicator)?.hide()
    }

    /**
     * Needs hostActivity from onAttach. When the layout holds a toolbar, that toolbar becomes the
     * action bar, with the up arrow shown and the title hidden.
     */
    fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, layoutId: Int): View {
        containerView = inflater.inflate(layoutId, container, false)
        toolbar = containerView.findViewById(R.id.toolbar)
        if (toolbar != null) {
            hostActivity!!.setSupportActionBar(toolbar)
            hostActivity!!.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            hostActivity!!.supportActionBar!!.setDisplayShowTitleEnabled(false)
        }

        return containerView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException unless the host activity is a BaseActivity.
        hostActivity = context as BaseActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading value resolves each lazy Koin injection. The providers below are initialized at
        // construction, before onCreate runs.
        dataCache = dataCacheProvider.value
        locationService = locationServiceProvider.value
        transport = transportProvider.value

        lastLocation = locationService.userLocation
    }

    override fun onDetach() {
        super.onDetach()
        hostActivity = null
    }

    private val locationServiceProvider = KoinJavaComponent.inject<LocationService>(LocationService::class.java)

    private val transportProvider = KoinJavaComponent.inject<ApiTransport>(ApiTransport::class.java)

    private val dataCacheProvider = KoinJavaComponent.inject<AppPreferences>(AppPreferences::class.java)
}
