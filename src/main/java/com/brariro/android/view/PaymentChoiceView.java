/*
 * Receives the PaymentChoiceEntity list and offers commands to open account screens, to open a
 * payment gate by URL and to validate the chosen type.
 */
package com.brariro.android.view;

import com.brariro.android.entity.specificTypes.PaymentChoiceEntity;
import com.brariro.android.view.base.BaseView;

import java.util.List;

public interface PaymentChoiceView extends BaseView {
    void setPayments(List<PaymentChoiceEntity> payments);

    void showMyAccount();

    void showMyMemberships();

    void showMyReservations();

    void showMySeasonTickets();

    void showPaymentGate(String gateUrl);

    void validateSelectedPaymentType();
}
