/*
 * Manages login state on top of AccessTokenService and Hawk. The token fetch is delegated to
 * MyProfileInteractorImpl, while login, logout and isLoggedIn act only on the stored token.
 */
package com.brariro.android.interactor.impl;

import com.brariro.android.entity.security.AccessTokenEntity;
import com.brariro.android.entity.users.UserEntity;
import com.brariro.android.interactor.UserInteractor;
import com.brariro.android.repository.user.AccessTokenService;
import com.orhanobut.hawk.Hawk;

import rx.Observable;

/**
 * The session: the access token, and the logged user stored under "logged_user", whom logging
 * out keeps for the offline QR code.
 */
public class UserInteractorImpl implements UserInteractor {

    private MyProfileInteractorImpl myProfileInteractor;
    private AccessTokenService accessTokenService;

    public UserInteractorImpl(MyProfileInteractorImpl myProfileInteractor, AccessTokenService accessTokenService) {
        this.myProfileInteractor = myProfileInteractor;
        this.accessTokenService = accessTokenService;
    }

    @Override
    public Observable<AccessTokenEntity> getPasswordAccessToken(String email, String password) {
        // Returns the Observable from MyProfileInteractorImpl unchanged; no scheduler is set here.
        return myProfileInteractor.getAccessToken(email, password);
    }

    @Override
    public void login(AccessTokenEntity accessToken, boolean persistent) {
        // persistent is handed on to AccessTokenService as is.
        accessTokenService.setAccessToken(accessToken, persistent);
    }

    @Override
    public void logout() {
        accessTokenService.removeAccessToken();
    }

    @Override
    public boolean isLoggedIn() {
        // Only checks that a token is stored, not that it is still valid.
        return accessTokenService.getAccessToken() != null;
    }

    @Override
    public void setUser(UserEntity user, boolean persistent) {
        Hawk.put("logged_user", user);
    }

    @Override
    public String getUserNameAndSurname() {
        // Returns null rather than throwing when no user is stored under logged_user.
        UserEntity user = Hawk.get("logged_user");
        return user == null ? null : user.getFullName();
    }
}
