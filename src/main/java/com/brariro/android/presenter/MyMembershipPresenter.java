/*
 * Contract for the user's memberships screen: load them and the buy button, check whether
 * membership payment is enabled, and handle the buy click and a chosen membership.
 */
package com.brariro.android.presenter;

import com.brariro.android.entity.myAccount.MyMembershipEntity;
import com.brariro.android.presenter.base.BasePresenter;
import com.brariro.android.view.MyMembershipView;

public interface MyMembershipPresenter extends BasePresenter<MyMembershipView> {
    void loadMembership();

    void loadMembershipBuyButton();

    boolean isMembershipPaymentEnabled();

    void handleBuyMembershipButtonClick();

    void handleMembershipSelection(MyMembershipEntity membership);
}
