/*
 * A reservation's lesson, state and price, plus the payment type that ReservationDetailEntity
 * sets.
 */
package com.brariro.android.entity.reservations;

import org.parceler.Parcel;

@Parcel
public class ReservationEntity {
    public String id;
    public String lessonId;
    public String state;
    public String paymentType;
    public PriceEntity price;
}
