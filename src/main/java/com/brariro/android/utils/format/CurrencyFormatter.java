/*
 * Formats amounts with two decimals and a dot, so 12.5f becomes "12.50" before the currency.
 */
package com.brariro.android.utils.format;

import java.util.Locale;

public class CurrencyFormatter {
    public static String format(float amount, String currency) {
        return String.format(Locale.US, "%.2f %s", amount, currency);
    }
}
