/*
 * A deposit's amount and currency code, valid up to validTo.
 */
package com.brariro.android.entity.myAccount;

import java.util.Date;

public class DepositEntity {
    public float amount;
    public String currencyCode;
    public Date validTo;
}
