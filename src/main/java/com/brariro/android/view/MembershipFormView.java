/*
 * Membership form contract: it receives form, membership and type entities, handles a start date,
 * and opens the date picker or the payment choice form.
 */
package com.brariro.android.view;

import com.brariro.android.entity.membership.MembershipEntity;
import com.brariro.android.entity.membership.MembershipFormEntity;
import com.brariro.android.entity.membership.MembershipType;
import com.brariro.android.view.base.BaseView;

import java.util.Date;

public interface MembershipFormView extends BaseView {
    void showMembershipForm(MembershipFormEntity membershipFormEntity);

    void setMembershipEntity(MembershipEntity membershipEntity);

    void setMembershipTypeEntity(MembershipType membershipType);

    /**
     * getValidFrom and setValidFrom let the presenter read and replace the same start date.
     */
    Date getValidFrom();

    void setValidFrom(Date validFrom);

    void showDatePicker(Date date);

    void showPaymentChoiceForm(MembershipFormEntity membershipFormEntity);
}
