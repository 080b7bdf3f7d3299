/*
 * Runs every screen's setup from onCreate through hooks the subclasses fill: initInjector sets the
 * presenter, getLayoutId gives the layout, initState and initViews prepare, and load fetches. It
 * also gives screens a Navigator, toast helpers and a progress stream that the presenter drives
 * through showProgress and hideProgress.
 */
package com.brariro.android.ui.activity.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brariro.android.AndroidApplication;
import com.brariro.android.di.ActivityComponent;
import com.brariro.android.navigation.Navigator;
import com.brariro.android.presenter.base.BasePresenter;
import com.brariro.android.view.base.BaseView;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Every screen: injection, its layout and bindings, then its state, views and data, in that order.
 * Progress is a state that the screens watch to lock their controls.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    public enum States {
        IDLE, PROGRESS
    }

    protected P presenter;

    protected ActivityComponent activityComponent;

    protected Navigator navigator;

    /**
     * A BehaviorSubject replays its latest value, so a screen subscribing late still gets the
     * current state; it starts IDLE.
     */
    private final BehaviorSubject<States> progressState = BehaviorSubject.create(States.IDLE);

    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initInjector();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initInjector, which subclasses use to call activityComponent.inject.
        activityComponent = ((AndroidApplication) getApplication()).getApplicationComponent().activityComponent();
        navigator = new Navigator(this);
        initInjector();
        setContentView(getLayoutId());
        // Must follow setContentView: ButterKnife finds the screen's generated binding class and
        // looks the views up in the content just set.
        unbinder = ButterKnife.bind(this);
        initState(savedInstanceState);
        initViews();
        // Runs last, so its results find bound views and set-up state.
        load();
    }

    @Override
    protected void onDestroy() {
        // Clears the bound fields; WeekScheduleActivity stops its presenter before calling this.
        unbinder.unbind();
        super.onDestroy();
    }

    protected void initState(Bundle savedInstanceState) {
    }

    protected void load() {
    }

    protected Observable<States> onProgressStateChanged() {
        return progressState;
    }

    @Override
    public void showProgress() {
        progressState.onNext(States.PROGRESS);
    }

    @Override
    public void showProgress(boolean blocking) {
        // The blocking flag is ignored; both overloads emit PROGRESS.
        showProgress();
    }

    @Override
    public void hideProgress() {
        progressState.onNext(States.IDLE);
    }

    @Override
    public void showShortMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showShortMessage(int messageId) {
        showShortMessage(getString(messageId));
    }

    @Override
    public void showLongMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLongMessage(int messageId) {
        showLongMessage(getString(messageId));
    }

    @Override
    public void showLogin() {
        navigator.navigateToLogin();
        // finish removes this screen, so Back does not return to it once login is shown.
        finish();
    }
}
