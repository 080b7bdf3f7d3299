/*
 * load asks the presenter to launch. launch then branches on the "target" intent extra, sending a
 * start from a notification to handleNotification and any other start to handleLaunch. showHome
 * opens home, passes on the target extra and finishes this screen.
 */
package com.brariro.android.ui.activity;

import javax.inject.Inject;

import com.brariro.android.presenter.LaunchPresenter;
import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity;
import com.brariro.android.view.LaunchView;

/**
 * The launcher: loads the settings, then opens home or login. Started from a notification, home
 * also opens the notification's target.
 */
public class LaunchActivity extends BaseActivity<LaunchPresenter> implements LaunchView {

    @Inject
    LaunchPresenter launchPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public void initInjector() {
        activityComponent.inject(this);
        presenter = launchPresenter;
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
    }

    @Override
    protected void load() {
        super.load();
        presenter.launch();
    }

    @Override
    public void launch() {
        if (getIntent().hasExtra("target")) {
            presenter.handleNotification();
        } else {
            presenter.handleLaunch();
        }
    }

    @Override
    public void showNotification() {
        // Once showNotification is reached, a notification start goes through the same
        // handleLaunch step as a plain start.
        presenter.handleLaunch();
    }

    @Override
    public void showHome() {
        navigator.navigateToHome();
        // getStringExtra returns null when the extra is absent, so a start without a notification
        // passes null here.
        navigator.navigateToNotificationTarget(getIntent().getStringExtra("target"));
        finish();
    }
}
