/*
 * Handles the session: an access token is fetched for email and password through an Observable,
 * then synchronous calls store or remove it, check login and store the user.
 */
package com.brariro.android.interactor;

import com.brariro.android.entity.security.AccessTokenEntity;
import com.brariro.android.entity.users.UserEntity;

import rx.Observable;

public interface UserInteractor {
    Observable<AccessTokenEntity> getPasswordAccessToken(String email, String password);

    void login(AccessTokenEntity accessToken, boolean persistent);

    void logout();

    boolean isLoggedIn();

    void setUser(UserEntity user, boolean persistent);

    String getUserNameAndSurname();
}
