/*
 * Retrofit calls for the user's reservations and favourite activities: listing, detail, cancelling
 * and creating.
 */
package com.brariro.android.repository.api;

import com.brariro.android.entity.reservations.MyReservationEntity;
import com.brariro.android.entity.reservations.NewReservationEntity;
import com.brariro.android.entity.reservations.ReservationDetailEntity;
import com.brariro.android.entity.response.ResponseEntity;
import com.brariro.android.entity.specificTypes.ActivityEntity;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ReservationsService {
    @GET("/api/1.0/reservations/my/unrealized")
    Observable<ResponseEntity<MyReservationEntity>> getMyUnrealizedReservations();

    /**
     * limit and offset page the list. Limit 20 with offset 40 asks for items 41 to 60, the third
     * page of 20. The actual and history lists page the same way, while the unrealized list takes
     * no paging.
     */
    @GET("/api/1.0/activities/favourite")
    Observable<ResponseEntity<ActivityEntity>> getFavourites(@Query("limit") int limit, @Query("offset") int offset);

    @GET("/api/1.0/reservations/my/actual")
    Observable<ResponseEntity<MyReservationEntity>> getMyActualReservations(@Query("limit") int limit, @Query("offset") int offset);

    @GET("/api/1.0/reservations/my/history")
    Observable<ResponseEntity<MyReservationEntity>> getMyReservationsHistory(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * Detail and cancel share one path and differ only by method: GET reads the reservation and
     * DELETE cancels it.
     */
    @GET("/api/1.0/reservations/{id}")
    Observable<ResponseEntity<ReservationDetailEntity>> getReservationDetail(@Path("id") String id);

    @DELETE("/api/1.0/reservations/{id}")
    Observable<ResponseEntity<Object>> cancelReservation(@Path("id") String id);

    @POST("/api/1.0/reservations")
    Observable<ResponseEntity<Object>> createReservation(@Body NewReservationEntity reservationEntity);
}
