/*
 * Binds the registration-only views on top of the shared profile fields and installs one text
 * watcher on the login field and both password fields, so any edit in them reaches the activity's
 * onTextChanged hook. The watcher is added only after all fields are found. It is removed in
 * unbind before the fields are nulled, because removal needs the field references.
 */
package com.brariro.android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseUserProfileActivity_ViewBinding;

/**
 * Binds RegistrationActivity's views and sends the after-text-changed events of login and the two
 * passwords to onTextChanged.
 */
public class RegistrationActivity_ViewBinding extends BaseUserProfileActivity_ViewBinding {
  private RegistrationActivity target;

  /**
   * One watcher instance is shared by all three fields, so the hook receives the edited Editable
   * but not which field it came from.
   */
  private TextWatcher textWatcher;

  /**
   * target is final so the anonymous watcher can capture it; the watcher keeps calling the
   * activity through that capture, independent of this.target.
   */
  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.termsAndConditionsTextView = Utils.findRequiredViewAsType(source, R.id.registration_terms_and_conditions_agreement_text_view, "field 'termsAndConditionsTextView'", TextView.class);
    target.termAndConditionsAgreement = Utils.findRequiredViewAsType(source, R.id.registration_terms_and_conditions_agreement_check_box, "field 'termAndConditionsAgreement'", CheckBox.class);
    target.registrationButton = Utils.findRequiredViewAsType(source, R.id.registration_submit_registration, "field 'registrationButton'", Button.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.registration_login, "field 'login'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.registration_new_password, "field 'password'", EditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.registration_new_password_confirm, "field 'confirmPassword'", EditText.class);

    textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only this callback forwards; it runs once the edit is applied, so the activity sees the
      // final text.
      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    target.password.addTextChangedListener(textWatcher);
    target.confirmPassword.addTextChangedListener(textWatcher);
    target.login.addTextChangedListener(textWatcher);
  }

  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are detached before the field references are nulled below; after this, edits no
    // longer reach the activity.
    target.password.removeTextChangedListener(textWatcher);
    target.confirmPassword.removeTextChangedListener(textWatcher);
    target.login.removeTextChangedListener(textWatcher);
    textWatcher = null;

    target.termsAndConditionsTextView = null;
    target.termAndConditionsAgreement = null;
    target.registrationButton = null;
    target.login = null;
    target.password = null;
    target.confirmPassword = null;

    super.unbind();
  }
}
