/*
 * Looks up WeekScheduleActivity's week and date labels, day pager and four buttons by id and
 * stores them in the activity's fields. unbind nulls all seven, so the activity must not touch
 * them afterwards.
 */
package com.brariro.android.ui.activity;

import android.view.View;

import android.widget.Button;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity_ViewBinding;

/**
 * Binds WeekScheduleActivity's views after the base class binds its own; unbind clears them before the base class
 * does.
 */
public class WeekScheduleActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; that is what makes a second unbind throw instead of clearing the fields
   * twice.
   */
  private WeekScheduleActivity target;

  public WeekScheduleActivity_ViewBinding(WeekScheduleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.week = Utils.findRequiredViewAsType(source, R.id.week_schedule_week, "field 'week'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.week_schedule_date, "field 'date'", TextView.class);
    // The pager must be an androidx ViewPager; a missing id or another view type throws when the
    // screen binds.
    target.days = Utils.findRequiredViewAsType(source, R.id.week_schedule_days, "field 'days'", ViewPager.class);
    target.previousButton = Utils.findRequiredViewAsType(source, R.id.week_schedule_previous, "field 'previousButton'", Button.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.week_schedule_next, "field 'nextButton'", Button.class);
    target.calendarButton = Utils.findRequiredViewAsType(source, R.id.week_schedule_calendar, "field 'calendarButton'", Button.class);
    target.infoButton = Utils.findRequiredViewAsType(source, R.id.week_schedule_info, "field 'infoButton'", Button.class);
  }

  @Override
  public void unbind() {
    WeekScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.week = null;
    target.date = null;
    target.days = null;
    target.previousButton = null;
    target.nextButton = null;
    target.calendarButton = null;
    target.infoButton = null;

    // Runs last, after this class's fields are cleared, so the base class's own double-unbind
    // check comes after this one.
    super.unbind();
  }
}
