/*
 * Shows one week of a reservable as pages of day timelines. The reservable comes from the intent
 * in initState, the presenter loads the week in load, and setWeekTimeline fills the pager and
 * picks the page. Button taps and page changes go to the presenter, which can call back through
 * updateWeek, updateDate, the date picker, the info dialog and toasts.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brariro.android.entity.base.WeekReservable;
import com.brariro.android.entity.schedules.week.DayTimelineEntity;
import com.brariro.android.entity.schedules.week.LessonEntity;
import com.brariro.android.presenter.WeekSchedulePresenter;
import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity;
import com.brariro.android.ui.adapter.pager.TextPagerAdapter;
import com.brariro.android.utils.format.DateFormatter;
import com.brariro.android.view.WeekScheduleView;
import com.jakewharton.rxbinding.view.RxView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * A week's lessons, one page per day, with moves to the next and previous week and a jump to any
 * date.
 */
public class WeekScheduleActivity extends BaseActivity<WeekSchedulePresenter> implements WeekScheduleView {

    @Inject
    WeekSchedulePresenter weekSchedulePresenter;

    @BindView(R.id.week_schedule_week)
    TextView week;

    @BindView(R.id.week_schedule_date)
    TextView date;

    @BindView(R.id.week_schedule_days)
    ViewPager days;

    @BindView(R.id.week_schedule_previous)
    Button previousButton;

    @BindView(R.id.week_schedule_next)
    Button nextButton;

    @BindView(R.id.week_schedule_calendar)
    Button calendarButton;

    @BindView(R.id.week_schedule_info)
    Button infoButton;

    /**
     * Set in initState, which BaseActivity runs before initViews and load; both read it, so it
     * must not be used earlier.
     */
    WeekReservable weekReservable;

    /**
     * Only the redirect toast is kept, so stopLatestThrownToast can cancel it; toasts from
     * showLongMessage are not tracked.
     */
    private Toast latestToast;

    private final TextPagerAdapter<DayTimelineEntity> daysAdapter = new TextPagerAdapter<DayTimelineEntity>() {
        @Override
        protected CharSequence getText(DayTimelineEntity day) {
            // Each lesson becomes one line of start time and name; for example, a lesson at 9:30
            // named Yoga gives "09:30 Yoga". A day without lessons gives empty text.
            StringBuilder lessons = new StringBuilder();
            for (LessonEntity lesson : day.lessons) {
                lessons.append(new SimpleDateFormat("HH:mm", Locale.US).format(lesson.startTime)).append(' ').append(lesson.name).append('\n');
            }
            return lessons;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_week_schedule;
    }

    @Override
    public void initInjector() {
        activityComponent.inject(this);
        presenter = weekSchedulePresenter;
        presenter.attachView(this);
    }

    @Override
    protected void initState(Bundle savedInstanceState) {
        super.initState(savedInstanceState);
        weekReservable = Parcels.unwrap(getIntent().getParcelableExtra("reservable"));
    }

    @Override
    public void initViews() {
        setTitle(weekReservable.getName());
        days.setAdapter(daysAdapter);
        days.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page changes, whether swiped or set by setWeekTimeline, are reported to the
                // presenter by index.
                presenter.handlePageSelection(position);
            }
        });
        // The offsets -1 and 1 mark previous and next; setWeekTimeline reads a negative
        // addedToWeek the same way.
        RxView.clicks(previousButton).subscribe(v -> presenter.handleChangeWeekClick(weekReservable, -1));
        RxView.clicks(nextButton).subscribe(v -> presenter.handleChangeWeekClick(weekReservable, 1));
        RxView.clicks(calendarButton).subscribe(v -> presenter.handleCalendarClick());
        RxView.clicks(infoButton).subscribe(v -> presenter.handleInfoClick());
    }

    @Override
    protected void onDestroy() {
        // Presenter subscriptions end before super.onDestroy unbinds the views, so late results do
        // not reach nulled fields.
        presenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void load() {
        super.load();
        presenter.loadWeekTimeLine(weekReservable);
    }

    @Override
    public void updateWeek(String week) {
        this.week.setText(week);
    }

    /**
     * A move to the previous week shows its last day, any other load its first.
     */
    @Override
    public void setWeekTimeline(List<DayTimelineEntity> days, int addedToWeek) {
        daysAdapter.setItems(days);
        // Example: after moving back with seven days, page is 6, the last day. Moving forward or a
        // first load gives 0, and an empty list gives max(-1, 0) = 0.
        int page = addedToWeek < 0 ? Math.max(days.size() - 1, 0) : 0;
        // false jumps without animation. ViewPager reports onPageSelected only when the page
        // actually changes, so updateDate is also called directly.
        this.days.setCurrentItem(page, false);
        updateDate(page);
    }

    @Override
    public void updateDate(Integer page) {
        // If page is not below the adapter's count, for example 0 with no days, the date is
        // cleared instead of indexing the item list.
        date.setText(page < daysAdapter.getCount() ? DateFormatter.format(daysAdapter.getItems().get(page).date) : "");
    }

    @Override
    public void showDatePicker() {
        // The picker opens on today's date; the chosen calendar goes to the presenter together
        // with the reservable.
        navigator.showDatePickerDialog(new Date()).getDate()
                .subscribe(calendar -> presenter.handleDateUpdate(weekReservable, calendar));
    }

    @Override
    public void showInfoPicker() {
        new AlertDialog.Builder(this)
                .setTitle(weekReservable.getName())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showRedirectToLessonToast() {
        latestToast = Toast.makeText(this, R.string.week_schedule_redirect_to_lesson, Toast.LENGTH_LONG);
        latestToast.show();
    }

    @Override
    public void showNoActivityDatesNotAvailableToast() {
        showLongMessage(R.string.week_schedule_no_lessons);
    }

    @Override
    public void stopLatestThrownToast() {
        if (latestToast != null) {
            latestToast.cancel();
        }
    }
}
