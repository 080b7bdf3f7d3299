/*
 * Adds login, password, confirmation and terms getters to the shared profile form contract.
 */
package com.brariro.android.view;

import com.brariro.android.view.base.BaseUserProfileView;

public interface RegistrationView extends BaseUserProfileView {
    String getLogin();

    String getPassword();

    String getConfirmPassword();

    Boolean getTermsAccepted();

    void navigateToLoginActivity();
}
