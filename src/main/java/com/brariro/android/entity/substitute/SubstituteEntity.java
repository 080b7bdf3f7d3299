package com.brariro.android.entity.substitute;

import com.brariro.android.entity.reservations.MyReservationEntity;

/**
 * A place on a lesson's substitute list. It has no state of its own.
 */
public class SubstituteEntity extends MyReservationEntity {
    @Override
    public boolean isSubstitute() {
        return true;
    }
}
