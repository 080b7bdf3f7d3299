/*
 * Presenter for the launch view, with launch, handleLaunch and handleNotification as its three
 * entry points.
 */
package com.brariro.android.presenter;

import com.brariro.android.presenter.base.BasePresenter;
import com.brariro.android.view.LaunchView;

public interface LaunchPresenter extends BasePresenter<LaunchView> {
    void launch();

    void handleLaunch();

    void handleNotification();
}
