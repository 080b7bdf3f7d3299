/*
 * Loads the week's activities and the day tabs, merges them into one name-sorted list of
 * reservables and gives it to the view. Depending on a Hawk flag, a whole-week entry is put first.
 * loadSchedule then opens a day or week schedule according to the picked item's timeline type.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.entity.base.Reservable;
import com.brariro.android.entity.specificTypes.ActivityEntity;
import com.brariro.android.entity.specificTypes.IconEntity;
import com.brariro.android.interactor.ActivitiesInteractor;
import com.brariro.android.interactor.TabsInteractor;
import com.brariro.android.presenter.ReservablePresenter;
import com.brariro.android.presenter.base.impl.BasePresenterImpl;
import com.brariro.android.view.ReservablesView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ReservablePresenterImpl extends BasePresenterImpl<ReservablesView> implements
    ReservablePresenter {

    private ActivitiesInteractor activitiesInteractor;
    private TabsInteractor tabsInteractor;


    public ReservablePresenterImpl(ActivitiesInteractor activitiesInteractor,
                                   TabsInteractor tabsInteractor) {
        this.activitiesInteractor = activitiesInteractor;
        this.tabsInteractor = tabsInteractor;
    }

    @Override
    public void loadReservables(String wholeScheduleName) {
        view.showProgress();
        // zip waits for one item from each source and combines them in a single pass. The
        // subscription is kept in the inherited subscriptions collection.
        subscriptions.add(
            Observable
                .zip(
                    activitiesInteractor.getWeekActivities(),
                    tabsInteractor.getDayTabs(),
                    (activities, tabs) -> {
                        List<Reservable> allReservables = new ArrayList<>();
                        // The value under "whole_week_schedule_button_hidden" is cast to Boolean
                        // and unboxed. The whole-week entry, with icon id "all_week" and the name
                        // passed in, is added only when the flag is false and there is at least
                        // one activity. It always comes first, outside the sort.
                        if (!(Boolean) Hawk.get("whole_week_schedule_button_hidden") &&
                            !activities.isEmpty()) {
                            ActivityEntity weekActivity = new ActivityEntity();
                            IconEntity weekIcon = new IconEntity();
                            weekIcon.id = "all_week";
                            weekActivity.icon = weekIcon;
                            weekActivity.name = wholeScheduleName;
                            allReservables.add(weekActivity);
                        }
                        List<Reservable> orderedReservables = new ArrayList<>();
                        orderedReservables.addAll(activities);
                        orderedReservables.addAll(tabs);
                        // String.compareTo orders names by character code, so the sort is
                        // case-sensitive: "Zumba" sorts before "aerobic".
                        Collections.sort(orderedReservables,
                            ((reservable1, reservable2) -> reservable1.getName().compareTo(reservable2.getName())));
                        allReservables.addAll(orderedReservables);
                        return allReservables;
                    })
                .subscribe(new Subscriber<List<Reservable>>() {
                    @Override
                    public void onCompleted() {
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable error) {
                        handleError(error);
                    }

                    @Override
                    public void onNext(List<Reservable> reservables) {
                        view.setReservables(reservables);
                    }
                })
            );
    }

    @Override
    public void loadSchedule(Reservable reservable) {
        // Only "TIME_LINE_DAY" opens the day schedule. Any other type opens the week schedule.
        if (reservable.getTimeLineType().equals("TIME_LINE_DAY")) {
            view.showDaySchedule(reservable);
        } else {
            view.showWeekSchedule(reservable);
        }
    }
}
