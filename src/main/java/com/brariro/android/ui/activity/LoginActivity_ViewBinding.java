/*
 * Looks up each of LoginActivity's seven views by id and assigns it to the matching field; unbind
 * sets those fields back to null.
 */
package com.brariro.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity_ViewBinding;

/**
 * Binds LoginActivity's views after the base class binds its own; unbind clears them before the base class
 * does.
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from the layout or the view has
    // another type, and the quoted field name goes into that failure's message.
    target.email = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'password'", EditText.class);
    target.staySignedIn = Utils.findRequiredViewAsType(source, R.id.login_stay_signed_in, "field 'staySignedIn'", CheckBox.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_submit, "field 'loginButton'", Button.class);
    target.registration = Utils.findRequiredViewAsType(source, R.id.login_registration, "field 'registration'", TextView.class);
    target.qr = Utils.findRequiredViewAsType(source, R.id.login_qr, "field 'qr'", TextView.class);
    target.resetPassword = Utils.findRequiredViewAsType(source, R.id.login_reset_password, "field 'resetPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity before the fields are cleared through the
    // local copy, so it holds no reference afterwards.
    this.target = null;

    target.email = null;
    target.password = null;
    target.staySignedIn = null;
    target.loginButton = null;
    target.registration = null;
    target.qr = null;
    target.resetPassword = null;

    super.unbind();
  }
}
