/*
 * Fills ReservablesActivity's list view field from the source view and clears it on unbind; each
 * binding can be unbound once.
 */
package com.brariro.android.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity_ViewBinding;

/**
 * Binds ReservablesActivity's views after the base class binds its own; unbind clears them before the base class
 * does.
 */
public class ReservablesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReservablesActivity target;

  public ReservablesActivity_ViewBinding(ReservablesActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails, naming the quoted field, when the layout has no reservables_list view or it is not a
    // ListView.
    target.reservablesList = Utils.findRequiredViewAsType(source, R.id.reservables_list, "field 'reservablesList'", ListView.class);
  }

  @Override
  public void unbind() {
    ReservablesActivity target = this.target;
    // A second unbind throws here before touching the base class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reservablesList = null;

    super.unbind();
  }
}
