/*
 * The home screen contract on top of BaseView. It takes setters for the user name and a DashBoard,
 * three getters that return error texts to the presenter, and many show commands. Most of these
 * take no arguments; a few take the substitute, reservation, news story or Reservable to open.
 */
package com.brariro.android.view;

import com.brariro.android.entity.DashBoard;
import com.brariro.android.entity.base.Reservable;
import com.brariro.android.entity.club.NewStoryEntity;
import com.brariro.android.entity.reservations.MyReservationEntity;
import com.brariro.android.entity.substitute.SubstituteEntity;
import com.brariro.android.view.base.BaseView;

public interface HomeView extends BaseView {
    void setUserName(String nameSurname);

    void setDashBoard(DashBoard dashBoard);

    String getCanceledReservationError();

    String getActualReservationError();

    String getOverReservationError();

    void showSubstituteDetail(SubstituteEntity substituteEntity);

    void showReservationDetail(MyReservationEntity reservationEntity);

    void showMembersSection();

    void showMyQR();

    void showNewsStory(NewStoryEntity newsStory);

    void showActivities();

    void showMyReservations();

    void showNotifications();

    void showMyAccount();

    void showMyProfile();

    void showPriceList();

    void showContactInformation();

    /**
     * Both schedule commands take the Reservable whose day or week schedule is wanted.
     */
    void showDaySchedule(Reservable reservable);

    void showWeekSchedule(Reservable reservable);

    void showHelp();

    void showFAQ();

    void showGDPR();

    void showTermsAndConditions();
}
