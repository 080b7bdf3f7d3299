/*
 * Opens a date picker from the constructor, preset to the initial date's day, and pushes each
 * confirmed date into a subject. Subscribe right after construction, since the subject does not
 * replay.
 */
package com.brariro.android.ui.utils;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A date picker dialog, shown at once, whose picked date is observed through getDate().
 */
public class DateDialog {

    private final PublishSubject<Calendar> date = PublishSubject.create();

    public DateDialog(Context context, Date initialDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(initialDate);
        new DatePickerDialog(context, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // Only year, month and day are set, so the other fields keep the current time of day;
            // month is zero-based in both APIs.
            picked.set(year, month, day);
            date.onNext(picked);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public Observable<Calendar> getDate() {
        return date;
    }
}
