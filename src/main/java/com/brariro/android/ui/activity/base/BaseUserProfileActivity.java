/*
 * Holds a user-profile form's fields, which the subclass's binding fills, and reads them back as
 * strings, dates and flags for the presenter. initViews creates the Saripaar validator, fills the
 * country and phone-code spinners from the presenter and marks the required fields. initActions
 * and validation are not started here, and failed validation shows its errors through
 * ValidatorHelper.
 */
package com.brariro.android.ui.activity.base;

import android.text.Editable;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brariro.android.presenter.base.BaseUserProfilePresenter;
import com.brariro.android.ui.utils.ValidatorHelper;
import com.brariro.android.utils.format.DateFormatter;
import com.brariro.android.view.base.BaseUserProfileView;
import com.jakewharton.rxbinding.view.RxView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import com.brariro.android.respectclub.R;

/**
 * The user profile form shared by the screens that edit a user. Name, surname and e-mail are
 * required; the birth date is picked in a dialog.
 */
public abstract class BaseUserProfileActivity<P extends BaseUserProfilePresenter> extends BaseActivity<P>
        implements BaseUserProfileView, Validator.ValidationListener {

    @NotEmpty(messageResId = R.string.all_required_field)
    @Order(1)
    protected EditText name;
    @NotEmpty(messageResId = R.string.all_required_field)
    @Order(2)
    protected EditText surname;
    protected TextView dateOfBirth;
    @NotEmpty(messageResId = R.string.all_required_field)
    @Order(3)
    protected EditText email;
    protected EditText street;
    protected EditText no;
    protected EditText city;
    protected EditText zipCode;
    protected EditText phone;
    protected Spinner phoneCode;
    protected Spinner country;
    protected CheckBox womanCheck;
    protected CheckBox manCheck;
    protected EditText registrationNumber;

    protected Validator validator;

    @Override
    public void initViews() {
        // The listener is this activity, so failures arrive in onValidationFailed here;
        // onValidationSucceeded is left to subclasses.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // getCountry and getPhoneCode cast the selected item to String, so these lists are
        // expected to hold strings.
        country.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, presenter.getCountries()));
        phoneCode.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, presenter.getPhoneCodes()));
        highlightObligatoryElements();
    }

    public void initActions() {
        // Not called from initViews; the date-of-birth field opens the picker only once a subclass
        // calls this.
        RxView.clicks(dateOfBirth).subscribe(v -> showDatePicker());
    }

    public void highlightObligatoryElements() {
        highlightObligatoryEditTextElement(name);
        highlightObligatoryEditTextElement(surname);
        highlightObligatoryEditTextElement(email);
    }

    protected void highlightObligatoryEditTextElement(EditText editText) {
        // Appends a marker to the current hint; for example, "Name" becomes "Name *". Calling it
        // again on the same field would append a second marker.
        editText.setHint(editText.getHint() + " *");
    }

    /**
     * Called after the text of a watched field changed.
     */
    protected void onTextChanged(Editable s) {
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        ValidatorHelper.showErrors(errors);
    }

    @Override
    public String getName() {
        return name.getText().toString();
    }

    @Override
    public String getSurname() {
        return surname.getText().toString();
    }

    @Override
    public Date getDateOfBirth() throws ParseException {
        // Parses the text that setDateOfBirth wrote with the same DateFormatter, so a picked date
        // round-trips; text that does not parse reaches the caller as a ParseException.
        return DateFormatter.parse(dateOfBirth.getText().toString());
    }

    @Override
    public void setDateOfBirth(Date date) {
        dateOfBirth.setText(DateFormatter.format(date));
    }

    @Override
    public String getEmail() {
        return email.getText().toString();
    }

    @Override
    public String getStreet() {
        return street.getText().toString();
    }

    @Override
    public String getNo() {
        return no.getText().toString();
    }

    @Override
    public String getCity() {
        return city.getText().toString();
    }

    @Override
    public String getCountry() {
        // Null when the spinner has no selection, for example with an empty country list.
        return (String) country.getSelectedItem();
    }

    @Override
    public String getZipCode() {
        return zipCode.getText().toString();
    }

    @Override
    public String getPhone() {
        return phone.getText().toString();
    }

    @Override
    public String getPhoneCode() {
        return (String) phoneCode.getSelectedItem();
    }

    @Override
    public String getRegistrationNumber() {
        return registrationNumber.getText().toString();
    }

    @Override
    public boolean getWomanCheck() {
        // Each box is read on its own; as far as this class goes, both, one or neither may be
        // checked.
        return womanCheck.isChecked();
    }

    @Override
    public boolean getManCheck() {
        return manCheck.isChecked();
    }
}
