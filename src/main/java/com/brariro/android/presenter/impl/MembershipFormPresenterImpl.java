/*
 * Presents the membership purchase form. loadMembershipForm fetches the form and hands it to the
 * view, and the selection handlers pass the chosen membership and type back to the view. The
 * valid-from date round-trips through the view: the picker opens at the view's current value, and
 * the picked Calendar is stored back as a Date. On pay, the view's date is copied into the form
 * entity before the payment choice screen opens. The form state lives in the view.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.entity.membership.MembershipEntity;
import com.brariro.android.entity.membership.MembershipFormEntity;
import com.brariro.android.entity.membership.MembershipType;
import com.brariro.android.interactor.MembershipInteractor;
import com.brariro.android.presenter.MembershipFormPresenter;
import com.brariro.android.presenter.base.impl.BasePresenterImpl;
import com.brariro.android.view.MembershipFormView;

import java.util.Calendar;

import rx.Observer;

public class MembershipFormPresenterImpl extends BasePresenterImpl<MembershipFormView> implements MembershipFormPresenter
{
    private MembershipInteractor membershipInteractor;


    public MembershipFormPresenterImpl(MembershipInteractor membershipInteractor)
    {
        this.membershipInteractor = membershipInteractor;
    }

    @Override
    public void handleMembershipSelection(MembershipEntity membershipEntity)
    {
        view.setMembershipEntity(membershipEntity);
    }

    @Override
    public void handleMembershipTypeSelection(MembershipType membershipType)
    {
        view.setMembershipTypeEntity(membershipType);
    }

    @Override
    public void handlePayButtonClick(MembershipFormEntity membershipFormEntity)
    {
        // The date is read from the view at click time and overwrites any validFrom already in the
        // entity, so the latest picker choice is the one carried to payment.
        membershipFormEntity.validFrom = view.getValidFrom();

        view.showPaymentChoiceForm(membershipFormEntity);
    }

    @Override
    public void handleValidFromClick()
    {
        view.showDatePicker(view.getValidFrom());
    }

    @Override
    public void handleValidFromUpdate(Calendar validFrom)
    {
        // getTime converts the picked Calendar to the Date that the view stores, which
        // handlePayButtonClick later reads back.
        view.setValidFrom(validFrom.getTime());
    }

    @Override
    public void loadMembershipForm()
    {
        view.showProgress();

        // Progress is hidden only on completion, and a failed load goes to the inherited
        // handleError.
        subscriptions.add(membershipInteractor.loadMembershipForm().subscribe(new Observer<MembershipFormEntity>()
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
            public void onNext(MembershipFormEntity formEntity)
            {
                view.showMembershipForm(formEntity);
            }
        }));
    }
}
