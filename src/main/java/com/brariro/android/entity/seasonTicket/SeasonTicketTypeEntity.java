/*
 * A season ticket type on offer, with its price and currency.
 */
package com.brariro.android.entity.seasonTicket;

import org.parceler.Parcel;

@Parcel
public class SeasonTicketTypeEntity {
    public String id;
    public String name;
    public float price;
    public String currency;
}
