/*
 * Gives a fresh Calendar set to the current time on each call.
 */
package com.brariro.android.repository.time;

import java.util.Calendar;

public class TimeService {
    public Calendar getCurrentTime() {
        return Calendar.getInstance();
    }
}
