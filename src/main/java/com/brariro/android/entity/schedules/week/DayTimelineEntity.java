/*
 * One day of a week timeline and the lessons on it.
 */
package com.brariro.android.entity.schedules.week;

import java.util.Date;
import java.util.List;

public class DayTimelineEntity {
    public Date date;
    public List<LessonEntity> lessons;
}
