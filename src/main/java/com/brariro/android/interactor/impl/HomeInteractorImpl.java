/*
 * Builds the home dashboard from four remote requests run together: unrealized reservations,
 * current substitutes, latest news and favourites. Each request subscribes on the io scheduler,
 * delivers on the Android main thread and passes through Response::create. Observable.zip then
 * combines one item from each into a single DashBoard. Reservations and substitutes are merged
 * into one list and sorted, while news and favourites are stored as received. If any of the four
 * streams fails, the dashboard stream fails with it and nothing is emitted.
 */
package com.brariro.android.interactor.impl;

import com.brariro.android.api.response.Response;
import com.brariro.android.entity.DashBoard;
import com.brariro.android.interactor.HomeInteractor;
import com.brariro.android.repository.api.ClubService;
import com.brariro.android.repository.api.ReservationsService;
import com.brariro.android.repository.api.SubstituteService;
import com.brariro.android.utils.ReservationUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeInteractorImpl implements HomeInteractor {

    private ReservationsService reservationsService;
    private SubstituteService substituteService;
    private ClubService clubService;

    public HomeInteractorImpl(ReservationsService reservationsService,
                              SubstituteService substituteService,
                              ClubService clubService) {
        this.reservationsService = reservationsService;
        this.substituteService = substituteService;
        this.clubService = clubService;
    }

    @Override
    public Observable<DashBoard> getDashBoard() {
        // zip waits for an item from every source before calling the combiner, so the dashboard
        // appears only after the slowest request, and it emits no more dashboards than the
        // shortest source emits items.
        return Observable.zip(
                reservationsService.getMyUnrealizedReservations()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(Response::create),
                substituteService.getMyActualSubstitute(Integer.MAX_VALUE, 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(Response::create),
                clubService.getLatestNews()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(Response::create),
                reservationsService.getFavourites(3, 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(Response::create),
                (reservations, substitutes, newsStories, favourites) -> {
                    // データを1つに結合する
                    List reservationList = new ArrayList<>();
                    // The list is raw so reservation and substitute items of different element
                    // types can sit in one list; reservations go in first, but only the sort that
                    // follows decides the final order.
                    reservationList.addAll(reservations);
                    reservationList.addAll(substitutes);

                    // ソートする
                    ReservationUtils.sort(reservationList);

                    DashBoard dashboard = new DashBoard();
                    dashboard.reservationList = reservationList;
                    dashboard.newsStoryList = newsStories;
                    dashboard.favouriteList = favourites;

                    return dashboard;
                }
        );
    }
}
