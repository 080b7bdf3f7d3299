/*
 * Shared base for presenters. attachView stores the view that later callbacks use, so it must run
 * before any call that touches the view. Running calls join one CompositeSubscription, and
 * failures reach the view as a message through handleError.
 */
package com.brariro.android.presenter.base.impl;

import com.brariro.android.entity.response.ResponseEntity;
import com.brariro.android.presenter.base.BasePresenter;
import com.brariro.android.view.base.BaseView;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    protected V view;

    protected CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void unsubscribe() {
        // clear cancels the tracked calls but keeps the composite open, so new calls can still be
        // added afterwards; unsubscribing the composite itself would cancel every later add at
        // once.
        subscriptions.clear();
    }

    public void handleError(Throwable e) {
        view.hideProgress();
        handleException(e);
    }

    /**
     * Shows why a call failed: the message of the server's answer where it sent one.
     */
    protected void handleException(Throwable e) {
        Timber.e(e);
        // The exception's own message is the fallback. It stays when the body is missing, is not
        // JSON or lacks a message object, because each of those throws inside the try and is only
        // logged.
        String message = e.getMessage();
        if (e instanceof HttpException) {
            // try-with-resources closes the error body even when reading or parsing fails.
            try (ResponseBody body = ((HttpException) e).response().errorBody()) {
                ResponseEntity<?> response = new Gson().fromJson(body.string(), ResponseEntity.class);
                message = response.message.clientMessage;
            } catch (Exception unreadable) {
                Timber.e(unreadable);
            }
        }
        view.showLongMessage(message);
    }
}
