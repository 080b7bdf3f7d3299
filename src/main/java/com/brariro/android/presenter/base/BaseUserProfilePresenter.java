/*
 * Contract for user-profile forms, extended by RegistrationPresenter: the registration-number
 * rule, birth-date updates, and the country and phone-code lists.
 */
package com.brariro.android.presenter.base;

import java.util.Calendar;
import java.util.List;

public interface BaseUserProfilePresenter<V> extends BasePresenter<V> {
    boolean isObligatoryRegistrationNumberEnabled();

    void handleBirthDateUpdate(Calendar date);

    List<String> getCountries();

    List<String> getPhoneCodes();
}
