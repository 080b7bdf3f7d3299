/*
 * Loads the dashboard entity, emitted once through an Observable.
 */
package com.brariro.android.interactor;

import com.brariro.android.entity.DashBoard;

import rx.Observable;

public interface HomeInteractor {
    Observable<DashBoard> getDashBoard();
}
