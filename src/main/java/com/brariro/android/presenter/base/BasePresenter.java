package com.brariro.android.presenter.base;

public interface BasePresenter<V> {
    void attachView(V view);
}
