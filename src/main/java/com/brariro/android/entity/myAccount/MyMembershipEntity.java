package com.brariro.android.entity.myAccount;

public class MyMembershipEntity {
    public String id;
    public String title;

    @Override
    public String toString() {
        return title;
    }
}
