/*
 * Receives a membership with its history and opens the new form or a membership's payments.
 */
package com.brariro.android.view;

import com.brariro.android.entity.myAccount.MyMembershipAndHistoryEntity;
import com.brariro.android.entity.myAccount.MyMembershipEntity;
import com.brariro.android.view.base.BaseView;

public interface MyMembershipView extends BaseView {
    void setMembershipAndHistory(MyMembershipAndHistoryEntity membershipAndHistory);

    /**
     * The flag decides whether the add button is shown.
     */
    void showAddMembershipButton(boolean show);

    void showNewMembershipForm();

    void showMembershipPayments(MyMembershipEntity membership);
}
