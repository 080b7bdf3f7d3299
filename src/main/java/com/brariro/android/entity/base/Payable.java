package com.brariro.android.entity.base;

/**
 * Anything the payment screen can pay. The context ("reservation", "membership",
 * "membership_repayment" or "season_ticket") tells which concrete class it is.
 */
public interface Payable {
    String getPaymentType();

    void setPaymentType(String paymentType);

    String getPayableContext();

    float getPrice();

    String getCurrency();
}
