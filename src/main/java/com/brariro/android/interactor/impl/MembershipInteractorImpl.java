/*
 * Fetches the membership form from MyAccountService: the request runs on the io scheduler, the
 * result arrives on the main thread, and the first entry of the unwrapped response list is
 * emitted.
 */
package com.brariro.android.interactor.impl;

import com.brariro.android.api.response.Response;
import com.brariro.android.entity.membership.MembershipFormEntity;
import com.brariro.android.interactor.MembershipInteractor;
import com.brariro.android.repository.api.MyAccountService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MembershipInteractorImpl implements MembershipInteractor {

    private MyAccountService myAccountService;

    public MembershipInteractorImpl(MyAccountService myAccountService) {
        this.myAccountService = myAccountService;
    }

    @Override
    public Observable<MembershipFormEntity> loadMembershipForm() {
        // An empty response list makes get(0) throw, which reaches the subscriber as an error;
        // unlike getMyDeposit, there is no null fallback here.
        return myAccountService.getMembershipForm()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create)
                .flatMap(v -> Observable.just(v.get(0)));
    }
}
