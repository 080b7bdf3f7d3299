/*
 * Login screen presenter. It adds navigation handlers and settings queries to the shared login
 * flow. It also overrides handleError, so that failures from doLogin and profile loading show a
 * login-specific message for rejected credentials.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.interactor.MyProfileInteractor;
import com.brariro.android.interactor.NotificationInteractor;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.interactor.UserInteractor;
import com.brariro.android.presenter.LoginPresenter;
import com.brariro.android.respectclub.R;
import com.brariro.android.view.LoginView;

import retrofit2.HttpException;

import timber.log.Timber;

public class LoginPresenterImpl extends LoginBasePresenterImpl<LoginView> implements LoginPresenter
{
    public LoginPresenterImpl(UserInteractor userInteractor, MyProfileInteractor myProfileInteractor, NotificationInteractor notificationInteractor, SettingsInteractor settingsInteractor)
    {
        super(userInteractor, myProfileInteractor, notificationInteractor, settingsInteractor);
    }

    @Override
    public void handleError(Throwable e)
    {
        view.hideProgress();

        // An HTTP 400 response is treated as invalid credentials and shown as a short message. Any
        // other error, including other HTTP codes such as 401, goes to the inherited
        // handleException. In both cases the progress indicator is hidden first.
        if ((e instanceof HttpException) && 400 == ((HttpException) e).code())
        {
            Timber.d(e);

            view.showShortMessage(R.string.login_invalid_credentials_error);
        }
        else
        {
            handleException(e);
        }
    }

    @Override
    public void handleLoginClick()
    {
        // A login click only asks the view to validate; doLogin is not called from here.
        view.validate();
    }

    @Override
    public void handleQrClick()
    {
        view.showQrActivity();
    }

    @Override
    public void handleRegistrationClick()
    {
        view.navigateToRegistrationForm();
    }

    @Override
    public void handleResetPasswordClick()
    {
        view.showResetPasswordActivity();
    }

    @Override
    public boolean isQRCodesEnabled()
    {
        return settingsInteractor.isQRCodesModuleEnabled();
    }

    @Override
    public boolean isRegistrationAllowed()
    {
        // A NullPointerException from the settings, as when no web client settings are stored, is
        // reported as registration not allowed rather than crashing.
        try
        {
            return settingsInteractor.isRegistrationAllowed();
        }
        catch (NullPointerException e)
        {
            return false;
        }
    }
}
