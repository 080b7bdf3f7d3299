package com.brariro.android.utils;

import com.brariro.android.entity.base.Reservation;

import java.util.Collections;
import java.util.List;

public class ReservationUtils {
    /**
     * Sorts reservations and substitutes together by their start time.
     */
    public static void sort(List reservations) {
        Collections.sort((List<Reservation>) reservations, (first, second) -> first.getStartTime().compareTo(second.getStartTime()));
    }
}
