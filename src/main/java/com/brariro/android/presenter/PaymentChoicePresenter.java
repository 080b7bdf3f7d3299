/*
 * Contract for choosing how to pay a Payable: load its payment options, handle the pay click, and
 * carry out the payment.
 */
package com.brariro.android.presenter;

import com.brariro.android.entity.base.Payable;
import com.brariro.android.presenter.base.BasePresenter;
import com.brariro.android.view.PaymentChoiceView;

public interface PaymentChoicePresenter extends BasePresenter<PaymentChoiceView> {
    void loadPayments(Payable payableEntity);

    void handlePayClick(Payable payableEntity);

    void doPay(Payable payableEntity);
}
