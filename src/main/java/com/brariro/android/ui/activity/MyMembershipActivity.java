/*
 * Shows current memberships and history in two lists from what the presenter delivers, and
 * forwards membership taps and the buy button to the presenter. The presenter can then call back
 * here to show or hide the button and to navigate to the form or payments screens. The injected
 * presenter becomes the base class's presenter in initInjector, before any view exists.
 */
package com.brariro.android.ui.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.brariro.android.entity.myAccount.MyMembershipAndHistoryEntity;
import com.brariro.android.entity.myAccount.MyMembershipEntity;
import com.brariro.android.presenter.MyMembershipPresenter;
import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity;
import com.brariro.android.view.MyMembershipView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import javax.inject.Inject;

/**
 * The user's memberships and their history, with a buy button where one can be bought.
 */
public class MyMembershipActivity extends BaseActivity<MyMembershipPresenter> implements MyMembershipView {

    @Inject
    MyMembershipPresenter myMembershipPresenter;

    @BindView(R.id.my_membership_list)
    ListView membershipList;

    @BindView(R.id.my_membership_history)
    ListView historyList;

    @BindView(R.id.my_membership_buy)
    Button buyButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_membership;
    }

    @Override
    public void initInjector() {
        activityComponent.inject(this);
        // The injected instance is copied into the base field that initViews and load use;
        // attachView lets the presenter call this view's methods.
        presenter = myMembershipPresenter;
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.my_memberships_label);
        RxView.clicks(buyButton).subscribe(v -> presenter.handleBuyMembershipButtonClick());
    }

    @Override
    protected void load() {
        super.load();
        presenter.loadMembership();
        // The buy button is loaded only when membership payment is enabled; otherwise its
        // visibility stays as the layout sets it.
        if (presenter.isMembershipPaymentEnabled()) {
            presenter.loadMembershipBuyButton();
        }
    }

    @Override
    public void setMembershipAndHistory(MyMembershipAndHistoryEntity membershipAndHistory) {
        membershipList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, membershipAndHistory.memberships));
        historyList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, membershipAndHistory.history));
        // A list position maps straight into memberships because the adapter above was built from
        // that same list in the same order.
        RxAdapterView.itemClicks(membershipList)
                .subscribe(position -> presenter.handleMembershipSelection(membershipAndHistory.memberships.get(position)));
    }

    @Override
    public void showAddMembershipButton(boolean show) {
        buyButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNewMembershipForm() {
        navigator.navigateToMembershipForm();
    }

    @Override
    public void showMembershipPayments(MyMembershipEntity membership) {
        navigator.navigateToMembershipPayments();
    }
}
