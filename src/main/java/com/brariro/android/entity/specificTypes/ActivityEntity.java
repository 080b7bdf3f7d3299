package com.brariro.android.entity.specificTypes;

import com.brariro.android.entity.base.Reservable;
import com.brariro.android.entity.base.WeekReservable;

import org.parceler.Parcel;

/**
 * An activity or a day tab. Without a time line type it has a week schedule.
 */
@Parcel
public class ActivityEntity implements Reservable, WeekReservable {
    public String id;
    public String name;
    public IconEntity icon;
    public String timeLineType = "TIME_LINE_WEEK";

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTimeLineType() {
        return timeLineType;
    }
}
