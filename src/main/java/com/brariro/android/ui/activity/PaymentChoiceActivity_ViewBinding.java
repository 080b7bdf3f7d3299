/*
 * Binds five views of PaymentChoiceActivity from the given root view to its fields, after the base
 * binding has run, and sets them back to null on unbind.
 */
package com.brariro.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity_ViewBinding;

public class PaymentChoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaymentChoiceActivity target;

  public PaymentChoiceActivity_ViewBinding(PaymentChoiceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception if the id is absent from the layout or the view is of
    // another type, so a layout change must keep these ids.
    target.objectImage = Utils.findRequiredViewAsType(source, R.id.object_image, "field 'objectImage'", ImageView.class);
    target.objectName = Utils.findRequiredViewAsType(source, R.id.object_name, "field 'objectName'", TextView.class);
    target.paymentChoiceView = Utils.findRequiredViewAsType(source, R.id.payment_choice_view, "field 'paymentChoiceView'", RecyclerView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submitButton'", Button.class);
    target.agreeWithTermsAndConditionsTextView = Utils.findRequiredViewAsType(source, R.id.agree_with_terms_and_conditions, "field 'agreeWithTermsAndConditionsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentChoiceActivity target = this.target;
    // A second unbind throws; the target is cleared first so a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.objectImage = null;
    target.objectName = null;
    target.paymentChoiceView = null;
    target.submitButton = null;
    target.agreeWithTermsAndConditionsTextView = null;

    // The base bindings are released after this class's own fields.
    super.unbind();
  }
}
