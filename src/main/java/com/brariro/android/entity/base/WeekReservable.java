package com.brariro.android.entity.base;

/**
 * What a week schedule is shown for. A null id stands for all activities.
 */
public interface WeekReservable {
    String getId();

    String getName();
}
