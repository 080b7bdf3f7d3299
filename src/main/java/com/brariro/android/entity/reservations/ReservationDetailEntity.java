package com.brariro.android.entity.reservations;

import com.brariro.android.entity.base.Payable;

import org.parceler.Parcel;

/**
 * A reservation with the form it was made from. The payment type chosen for it is the
 * reservation's own.
 */
@Parcel
public class ReservationDetailEntity implements Payable {
    public ReservationEntity reservation;
    public ReservationFormEntity reservationForm;

    @Override
    public String getPaymentType() {
        return reservation.paymentType;
    }

    @Override
    public void setPaymentType(String paymentType) {
        reservation.paymentType = paymentType;
    }

    @Override
    public String getPayableContext() {
        return "reservation";
    }

    @Override
    public float getPrice() {
        return reservation.price.price;
    }

    @Override
    public String getCurrency() {
        return reservation.price.currency;
    }
}
