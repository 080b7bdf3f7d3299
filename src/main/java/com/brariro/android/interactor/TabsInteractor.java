/*
 * Loads the day tabs as a list of reservable items, emitted through an Observable.
 */
package com.brariro.android.interactor;

import com.brariro.android.entity.base.Reservable;

import java.util.List;

import rx.Observable;

public interface TabsInteractor {
    Observable<List<? extends Reservable>> getDayTabs();
}
