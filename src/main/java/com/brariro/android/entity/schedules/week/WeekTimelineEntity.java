/*
 * A week timeline, as a list of days.
 */
package com.brariro.android.entity.schedules.week;

import java.util.List;

public class WeekTimelineEntity {
    public List<DayTimelineEntity> days;
}
