/*
 * Binds the membership list, history list and buy button of MyMembershipActivity by id, and nulls
 * them again on unbind so the destroyed activity no longer holds its views.
 */
package com.brariro.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity_ViewBinding;

/**
 * Binds MyMembershipActivity's views after the base class binds its own; unbind clears them before the base class
 * does.
 */
public class MyMembershipActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyMembershipActivity target;

  public MyMembershipActivity_ViewBinding(MyMembershipActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type.
    target.membershipList = Utils.findRequiredViewAsType(source, R.id.my_membership_list, "field 'membershipList'", ListView.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.my_membership_history, "field 'historyList'", ListView.class);
    target.buyButton = Utils.findRequiredViewAsType(source, R.id.my_membership_buy, "field 'buyButton'", Button.class);
  }

  @Override
  public void unbind() {
    MyMembershipActivity target = this.target;
    // A second unbind throws here, before any field or the base class is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.membershipList = null;
    target.historyList = null;
    target.buyButton = null;

    // The base class is unbound last, mirroring the constructor, which binds it first.
    super.unbind();
  }
}
