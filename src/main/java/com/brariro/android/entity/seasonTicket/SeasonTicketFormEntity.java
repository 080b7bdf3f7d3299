/*
 * A season ticket order, paid as a Payable under the context "season_ticket"; its price and
 * currency come from selectedSeasonTicketType.
 */
package com.brariro.android.entity.seasonTicket;

import com.brariro.android.entity.base.Payable;

import org.parceler.Parcel;

@Parcel
public class SeasonTicketFormEntity implements Payable {
    public SeasonTicketTypeEntity selectedSeasonTicketType;
    public String paymentType;

    @Override
    public String getPaymentType() {
        return paymentType;
    }

    @Override
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public String getPayableContext() {
        return "season_ticket";
    }

    /**
     * A type must be selected first; while selectedSeasonTicketType is null, this method and
     * getCurrency throw NullPointerException.
     */
    @Override
    public float getPrice() {
        return selectedSeasonTicketType.price;
    }

    @Override
    public String getCurrency() {
        return selectedSeasonTicketType.currency;
    }
}
