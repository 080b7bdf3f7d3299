/*
 * A Payable under the context "membership_repayment" whose price and currency are fields of its
 * own, so, unlike the form payables, nothing has to be selected before getPrice is called. Parcel
 * lets it, with the payment type set on it, be wrapped as a Parcelable.
 */
package com.brariro.android.entity.myAccount;

import com.brariro.android.entity.base.Payable;

import org.parceler.Parcel;

/**
 * An unpaid instalment of a membership the user already has.
 */
@Parcel
public class MembershipPaymentEntity implements Payable {
    public String id;
    public String myMembershipEntityId;
    public float price;
    public String currency;
    public String paymentType;

    @Override
    public String getPaymentType() {
        return paymentType;
    }

    @Override
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public String getPayableContext() {
        return "membership_repayment";
    }

    @Override
    public float getPrice() {
        return price;
    }

    @Override
    public String getCurrency() {
        return currency;
    }
}
