package com.brariro.android.entity.schedules.week;

import java.util.Date;

public class LessonEntity {
    public String id;
    public String name;
    public Date startTime;
    public Date endTime;
}
