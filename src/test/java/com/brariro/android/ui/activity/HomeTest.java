/*
 * Checks HomeActivity's dashboard, drawer and logout against the test server's data. `home` signs
 * in and waits until the reservation counter shows the expected number, which the tests treat as
 * the dashboard having loaded. `page` asks the pager adapter for an item view, and `shows` resets
 * the toasts, runs an action and compares the latest toast. `home` and `select` are
 * package-visible so HtmlPagesTest can reuse them.
 */
package com.brariro.android.ui.activity;

import static androidx.drawerlayout.widget.DrawerLayout.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.*;
import android.widget.TextView;

import com.brariro.android.AppTest;
import com.brariro.android.respectclub.R;
import com.brariro.android.ui.utils.layout.ViewPagerEmptySupportLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.*;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    static HomeActivity home(String who, String count) {
        HomeActivity home = signIn(who + "@example.com", who + "123");
        await(() -> text(home.numberOfReservations).equals(count));
        return home;
    }

    static void select(HomeActivity home, int item) {
        // Fires the item's action directly, without opening the drawer.
        home.navigationView.getMenu().performIdentifierAction(item, 0);
    }

    private static View page(ViewPagerEmptySupportLayout layout, int i) {
        // instantiateItem builds the page view through the adapter, so pages that are off screen
        // can be read and clicked.
        return (View) layout.getViewPager().getAdapter().instantiateItem(layout.getViewPager(), i);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String next(HomeActivity home) {
        // Robolectric removes each started intent as it is read, so successive calls return
        // successive activities.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    private static void shows(HomeActivity home, int message, Runnable action) {
        // Reset first so a toast from an earlier step cannot pass the check.
        ShadowToast.reset();
        action.run();
        assertEquals(home.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** Reservations by start, count, name, news, favourites. */
    @Test
    public void dashboard() {
        HomeActivity home = home("jana", "4");

        // Reservation pages are ordered by start time, which makes the activities alternate.
        String[] names = {"Aerobic", "Yoga", "Aerobic", "Yoga"};
        for (int i = 0; i < 4; i++) {
            assertTrue(text(page(home.myReservationsView, i)).startsWith(names[i]));
        }
        assertTrue(text(page(home.lastNewsView, 0)).startsWith("Yoga is coming"));
        // The first child holds the favourite items; child 1 of each section is its empty-state
        // title.
        ViewGroup favourites = (ViewGroup) home.favoriteActivities.getChildAt(0);
        assertEquals(2, favourites.getChildCount());
        assertEquals("Yoga", text(favourites.getChildAt(1)));
        for (ViewGroup v : new ViewGroup[] {home.myReservationsView, home.lastNewsView, home.favoriteActivities}) {
            // With content present, every section hides its empty-state title.
            assertEquals(View.GONE, v.getChildAt(1).getVisibility());
        }
        assertEquals("Jana Novakova", text(home.navigationView.getHeaderView(0)));
        assertEquals(LOCK_MODE_UNLOCKED, home.drawerLayout.getDrawerLockMode(home.navigationView));
    }

    /** Empty parts show their titles. */
    @Test
    public void emptyDashboard() {
        // News is emptied before sign-in; the second user has no reservations, so the counter
        // reads "0".
        server.data().add("news", new JsonArray());
        HomeActivity home = home("petr", "0");

        ViewGroup[] parts = {home.myReservationsView, home.lastNewsView, home.favoriteActivities};
        int[] titles = {R.string.dash_board_no_reservations, R.string.dash_board_no_news, R.string.dash_board_no_favorite_activities};
        for (int i = 0; i < 3; i++) {
            assertEquals(home.getString(titles[i]), text(parts[i].getChildAt(1)));
        }
    }

    /** Members title; other sections show the message. */
    @Test
    public void drawer() {
        HomeActivity home = home("jana", "4");
        assertEquals("Members", home.navigationView.getMenu().findItem(R.id.action_show_members_section).getTitle().toString());
        // Every listed item, including the members section, shows the same message instead of
        // opening a screen.
        for (int item : new int[] {R.id.action_show_reservations, R.id.action_show_notifications, R.id.action_show_members_section,
                R.id.action_show_my_account, R.id.action_show_my_profile, R.id.action_show_terms, R.id.action_show_contact}) {
            shows(home, R.string.not_part_of_app, () -> select(home, item));
        }
    }

    /** Each item follows its own flag. */
    @Test
    public void drawerItemsFollowTheSettings() {
        home("jana", "4");
        JsonObject settings = server.data().getAsJsonObject("settings");
        // An empty title makes the drawer fall back to the default "Members section" text checked
        // at the end.
        settings.addProperty("membersSectionTitle", "");
        String[] flags = {"pushNotificationsEnabled", "qrCodesModuleEnabled", "helpEnabled", "priceListEnabled", "faqEnabled", "gdprEnabled", "membersSectionEnabled"};
        int[] items = {R.id.action_show_notifications, R.id.action_show_my_qr, R.id.action_show_help, R.id.action_show_price_list,
                R.id.action_show_faq, R.id.action_show_gdpr, R.id.action_show_members_section};
        Menu menu = null;
        // Each round hides exactly the flag at index off; the last round, off = 7, matches no
        // index and shows all seven items.
        for (int off = 0; off <= 7; off++) {
            for (int i = 0; i < 7; i++) {
                settings.addProperty(flags[i], i != off);
            }
            // Home is reopened through launch each round so the changed settings are loaded again.
            menu = follow(HomeActivity.class, awaitStarted(start(LaunchActivity.class, null))).navigationView.getMenu();
            for (int i = 0; i < 7; i++) {
                assertEquals(flags[i], i != off, menu.findItem(items[i]).isVisible());
            }
        }
        assertEquals("Members section", menu.findItem(R.id.action_show_members_section).getTitle().toString());
    }

    /** Reservation, news, favourite and create clicks. */
    @Test
    public void clicks() throws Exception {
        long end = System.currentTimeMillis() + 6000;
        // The copied reservation starts long ago so it sorts first, and its end lies 6 s ahead.
        // The counter "5" shows it is listed, and the sleep lets that end pass so clicking it
        // reports the reservation as over.
        JsonObject over = jana().getAsJsonArray("reservations").get(2).getAsJsonObject().deepCopy();
        over.addProperty("startTime", "2000-01-01T00:00:00");
        over.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(end)));
        jana().getAsJsonArray("reservations").add(over);
        // The extra favourite adds a third child; child 2 is clicked below.
        jana().getAsJsonArray("favourites").add("t1");
        HomeActivity home = home("jana", "5");
        Thread.sleep(Math.max(0, end - System.currentTimeMillis()));

        int[] messages = {R.string.reservation_is_over, R.string.reservation_is_now, R.string.not_part_of_app,
                R.string.not_part_of_app, R.string.reservation_was_canceled};
        for (int i = 0; i < 5; i++) {
            shows(home, messages[i], page(home.myReservationsView, i)::performClick);
        }
        shows(home, R.string.not_part_of_app, page(home.lastNewsView, 1)::performClick);
        ViewGroup favourites = (ViewGroup) home.favoriteActivities.getChildAt(0);
        shows(home, R.string.not_part_of_app, favourites.getChildAt(2)::performClick);
        favourites.getChildAt(0).performClick();
        assertEquals(WeekScheduleActivity.class.getName(), next(home));
        home.createReservationButton.performClick();
        assertEquals(ReservablesActivity.class.getName(), next(home));
    }

    /** Key unregistered and removed, then Login. */
    @Test
    public void logOut() {
        HomeActivity home = home("jana", "4");
        // Waits until sign-in has registered exactly one push key on the server.
        await(() -> jana().has("pushKeys") && jana().getAsJsonArray("pushKeys").size() == 1);
        String key = Hawk.get("push_notification_token");
        assertEquals(key, jana().getAsJsonArray("pushKeys").get(0).getAsString());

        select(home, R.id.action_logout);
        // While the key is being unregistered, the drawer is locked closed.
        assertEquals(LOCK_MODE_LOCKED_CLOSED, home.drawerLayout.getDrawerLockMode(home.navigationView));
        follow(LoginActivity.class, awaitStarted(home));
        assertEquals(0, jana().getAsJsonArray("pushKeys").size());
        // Logout must remove the key on the server, renew the Firebase token and clear the token
        // stored in Hawk.
        assertNotEquals(key, FirebaseInstanceId.getInstance().getToken());
        assertNull(Hawk.get("push_notification_token"));
    }

    /** Without a key, Login at once. */
    @Test
    public void logOutWithoutAKey() {
        HomeActivity home = home("jana", "4");
        await(() -> Hawk.contains("push_notification_token"));
        // Without a stored token there is nothing to unregister, so Login starts immediately and
        // no wait is needed.
        Hawk.delete("push_notification_token");

        select(home, R.id.action_logout);
        assertEquals(LoginActivity.class.getName(), next(home));
    }

    /** Offline the key cannot be unregistered: the drawer unlocks and the user stays. */
    @Test
    public void logOutOffline() {
        HomeActivity home = home("jana", "4");
        await(() -> Hawk.contains("push_notification_token"));
        // With the server stopped, the unregister call fails; the drawer must unlock again and no
        // screen may start.
        server.stop();

        select(home, R.id.action_logout);
        await(() -> home.drawerLayout.getDrawerLockMode(home.navigationView) == LOCK_MODE_UNLOCKED);
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
