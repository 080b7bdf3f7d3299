/*
 * Wires the membership form's two spinners, the valid-from text and the pay button into the
 * activity's fields, and clears those same fields when the activity unbinds.
 */
package com.brariro.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity_ViewBinding;

/**
 * Binds MembershipFormActivity's views after the base class binds its own; unbind clears them before the base class
 * does.
 */
public class MembershipFormActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Separate from the base class's own reference and null once unbound, which is how a second
   * unbind is detected.
   */
  private MembershipFormActivity target;

  public MembershipFormActivity_ViewBinding(MembershipFormActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks the id or the view has another
    // type, so a layout change shows up as soon as the screen is created.
    target.membership = Utils.findRequiredViewAsType(source, R.id.membership_form_membership, "field 'membership'", Spinner.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.membership_form_type, "field 'type'", Spinner.class);
    target.validFrom = Utils.findRequiredViewAsType(source, R.id.membership_form_valid_from, "field 'validFrom'", TextView.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.membership_form_pay, "field 'payButton'", Button.class);
  }

  @Override
  public void unbind() {
    MembershipFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.membership = null;
    target.type = null;
    target.validFrom = null;
    target.payButton = null;

    super.unbind();
  }
}
