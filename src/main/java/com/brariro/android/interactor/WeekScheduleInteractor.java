/*
 * Loads one week's timeline for a reservable item; the implementation sends the day as yyyy-MM-dd
 * text and emits the first timeline returned.
 */
package com.brariro.android.interactor;

import com.brariro.android.entity.base.WeekReservable;
import com.brariro.android.entity.schedules.week.WeekTimelineEntity;

import java.util.Date;

import rx.Observable;

public interface WeekScheduleInteractor {
    Observable<WeekTimelineEntity> getWeekTimeLine(WeekReservable weekReservable, Date date);
}
