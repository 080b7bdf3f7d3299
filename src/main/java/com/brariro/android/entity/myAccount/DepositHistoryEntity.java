package com.brariro.android.entity.myAccount;

public class DepositHistoryEntity {
    public String description;
}
