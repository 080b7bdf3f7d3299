/*
 * Implements the three reservation form calls on one ReservableFormService, for subclasses to
 * extend. Each call runs the service request on the io scheduler, then switches to the Android
 * main thread before unwrapping the response with Response::create. So unwrapping and every later
 * step run on the main thread, and subscribers receive results there.
 */
package com.brariro.android.interactor.base.impl;

import com.brariro.android.api.response.Response;
import com.brariro.android.entity.base.Reservable;
import com.brariro.android.entity.base.WeekReservable;
import com.brariro.android.entity.schedules.week.WeekTimelineEntity;
import com.brariro.android.interactor.ActivitiesInteractor;
import com.brariro.android.interactor.TabsInteractor;
import com.brariro.android.interactor.WeekScheduleInteractor;
import com.brariro.android.repository.api.ReservableFormService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The reservation form's calls: what can be reserved, and a week's lessons.
 */
public abstract class BaseReservableFormInteractorImpl implements ActivitiesInteractor, TabsInteractor, WeekScheduleInteractor {

    /**
     * Protected so subclasses can make their own calls on the same service.
     */
    protected ReservableFormService reservableFormService;

    /**
     * Protected because the class is abstract; a subclass passes in the service.
     */
    protected BaseReservableFormInteractorImpl(ReservableFormService reservableFormService) {
        this.reservableFormService = reservableFormService;
    }

    @Override
    public Observable<List<? extends Reservable>> getWeekActivities() {
        // The unwrapped list is passed through as is, so an empty list reaches the subscriber as
        // an empty list, not as an error.
        return reservableFormService.getWeekActivities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create);
    }

    @Override
    public Observable<List<? extends Reservable>> getDayTabs() {
        return reservableFormService.getDayTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create);
    }

    @Override
    public Observable<WeekTimelineEntity> getWeekTimeLine(WeekReservable weekReservable, Date date) {
        // The date is sent as yyyy-MM-dd text in the device's default time zone, and Locale.US
        // keeps the digits ASCII whatever the device language; a new SimpleDateFormat per call
        // also avoids sharing that non-thread-safe class. Only the first timeline in the response
        // is emitted: an empty list makes get(0) throw, and RxJava delivers that to the subscriber
        // as an error. A null weekReservable or date throws at once, before any Observable is
        // returned.
        return reservableFormService.getWeekTimeLine(weekReservable.getId(),
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Response::create)
                .flatMap(v -> Observable.just(v.get(0)));
    }
}
