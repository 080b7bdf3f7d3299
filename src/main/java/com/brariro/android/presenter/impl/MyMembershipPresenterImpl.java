/*
 * Presents the user's memberships. loadMembership fetches the current membership with its history.
 * loadMembershipBuyButton asks whether any membership can be bought and toggles the add button.
 * isMembershipPaymentEnabled combines the cached user's promo-credit flag with three payment
 * settings from SettingsInteractor. Both loads show progress and hide it on completion, while the
 * selection and buy handlers only navigate.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.entity.BenefitEnabledEntity;
import com.brariro.android.entity.myAccount.MyMembershipAndHistoryEntity;
import com.brariro.android.entity.myAccount.MyMembershipEntity;
import com.brariro.android.entity.users.UserEntity;
import com.brariro.android.interactor.MyMembershipsInteractor;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.presenter.MyMembershipPresenter;
import com.brariro.android.presenter.base.impl.BasePresenterImpl;
import com.brariro.android.view.MyMembershipView;
import com.orhanobut.hawk.Hawk;

import rx.Subscriber;

import timber.log.Timber;

public class MyMembershipPresenterImpl extends BasePresenterImpl<MyMembershipView> implements MyMembershipPresenter
{
    private MyMembershipsInteractor myMembershipsInteractor;

    private SettingsInteractor settingsInteractor;


    public MyMembershipPresenterImpl(MyMembershipsInteractor myMembershipsInteractor, SettingsInteractor settingsInteractor)
    {
        this.myMembershipsInteractor = myMembershipsInteractor;
        this.settingsInteractor = settingsInteractor;
    }

    @Override
    public void handleBuyMembershipButtonClick()
    {
        view.showNewMembershipForm();
    }

    @Override
    public void handleMembershipSelection(MyMembershipEntity membership)
    {
        view.showMembershipPayments(membership);
    }

    @Override
    public boolean isMembershipPaymentEnabled()
    {
        // The cached user under "logged_user" is dereferenced without a check, so a missing user
        // throws a NullPointerException on the next line.
        UserEntity user = Hawk.get("logged_user");

        boolean hasPromoCredit = user.promoCredit;
        boolean canBePaidByCreditCard = settingsInteractor.canBeMembershipPaidWithCreditCard();
        boolean canBePaidByDeposit = settingsInteractor.canBeMembershipPaidWithDeposit();
        boolean canBePaidByPromoCredit = settingsInteractor.canBeMembershipPaidWithPromoCredit();

        // Without promo credit, payment is enabled if either card or deposit is allowed. With
        // promo credit, both deposit and promo credit must be allowed, and card alone does not
        // count. Example: card true, deposit true, promo false gives false when hasPromoCredit is
        // true, but true when it is false.
        return (!hasPromoCredit && (canBePaidByCreditCard || canBePaidByDeposit)) || (hasPromoCredit && canBePaidByDeposit && canBePaidByPromoCredit);
    }

    @Override
    public void loadMembership()
    {
        view.showProgress(true);

        // Each emitted membership-and-history value is handed to the view whole, replacing what it
        // showed before.
        subscriptions.add(myMembershipsInteractor.getMyMemberships().subscribe(new Subscriber<MyMembershipAndHistoryEntity>()
        {
            @Override
            public void onCompleted()
            {
                view.hideProgress();
            }

            @Override
            public void onError(Throwable e)
            {
                handleError(e);
            }

            @Override
            public void onNext(MyMembershipAndHistoryEntity membershipAndHistory)
            {
                view.setMembershipAndHistory(membershipAndHistory);
            }
        }));
    }

    @Override
    public void loadMembershipBuyButton()
    {
        view.showProgress(true);

        subscriptions.add(myMembershipsInteractor.getIsAnyMembershipsToBuy().subscribe(new Subscriber<BenefitEnabledEntity>()
        {
            @Override
            public void onCompleted()
            {
                view.hideProgress();
            }

            @Override
            public void onError(Throwable e)
            {
                // Errors only hide the progress and are logged, never passed to handleError, so a
                // failed check shows the user no message.
                view.hideProgress();
                Timber.d(e);
            }

            @Override
            public void onNext(BenefitEnabledEntity benefitEnabled)
            {
                // A null emission is ignored, so the button keeps whatever state the view last
                // gave it.
                if(benefitEnabled != null){
                    view.showAddMembershipButton(benefitEnabled.value);
                }
            }
        }));
    }
}
