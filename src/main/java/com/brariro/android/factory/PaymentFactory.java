/*
 * Builds the payment entities by setting public fields on a fresh instance and returning it.
 */
package com.brariro.android.factory;

import com.brariro.android.entity.specificTypes.PaymentChoiceEntity;
import com.brariro.android.entity.specificTypes.PaymentEntity;

public class PaymentFactory {

    /**
     * Sets only url, amount and type; each is stored as given, with no check for null or format.
     */
    public static PaymentEntity createPayment(String url, String amount, String type) {
        PaymentEntity payment = new PaymentEntity();
        payment.url = url;
        payment.amount = amount;
        payment.type = type;
        return payment;
    }

    /**
     * Short form: only paymentType and price are set, so balance, balanceAfter and isSelected keep
     * whatever a new entity starts with.
     */
    public static PaymentChoiceEntity getPaymentChoiceEntity(String paymentType, String price) {
        PaymentChoiceEntity choice = new PaymentChoiceEntity();
        choice.paymentType = paymentType;
        choice.price = price;
        return choice;
    }

    /**
     * Builds on the short form, so paymentType and price are set the same way in both, then adds
     * the balances before and after payment and the selection flag.
     */
    public static PaymentChoiceEntity getPaymentChoiceEntity(String paymentType, String price, String balance, String balanceAfter, boolean isSelected) {
        PaymentChoiceEntity choice = getPaymentChoiceEntity(paymentType, price);
        choice.balance = balance;
        choice.balanceAfter = balanceAfter;
        choice.isSelected = isSelected;
        return choice;
    }
}
