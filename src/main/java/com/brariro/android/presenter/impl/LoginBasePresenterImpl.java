/*
 * Shared login flow for presenters whose views extend LoginBaseView. doLogin exchanges email and
 * password for an access token and stores it through userInteractor.login. On completion it starts
 * two independent steps. One loads the profile, stores the user, tags Crashlytics and signs the
 * view in. The other obtains a push key, saves it locally and registers it with the server.
 * Push-key failures are only logged, while token and profile failures go to handleError, which
 * subclasses may override.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.entity.response.MessageEntity;
import com.brariro.android.entity.security.AccessTokenEntity;
import com.brariro.android.entity.users.UserEntity;
import com.brariro.android.interactor.MyProfileInteractor;
import com.brariro.android.interactor.NotificationInteractor;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.interactor.UserInteractor;
import com.brariro.android.presenter.LoginBasePresenter;
import com.brariro.android.presenter.base.impl.BasePresenterImpl;
import com.brariro.android.view.LoginBaseView;
import com.crashlytics.android.Crashlytics;

import rx.Observer;
import rx.schedulers.Schedulers;

import timber.log.Timber;

abstract class LoginBasePresenterImpl<T extends LoginBaseView> extends BasePresenterImpl<T> implements LoginBasePresenter
{
    private UserInteractor userInteractor;

    private MyProfileInteractor myProfileInteractor;

    private NotificationInteractor notificationInteractor;

    protected SettingsInteractor settingsInteractor;


    public LoginBasePresenterImpl(UserInteractor userInteractor, MyProfileInteractor myProfileInteractor, NotificationInteractor notificationInteractor, SettingsInteractor settingsInteractor)
    {
        this.userInteractor = userInteractor;
        this.myProfileInteractor = myProfileInteractor;
        this.notificationInteractor = notificationInteractor;
        this.settingsInteractor = settingsInteractor;
    }

    private void loadPushNotificationKey() {
        // requirePushNotificationKey is called twice: once to test for a null observable, which
        // skips push setup entirely, and once to get the observable that is subscribed.
        if(notificationInteractor.requirePushNotificationKey() != null) {
            subscriptions.add(notificationInteractor.requirePushNotificationKey()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Timber.d(e);
                }

                @Override
                public void onNext(String pushNotificationKey) {
                    notificationInteractor.setPushNotificationKey(pushNotificationKey);
                    // The key is saved locally before the server registration, so
                    // HomePresenterImpl's logout can find it and unregister it even if this
                    // registration fails.
                    sendPushNotificationKeyToServer(pushNotificationKey);
                }
            }));
        }
    }

    /**
     * persistent is passed through from doLogin to setUser. The view is signed in for each emitted
     * user, and the progress shown by doLogin is hidden only when this stream completes.
     */
    private void loadUserProfile(final boolean persistent)
    {
        subscriptions.add(myProfileInteractor.getLoggedUser("no-cache").subscribe(new Observer<UserEntity>()
        {
            @Override
            public void onCompleted()
            {
                view.hideProgress();
            }

            @Override
            public void onError(Throwable e)
            {
                handleError(e);
            }

            @Override
            public void onNext(final UserEntity user)
            {
                userInteractor.setUser(user, persistent);

                // Crashlytics is tagged before signIn, and trySetupCrashlytics catches
                // IllegalStateException, so a Crashlytics failure does not block sign-in.
                trySetupCrashlytics(user);

                view.signIn();
            }
        }));
    }

    /**
     * Send push notification key to the server
     */
    private void sendPushNotificationKeyToServer(String pushNotificationKey) {

        // The server's reply is only logged, and errors are logged too, so a failed registration
        // is invisible to the user.
        subscriptions.add(notificationInteractor.registerPushNotificationKey(pushNotificationKey)
                .subscribe(new Observer<MessageEntity>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d(e);
                    }

                    @Override
                    public void onNext(MessageEntity messages) {
                        Timber.d(messages.clientMessage);
                    }
                })
        );
    }

    private void trySetupCrashlytics(final UserEntity user)
    {
        try
        {
            Crashlytics.setUserIdentifier(user.getId());
            Crashlytics.setUserEmail(user.email);
            Crashlytics.setUserName(user.getFullName());
        }
        catch (IllegalStateException e)
        {
            Timber.e("Error while setting up user for Crashlytics.", e);
        }
    }

    @Override
    public void doLogin(String email, String password, final boolean persistent)
    {
        view.showProgress(true);

        subscriptions.add(userInteractor.getPasswordAccessToken(email, password).subscribe(new Observer<AccessTokenEntity>()
        {
            @Override
            public void onCompleted()
            {
                // Both steps start only after the token stream completes, which is after onNext
                // has stored the credentials. The two steps run concurrently, and neither waits
                // for the other.
                loadUserProfile(persistent);
                loadPushNotificationKey();
            }

            @Override
            public void onError(Throwable e)
            {
                handleError(e);
            }

            @Override
            public void onNext(AccessTokenEntity credentials)
            {
                userInteractor.login(credentials, persistent);
            }
        }));
    }
}
