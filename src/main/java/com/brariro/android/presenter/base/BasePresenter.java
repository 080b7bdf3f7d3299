package com.brariro.android.presenter.base;

public interface BasePresenter<V> {
    void attachView(V view);

    /**
     * Cancels the calls that the presenter still tracks, so that none answers a destroyed view.
     */
    void unsubscribe();
}
