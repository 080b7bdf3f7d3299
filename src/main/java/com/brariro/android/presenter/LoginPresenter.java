/*
 * Presenter for the login view: login, QR, registration and reset-password clicks, plus
 * synchronous checks of whether QR codes and registration are enabled.
 */
package com.brariro.android.presenter;

import com.brariro.android.presenter.base.BasePresenter;
import com.brariro.android.view.LoginView;

public interface LoginPresenter extends LoginBasePresenter, BasePresenter<LoginView> {
    void handleLoginClick();

    void handleQrClick();

    void handleRegistrationClick();

    void handleResetPasswordClick();

    boolean isQRCodesEnabled();

    boolean isRegistrationAllowed();
}
