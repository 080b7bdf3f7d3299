/*
 * Adds the user's own reservations to the reservation form calls: creating and cancelling one,
 * paged lists of current and past ones, and a detail lookup, all through Observables.
 */
package com.brariro.android.interactor;

import com.brariro.android.entity.reservations.MyReservationEntity;
import com.brariro.android.entity.reservations.NewReservationEntity;
import com.brariro.android.entity.reservations.ReservationDetailEntity;
import com.brariro.android.entity.reservations.ReservationEntity;
import com.brariro.android.entity.response.MessageEntity;

import java.util.List;

import rx.Observable;

/**
 * Reservations, and through the reservation form the activities, tabs and week schedules.
 */
public interface ReservationsInteractor extends ActivitiesInteractor, TabsInteractor, WeekScheduleInteractor {
    Observable<MessageEntity> cancelReservation(ReservationEntity reservationEntity);

    Observable<MessageEntity> createReservation(NewReservationEntity reservationEntity);

    /**
     * Both lists take a page number, so a caller loads more by calling again with another page.
     */
    Observable<List<MyReservationEntity>> getMyActualReservations(int page);

    Observable<List<MyReservationEntity>> getMyReservationsHistory(int page);

    /**
     * The detail is looked up from a list item, not from a bare id.
     */
    Observable<ReservationDetailEntity> getReservationDetail(MyReservationEntity reservationEntity);
}
