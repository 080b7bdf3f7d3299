/*
 * Pays for reservations, memberships, membership payments and season tickets, each either by
 * deposit or by e-payment, and charges the deposit itself. Every ByDeposit call emits a
 * MessageEntity and every ByEPayment call a PaymentEntity, the type that PaymentFactory fills with
 * url, amount and type. Reservations have two pairs: createAndPay takes only the reservation,
 * while payReservation also takes an existing PaymentEntity. A membership payment is addressed by
 * the membership id together with its payment entity.
 */
package com.brariro.android.interactor;

import com.brariro.android.entity.membership.MembershipFormEntity;
import com.brariro.android.entity.myAccount.MembershipPaymentEntity;
import com.brariro.android.entity.reservations.ReservationEntity;
import com.brariro.android.entity.response.MessageEntity;
import com.brariro.android.entity.seasonTicket.SeasonTicketFormEntity;
import com.brariro.android.entity.specificTypes.PaymentEntity;

import rx.Observable;

public interface PaymentInteractor {
    /**
     * Takes and returns a PaymentEntity, unlike the pay calls, which take the thing being paid
     * for.
     */
    Observable<PaymentEntity> chargeDeposit(PaymentEntity paymentEntity);

    Observable<MessageEntity> createAndPayReservationByDeposit(ReservationEntity reservationEntity);

    Observable<PaymentEntity> createAndPayReservationByEPayment(ReservationEntity reservationEntity);

    Observable<MessageEntity> payMembershipByDeposit(MembershipFormEntity membershipFormEntity);

    Observable<PaymentEntity> payMembershipByEPayment(MembershipFormEntity membershipFormEntity);

    Observable<MessageEntity> payMembershipPaymentByDeposit(String membershipId, MembershipPaymentEntity paymentEntity);

    Observable<PaymentEntity> payMembershipPaymentByEPayment(String membershipId, MembershipPaymentEntity paymentEntity);

    Observable<MessageEntity> payReservationByDeposit(ReservationEntity reservationEntity, PaymentEntity paymentEntity);

    Observable<PaymentEntity> payReservationByEPayment(ReservationEntity reservationEntity, PaymentEntity paymentEntity);

    Observable<MessageEntity> paySeasonTicketByDeposit(SeasonTicketFormEntity seasonTicketFormEntity);

    Observable<PaymentEntity> paySeasonTicketByEPayment(SeasonTicketFormEntity seasonTicketFormEntity);
}
