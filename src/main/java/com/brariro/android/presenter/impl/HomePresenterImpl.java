/*
 * Drives the home screen. Most handlers pass a click straight to a matching HomeView navigation
 * call, and the is*Enabled queries and the members section title read from SettingsInteractor. Two
 * paths do asynchronous work through the inherited subscriptions set: loadDashBoard fetches the
 * dashboard and hands it to the view through setDashBoard, and handleLogoutClick unregisters any
 * stored push key before ending the session. handleReservationClick picks either a short message
 * or a detail screen from a reservation's state, times and substitute flag. Every handler uses the
 * inherited view field directly.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.entity.DashBoard;
import com.brariro.android.entity.base.Reservable;
import com.brariro.android.entity.base.Reservation;
import com.brariro.android.entity.club.NewStoryEntity;
import com.brariro.android.entity.reservations.MyReservationEntity;
import com.brariro.android.entity.substitute.SubstituteEntity;
import com.brariro.android.interactor.HomeInteractor;
import com.brariro.android.interactor.NotificationInteractor;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.interactor.UserInteractor;
import com.brariro.android.presenter.HomePresenter;
import com.brariro.android.presenter.base.impl.BasePresenterImpl;
import com.brariro.android.view.HomeView;

import java.util.Date;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class HomePresenterImpl extends BasePresenterImpl<HomeView> implements HomePresenter
{
    private HomeInteractor homeInteractor;

    private SettingsInteractor settingsInteractor;

    private UserInteractor userInteractor;

    private NotificationInteractor notificationInteractor;


    public HomePresenterImpl(UserInteractor userInteractor, HomeInteractor homeInteractor, SettingsInteractor settingsInteractor, NotificationInteractor notificationInteractor)
    {
        this.userInteractor = userInteractor;
        this.homeInteractor = homeInteractor;
        this.settingsInteractor = settingsInteractor;
        this.notificationInteractor = notificationInteractor;
    }

    @Override
    public boolean arePushNotificationsEnabled() {
        return settingsInteractor.arePushNotificationsEnabled();
    }

    @Override
    public String getMembersSectionTitle() {
        return settingsInteractor.getMembersSectionTitle();
    }

    @Override
    public void getSchedule(Reservable reservable) {
        // Only the exact string "TIME_LINE_DAY" selects the day schedule, and any other value
        // falls through to the week schedule. A null timeline type throws a NullPointerException
        // because equals is called on it.
        if(reservable.getTimeLineType().equals("TIME_LINE_DAY")){
            view.showDaySchedule(reservable);
        }else{
            view.showWeekSchedule(reservable);
        }
    }

    @Override
    public void handleContactClick()
    {
        view.showContactInformation();
    }

    @Override
    public void handleCreateReservationButtonClick()
    {
        view.showActivities();
    }

    @Override
    public void handleFAQClick() {
        view.showFAQ();
    }

    @Override
    public void handleGDPRClick() {
        view.showGDPR();
    }

    @Override
    public void handleHelpClick() {
        view.showHelp();
    }

    @Override
    public void handleLogoutClick() {
        // The locally stored key decides the path. If a key is present, the server is asked to
        // unregister it before logout. If it is null, the session ends at once, with no progress
        // indicator and no network call.
        final String pushNotificationKey = notificationInteractor.getPushNotificationKey();

        if (pushNotificationKey != null)
        {
            view.showProgress(true);

            // Unregistration is subscribed on the IO scheduler and observed on the Android main
            // thread, so the view calls in this observer run on the UI thread.
            subscriptions.add(notificationInteractor.unregisterPushNotificationKey(pushNotificationKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onCompleted()
                        {
                            // The local key and the session are cleared only when the
                            // unregistration completes. An error hides the progress and is shown,
                            // and the user stays logged in.
                            notificationInteractor.removePushNotificationKey();

                            userInteractor.logout();
                            view.hideProgress();
                            view.showLogin();
                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            handleError(e);
                        }

                        @Override
                        public void onNext(Void aVoid)
                        {
                            // A Void stream carries no useful value, so onNext only logs; the
                            // logout itself waits for onCompleted.
                            Timber.d("Push notification key has been unregistered");
                        }
                    }));
        }
        else
        {
            // This branch skips removePushNotificationKey because no key was returned to remove.
            userInteractor.logout();
            view.showLogin();
        }
    }

    @Override
    public void handleMembersSectionClick()
    {
        view.showMembersSection();
    }

    @Override
    public void handleMyAccountClick()
    {
        view.showMyAccount();
    }

    @Override
    public void handleMyProfileClick()
    {
        view.showMyProfile();
    }

    @Override
    public void handleMyQRClick()
    {
        view.showMyQR();
    }

    @Override
    public void handleMyReservationsClick()
    {
        view.showMyReservations();
    }

    @Override
    public void handleNewsStoryClick(NewStoryEntity newsStory)
    {
        view.showNewsStory(newsStory);
    }

    @Override
    public void handleNotificationsClick()
    {
        view.showNotifications();
    }

    @Override
    public void handlePriceListClick()
    {
        view.showPriceList();
    }

    @Override
    public void handleReservationClick(Reservation reservation) {
        //if state is null, only a substitute shows its detail
        if(reservation.getState() != null){
            // The branches are tested in order, so a canceled reservation reports cancellation
            // even if it has also ended. Example with start 10:00 and end 11:00: at 10:30 the
            // start is before now and the end after it, so the in-progress error is shown; at
            // 11:30 the end is before now, so the over error is shown. Only a future reservation
            // that is not canceled opens a detail screen.
            Date currentTime = new Date();
            if(reservation.getState().equals("CANCELED")){
                view.showShortMessage(view.getCanceledReservationError());
            }else if(reservation.getEndTime().before(currentTime)){
                view.showShortMessage(view.getOverReservationError());
            }else if(reservation.getStartTime().before(currentTime) && reservation.getEndTime().after(currentTime)){
                view.showShortMessage(view.getActualReservationError());
            }else if(!reservation.isSubstitute()){
                // The cast requires a non-substitute reservation to be a MyReservationEntity; any
                // other Reservation type throws ClassCastException here.
                view.showReservationDetail((MyReservationEntity) reservation);
            }else {
                view.showSubstituteDetail((SubstituteEntity) reservation);
            }
        }else if(reservation.isSubstitute()){
            // The cast requires a substitute reservation to be a SubstituteEntity. A null-state
            // reservation that is not a substitute produces no view call at all.
            view.showSubstituteDetail((SubstituteEntity) reservation);
        }
    }

    @Override
    public void handleTermsClick()
    {
        view.showTermsAndConditions();
    }

    @Override
    public boolean isFAQEnabled() {
        return settingsInteractor.isFAQEnabled();
    }

    @Override
    public boolean isGDPREnabled() {
        return settingsInteractor.isGDPREnabled();
    }

    @Override
    public boolean isHelpEnabled() {
        return settingsInteractor.isHelpEnabled();
    }

    @Override
    public boolean isMembersSectionEnabled()
    {
        return settingsInteractor.isMembersSectionEnabled();
    }

    @Override
    public boolean isPriceListEnabled()
    {
        return settingsInteractor.isPriceListEnabled();
    }

    @Override
    public boolean isQRCodesEnabled()
    {
        return settingsInteractor.isQRCodesModuleEnabled();
    }

    @Override
    public void loadDashBoard() {
        // Progress is hidden only in onCompleted, and an error goes to the inherited handleError.
        // There is no observeOn here, so the callbacks run on whatever thread getDashBoard's
        // observable emits on.
        view.showProgress();

        subscriptions.add(homeInteractor.getDashBoard()
                .subscribe(new Subscriber<DashBoard>() {
                    @Override
                    public void onCompleted()
                    {
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        handleError(e);
                    }

                    @Override
                    public void onNext(DashBoard dashBoard)
                    {
                        // Each emitted dashboard passes through the public setDashBoard, so the
                        // same view update can also be triggered outside this subscription.
                        setDashBoard(dashBoard);
                    }
                }));
    }

    @Override
    public void loadUserNameAndSurname() {
        // The name comes synchronously from UserInteractor, so no progress indicator or
        // subscription is needed.
        view.setUserName(userInteractor.getUserNameAndSurname());
    }

    public void setDashBoard(DashBoard dashBoard) {
        view.setDashBoard(dashBoard);
    }
}
