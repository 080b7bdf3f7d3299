package com.brariro.android.repository.api;

import com.brariro.android.entity.response.ResponseEntity;
import com.brariro.android.entity.schedules.week.WeekTimelineEntity;
import com.brariro.android.entity.specificTypes.ActivityEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * What the reservation form offers: activities with a week schedule, day tabs, and a week's lessons.
 */
public interface ReservableFormService {
    @GET("/api/1.0/activities")
    Observable<ResponseEntity<ActivityEntity>> getWeekActivities();

    @GET("/api/1.0/tabs")
    Observable<ResponseEntity<ActivityEntity>> getDayTabs();

    /**
     * date is "yyyy-MM-dd"; without activityId the week of all activities is given.
     */
    @GET("/api/1.0/schedules/week")
    Observable<ResponseEntity<WeekTimelineEntity>> getWeekTimeLine(@Query("activityId") String activityId, @Query("date") String date);
}
