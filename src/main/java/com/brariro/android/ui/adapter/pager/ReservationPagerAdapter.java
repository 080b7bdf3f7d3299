package com.brariro.android.ui.adapter.pager;

import com.brariro.android.entity.reservations.MyReservationEntity;

import java.text.DateFormat;

import javax.inject.Inject;

/**
 * One page per reservation or substitute: its name and start time.
 */
public class ReservationPagerAdapter extends TextPagerAdapter<MyReservationEntity> {

    @Inject
    public ReservationPagerAdapter() {
    }

    @Override
    protected CharSequence getText(MyReservationEntity reservation) {
        return reservation.name + "\n" + DateFormat.getDateTimeInstance().format(reservation.getStartTime());
    }
}
