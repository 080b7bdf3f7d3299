/*
 * Starts the app's shared services in order: Hawk storage first, then debug logging, then the
 * dependency graph that screens later reach through getApplicationComponent.
 */
package com.brariro.android;

import android.app.Application;

import com.brariro.android.di.ApplicationComponent;
import com.brariro.android.di.ApplicationModule;
import com.brariro.android.di.DaggerApplicationComponent;
import com.orhanobut.hawk.Hawk;

import timber.log.Timber;

public class AndroidApplication extends Application {

    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        // The count check stops a second DebugTree from being planted, which would log every line
        // twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
