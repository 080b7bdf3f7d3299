/*
 * One login call taking email, password and a persistent flag.
 */
package com.brariro.android.presenter;

public interface LoginBasePresenter {
    void doLogin(String email, String password, boolean persistent);
}
