/*
 * Loads the memberships together with their history in one entity, and a separate entity telling
 * whether any membership can be bought.
 */
package com.brariro.android.interactor;

import com.brariro.android.entity.BenefitEnabledEntity;
import com.brariro.android.entity.myAccount.MyMembershipAndHistoryEntity;

import rx.Observable;

public interface MyMembershipsInteractor {
    Observable<MyMembershipAndHistoryEntity> getMyMemberships();

    Observable<BenefitEnabledEntity> getIsAnyMembershipsToBuy();
}
