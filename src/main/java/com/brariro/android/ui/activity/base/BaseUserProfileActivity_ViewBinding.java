/*
 * Finds the profile form's fourteen views by id in the given source view and stores them in the
 * shared fields of BaseUserProfileActivity, so every subclass layout must contain all these ids.
 * unbind nulls the same fields before the base class clears its reference. Subclass bindings such
 * as RegistrationActivity's call this constructor first and this unbind last.
 */
package com.brariro.android.ui.activity.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brariro.android.respectclub.R;

/**
 * Binds the user profile form's fields after the base class binds its own.
 */
public class BaseUserProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseUserProfileActivity target;

  public BaseUserProfileActivity_ViewBinding(BaseUserProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.surname = Utils.findRequiredViewAsType(source, R.id.surname, "field 'surname'", EditText.class);
    // Bound as a TextView; its text is set by setDateOfBirth and read by getDateOfBirth.
    target.dateOfBirth = Utils.findRequiredViewAsType(source, R.id.date_of_birth, "field 'dateOfBirth'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.street = Utils.findRequiredViewAsType(source, R.id.street, "field 'street'", EditText.class);
    // The field named no is bound to the house_number id.
    target.no = Utils.findRequiredViewAsType(source, R.id.house_number, "field 'no'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.zipCode = Utils.findRequiredViewAsType(source, R.id.zip_code, "field 'zipCode'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // The spinners are bound here; their adapters are set later in initViews.
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", Spinner.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", Spinner.class);
    target.womanCheck = Utils.findRequiredViewAsType(source, R.id.woman_check, "field 'womanCheck'", CheckBox.class);
    target.manCheck = Utils.findRequiredViewAsType(source, R.id.man_check, "field 'manCheck'", CheckBox.class);
    target.registrationNumber = Utils.findRequiredViewAsType(source, R.id.registration_number, "field 'registrationNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    BaseUserProfileActivity target = this.target;
    // A second unbind throws here, before any field is cleared or the base class is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.surname = null;
    target.dateOfBirth = null;
    target.email = null;
    target.street = null;
    target.no = null;
    target.city = null;
    target.zipCode = null;
    target.phone = null;
    target.phoneCode = null;
    target.country = null;
    target.womanCheck = null;
    target.manCheck = null;
    target.registrationNumber = null;

    // Runs after all fields here are nulled, so a subclass's unbind, which calls this last, clears
    // its own fields first.
    super.unbind();
  }
}
