/*
 * Converts between Date and "dd.MM.yyyy" text, creating a fresh SimpleDateFormat per call because
 * that class is not thread-safe.
 */
package com.brariro.android.utils.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    private static final String PATTERN = "dd.MM.yyyy";

    public static String format(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }

    public static Date parse(String date) throws ParseException {
        return new SimpleDateFormat(PATTERN, Locale.US).parse(date);
    }
}
