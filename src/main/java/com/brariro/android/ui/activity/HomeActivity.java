/*
 * Drives the home dashboard: a navigation drawer, a pager of the user's reservations, a pager of
 * recent news, a grid of favourite activities and a create-reservation button. initInjector
 * attaches the injected presenter, initViews routes each widget's taps and swipes to presenter
 * handlers, and load asks the presenter for the dashboard and the user's name, which arrive
 * through setDashBoard and setUserName. Navigation requests come back through the show* methods,
 * each of which hands off to navigator. The drawer toggle is kept in step with the action bar
 * through onPostCreate, onConfigurationChanged and onOptionsItemSelected.
 */
package com.brariro.android.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;

import com.brariro.android.entity.DashBoard;
import com.brariro.android.entity.base.Reservable;
import com.brariro.android.entity.club.NewStoryEntity;
import com.brariro.android.entity.reservations.MyReservationEntity;
import com.brariro.android.entity.substitute.SubstituteEntity;
import com.brariro.android.presenter.HomePresenter;
import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity;
import com.brariro.android.ui.adapter.FavoriteAdapter;
import com.brariro.android.ui.adapter.pager.LastNewsPagerAdapter;
import com.brariro.android.ui.adapter.pager.ReservationPagerAdapter;
import com.brariro.android.ui.utils.layout.RecyclerViewEmptySupportLayout;
import com.brariro.android.ui.utils.layout.ViewPagerEmptySupportLayout;
import com.brariro.android.ui.utils.listener.OnSwipeTouchListener;
import com.brariro.android.view.HomeView;
import com.google.android.material.navigation.NavigationView;
import com.jakewharton.rxbinding.support.design.widget.RxNavigationView;
import com.jakewharton.rxbinding.view.RxView;

public class HomeActivity extends BaseActivity<HomePresenter> implements HomeView {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    /**
     * Pager of the user's reservations. Its swipe handling is attached to its parent view in
     * initReservations, not to the pager itself.
     */
    @BindView(R.id.home_my_reservations_view_pager)
    ViewPagerEmptySupportLayout myReservationsView;

    /**
     * Pager of news stories. Its parent view handles swipes and also taps that open the current
     * story.
     */
    @BindView(R.id.home_last_news_view_pager)
    ViewPagerEmptySupportLayout lastNewsView;

    @BindView(R.id.home_create_reservation_button)
    Button createReservationButton;

    /**
     * Grid of favourite activities. A tap on an item asks the presenter for that activity's
     * schedule.
     */
    @BindView(R.id.home_favorites)
    RecyclerViewEmptySupportLayout favoriteActivities;

    /**
     * Shows how many reservations the last setDashBoard call delivered.
     */
    @BindView(R.id.number_of_reservations)
    TextView numberOfReservations;

    @BindView(R.id.home_body)
    ConstraintLayout homeBody;

    @Inject
    HomePresenter homePresenter;

    /**
     * The three injected adapters are filled by setDashBoard, and the init methods subscribe to
     * their click streams.
     */
    @Inject
    ReservationPagerAdapter reservationPagerAdapter;

    @Inject
    LastNewsPagerAdapter lastNewsPagerAdapter;

    @Inject
    FavoriteAdapter activitiesAdapter;

    /**
     * Created in initNavigationDrawer. onPostCreate and onConfigurationChanged check it for null,
     * but onOptionsItemSelected uses it directly, so initViews must already have run.
     */
    protected ActionBarDrawerToggle drawerToggle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initInjector() {
        activityComponent.inject(this);
        // After this line presenter and homePresenter refer to the same object. attachView lets
        // that object call back into this activity's HomeView methods.
        presenter = homePresenter;
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        // initNavigationDrawer reads presenter feature flags right away, so initInjector must
        // already have assigned presenter.
        initNavigationDrawer();
        initReservations();
        initLastNews();
        initFavoriteActivities();
        initActions();
    }

    @Override
    protected void load() {
        super.load();
        presenter.loadDashBoard();
        presenter.loadUserNameAndSurname();
    }

    @Override
    public void setUserName(String nameSurname) {
        // The name goes into the drawer's first header view. This assumes the layout declares a
        // header that contains R.id.user_name_surname.
        View view = navigationView.getHeaderView(0);
        TextView viewById = view.findViewById(R.id.user_name_surname);
        viewById.setText(nameSurname);
    }

    protected void initNavigationDrawer() {
        // The toggle ties the drawer to the action bar's home button. The two strings are its
        // descriptions for the open and closed states.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.menu_open, R.string.menu_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Shows the home button whose clicks onOptionsItemSelected forwards to the toggle.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Menu items are shown or hidden before selections are subscribed, so hidden entries
        // cannot be picked.
        initVisibilityOfItems();
        // Each drawer item maps one menu id to one presenter handler. Any id not listed here
        // triggers no handler and only closes the drawer.
        RxNavigationView.itemSelections(navigationView)
            .subscribe(menuItem -> {
                switch (menuItem.getItemId()) {
                    case R.id.action_show_reservations:
                        presenter.handleMyReservationsClick();
                        break;
                    case R.id.action_show_notifications:
                        presenter.handleNotificationsClick();
                        break;
                    case R.id.action_show_members_section:
                        presenter.handleMembersSectionClick();
                        break;
                    case R.id.action_show_my_qr:
                        presenter.handleMyQRClick();
                        break;
                    case R.id.action_show_my_account:
                        presenter.handleMyAccountClick();
                        break;
                    case R.id.action_show_my_profile:
                        presenter.handleMyProfileClick();
                        break;
                    case R.id.action_show_terms:
                        presenter.handleTermsClick();
                        break;
                    case R.id.action_show_faq:
                        presenter.handleFAQClick();
                        break;
                    case R.id.action_show_gdpr:
                        presenter.handleGDPRClick();
                        break;
                    case R.id.action_show_price_list:
                        presenter.handlePriceListClick();
                        break;
                    case R.id.action_show_contact:
                        presenter.handleContactClick();
                        break;
                    case R.id.action_show_help:
                        presenter.handleHelpClick();
                        break;
                    case R.id.action_logout:
                        presenter.handleLogoutClick();
                        break;
                }
                // The drawer closes after every selection, whether or not the id had a handler.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
            });

        // While the progress state is anything other than IDLE, the drawer is locked closed so no
        // other entry can be chosen in the meantime. Returning to IDLE unlocks it.
        onProgressStateChanged().subscribe(state -> {
            boolean isIdle = state.equals(States.IDLE);
            this.drawerLayout.setDrawerLockMode(isIdle ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        });
    }

    /**
     * Each optional drawer entry follows a presenter feature flag.
     */
    private void initVisibilityOfItems() {
        Menu navigationMenu = navigationView.getMenu();
        navigationMenu.findItem(R.id.action_show_notifications).setVisible(presenter.arePushNotificationsEnabled());
        navigationMenu.findItem(R.id.action_show_my_qr).setVisible(presenter.isQRCodesEnabled());
        navigationMenu.findItem(R.id.action_show_help).setVisible(presenter.isHelpEnabled());
        navigationMenu.findItem(R.id.action_show_price_list).setVisible(presenter.isPriceListEnabled());
        navigationMenu.findItem(R.id.action_show_faq).setVisible(presenter.isFAQEnabled());
        navigationMenu.findItem(R.id.action_show_gdpr).setVisible(presenter.isGDPREnabled());

        MenuItem membersSectionItem = navigationMenu.findItem(R.id.action_show_members_section);
        // The members section starts hidden and is shown only when its flag is on.
        membersSectionItem.setVisible(false);
        if (presenter.isMembersSectionEnabled()) {
            membersSectionItem.setVisible(true);

            String membersSectionTitle = presenter.getMembersSectionTitle();
            // A custom title replaces the menu resource's title only if it is non-null with length
            // above zero. Otherwise the title from the menu resource stays.
            if (membersSectionTitle != null && membersSectionTitle.length() > 0) {
                membersSectionItem.setTitle(membersSectionTitle);
            }
        }
    }

    /**
     * A left swipe on the parent moves one page forward and a right swipe one page back. On page
     * 0, a right swipe asks for index -1, and the ViewPager handles that out-of-range index.
     */
    private void initReservations() {
        ((View) this.myReservationsView.getParent()).setOnTouchListener(new OnSwipeTouchListener(this) {

            @Override
            public void onSwipeLeft() {
                myReservationsView.getViewPager().setCurrentItem(myReservationsView.getViewPager().getCurrentItem() + 1);
            }

            @Override
            public void onSwipeRight() {
                myReservationsView.getViewPager().setCurrentItem(myReservationsView.getViewPager().getCurrentItem() - 1);
            }
        });
        // This text is shown when the adapter holds no reservations.
        myReservationsView.setTitle(getString(R.string.dash_board_no_reservations));
        myReservationsView.setAdapter(reservationPagerAdapter);
        myReservationsView.setColorToEmptyTitleAndSubtitle(ContextCompat.getColor(lastNewsView.getContext(), R.color.colorTextHomeItems));

        // Tapping a reservation page passes that reservation entity to the presenter.
        reservationPagerAdapter.getClickObservable().subscribe(myReservationEntity -> presenter.handleReservationClick(myReservationEntity));
    }

    /**
     * Uses the same swipe paging as initReservations. A tap on the parent also opens the story on
     * the current page.
     */
    private void initLastNews() {
        ((View) this.lastNewsView.getParent()).setOnTouchListener(new OnSwipeTouchListener(this) {

            @Override
            public void onSwipeLeft() {
                lastNewsView.getViewPager().setCurrentItem(lastNewsView.getViewPager().getCurrentItem() + 1);
            }

            @Override
            public void onSwipeRight() {
                lastNewsView.getViewPager().setCurrentItem(lastNewsView.getViewPager().getCurrentItem() - 1);
            }

            @Override
            public void onClick() {
                // The emptiness check keeps get() from running on an empty list before any news is
                // loaded. Otherwise the current pager index picks the story, so page 2 opens
                // getItems().get(2).
                if (!lastNewsPagerAdapter.getItems().isEmpty()) {
                    presenter.handleNewsStoryClick(lastNewsPagerAdapter.getItems().get(lastNewsView.getViewPager().getCurrentItem()));
                }
            }
        });
        this.lastNewsView.setTitle(getString(R.string.dash_board_no_news));
        this.lastNewsView.setAdapter(lastNewsPagerAdapter);
        this.lastNewsView.setColorToEmptyTitleAndSubtitle(ContextCompat.getColor(this.lastNewsView.getContext(), R.color.colorTextHomeItems));

        // Taps reported by the adapter's own click stream also reach handleNewsStoryClick, the
        // same handler the parent's onClick uses.
        lastNewsPagerAdapter.getClickObservable().subscribe(newsStoryEntity -> presenter.handleNewsStoryClick(newsStoryEntity));
    }

    private void initFavoriteActivities() {
        this.favoriteActivities.setTitle(getString(R.string.dash_board_no_favorite_activities));
        // Three columns that scroll vertically and are not laid out in reverse.
        this.favoriteActivities.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        this.favoriteActivities.setAdapter(activitiesAdapter);

        // This calls homePresenter directly, which initInjector made the same object as presenter.
        activitiesAdapter.getClickObservable().subscribe(reservable -> homePresenter.getSchedule(reservable));
    }

    private void initActions() {
        // Each click on the button is passed to the presenter, which decides what creating a
        // reservation leads to.
        RxView.clicks(createReservationButton).subscribe(aVoid -> {
            presenter.handleCreateReservationButtonClick();
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // syncState runs after the restore step in super, so the toggle icon matches whether the
        // drawer is open or closed.
        super.onPostCreate(savedInstanceState);

        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (drawerToggle != null) {
            // The toggle is forwarded the new configuration so it can update its action bar
            // indicator.
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home button clicks go to the toggle, which opens or closes the drawer and reports
        // whether it handled the click. Other items fall through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            return drawerToggle.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. The default back behaviour runs only when the drawer
        // is already closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setDashBoard(DashBoard dashBoard) {
        // dashBoard and its reservation list must not be null, because size() is called on the
        // list directly.
        this.reservationPagerAdapter.setItems(dashBoard.reservationList);
        // The count label uses the same list the pager shows, so three reservations display "3".
        this.numberOfReservations.setText(String.valueOf(dashBoard.reservationList.size()));
        this.lastNewsPagerAdapter.setItems(dashBoard.newsStoryList);
        this.activitiesAdapter.setItems(dashBoard.favouriteList);
    }

    /**
     * These three methods return localized error texts for a reservation that was canceled, is
     * happening now, or is over.
     */
    @Override
    public String getCanceledReservationError() {
        return getString(R.string.reservation_was_canceled);
    }

    @Override
    public String getActualReservationError() {
        return getString(R.string.reservation_is_now);
    }

    @Override
    public String getOverReservationError() {
        return getString(R.string.reservation_is_over);
    }

    /**
     * The show* methods below do nothing except call navigator, which performs the actual screen
     * change.
     */
    @Override
    public void showSubstituteDetail(SubstituteEntity substituteEntity) {
        navigator.navigateToSubstituteDetail(substituteEntity);
    }

    @Override
    public void showReservationDetail(MyReservationEntity reservationEntity) {
        navigator.navigateToReservationDetail(reservationEntity);
    }

    @Override
    public void showMembersSection() {
        navigator.navigateToMembersSection();
    }

    @Override
    public void showMyQR() {
        navigator.navigateToQrActivity(false);
    }

    @Override
    public void showNewsStory(NewStoryEntity newsStory) {
        navigator.navigateToNewsStoryDetail(newsStory);
    }

    @Override
    public void showActivities() {
        navigator.navigateToActivitiesList();
    }

    @Override
    public void showMyReservations() {
        navigator.navigateToMyReservations();
    }

    @Override
    public void showNotifications() {
        navigator.navigateToNotifications();
    }

    @Override
    public void showMyAccount() {
        navigator.navigateToMyAccount();
    }

    @Override
    public void showMyProfile() {
        navigator.navigateToMyProfile();
    }

    @Override
    public void showPriceList() {
        navigator.navigateToPriceList();
    }

    @Override
    public void showContactInformation() {
        navigator.navigateToContact();
    }

    @Override
    public void showDaySchedule(Reservable reservable) {
        // The day and week schedule methods pass the same reservable to two different navigator
        // targets.
        navigator.navigateToDaySchedule(reservable);
    }

    @Override
    public void showWeekSchedule(Reservable reservable) {
        navigator.navigateToWeekSchedule(reservable);
    }

    @Override
    public void showHelp() {
        navigator.navigateToHelp();
    }

    @Override
    public void showFAQ() {
        navigator.navigateToFAQ();
    }

    @Override
    public void showGDPR() {
        navigator.navigateToGDPR();
    }

    @Override
    public void showTermsAndConditions() {
        // The arguments are passed to navigator unchanged.
        navigator.navigateToTermsAndConditions(null, null, null, 4);
    }
}
