/*
 * Loads the membership form entity, emitted through an Observable.
 */
package com.brariro.android.interactor;

import com.brariro.android.entity.membership.MembershipFormEntity;

import rx.Observable;

public interface MembershipInteractor {
    Observable<MembershipFormEntity> loadMembershipForm();
}
