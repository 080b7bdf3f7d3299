/*
 * Covers the booking lists and the week schedule. It checks which reservable entries are listed
 * and what each one opens, and that a stored server setting hides the whole-week entry. It also
 * checks that the week view skips empty weeks, refuses past weeks and jumps to a picked date. The
 * helpers sign jana in, open the schedule for one activity id passed as a parcel, and wait until
 * the week label shows a given week offset.
 */
package com.brariro.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.TextView;

import com.brariro.android.AppTest;
import com.brariro.android.entity.specificTypes.ActivityEntity;
import com.brariro.android.utils.DateUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScheduleTest extends AppTest {

    /**
     * Waits for the adapter, which is set only once the list has loaded, then reads every row's
     * item as its displayed name.
     */
    private static List<String> names(ReservablesActivity list) {
        await(() -> list.reservablesList.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.reservablesList.getCount(); i++) names.add((String) list.reservablesList.getItemAtPosition(i));
        return names;
    }

    /**
     * Builds a bare activity entity with only id and name set, the id doubling as name. It wraps
     * it with Parceler as the "reservable" extra the schedule screen reads.
     */
    private static WeekScheduleActivity week(String id) {
        signIn("jana@example.com", "jana123");
        ActivityEntity activity = new ActivityEntity();
        activity.id = id;
        activity.name = id;
        return start(WeekScheduleActivity.class, new Intent(RuntimeEnvironment.getApplication(), WeekScheduleActivity.class).putExtra("reservable", Parcels.wrap(activity)));
    }

    /**
     * Adds weeks * 7 days to today and waits until the label equals DateUtils' start-and-end text
     * for that date. For weeks = 2 that is the week containing the day 14 days from now.
     */
    private static void awaitWeek(WeekScheduleActivity schedule, int weeks) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, weeks * 7);
        await(() -> schedule.week.getText().toString().equals(DateUtils.getStartAndEndOfWeek(date)));
    }

    @Test
    public void activitiesListOpensTheSchedules() {
        HomeActivity home = signIn("jana@example.com", "jana123");
        // Drops activities started during sign-in, so the next started activity is the one opened
        // by the button.
        shadowOf(home).clearNextStartedActivities();
        home.createReservationButton.performClick();
        ReservablesActivity list = follow(ReservablesActivity.class, awaitStarted(home));

        assertEquals(List.of("Whole week", "Aerobic", "Squash court", "Yoga", "Zumba"), names(list));
        // Position 2 is Squash court, which only shows a toast; position 3 is Yoga, which opens
        // its week schedule.
        list.reservablesList.performItemClick(null, 2, 0);
        assertEquals("This section is not part of this app.", ShadowToast.getTextOfLatestToast());
        list.reservablesList.performItemClick(null, 3, 0);
        assertEquals("Yoga", follow(WeekScheduleActivity.class, awaitStarted(list)).weekReservable.getName());
    }

    @Test
    public void theStoredSettingHidesTheWholeWeekEntry() {
        signIn("jana@example.com", "jana123");
        // The setting is changed on the server after sign-in. Relaunching makes the app fetch
        // settings again, and the await ends once Hawk holds the flag as true.
        server.data().getAsJsonObject("settings").addProperty("wholeWeekScheduleButtonHidden", true);
        start(LaunchActivity.class, null);
        await(() -> Hawk.get("whole_week_schedule_button_hidden"));

        // With the flag stored, the list starts at Aerobic instead of the whole-week entry.
        assertEquals("Aerobic", names(start(ReservablesActivity.class, null)).get(0));
    }

    @Test
    public void weekScheduleSkipsEmptyWeeksAndMovesOnlyForward() {
        // The schedule for a2 first lands two weeks ahead, with a toast saying empty weeks were
        // skipped.
        WeekScheduleActivity yoga = week("a2");
        awaitWeek(yoga, 2);
        assertEquals("No lessons this week: moving on to the next week with lessons.", ShadowToast.getTextOfLatestToast());
        // Page 2 of the days pager must hold one 19:00 lesson, rendered as a TextView.
        assertEquals("19:00 Yoga\n", ((TextView) yoga.days.getAdapter().instantiateItem(yoga.days, 2)).getText().toString());

        // Previous steps back one week at a time down to the current week. One more press is
        // refused with a toast and leaves the week as it is, which Next then proves by reaching
        // week 1.
        yoga.previousButton.performClick();
        awaitWeek(yoga, 1);
        yoga.previousButton.performClick();
        awaitWeek(yoga, 0);
        yoga.previousButton.performClick();
        assertEquals("Past weeks cannot be shown.", ShadowToast.getTextOfLatestToast());
        yoga.nextButton.performClick();
        awaitWeek(yoga, 1);

        // Picking a date 28 days ahead in the calendar dialog and confirming moves the view to
        // week offset 4.
        yoga.calendarButton.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, 28);
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        awaitWeek(yoga, 4);
    }

    @Test
    public void withoutLessonsTheFirstLoadEndsAtTodaysWeek() {
        // For a3 no coming week has lessons, so the search ends at the current week with an empty
        // pager.
        WeekScheduleActivity zumba = week("a3");
        await(() -> "No lessons in the coming weeks.".equals(ShadowToast.getTextOfLatestToast()));
        awaitWeek(zumba, 0);
        assertEquals(0, zumba.days.getAdapter().getCount());
        // The toast must still be showing and not cancelled by a later one.
        assertFalse(shadowOf(ShadowToast.getLatestToast()).isCancelled());
    }
}
