package com.brariro.android.entity.substitute;

import com.brariro.android.entity.base.Reservation;

import java.util.Date;

/**
 * A place on a lesson's substitute list. It has no state of its own.
 */
public class SubstituteEntity implements Reservation {
    public String id;
    public String name;
    public String state;
    public Date startTime;
    public Date endTime;

    @Override
    public String getState() {
        return state;
    }

    @Override
    public Date getStartTime() {
        return startTime;
    }

    @Override
    public Date getEndTime() {
        return endTime;
    }

    @Override
    public boolean isSubstitute() {
        return true;
    }
}
