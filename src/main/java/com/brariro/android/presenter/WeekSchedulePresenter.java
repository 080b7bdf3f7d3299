/*
 * Contract for one WeekReservable's week view: load its timeline, change week by adapterStep or
 * jump to a picked date, follow page selection, and handle the calendar and info clicks.
 */
package com.brariro.android.presenter;

import com.brariro.android.entity.base.WeekReservable;
import com.brariro.android.presenter.base.BasePresenter;
import com.brariro.android.view.WeekScheduleView;

import java.util.Calendar;

public interface WeekSchedulePresenter extends BasePresenter<WeekScheduleView> {
    void loadWeekTimeLine(WeekReservable weekReservable);

    void handleChangeWeekClick(WeekReservable weekReservable, int adapterStep);

    void handleDateUpdate(WeekReservable weekReservable, Calendar date);

    void handleCalendarClick();

    void handleInfoClick();

    void handlePageSelection(Integer page);
}
