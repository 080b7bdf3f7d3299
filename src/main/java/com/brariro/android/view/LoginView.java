/*
 * Extends LoginBaseView with validation and three navigation commands.
 */
package com.brariro.android.view;

public interface LoginView extends LoginBaseView {
    void validate();

    void showQrActivity();

    void navigateToRegistrationForm();

    void showResetPasswordActivity();
}
