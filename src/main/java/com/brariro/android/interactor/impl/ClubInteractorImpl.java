/*
 * Fetches one HTML content entity for a named page from ClubService, running the request on the io
 * scheduler and delivering it on the Android main thread.
 */
package com.brariro.android.interactor.impl;

import com.brariro.android.api.response.Response;
import com.brariro.android.entity.club.HtmlContentEntity;
import com.brariro.android.interactor.ClubInteractor;
import com.brariro.android.repository.api.ClubService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClubInteractorImpl implements ClubInteractor {

    private ClubService clubService;

    public ClubInteractorImpl(ClubService clubService) {
        this.clubService = clubService;
    }

    @Override
    public Observable<HtmlContentEntity> getHtmlContent(String page) {
        // Only the first entry of the unwrapped list is emitted; if the list is empty, get(0)
        // throws and the subscriber gets an error instead of a value.
        return clubService.getHtmlContent(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create)
                .flatMap(v -> Observable.just(v.get(0)));
    }
}
