/*
 * Drives a week schedule screen by keeping one mutable Calendar, currentWeekDate, that marks the
 * displayed week. The date starts from TimeService, moves by whole weeks on navigation or date
 * picks, and each move reloads the timeline for that week. Each load runs the interactor on an IO
 * thread, is observed on the main thread, and its subscription is added to the inherited
 * subscriptions holder. Navigation first goes through canHandleWeekChange, so weeks before the
 * current one are refused with a short message. The first load skips forward over empty weeks by
 * shifting the same date field that the view later shows.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.entity.base.WeekReservable;
import com.brariro.android.entity.schedules.week.WeekTimelineEntity;
import com.brariro.android.interactor.WeekScheduleInteractor;
import com.brariro.android.presenter.WeekSchedulePresenter;
import com.brariro.android.presenter.base.impl.BasePresenterImpl;
import com.brariro.android.repository.time.TimeService;
import com.brariro.android.respectclub.R;
import com.brariro.android.utils.DateUtils;
import com.brariro.android.view.WeekScheduleView;

import java.util.Calendar;
import java.util.Collections;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeekSchedulePresenterImpl extends BasePresenterImpl<WeekScheduleView> implements WeekSchedulePresenter
{
    /**
     * Shared by every handler and by the asynchronous callbacks. addWeek mutates it in place, so a
     * request reads the week it holds when the request is built, and the view header reads it
     * again when the result arrives.
     */
    private Calendar currentWeekDate;

    private TimeService timeService;

    private WeekScheduleInteractor weekScheduleInteractor;

    public WeekSchedulePresenterImpl(WeekScheduleInteractor weekScheduleInteractor, TimeService timeService)
    {
        this.weekScheduleInteractor = weekScheduleInteractor;
        this.timeService = timeService;
        initDate();
    }

    private void initDate()
    {
        currentWeekDate = timeService.getCurrentTime();
    }

    private void addWeek(int count)
    {
        currentWeekDate.add(Calendar.WEEK_OF_YEAR, count);
    }

    /**
     * Works on a copy, so currentWeekDate is left untouched. The move is allowed when the
     * resulting date is after now, or falls in the same year and WEEK_OF_YEAR as now. For example,
     * a step of -1 from the current week lands in last week and is refused. "Now" comes from
     * Calendar.getInstance, not TimeService.
     */
    private boolean canHandleWeekChange(int adapterStep)
    {
        Calendar handledWeekDate = (Calendar) currentWeekDate.clone();
        handledWeekDate.add(Calendar.WEEK_OF_YEAR, adapterStep);
        Calendar currentDate = Calendar.getInstance();

        return handledWeekDate.compareTo(currentDate) > 0 || ((currentDate.get(Calendar.YEAR) == handledWeekDate.get(Calendar.YEAR)) && (currentDate.get(Calendar.WEEK_OF_YEAR) == handledWeekDate.get(Calendar.WEEK_OF_YEAR)));
    }

    private void getWeekTimeLine(WeekReservable weekReservable, int addedToWeek, boolean initLoad)
    {
        getWeekTimeLine(weekReservable, addedToWeek, initLoad, 0);
    }

    private void getWeekTimeLine(WeekReservable weekReservable, int addedToWeek, boolean initLoad, int attemptCount)
    {
        // Attempts are counted from 1: the first call passes 0, so the first request sees 1.
        int attemptCountInner = attemptCount + 1;
        subscriptions.add(weekScheduleInteractor.getWeekTimeLine(weekReservable, currentWeekDate.getTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeekTimelineEntity>()
                {
                    private boolean noLessonsInThisWeek(WeekTimelineEntity weekTimelineEntity)
                    {
                        //Existuje moznost, ze je tyzden bez ziadnych lekcii. V takom pripade pridame tyzden a skusime to znovu
                        return weekTimelineEntity == null || weekTimelineEntity.days.isEmpty();
                    }

                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e)
                    {
                        handleError(e);
                    }

                    @Override
                    public void onNext(WeekTimelineEntity weekTimelineEntity)
                    {
                        // Only the initial load retries. Trace: if request 1 is empty, the date
                        // advances one week; if request 2 is also empty, the redirect toast is
                        // shown as well. Retries continue while the count is at most 13, so up to
                        // 14 weeks are fetched, the current one and 13 after it.
                        if (initLoad && noLessonsInThisWeek(weekTimelineEntity))
                        {
                            if (attemptCountInner <= 13)
                            {
                                if (attemptCountInner == 2)
                                {
                                    view.showRedirectToLessonToast();
                                }

                                // Returning here leaves progress showing and the view unchanged
                                // until a later request renders.
                                addWeek(1);
                                getWeekTimeLine(weekReservable, addedToWeek, true, attemptCountInner);
                                return;
                            }
                            else
                            {
                                // After the last empty week, the date is reset and the current
                                // week is requested again as a non-initial load, which cannot
                                // retry. This empty result then still falls through and is
                                // rendered.
                                currentWeekDate = timeService.getCurrentTime();
                                getWeekTimeLine(weekReservable, addedToWeek, false, attemptCountInner);
                                view.showNoActivityDatesNotAvailableToast();
                            }
                        }

                        view.stopLatestThrownToast();
                        view.updateWeek(DateUtils.getStartAndEndOfWeek(currentWeekDate));
                        // A null entity is shown as an empty list. addedToWeek tells the view
                        // which way the week moved, and it is 0 for the first load and for date
                        // picks.
                        view.setWeekTimeline(weekTimelineEntity == null ? Collections.emptyList() : weekTimelineEntity.days, addedToWeek);
                        view.hideProgress();
                    }
                }));
    }

    /**
     * Counts whole-week steps from start until it lies in the Monday to Sunday week of end. For
     * example, from a Thursday to the next week's Monday gives 1. Dates of one week give 0.
     */
    private int getWeeksBetween(Calendar start, Calendar end)
    {
        // Swapping the arguments keeps the loop counting forward, and the minus sign gives the
        // direction, so a past date yields a negative step.
        if (end.before(start))
        {
            return -getWeeksBetween(end, start);
        }

        int weeks = 0;
        Calendar date = (Calendar) start.clone();
        while (!DateUtils.getStartAndEndOfWeek(date).equals(DateUtils.getStartAndEndOfWeek(end)))
        {
            date.add(Calendar.WEEK_OF_YEAR, 1);
            weeks++;
        }

        return weeks;
    }

    @Override
    public void handleCalendarClick()
    {
        view.showDatePicker();
    }

    @Override
    public void handleChangeWeekClick(WeekReservable weekReservable, int adapterStep)
    {
        if (canHandleWeekChange(adapterStep))
        {
            // Only steps of 1 and -1 move the date. Any other step that passes the check reloads
            // the same week but still passes that step to the view.
            switch (adapterStep)
            {
                case 1:
                    addWeek(1);
                    break;
                case -1:
                    addWeek(-1);
                    break;
            }

            view.showProgress(true);
            getWeekTimeLine(weekReservable, adapterStep, false);
        }
        else
        {
            view.showShortMessage(R.string.reservation_cannot_change_week_error);
        }
    }

    @Override
    public void handleDateUpdate(WeekReservable weekReservable, Calendar date)
    {
        // Example: from a current Thursday, picking the following Monday gives 1, which passes the
        // check and moves one week ahead.
        int difference = getWeeksBetween(currentWeekDate, date);

        if (canHandleWeekChange(difference))
        {
            addWeek(difference);
            view.showProgress(true);
            getWeekTimeLine(weekReservable, 0, false);
        }
        else
        {
            view.showShortMessage(R.string.reservation_cannot_change_week_error);
        }
    }

    @Override
    public void handleInfoClick()
    {
        view.showInfoPicker();
    }

    @Override
    public void handlePageSelection(Integer page)
    {
        view.updateDate(page);
    }

    @Override
    public void loadWeekTimeLine(WeekReservable weekReservable)
    {
        view.showProgress();
        // Passing true turns on the skip-empty-weeks retry in getWeekTimeLine.
        getWeekTimeLine(weekReservable, 0, true);
    }
}
