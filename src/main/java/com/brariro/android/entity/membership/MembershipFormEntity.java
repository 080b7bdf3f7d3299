/*
 * Holds the membership purchase choices and is paid as a Payable under the context "membership".
 * Parcel lets the whole form, including the chosen payment type, be wrapped as a Parcelable.
 */
package com.brariro.android.entity.membership;

import com.brariro.android.entity.base.Payable;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

/**
 * The membership purchase form: the offered memberships and types, and what was chosen.
 */
@Parcel
public class MembershipFormEntity implements Payable {
    public List<MembershipEntity> memberships;
    public List<MembershipType> types;
    public MembershipEntity selectedMembership;
    public MembershipType selectedType;
    public Date validFrom;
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
        return "membership";
    }

    /**
     * Price and currency come from selectedMembership, so a membership must be chosen before this
     * method or getCurrency is called.
     */
    @Override
    public float getPrice() {
        return selectedMembership.price;
    }

    @Override
    public String getCurrency() {
        return selectedMembership.currency;
    }
}
