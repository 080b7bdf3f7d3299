package com.brariro.android.entity.base;

/**
 * An activity or a tab that can be reserved. Its time line type picks the day or the week schedule.
 */
public interface Reservable {
    String getTimeLineType();

    String getName();
}
