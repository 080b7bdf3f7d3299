/*
 * Adds to the shared profile-form contract a call that creates the user and access to the new-user
 * entity the form fills.
 */
package com.brariro.android.presenter;

import com.brariro.android.entity.users.NewUserEntity;
import com.brariro.android.presenter.base.BaseUserProfilePresenter;
import com.brariro.android.view.RegistrationView;

public interface RegistrationPresenter extends BaseUserProfilePresenter<RegistrationView> {
    void createUser();

    NewUserEntity getNewUserEntity();
}
