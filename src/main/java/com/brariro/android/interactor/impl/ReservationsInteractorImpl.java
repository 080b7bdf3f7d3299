/*
 * Handles the user's own reservations: creating, cancelling, listing current and past ones page by
 * page, and loading one reservation's detail. It extends BaseReservableFormInteractorImpl, handing
 * it the ReservableFormService, and keeps ReservationsService for its own calls. Each call
 * subscribes on the io scheduler and delivers on the Android main thread. List and detail replies
 * go through Response::create, while create and cancel emit only the response message.
 */
package com.brariro.android.interactor.impl;

import com.brariro.android.api.response.Response;
import com.brariro.android.entity.reservations.MyReservationEntity;
import com.brariro.android.entity.reservations.NewReservationEntity;
import com.brariro.android.entity.reservations.ReservationDetailEntity;
import com.brariro.android.entity.reservations.ReservationEntity;
import com.brariro.android.entity.response.MessageEntity;
import com.brariro.android.interactor.ReservationsInteractor;
import com.brariro.android.interactor.base.impl.BaseReservableFormInteractorImpl;
import com.brariro.android.repository.api.ReservableFormService;
import com.brariro.android.repository.api.ReservationsService;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReservationsInteractorImpl extends BaseReservableFormInteractorImpl
        implements ReservationsInteractor {

    private ReservationsService reservationsService;

    public ReservationsInteractorImpl(ReservableFormService reservableFormService,
                                      ReservationsService reservationsService) {
        super(reservableFormService);
        this.reservationsService = reservationsService;
    }

    /**
     * Cancellation needs only the id; the public overload extracts it from the entity, and a null
     * entity throws NullPointerException there.
     */
    private Observable<MessageEntity> cancelReservation(String id) {
        return reservationsService.cancelReservation(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(v -> Observable.just(v.message));
    }

    @Override
    public Observable<MessageEntity> cancelReservation(ReservationEntity reservationEntity) {
        return cancelReservation(reservationEntity.id);
    }

    @Override
    public Observable<MessageEntity> createReservation(NewReservationEntity reservationEntity) {
        return reservationsService.createReservation(reservationEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(v -> Observable.just(v.message));
    }

    @Override
    public Observable<List<MyReservationEntity>> getMyActualReservations(int page) {
        // The second argument steps by 8 per page: page 0 gives 0 and page 2 gives 16. Pages above
        // 268435455 overflow the int product.
        return reservationsService.getMyActualReservations(8, page * 8)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create);
    }

    @Override
    public Observable<List<MyReservationEntity>> getMyReservationsHistory(int page) {
        // History uses the same step of 8 as the current-reservations list, so both screens page
        // alike.
        return reservationsService.getMyReservationsHistory(8, page * 8)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create);
    }

    @Override
    public Observable<ReservationDetailEntity> getReservationDetail(
            MyReservationEntity reservationEntity) {
        // The detail is the first element of the unwrapped list; an empty list ends in onError
        // through get(0).
        return reservationsService.getReservationDetail(reservationEntity.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create)
                .flatMap(v -> Observable.just(v.get(0)));
    }
}
