/*
 * Forwards payment requests for reservations, memberships, payments on an existing membership and
 * season tickets to PaymentService. Every call subscribes on the io scheduler and delivers on the
 * Android main thread. The methods come in pairs. The deposit variant emits only the response's
 * message, while the e-payment variant passes the response through Response::create and emits the
 * first PaymentEntity of the resulting list. chargeDeposit follows the e-payment shape.
 */
package com.brariro.android.interactor.impl;

import com.brariro.android.api.response.Response;
import com.brariro.android.entity.membership.MembershipFormEntity;
import com.brariro.android.entity.myAccount.MembershipPaymentEntity;
import com.brariro.android.entity.reservations.ReservationEntity;
import com.brariro.android.entity.response.MessageEntity;
import com.brariro.android.entity.seasonTicket.SeasonTicketFormEntity;
import com.brariro.android.entity.specificTypes.PaymentEntity;
import com.brariro.android.interactor.PaymentInteractor;
import com.brariro.android.repository.api.PaymentService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentInteractorImpl implements PaymentInteractor {

    private PaymentService paymentService;

    public PaymentInteractorImpl(PaymentService paymentService) {
        this.paymentService = paymentService;
    }

    @Override
    public Observable<PaymentEntity> chargeDeposit(PaymentEntity paymentEntity) {
        // An empty list from Response::create makes get(0) throw, which surfaces as onError rather
        // than as an empty stream.
        return paymentService.chargeDeposit(paymentEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create)
                .flatMap(v -> Observable.just(v.get(0)));
    }

    @Override
    public Observable<MessageEntity> createAndPayReservationByDeposit(
            ReservationEntity reservationEntity) {
        // The deposit variants read v.message directly, so their raw response never goes through
        // Response::create, and a null message is emitted as it is.
        return paymentService.createAndPayReservationByDeposit(reservationEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(v -> Observable.just(v.message));
    }

    @Override
    public Observable<PaymentEntity> createAndPayReservationByEPayment(
            ReservationEntity reservationEntity) {
        // One request carries the new reservation, and the first PaymentEntity in its reply is
        // what the caller receives.
        return paymentService.createAndPayReservationByEPayment(reservationEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create)
                .flatMap(v -> Observable.just(v.get(0)));
    }

    @Override
    public Observable<MessageEntity> payMembershipByDeposit(
            MembershipFormEntity membershipFormEntity) {
        return paymentService.payMembershipByDeposit(membershipFormEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(v -> Observable.just(v.message));
    }

    @Override
    public Observable<PaymentEntity> payMembershipByEPayment(
            MembershipFormEntity membershipFormEntity) {
        // This has the same shape as payMembershipByDeposit, but the reply is unwrapped to its
        // first PaymentEntity.
        return paymentService.payMembershipByEPayment(membershipFormEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create)
                .flatMap(v -> Observable.just(v.get(0)));
    }

    @Override
    public Observable<MessageEntity> payMembershipPaymentByDeposit(
            String membershipId,
            MembershipPaymentEntity paymentEntity) {
        // The membership id goes as a separate argument next to the payment body. The reservation
        // payments below use the same pattern but send only reservationEntity.id.
        return paymentService.payMembershipPaymentByDeposit(membershipId, paymentEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(v -> Observable.just(v.message));
    }

    @Override
    public Observable<PaymentEntity> payMembershipPaymentByEPayment(
            String membershipId,
            MembershipPaymentEntity paymentEntity) {
        return paymentService.payMembershipPaymentByEPayment(membershipId, paymentEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create)
                .flatMap(v -> Observable.just(v.get(0)));
    }

    @Override
    public Observable<MessageEntity> payReservationByDeposit(
            ReservationEntity reservationEntity,
            PaymentEntity paymentEntity) {
        // Only the reservation's id is sent, so reservationEntity must already have one; a null
        // reservationEntity throws NullPointerException before any request is made.
        return paymentService.payReservationByDeposit(reservationEntity.id, paymentEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(v -> Observable.just(v.message));
    }

    @Override
    public Observable<PaymentEntity> payReservationByEPayment(
            ReservationEntity reservationEntity,
            PaymentEntity paymentEntity) {
        // As with the deposit call, only reservationEntity.id reaches the service, and
        // paymentEntity is passed alongside it.
        return paymentService.payReservationByEPayment(reservationEntity.id, paymentEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create)
                .flatMap(v -> Observable.just(v.get(0)));
    }

    @Override
    public Observable<MessageEntity> paySeasonTicketByDeposit(
            SeasonTicketFormEntity seasonTicketFormEntity) {
        // Season tickets follow the same deposit and e-payment split: the message is emitted here,
        // and the first PaymentEntity in paySeasonTicketByEPayment.
        return paymentService.paySeasonTicketByDeposit(seasonTicketFormEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(v -> Observable.just(v.message));
    }

    @Override
    public Observable<PaymentEntity> paySeasonTicketByEPayment(
            SeasonTicketFormEntity seasonTicketFormEntity) {
        return paymentService.paySeasonTicketByEPayment(seasonTicketFormEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create)
                .flatMap(v -> Observable.just(v.get(0)));
    }
}
