/*
 * Presenter for the home view, bound through BasePresenter: it loads the dashboard and the user's
 * name, answers each menu and item click, and gives the settings flags and the members section
 * title. The flags and the title are returned synchronously, while the load and click calls return
 * nothing. Clicks on a reservation, a news story or a reservable pass that item in.
 */
package com.brariro.android.presenter;

import com.brariro.android.entity.base.Reservable;
import com.brariro.android.entity.base.Reservation;
import com.brariro.android.entity.club.NewStoryEntity;
import com.brariro.android.presenter.base.BasePresenter;
import com.brariro.android.view.HomeView;

public interface HomePresenter extends BasePresenter<HomeView> {
    boolean arePushNotificationsEnabled();

    String getMembersSectionTitle();

    void getSchedule(Reservable reservable);

    void handleContactClick();

    void handleCreateReservationButtonClick();

    void handleFAQClick();

    void handleGDPRClick();

    void handleHelpClick();

    void handleLogoutClick();

    void handleMembersSectionClick();

    void handleMyAccountClick();

    void handleMyProfileClick();

    void handleMyQRClick();

    void handleMyReservationsClick();

    void handleNewsStoryClick(NewStoryEntity newsStory);

    void handleNotificationsClick();

    void handlePriceListClick();

    void handleReservationClick(Reservation reservation);

    void handleTermsClick();

    boolean isFAQEnabled();

    boolean isGDPREnabled();

    boolean isHelpEnabled();

    boolean isMembersSectionEnabled();

    boolean isPriceListEnabled();

    boolean isQRCodesEnabled();

    void loadDashBoard();

    void loadUserNameAndSurname();
}
