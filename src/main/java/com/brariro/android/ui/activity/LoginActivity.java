/*
 * The activity binds the form's views, shows the registration and QR links only when the presenter
 * reports them enabled, and sends each click to the presenter. Login goes through Saripaar:
 * validate checks the @NotEmpty fields; on success the e-mail, password and stay-signed-in flag go
 * to doLogin, and on failure the errors are shown.
 */
package com.brariro.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brariro.android.presenter.LoginPresenter;
import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity;
import com.brariro.android.ui.utils.ValidatorHelper;
import com.brariro.android.view.LoginView;
import com.jakewharton.rxbinding.view.RxView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

import javax.inject.Inject;

/**
 * Sign-in with e-mail and password. Registration and the offline QR code are offered as the
 * club's settings allow.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, Validator.ValidationListener {

    @Inject
    LoginPresenter loginPresenter;

    /**
     * Saripaar reads these annotations through the Validator built on this activity, so an empty
     * e-mail or password fails with the all_required_field message.
     */
    @NotEmpty(messageResId = R.string.all_required_field)
    @BindView(R.id.login_email)
    EditText email;

    @NotEmpty(messageResId = R.string.all_required_field)
    @BindView(R.id.login_password)
    EditText password;

    @BindView(R.id.login_stay_signed_in)
    CheckBox staySignedIn;

    @BindView(R.id.login_submit)
    Button loginButton;

    @BindView(R.id.login_registration)
    TextView registration;

    @BindView(R.id.login_qr)
    TextView qr;

    @BindView(R.id.login_reset_password)
    TextView resetPassword;

    /**
     * Built in initViews, so calling validate before that would hit a null validator.
     */
    private Validator validator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initInjector() {
        activityComponent.inject(this);
        presenter = loginPresenter;
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        validator = new Validator(this);
        validator.setValidationListener(this);
        // GONE takes the link out of the layout, not only out of sight. The check runs once, so
        // the settings are read only when the views are set up.
        registration.setVisibility(presenter.isRegistrationAllowed() ? View.VISIBLE : View.GONE);
        qr.setVisibility(presenter.isQRCodesEnabled() ? View.VISIBLE : View.GONE);
        RxView.clicks(loginButton).subscribe(v -> presenter.handleLoginClick());
        RxView.clicks(registration).subscribe(v -> presenter.handleRegistrationClick());
        RxView.clicks(qr).subscribe(v -> presenter.handleQrClick());
        RxView.clicks(resetPassword).subscribe(v -> presenter.handleResetPasswordClick());
        // The login button is enabled only in the IDLE state, so a second tap cannot start another
        // login while one is in progress.
        onProgressStateChanged().subscribe(state -> loginButton.setEnabled(state.equals(States.IDLE)));
    }

    @Override
    public void validate() {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        // Reached only after validation passes, so both texts here are non-empty.
        presenter.doLogin(email.getText().toString(), password.getText().toString(), staySignedIn.isChecked());
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        ValidatorHelper.showErrors(errors);
    }

    @Override
    public void signIn() {
        // finish removes the login screen, so back from home does not return to it.
        navigator.navigateToHome();
        finish();
    }

    @Override
    public void showQrActivity() {
        navigator.navigateToQrActivity(true);
    }

    @Override
    public void navigateToRegistrationForm() {
        navigator.navigateToRegistration();
    }

    @Override
    public void showResetPasswordActivity() {
        navigator.navigateToResetPassword();
    }
}
