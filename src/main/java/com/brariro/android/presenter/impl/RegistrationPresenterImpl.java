/*
 * Collects the registration form fields from the view into a NewUserEntity and sends it through
 * the registration interactor. createUser builds the entity at call time, so the view must hold
 * the current input when it is called. The settings interactor inherited from the base presenter
 * turns the chosen country name into a code.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.entity.response.MessageEntity;
import com.brariro.android.entity.users.NewUserEntity;
import com.brariro.android.interactor.RegistrationInteractor;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.presenter.RegistrationPresenter;
import com.brariro.android.presenter.base.impl.BaseUserProfilePresenterImpl;
import com.brariro.android.view.RegistrationView;

import java.text.ParseException;

import rx.Observer;

import timber.log.Timber;

public class RegistrationPresenterImpl extends BaseUserProfilePresenterImpl<RegistrationView> implements RegistrationPresenter {

    private RegistrationInteractor registrationInteractor;

    public RegistrationPresenterImpl(RegistrationInteractor registrationInteractor, SettingsInteractor settingsInteractor) {
        super(settingsInteractor);
        this.registrationInteractor = registrationInteractor;
    }

    @Override
    public void createUser() {
        view.showProgress(true);
        // The subscription is kept in the inherited subscriptions collection.
        subscriptions.add(registrationInteractor.createUser(getNewUserEntity()).subscribe(new Observer<MessageEntity>() {
            @Override
            public void onCompleted() {
                view.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(MessageEntity messageEntity) {
                // The server message is shown for every response, but only a successful one leads
                // to the login screen.
                view.showLongMessage(messageEntity.clientMessage);
                if (messageEntity.isSuccess()) {
                    view.navigateToLoginActivity();
                }
            }
        }));
    }

    @Override
    public NewUserEntity getNewUserEntity() {
        NewUserEntity newUserEntity = new NewUserEntity();
        newUserEntity.name = view.getName();
        newUserEntity.surname = view.getSurname();
        // A date of birth that cannot be parsed is logged and sent as null instead of stopping the
        // registration.
        try {
            newUserEntity.birthDate = view.getDateOfBirth();
        } catch (ParseException e) {
            Timber.d(e);
            newUserEntity.birthDate = null;
        }
        newUserEntity.email = view.getEmail();
        newUserEntity.streetName = view.getStreet();
        newUserEntity.houseNumber = view.getNo();
        newUserEntity.city = view.getCity();
        // The view gives a country name, and the entity stores the code the settings interactor
        // maps it to.
        newUserEntity.country = settingsInteractor.getCountryCodeBasedOnName(view.getCountry());
        newUserEntity.zipCode = view.getZipCode();
        newUserEntity.phone = view.getPhone();
        newUserEntity.phoneCode = view.getPhoneCode();
        newUserEntity.termsAccepted = view.getTermsAccepted();
        newUserEntity.login = view.getLogin();
        newUserEntity.password = view.getPassword();
        newUserEntity.passwordAgain = view.getConfirmPassword();
        newUserEntity.registrationNumber = view.getRegistrationNumber();
        // The woman flag is three-valued: the woman box wins if both boxes are checked, and null
        // means neither is checked.
        if (view.getWomanCheck()) {
            newUserEntity.woman = true;
        } else if (view.getManCheck()) {
            newUserEntity.woman = false;
        } else {
            newUserEntity.woman = null;
        }

        return newUserEntity;
    }
}
