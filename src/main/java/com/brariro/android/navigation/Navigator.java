/*
 * Starts the app's activities from one host Activity, with explicit Intents. Login and home start
 * as a new task that clears the existing back stack, while the other screens are pushed on top,
 * some carrying an extra. Objects passed to a screen are wrapped with Parceler's Parcels.wrap
 * under a fixed key. Methods for the other sections ignore their arguments.
 */
package com.brariro.android.navigation;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.brariro.android.entity.base.Payable;
import com.brariro.android.entity.base.Reservable;
import com.brariro.android.entity.club.NewStoryEntity;
import com.brariro.android.entity.reservations.MyReservationEntity;
import com.brariro.android.entity.substitute.SubstituteEntity;
import com.brariro.android.entity.users.NewUserEntity;
import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.FAQActivity;
import com.brariro.android.ui.activity.GDPRActivity;
import com.brariro.android.ui.activity.HelpActivity;
import com.brariro.android.ui.activity.HomeActivity;
import com.brariro.android.ui.activity.LoginActivity;
import com.brariro.android.ui.activity.MembershipFormActivity;
import com.brariro.android.ui.activity.MyMembershipActivity;
import com.brariro.android.ui.activity.PaymentChoiceActivity;
import com.brariro.android.ui.activity.PriceListActivity;
import com.brariro.android.ui.activity.QrActivity;
import com.brariro.android.ui.activity.RegistrationActivity;
import com.brariro.android.ui.activity.ReservablesActivity;
import com.brariro.android.ui.activity.WeekScheduleActivity;
import com.brariro.android.ui.utils.DateDialog;

import java.util.Date;

import org.parceler.Parcels;

/**
 * Opens the app's screens. Sections that this app does not hold show one message instead.
 */
public class Navigator {

    /**
     * Every Intent is built from and started by this activity, so the Navigator keeps a reference
     * to it for as long as it lives.
     */
    private Activity activity;

    public Navigator(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pushes the screen onto the current task, so back returns to the caller.
     */
    private void start(Class<? extends Activity> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    /**
     * NEW_TASK with CLEAR_TASK finishes every activity in the task before the screen starts, so
     * back from it leaves the app instead of returning to earlier screens.
     */
    private void startAsNewTask(Class<? extends Activity> screen) {
        activity.startActivity(new Intent(activity, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Uses Toast.LENGTH_SHORT with the not_part_of_app string; nothing is started.
     */
    private void showNotPartOfApp() {
        Toast.makeText(activity, R.string.not_part_of_app, Toast.LENGTH_SHORT).show();
    }

    public void navigateToLogin() {
        // Login replaces the whole back stack, so back cannot reach screens opened before it.
        startAsNewTask(LoginActivity.class);
    }

    public void navigateToHome() {
        // Home also starts a fresh task, so after login the login screen is no longer on the back
        // stack.
        startAsNewTask(HomeActivity.class);
    }

    public void navigateToRegistration() {
        start(RegistrationActivity.class);
    }

    /**
     * isOffline travels as a boolean extra under that key, which QrActivity must read by the same
     * name.
     */
    public void navigateToQrActivity(boolean isOffline) {
        activity.startActivity(new Intent(activity, QrActivity.class).putExtra("isOffline", isOffline));
    }

    public void navigateToActivitiesList() {
        start(ReservablesActivity.class);
    }

    public void navigateToWeekSchedule(Reservable reservable) {
        // Parcels.wrap packs the reservable for the Intent; its runtime class must be one that
        // Parceler can wrap, or wrap throws.
        activity.startActivity(new Intent(activity, WeekScheduleActivity.class).putExtra("reservable", Parcels.wrap(reservable)));
    }

    public void navigateToHelp() {
        start(HelpActivity.class);
    }

    public void navigateToFAQ() {
        start(FAQActivity.class);
    }

    public void navigateToGDPR() {
        start(GDPRActivity.class);
    }

    public void navigateToPriceList() {
        start(PriceListActivity.class);
    }

    public void navigateToMyMembershipSection() {
        start(MyMembershipActivity.class);
    }

    public void navigateToMembershipForm() {
        start(MembershipFormActivity.class);
    }

    public void navigateToPaymentChoice(Payable payable) {
        // The payable is wrapped the same way, under the payable key.
        activity.startActivity(new Intent(activity, PaymentChoiceActivity.class).putExtra("payable", Parcels.wrap(payable)));
    }

    /**
     * Opens the screen that a push notification's target names, where this app holds one.
     */
    public void navigateToNotificationTarget(String target) {
        // equals is called on the literal, so a null target matches nothing instead of throwing;
        // matching is case-sensitive, and any other target opens nothing.
        if ("memberShipDetail".equals(target)) {
            navigateToMyMembershipSection();
        } else if ("newReservationForm".equals(target)) {
            navigateToActivitiesList();
        }
    }

    /**
     * Builds a DateDialog on this activity for the given date and returns it to the caller.
     */
    public DateDialog showDatePickerDialog(Date date) {
        return new DateDialog(activity, date);
    }

    public void navigateToDaySchedule(Reservable reservable) {
        showNotPartOfApp();
    }

    public void navigateToSubstituteDetail(SubstituteEntity substituteEntity) {
        showNotPartOfApp();
    }

    public void navigateToReservationDetail(MyReservationEntity reservationEntity) {
        showNotPartOfApp();
    }

    public void navigateToNewsStoryDetail(NewStoryEntity newsStory) {
        showNotPartOfApp();
    }

    public void navigateToMembersSection() {
        showNotPartOfApp();
    }

    public void navigateToMyReservations() {
        showNotPartOfApp();
    }

    public void navigateToNotifications() {
        showNotPartOfApp();
    }

    public void navigateToMyAccount() {
        showNotPartOfApp();
    }

    public void navigateToMyProfile() {
        showNotPartOfApp();
    }

    public void navigateToContact() {
        showNotPartOfApp();
    }

    public void navigateToMySeasonTicketSection() {
        showNotPartOfApp();
    }

    public void navigateToMembershipPayments() {
        showNotPartOfApp();
    }

    public void navigateToResetPassword() {
        showNotPartOfApp();
    }

    public void navigateToTermsAndConditions(NewUserEntity newUserEntity, Payable payable, Object origin, int source) {
        showNotPartOfApp();
    }
}
