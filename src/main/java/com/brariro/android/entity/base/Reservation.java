/*
 * Shared view of a booking; isSubstitute tells substitute places from reservations.
 */
package com.brariro.android.entity.base;

import java.util.Date;

public interface Reservation {
    String getState();

    Date getStartTime();

    Date getEndTime();

    boolean isSubstitute();
}
