/*
 * Retrofit calls for payments: one call to charge the deposit, and five purchases that each come
 * as a deposit and an epayment pair. The pairs cover a new reservation, a new membership, a
 * payment on an existing membership, a payment on an existing reservation, and a season ticket.
 * Within a pair the request is the same and only the answer type differs.
 */
package com.brariro.android.repository.api;

import com.brariro.android.entity.membership.MembershipFormEntity;
import com.brariro.android.entity.myAccount.MembershipPaymentEntity;
import com.brariro.android.entity.reservations.ReservationEntity;
import com.brariro.android.entity.response.ResponseEntity;
import com.brariro.android.entity.seasonTicket.SeasonTicketFormEntity;
import com.brariro.android.entity.specificTypes.PaymentEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Deposit payments answer with a message only; card payments answer with the payment gate's URL.
 */
public interface PaymentService {
    /**
     * Posts to the deposit's charge endpoint and is the only call on a deposit path here that
     * answers with a PaymentEntity.
     */
    @POST("/api/1.0/accounts/my/deposit/charge")
    Observable<ResponseEntity<PaymentEntity>> chargeDeposit(@Body PaymentEntity paymentEntity);

    /**
     * This pair creates the reservation and pays for it in one request, unlike
     * payReservationByDeposit and payReservationByEPayment, which pay a reservation that already
     * has an id.
     */
    @POST("/api/1.0/reservations/deposit")
    Observable<ResponseEntity<Object>> createAndPayReservationByDeposit(@Body ReservationEntity reservationEntity);

    @POST("/api/1.0/reservations/epayment")
    Observable<ResponseEntity<PaymentEntity>> createAndPayReservationByEPayment(@Body ReservationEntity reservationEntity);

    @POST("/api/1.0/accounts/my/customer-groups/deposit")
    Observable<ResponseEntity<Object>> payMembershipByDeposit(@Body MembershipFormEntity membershipFormEntity);

    @POST("/api/1.0/accounts/my/customer-groups/epayment")
    Observable<ResponseEntity<PaymentEntity>> payMembershipByEPayment(@Body MembershipFormEntity membershipFormEntity);

    /**
     * id names the membership in the path while the body carries the payment; the reservation
     * payment pair below has the same shape.
     */
    @POST("/api/1.0/accounts/my/customer-groups/{id}/payments/deposit")
    Observable<ResponseEntity<Object>> payMembershipPaymentByDeposit(@Path("id") String membershipId, @Body MembershipPaymentEntity paymentEntity);

    @POST("/api/1.0/accounts/my/customer-groups/{id}/payments/epayment")
    Observable<ResponseEntity<PaymentEntity>> payMembershipPaymentByEPayment(@Path("id") String membershipId, @Body MembershipPaymentEntity paymentEntity);

    @POST("/api/1.0/reservations/{id}/payments/deposit")
    Observable<ResponseEntity<Object>> payReservationByDeposit(@Path("id") String reservationId, @Body PaymentEntity paymentEntity);

    @POST("/api/1.0/reservations/{id}/payments/epayment")
    Observable<ResponseEntity<PaymentEntity>> payReservationByEPayment(@Path("id") String reservationId, @Body PaymentEntity paymentEntity);

    @POST("/api/1.0/accounts/my/season-tickets/deposit")
    Observable<ResponseEntity<Object>> paySeasonTicketByDeposit(@Body SeasonTicketFormEntity seasonTicketFormEntity);

    @POST("/api/1.0/accounts/my/season-tickets/epayment")
    Observable<ResponseEntity<PaymentEntity>> paySeasonTicketByEPayment(@Body SeasonTicketFormEntity seasonTicketFormEntity);
}
