package com.jakewharton.rxbinding.support.design.widget;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import rx.Observable;

/**
 * Stand-in for rxbinding-design's RxNavigationView: the served one takes only the old support
 * library's NavigationView, not material's.
 */
public class RxNavigationView {

    /**
     * Emits each selected item while subscribed.
     */
    public static Observable<MenuItem> itemSelections(NavigationView view) {
        return Observable.create(subscriber -> {
            view.setNavigationItemSelectedListener(item -> {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(item);
                }
                return true;
            });
        });
    }
}
