/*
 * Wraps the profile endpoints for the logged-in user: loading the profile, updating it, and
 * building a Glide URL for the profile photo. Network calls subscribe on the io scheduler and
 * deliver on the Android main thread. Updating with a new password chains three steps: a profile
 * update, a password-grant token request with the new credentials, and storing that token through
 * AccessTokenService. Only the updated user is emitted.
 */
package com.brariro.android.interactor.impl;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.brariro.android.api.exception.ApiException;
import com.brariro.android.api.response.Response;
import com.brariro.android.di.ApplicationModule;
import com.brariro.android.entity.security.AccessTokenEntity;
import com.brariro.android.entity.users.UpdateUserEntity;
import com.brariro.android.entity.users.UserEntity;
import com.brariro.android.interactor.MyProfileInteractor;
import com.brariro.android.repository.api.OauthTokenService;
import com.brariro.android.repository.api.UserApiService;
import com.brariro.android.repository.user.AccessTokenService;
import com.orhanobut.hawk.Hawk;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class MyProfileInteractorImpl implements MyProfileInteractor {

    private UserApiService userApiService;
    private OauthTokenService oauthTokenService;
    private AccessTokenService accessTokenService;

    public MyProfileInteractorImpl(UserApiService userApiService,
                                   OauthTokenService oauthTokenService,
                                   AccessTokenService accessTokenService) {
        this.userApiService = userApiService;
        this.oauthTokenService = oauthTokenService;
        this.accessTokenService = accessTokenService;
    }

    /**
     * The Authorization value is the token type and the token joined by one space; a token type of
     * Bearer with token abc gives "Bearer abc".
     */
    private GlideUrl getProfilePhotoUrl(AccessTokenEntity accessToken) {
        String url = String.format("%s/api/1.0/users/logged-user/photo", ApplicationModule.serverAddress());

        return new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Authorization",
                        String.format("%s %s", accessToken.getTokenType(), accessToken.accessToken))
                .addHeader("Content-Type", "application/json")
                .build());
    }

    /**
     * Requests a token with the OAuth password grant and the client credentials written in this
     * call. Unlike the other calls, the reply is not passed through Response::create, so the
     * AccessTokenEntity arrives as the service returns it.
     */
    public Observable<AccessTokenEntity> getAccessToken(String username, String password) {
        return oauthTokenService.getPasswordAccessToken(
                "password",
                username,
                password,
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserEntity> getLoggedUser(String clubSpaceId) {
        // Only the first user in the list is emitted; an empty list makes get(0) throw inside
        // flatMap, which RxJava turns into onError on the returned stream.
        return userApiService.getLoggedUser(clubSpaceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create)
                .flatMap(v -> Observable.just(v.get(0)));
    }

    @Override
    public GlideUrl getProfilePhoto() {
        return getProfilePhotoUrl(accessTokenService.getAccessToken());
    }

    @Override
    public Observable<UserEntity> updateProfile(UpdateUserEntity form) {
        return userApiService.updateMyProfile(form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(v -> {
                    // A null data field is reported as an ApiException carrying the server
                    // message; a non-null but empty list fails through get(0) instead.
                    if (v.data != null) {
                        return Observable.just(v.data.get(0));
                    }

                    return Observable.error(new ApiException(v.message));
                });

    }

    /**
     * form.login and form.password1 are the credentials sent for the new token, so both must be
     * set in the form.
     */
    @Override
    public Observable<UserEntity> updateProfileWithPassword(UpdateUserEntity form) {
        // The token for the new password is asked for once the profile update has succeeded, and
        // is kept as the stored one was. Either failure fails the whole call, and only the user is
        // emitted.
        return updateProfile(form).flatMap(updated -> Observable.zip(Observable.just(updated),
                getAccessToken(form.login, form.password1),
                new Func2<UserEntity, AccessTokenEntity, UserEntity>() {
                    @Override
                    public UserEntity call(UserEntity userEntity, AccessTokenEntity accessTokenEntity) {
                        accessTokenService.setAccessToken(accessTokenEntity, Hawk.contains("access_token"));
                        return userEntity;
                    }
                }));
    }
}
