/*
 * One lesson in a day timeline: its name and start time.
 */
package com.brariro.android.entity.schedules.week;

import java.util.Date;

public class LessonEntity {
    public String name;
    public Date startTime;
}
