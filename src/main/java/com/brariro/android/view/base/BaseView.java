package com.brariro.android.view.base;

/**
 * What every screen offers its presenter: progress, messages and the way back to login.
 */
public interface BaseView {
    void showProgress();

    void showProgress(boolean blocking);

    void hideProgress();

    void showShortMessage(String message);

    void showShortMessage(int messageId);

    void showLongMessage(String message);

    void showLongMessage(int messageId);

    void showLogin();
}
