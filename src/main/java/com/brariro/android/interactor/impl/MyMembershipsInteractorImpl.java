/*
 * Reads memberships from MyAccountService. The current list and the history are fetched as two
 * requests and joined into one entity, and a separate call emits the first entry of the response
 * saying whether any membership can be bought.
 */
package com.brariro.android.interactor.impl;

import com.brariro.android.api.response.Response;
import com.brariro.android.entity.BenefitEnabledEntity;
import com.brariro.android.entity.myAccount.MyMembershipAndHistoryEntity;
import com.brariro.android.interactor.MyMembershipsInteractor;
import com.brariro.android.repository.api.MyAccountService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyMembershipsInteractorImpl implements MyMembershipsInteractor {

    private MyAccountService myAccountService;

    public MyMembershipsInteractorImpl(MyAccountService myAccountService) {
        this.myAccountService = myAccountService;
    }

    @Override
    public Observable<MyMembershipAndHistoryEntity> getMyMemberships() {
        // zip pairs the first emission of each request, so the entity is emitted only once both
        // have answered; if either fails, the whole call fails and no partial result is emitted.
        // Here Response::create runs before observeOn, so unwrapping happens off the main thread,
        // unlike in the other call of this class.
        return Observable.zip(
                myAccountService.getMyMemberships().flatMap(Response::create),
                myAccountService.getMyMembershipHistory().flatMap(Response::create),
                (memberships, history) -> {
                    // Example: two current memberships and five history rows give one entity whose
                    // memberships list holds two and whose history list holds five.
                    MyMembershipAndHistoryEntity membershipAndHistory = new MyMembershipAndHistoryEntity();
                    membershipAndHistory.memberships = memberships;
                    membershipAndHistory.history = history;
                    return membershipAndHistory;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BenefitEnabledEntity> getIsAnyMembershipsToBuy() {
        // Emits only the first entry; an empty list ends in an error from get(0).
        return myAccountService.getIsAnyMembershipsToBuy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create)
                .flatMap(v -> Observable.just(v.get(0)));
    }
}
