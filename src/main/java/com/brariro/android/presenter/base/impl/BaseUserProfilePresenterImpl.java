/*
 * Subclasses for profile forms inherit these answers. Three pass straight through to
 * SettingsInteractor, and the birth-date handler writes the picked date to the view.
 */
package com.brariro.android.presenter.base.impl;

import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.presenter.base.BaseUserProfilePresenter;
import com.brariro.android.view.base.BaseUserProfileView;

import java.util.Calendar;
import java.util.List;

/**
 * The user profile form's rules, taken from the club's settings.
 */
public abstract class BaseUserProfilePresenterImpl<V extends BaseUserProfileView> extends BasePresenterImpl<V> implements BaseUserProfilePresenter<V> {

    protected SettingsInteractor settingsInteractor;

    public BaseUserProfilePresenterImpl(SettingsInteractor settingsInteractor) {
        this.settingsInteractor = settingsInteractor;
    }

    @Override
    public boolean isObligatoryRegistrationNumberEnabled() {
        return settingsInteractor.isObligatoryRegistrationNumberEnabled();
    }

    @Override
    public void handleBirthDateUpdate(Calendar date) {
        // getTime turns the picked Calendar into a Date for the same instant. The view must
        // already be attached and date must not be null, or this throws.
        view.setDateOfBirth(date.getTime());
    }

    @Override
    public List<String> getCountries() {
        return settingsInteractor.getCountryNames();
    }

    @Override
    public List<String> getPhoneCodes() {
        return settingsInteractor.getPhoneCodes();
    }
}
