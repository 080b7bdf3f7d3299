/*
 * Holds a static helper that builds week range labels from a Calendar.
 */
package com.brariro.android.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {
    /**
     * The Monday to Sunday week that holds the date, as "dd.MM. - dd.MM.yyyy".
     */
    public static String getStartAndEndOfWeek(Calendar date) {
        // Cloned so the caller's Calendar is left unchanged.
        Calendar start = (Calendar) date.clone();
        start.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day, a Sunday moves back six days to its week's Monday, not
        // forward one.
        start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 6);
        return new SimpleDateFormat("dd.MM.", Locale.US).format(start.getTime()) + " - "
                + new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(end.getTime());
    }
}
