/*
 * Chooses the first screen at app start. launch loads the web client settings, stores each emitted
 * value through SettingsInteractor, and calls view.launch on completion. handleLaunch sends a
 * logged-in user to home and anyone else to login. When the cached user under the Hawk key
 * "logged_user" is missing or has no customer id, it also refetches the profile in the background.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.entity.specificTypes.SettingsEntity;
import com.brariro.android.entity.users.UserEntity;
import com.brariro.android.interactor.MyProfileInteractor;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.interactor.UserInteractor;
import com.brariro.android.presenter.LaunchPresenter;
import com.brariro.android.presenter.base.impl.BasePresenterImpl;
import com.brariro.android.view.LaunchView;
import com.orhanobut.hawk.Hawk;

import rx.Observer;

public class LaunchPresenterImpl extends BasePresenterImpl<LaunchView> implements LaunchPresenter
{
    protected UserInteractor userInteractor;

    protected SettingsInteractor settingsInteractor;

    protected MyProfileInteractor myProfileInteractor;

    public LaunchPresenterImpl(UserInteractor userInteractor, SettingsInteractor settingsInteractor, MyProfileInteractor myProfileInteractor)
    {
        this.userInteractor = userInteractor;
        this.settingsInteractor = settingsInteractor;
        this.myProfileInteractor = myProfileInteractor;
    }

    private void setLoggedUser()
    {
        // The profile is requested with "no-cache", and each result replaces the stored user with
        // persistence set to true. Completion needs no action.
        myProfileInteractor.getLoggedUser("no-cache").subscribe(new Observer<UserEntity>()
        {
            @Override
            public void onCompleted()
            {
            }

            @Override
            public void onError(Throwable e)
            {
                handleError(e);
            }

            @Override
            public void onNext(UserEntity user)
            {
                userInteractor.setUser(user, true);
            }
        });
    }

    @Override
    public void handleLaunch()
    {
        if (userInteractor.isLoggedIn())
        {
            UserEntity user = Hawk.get("logged_user");

            //set logged user only if it is missing or its customer id is null
            if(user == null || user.customerId == null){
                setLoggedUser();
            }

            // Home is shown at once, without waiting for setLoggedUser, so the profile request may
            // still be running when the home screen opens.
            view.showHome();
        }
        else
        {
            view.showLogin();
        }
    }

    @Override
    public void handleNotification()
    {
        view.showNotification();
    }

    @Override
    public void launch()
    {
        subscriptions.add(settingsInteractor.getWebClientSettings().subscribe(new Observer<SettingsEntity>()
        {
            @Override
            public void onCompleted()
            {
                view.launch();
            }

            @Override
            public void onError(Throwable e)
            {
                // isRegistrationAllowed serves as a probe. If it returns normally, earlier
                // settings are available, so the fetch error is swallowed. Only a
                // NullPointerException passes the original error to handleError. Login is shown in
                // both cases.
                try
                {
                    // check if webclient settings are set
                    settingsInteractor.isRegistrationAllowed();
                }
                catch (NullPointerException exception)
                {
                    handleError(e);
                }

                view.showLogin();
            }

            @Override
            public void onNext(SettingsEntity settings)
            {
                settingsInteractor.setWebClientSettings(settings);
            }
        }));
    }
}
