/*
 * Fetches a deposit from MyAccountService on the io scheduler and emits it on the main thread,
 * taking the first entry of the unwrapped response list.
 */
package com.brariro.android.interactor.impl;

import com.brariro.android.api.response.Response;
import com.brariro.android.entity.myAccount.DepositEntity;
import com.brariro.android.interactor.MyDepositInteractor;
import com.brariro.android.repository.api.MyAccountService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyDepositInteractorImpl implements MyDepositInteractor {

    private MyAccountService myAccountService;

    public MyDepositInteractorImpl(MyAccountService myAccountService) {
        this.myAccountService = myAccountService;
    }

    /**
     * Emits null when the user has no deposit.
     */
    @Override
    public Observable<DepositEntity> getMyDeposit() {
        // Checking isEmpty before get(0) keeps an empty list from ending in an error, so
        // subscribers must check the value for null before use; a list with several entries still
        // yields only its first.
        return myAccountService.getMyDeposit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create)
                .flatMap(v -> Observable.just(v.isEmpty() ? null : v.get(0)));
    }
}
