/*
 * String helpers for locating and highlighting a whole word, hashing text to lowercase hex,
 * stripping phone formatting and registering a Braze user under a hashed email. The pair from
 * findWordRange is end-exclusive, in the form that highlightText's start and end expect.
 */
package app.analytics

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.braze.Braze
import com.braze.BrazeUser
import java.security.MessageDigest
import java.util.regex.Pattern

class StringUtils {
    companion object {
        private val phonePattern: Pattern = Pattern.compile("[-()+\\s]")

        fun findWordRange(input: String, word: String): Pair<Int, Int>? {
            // Escape any special characters in the word to avoid regex injection
            val regex = Regex("\\b${Regex.escape(word)}\\b")
            val match = regex.find(input)
            return match?.let {
                val start = it.range.first
                // For "a cat sat" and "cat", the match range is 2..4, which gives Pair(2, 5).
                // "cats" would not match, because of the \b boundaries.
                val end = it.range.last + 1 // make end exclusive
                Pair(start, end)
            }
        }

        fun hash(input: String, algorithm: String): String {
            val digest = MessageDigest.getInstance(algorithm)
            val hashBytes = digest.digest(input.toByteArray()) // Convert input string to byte array and hash it
            // Each byte becomes two lowercase hex digits, negative bytes included, so SHA-256
            // gives 64 characters. An unknown algorithm name throws NoSuchAlgorithmException.
            return hashBytes.fold("") { str, it -> str + "%02x".format(it) } // Convert byte array to hex string
        }
        /**
         * Removes -, (, ), + and whitespace, so "+1 (555) 123-4567" becomes "15551234567".
         */
        fun stripPhoneFormatting(x: String) = phonePattern.matcher(x).replaceAll("")

        fun String.sha256(): String = hash(this, "SHA-256")

        fun highlightText(textView: TextView, str: String, color: Int, start: Int, end: Int) {
            val spannableString = SpannableString(str)

            // start and end must lie within str, or setSpan throws IndexOutOfBoundsException.
            spannableString.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            textView.text = spannableString
        }

        fun setBrazeUser(context: Context, email: String) {
            // changeUser must come first, so that currentUser refers to the user keyed by the
            // email's SHA-256 hex and the email is stored on that user.
            val brazeUserId: String = email.sha256()
            val braze: Braze = Braze.getInstance(context)
            braze.changeUser(brazeUserId)
            val brazeUser: BrazeUser? = braze.currentUser
            brazeUser?.setEmail(email)
        }
    }
}
