/*
 * Starts LaunchActivity in three cases: a fresh start, a signed-in user whose cached user was
 * removed, and a stopped server. It checks what ends up cached in Hawk and which screen follows.
 */
package com.brariro.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brariro.android.AppTest;
import com.brariro.android.entity.specificTypes.SettingsEntity;
import com.brariro.android.entity.users.UserEntity;
import com.brariro.android.ui.activity.HomeActivity;
import com.brariro.android.ui.activity.LaunchActivity;
import com.brariro.android.ui.activity.LoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppTest {

    @Test
    public void launchStoresTheSettingsAndOpensLogin() {
        launch();

        SettingsEntity settings = Hawk.get("web_client_settings");
        assertEquals("Members", settings.membersSectionTitle);
    }

    @Test
    public void aLoggedInUserGoesHomeAndIsFetchedWhenMissing() {
        signIn("jana@example.com", "jana123");
        // Removing the cached user forces the launch screen to fetch it again.
        Hawk.delete("logged_user");

        follow(HomeActivity.class, awaitStarted(start(LaunchActivity.class, null)));

        // The fetch is asynchronous, so the test waits before reading it.
        await(() -> Hawk.get("logged_user") != null);
        assertEquals("c1", ((UserEntity) Hawk.get("logged_user")).customerId);
    }

    @Test
    public void aSettingsFailureStillShowsLogin() {
        // With the server down, the settings request fails; launch must still reach Login and show
        // a toast.
        server.stop();

        follow(LoginActivity.class, awaitStarted(start(LaunchActivity.class, null)));

        assertTrue(ShadowToast.shownToastCount() > 0);
    }
}
