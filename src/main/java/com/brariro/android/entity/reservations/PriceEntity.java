/*
 * An amount and its currency, as ReservationEntity carries it.
 */
package com.brariro.android.entity.reservations;

import org.parceler.Parcel;

@Parcel
public class PriceEntity {
    public float price;
    public String currency;
}
