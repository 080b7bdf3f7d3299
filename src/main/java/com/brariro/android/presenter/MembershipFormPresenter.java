/*
 * Contract for the presenter behind MembershipFormActivity, which calls every method here: load
 * the form on start, pass on the membership and type chosen in its spinners, the date field's
 * click and the picked date, and the filled form entity when pay is pressed.
 */
package com.brariro.android.presenter;

import com.brariro.android.entity.membership.MembershipEntity;
import com.brariro.android.entity.membership.MembershipFormEntity;
import com.brariro.android.entity.membership.MembershipType;
import com.brariro.android.presenter.base.BasePresenter;
import com.brariro.android.view.MembershipFormView;

import java.util.Calendar;

public interface MembershipFormPresenter extends BasePresenter<MembershipFormView> {
    void loadMembershipForm();

    void handleMembershipSelection(MembershipEntity membershipEntity);

    void handleMembershipTypeSelection(MembershipType membershipType);

    void handleValidFromClick();

    void handleValidFromUpdate(Calendar validFrom);

    void handlePayButtonClick(MembershipFormEntity membershipFormEntity);
}
