/*
 * Launch screen contract: three no-argument commands on top of BaseView.
 */
package com.brariro.android.view;

import com.brariro.android.view.base.BaseView;

public interface LaunchView extends BaseView {
    void launch();

    void showHome();

    void showNotification();
}
