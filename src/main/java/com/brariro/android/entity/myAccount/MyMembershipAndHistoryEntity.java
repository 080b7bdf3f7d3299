/*
 * The user's current memberships and past ones, as two lists.
 */
package com.brariro.android.entity.myAccount;

import java.util.List;

public class MyMembershipAndHistoryEntity {
    public List<MyMembershipEntity> memberships;
    public List<MyMembershipEntity> history;
}
