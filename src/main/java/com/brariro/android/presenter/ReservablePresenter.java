/*
 * Contract that loads the reservables under a whole-schedule name, then the schedule of one chosen
 * reservable.
 */
package com.brariro.android.presenter;

import com.brariro.android.entity.base.Reservable;
import com.brariro.android.presenter.base.BasePresenter;
import com.brariro.android.view.ReservablesView;

public interface ReservablePresenter extends BasePresenter<ReservablesView> {
    void loadReservables(String wholeScheduleName);

    void loadSchedule(Reservable reservable);
}
