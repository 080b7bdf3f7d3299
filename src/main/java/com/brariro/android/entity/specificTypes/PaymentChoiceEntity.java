package com.brariro.android.entity.specificTypes;

/**
 * One payment option as the payment screen lists it, with formatted amounts.
 */
public class PaymentChoiceEntity {
    public String paymentType;
    public String price;
    public String balance;
    public String balanceAfter;
    public boolean isSelected;
}
