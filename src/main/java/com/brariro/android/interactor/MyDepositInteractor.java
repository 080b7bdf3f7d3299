/*
 * Loads a deposit entity, emitted through an Observable.
 */
package com.brariro.android.interactor;

import com.brariro.android.entity.myAccount.DepositEntity;

import rx.Observable;

public interface MyDepositInteractor {
    Observable<DepositEntity> getMyDeposit();
}
