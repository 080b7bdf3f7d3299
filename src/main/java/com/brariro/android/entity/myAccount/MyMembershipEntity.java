/*
 * A membership the user holds, with its type and validity; toString returns the title.
 */
package com.brariro.android.entity.myAccount;

import java.util.Date;

public class MyMembershipEntity {
    public String id;
    public String title;
    public String type;
    public Date validFrom;
    public Date validTo;

    @Override
    public String toString() {
        return title;
    }
}
