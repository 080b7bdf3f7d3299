/*
 * Registration form on top of the base user profile screen, which provides the personal fields,
 * adding login, password, confirmation and a terms checkbox. load prefills the form from a
 * NewUserEntity taken from the "newUserEntity" intent extra. The login field is disabled and
 * follows the email as it is typed. The submit button runs the Saripaar validator up to the terms
 * checkbox, success calls presenter.createUser, and the getters give the presenter the values this
 * class adds.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.brariro.android.entity.users.NewUserEntity;
import com.brariro.android.presenter.RegistrationPresenter;
import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity;
import com.brariro.android.ui.activity.base.BaseUserProfileActivity;
import com.brariro.android.ui.utils.ValidatorHelper;
import com.brariro.android.utils.format.DateFormatter;
import com.brariro.android.view.RegistrationView;
import com.jakewharton.rxbinding.view.RxView;
import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.Date;

import javax.inject.Inject;

import org.parceler.Parcels;

public class RegistrationActivity extends BaseUserProfileActivity<RegistrationPresenter> implements RegistrationView {

    @Inject
    RegistrationPresenter registrationPresenter;

    @BindView(R.id.registration_terms_and_conditions_agreement_text_view)
    TextView termsAndConditionsTextView;
    /**
     * Order 12 is the highest here, and the submit click validates up to this checkbox, so it is
     * checked last.
     */
    @Checked(messageResId = R.string.registration_terms_and_conditions_error)
    @Order(12)
    @BindView(R.id.registration_terms_and_conditions_agreement_check_box)
    CheckBox termAndConditionsAgreement;
    @BindView(R.id.registration_submit_registration)
    Button registrationButton;

    /**
     * Filled from the intent only while null, and used only to prefill the form.
     */
    NewUserEntity newUserEntity;

    @NotEmpty(messageResId = R.string.all_required_field)
    @Order(9)
    @BindView(R.id.registration_login)
    EditText login;

    @Password(messageResId = R.string.all_invalid_password)
    @NotEmpty(messageResId = R.string.all_required_field)
    @Order(10)
    @BindView(R.id.registration_new_password)
    EditText password;

    @ConfirmPassword(messageResId = R.string.all_invalid_password_check)
    @NotEmpty(messageResId = R.string.all_required_field)
    @Order(11)
    @BindView(R.id.registration_new_password_confirm)
    EditText confirmPassword;

    /**
     * The user cannot edit the login, and each change to the email is copied into it, so a typed
     * email also becomes the login.
     */
    private void initCopyEmailToLoginListener() {
        login.setEnabled(false);
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                login.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRegistrationButton() {
        // validateTill runs the ordered rules up to the terms checkbox; success arrives in
        // onValidationSucceeded.
        RxView.clicks(registrationButton)
                .subscribe(v -> validator.validateTill(termAndConditionsAgreement));
    }

    private void setNewUserEntity(NewUserEntity newUserEntity) {
        // With no entity the form is left as the layout and base class set it.
        if (newUserEntity != null) {
            name.setText(newUserEntity.name);
            surname.setText(newUserEntity.surname);
            if (newUserEntity.birthDate != null) {
                dateOfBirth.setText(DateFormatter.format(newUserEntity.birthDate));
            }
            email.setText(newUserEntity.email);
            street.setText(newUserEntity.streetName);
            no.setText(newUserEntity.houseNumber);
            city.setText(newUserEntity.city);
            zipCode.setText(newUserEntity.zipCode);
            phone.setText(newUserEntity.phone);
            SpinnerAdapter mPhoneCodeAdapter = phoneCode.getAdapter();
            // getPosition returns -1 for a value the adapter lacks, and then the first entry is
            // chosen; a phone code missing from the list shows index 0. The cast relies on the
            // spinner using an ArrayAdapter of strings.
            phoneCode.setSelection((((ArrayAdapter<String>) mPhoneCodeAdapter)
                    .getPosition(newUserEntity.phoneCode) != -1) ?
                    ((ArrayAdapter<String>) mPhoneCodeAdapter)
                            .getPosition(newUserEntity.phoneCode) : 0);
            SpinnerAdapter mCountryAdapter = country.getAdapter();
            country.setSelection((((ArrayAdapter<String>) mCountryAdapter)
                    .getPosition(newUserEntity.country) != -1) ?
                    ((ArrayAdapter<String>) mCountryAdapter)
                            .getPosition(newUserEntity.country) : 0);

            // A null value leaves both gender boxes untouched; otherwise exactly one is checked.
            if (newUserEntity.woman != null) {
                womanCheck.setChecked(newUserEntity.woman);
                manCheck.setChecked(!newUserEntity.woman);
            }

            termAndConditionsAgreement.setChecked(newUserEntity.termsAccepted);
            // Set after the email, so the entity's login is what stays in the field.
            login.setText(newUserEntity.login);
            password.setText(newUserEntity.password);
            confirmPassword.setText(newUserEntity.passwordAgain);
            registrationNumber.setText(newUserEntity.registrationNumber);
        }
    }

    @Override
    public String getLogin() {
        return login.getText().toString();
    }

    @Override
    public String getPassword() {
        return password.getText().toString();
    }

    @Override
    public String getConfirmPassword() {
        return confirmPassword.getText().toString();
    }

    @Override
    public Boolean getTermsAccepted() {
        return termAndConditionsAgreement.isChecked();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_registration;
    }

    @Override
    public void highlightObligatoryElements() {
        super.highlightObligatoryElements();
        // The registration number is highlighted only when the presenter reports it as mandatory;
        // both password fields always are.
        if (presenter.isObligatoryRegistrationNumberEnabled()) {
            highlightObligatoryEditTextElement(registrationNumber);
        }
        highlightObligatoryEditTextElement(password);
        highlightObligatoryEditTextElement(confirmPassword);
    }

    @Override
    public void initInjector() {
        activityComponent.inject(this);
        super.presenter = registrationPresenter;
        presenter.attachView(this);
    }

    @Override
    protected void initState(Bundle savedInstanceState) {
        super.initState(savedInstanceState);
        // Read from the intent only while the field is still unset.
        if (newUserEntity == null) {
            newUserEntity = Parcels.unwrap(getIntent().getParcelableExtra("newUserEntity"));
        }
    }

    @Override
    protected void load() {
        super.load();
        setNewUserEntity(newUserEntity);
    }

    @Override
    public void initViews() {
        super.initViews();
        initActions();
        setTitle(R.string.registration_title);
    }

    @Override
    public void initActions() {
        // Runs the base actions first, then wires the terms link, the submit button and the
        // email-to-login copy.
        super.initActions();
        initTermsAndConditions();
        initRegistrationButton();
        initCopyEmailToLoginListener();

        // Outside IDLE both the terms link and the submit button are disabled, so neither can be
        // used while a request is in progress.
        onProgressStateChanged()
                .subscribe(state -> {
                    boolean enabled = state.equals(BaseActivity.States.IDLE);
                    termsAndConditionsTextView.setEnabled(enabled);
                    registrationButton.setEnabled(enabled);
                });
    }

    private void initTermsAndConditions() {
        // Opens the terms with the presenter's new user entity in the first slot and 1 as the last
        // argument; the payment screen passes its payable second and 2.
        RxView.clicks(termsAndConditionsTextView)
                .subscribe(v -> navigator.navigateToTermsAndConditions(
                        registrationPresenter.getNewUserEntity(),
                        null,
                        null,
                        1));
    }

    @Override
    public void onValidationSucceeded() {
        // Reached only when every rule up to the terms checkbox has passed.
        registrationPresenter.createUser();
    }

    @Override
    public void navigateToLoginActivity() {
        navigator.navigateToLogin();
    }

    @Override
    @OnTextChanged(value = {
            R.id.registration_new_password,
            R.id.registration_new_password_confirm,
            R.id.registration_login
    },
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onTextChanged(Editable s) {
        // Typing in the login or either password field clears the error on whichever view has
        // focus.
        ValidatorHelper.clearError(getCurrentFocus());
    }

    @Override
    public void showDatePicker() {
        // The picker opens at today's date, and the chosen calendar goes to the presenter as the
        // new birth date.
        navigator
                .showDatePickerDialog(new Date())
                .getDate()
                .subscribe(calendar -> presenter.handleBirthDateUpdate(calendar));
    }
}
