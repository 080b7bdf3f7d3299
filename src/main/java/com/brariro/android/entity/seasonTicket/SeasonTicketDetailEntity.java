package com.brariro.android.entity.seasonTicket;

public class SeasonTicketDetailEntity {
    public String name;
}
