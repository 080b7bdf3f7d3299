/*
 * A season ticket that is held, with its name and validity range.
 */
package com.brariro.android.entity.seasonTicket;

import java.util.Date;

public class SeasonTicketDetailEntity {
    public String id;
    public String name;
    public Date validFrom;
    public Date validTo;
}
