/*
 * Receives a list of Reservable items and opens either schedule for one chosen item.
 */
package com.brariro.android.view;

import com.brariro.android.entity.base.Reservable;
import com.brariro.android.view.base.BaseView;

import java.util.List;

public interface ReservablesView extends BaseView {
    void setReservables(List<Reservable> reservables);

    void showDaySchedule(Reservable reservable);

    void showWeekSchedule(Reservable reservable);
}
