/*
 * One deposit movement: its date, its amount and its description.
 */
package com.brariro.android.entity.myAccount;

import java.util.Date;

public class DepositHistoryEntity {
    public Date date;
    public float amount;
    public String description;
}
