/*
 * Stateless static helpers used across screens: PNG and bitmap byte conversion, soft-keyboard
 * control, blank and email checks, day-level date comparison, number and location formatting,
 * title casing, and saving a feedback flag to shared preferences. Only the string and number
 * helpers call each other: formatWithUnit relies on formatTwoDecimals, and toTitleCase relies on
 * capitalizeWord.
 */
package app.analytics;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CommonUtils {

    /**
     * Keeps at most one fraction digit and drops trailing zeros, so 12.34 formats as "12.3" and
     * 5.0 as "5".
     */
    public static final NumberFormat decimalFormat = new DecimalFormat("##.#");

    public static byte[] bitmapToPng(Bitmap compressed) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output bytes.
        compressed.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public static void closeIfOpen(CouponDialog dialog) {
        if (dialog == null) return;
        if (dialog.isShowing()) dialog.dismiss();
    }

    public static boolean hasCallPermission(@NonNull Context context) {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public static Bitmap bytesToBitmap(@NonNull byte[] destration) {
        return BitmapFactory.decodeByteArray(destration, 0, destration.length);
    }

    public static void reportRating(String source, Integer rate, Integer value, String comment) {
    }

    public static String formatLocation(Location location) {
        // Uses the default locale, so the decimal separator may be a comma. With a dot, 12.34567
        // and -45.67891 give "12.346°, -45.679°".
        return String.format("%.3f", location.getLatitude()) + "°, " + String.format("%.3f", location.getLongitude()) + "°";
    }

    public static void hideKeyboard(Activity act) {
        View view = act.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isEmptyOrBlank(String str) {
        // isBlank is false for an empty string, so the length test is what makes "" count as
        // empty. "  " gives true and " a" gives false.
        return str == null || (isBlank(str) || str.length() == 0);
    }

    public static boolean isValidEmail(String email) {
        return email != null && (email.length() > 3 && Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }

    private static boolean isBlank(String str) {
        int length;
        if ((length = str.length()) > 0) {
            for (int i = 0; i < length; i++) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static String formatWithUnit(double drug_quantity, String drug_dosage_units) {

        return formatTwoDecimals(drug_quantity) + " " + drug_dosage_units;
    }

    /**
     * Returns true when date, in dd/MM/yyyy form, falls on or before the day that is i days from
     * now. With i = 7, a date 3 days ahead gives true and a date 10 days ahead gives false.
     */
    public static boolean isDateOnOrAfter(String date, int i) {
        Boolean result = false;

        SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");
        Date currentDate;
        Date targetDate = null;
        Date todayDate = null;

        currentDate = new Date();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(currentDate);
        calendar.add(Calendar.DATE, i);

        // Formatting the shifted day and parsing it back drops the time of day, so both dates are
        // compared at midnight and only the day matters.
        String target_date = dt.format(calendar.getTime());
        try {
            targetDate = dt.parse(date);
            todayDate = dt.parse(target_date);
        } catch (ParseException t) {
            t.getMessage();
            // An unparseable date string gives false rather than an exception.
            return result;
        }

        if (todayDate.equals(targetDate) || todayDate.after(targetDate)) {
            result = true;
        }
        return result;
    }

    public static String dropSuffix(String formattedWithUnit, int toCharIndex) {
        // Removes the last toCharIndex characters: ("2.50 mg", 3) gives "2.50". A count larger
        // than the length makes substring throw.
        return formattedWithUnit.substring(0, formattedWithUnit.length() - toCharIndex);
    }

    public static String formatTwoDecimals(Double value) {
        return String.format("%.2f", value);
    }

    public static void markFeedbackSubmitted(Context applicationContext) {
        // Mode 0 keeps the preferences private to the app. commit writes synchronously, and the
        // stored date is today in dd/MM/yyyy form.
        SharedPreferences preferences = applicationContext.getSharedPreferences("RatingDialog", 0);
        SharedPreferences.Editor editor = preferences.edit();

        SimpleDateFormat simple_date_format = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();

        editor.putString("prefs_rating_feedback_date", simple_date_format.format(date));
        editor.putBoolean("prefs_feedback_submitted", true);
        editor.commit();
    }

    public static void showKeyboard(Activity activityContext) {
        View keyboard = activityContext.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(keyboard, InputMethodManager.SHOW_FORCED);
    }

    private static String capitalizeWord(String str) {
        String result;

        if (str != null && str.length() > 0) {
            char[] charArray = str.toCharArray();
            charArray[0] = Character.toUpperCase(charArray[0]);
            // Upper-cases the first character and lower-cases the rest, so "aSPIRIN" becomes
            // "Aspirin".
            result = charArray[0] + str.subSequence(1, str.length()).toString().toLowerCase();
        } else {
            result = "";
        }

        return result;
    }

    public static String toTitleCase(String source) {
        // Null or empty input gives "". Whitespace-only input trims to "", which splits into one
        // empty word and also gives "".
        if (source == null || source.length() == 0) return "";

        // Split the string into words
        String[] words = source.trim().split(" ");
        StringBuilder ret = new StringBuilder();

        // Splitting on a single space keeps empty words between repeated spaces, and
        // capitalizeWord maps them to "", so "a  b" becomes "A  B" with both spaces kept.
        if (words.length > 0) {
            ret.append(capitalizeWord(words[0]));

            for (int i = 1; i < words.length; i++) {
                ret.append(" ");
                ret.append(capitalizeWord(words[i]));
            }
        }
        return ret.toString();
    }
}
