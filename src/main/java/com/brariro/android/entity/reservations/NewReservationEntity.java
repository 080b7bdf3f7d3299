/*
 * Names, by id, the lesson a new reservation is for.
 */
package com.brariro.android.entity.reservations;

public class NewReservationEntity {
    public String lessonId;
}
