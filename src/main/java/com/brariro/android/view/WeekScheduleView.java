/*
 * Week schedule contract: it takes a week label, a DayTimelineEntity list with an int offset and a
 * page number, plus commands for pickers and toasts.
 */
package com.brariro.android.view;

import com.brariro.android.entity.schedules.week.DayTimelineEntity;
import com.brariro.android.view.base.BaseView;

import java.util.List;

public interface WeekScheduleView extends BaseView {
    void updateWeek(String week);

    void setWeekTimeline(List<DayTimelineEntity> days, int addedToWeek);

    void updateDate(Integer page);

    void showDatePicker();

    void showInfoPicker();

    void showRedirectToLessonToast();

    void showNoActivityDatesNotAvailableToast();

    void stopLatestThrownToast();
}
