/*
 * The form a reservation was made from, holding the chosen sport.
 */
package com.brariro.android.entity.reservations;

import org.parceler.Parcel;

@Parcel
public class ReservationFormEntity {
    public SportEntity selectedSport;
}
