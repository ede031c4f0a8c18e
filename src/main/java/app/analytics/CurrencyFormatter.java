/*
 * Formats amounts as dollar strings with two decimals and a dot separator, whatever the device
 * locale.
 */
package app.analytics;

import java.util.Locale;

public class CurrencyFormatter {

    public static String formatCurrencyFromString(String input) {
        String value = "0";

        // Null or blank input counts as "0" and gives "$0.00"; other non-numeric text makes
        // parseDouble throw.
        if (!CommonUtils.isEmptyOrBlank(input)) value = input;
        return formatDollars(Double.parseDouble(value));
    }

    public static String formatDollars(double input) {
        return "$" + String.format(Locale.US, "%.2f", input);
    }

    public static String formatNegativeDollars(double number) {
        return "-" + formatDollars(number);
    }

    public static String formatDifferenceDollars(double number) {
        return "= " + formatDollars(number);
    }
}
