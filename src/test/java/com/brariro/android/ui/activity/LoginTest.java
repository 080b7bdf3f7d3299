/*
 * Covers LoginActivity. A good sign-in caches the user and registers the push token on the server,
 * and wrong credentials or an empty email keep the user on Login. It also checks that settings can
 * hide the registration and QR links.
 */
package com.brariro.android.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.brariro.android.AppTest;
import com.brariro.android.entity.users.UserEntity;
import com.brariro.android.respectclub.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void goodCredentialsStoreTheSessionAndPushKeyAndGoHome() {
        signIn("jana@example.com", "jana123");

        // The plain sign-in leaves no access_token; submitting again with the last flag true must
        // store one.
        assertNull(Hawk.get("access_token"));
        assertEquals("c1", ((UserEntity) Hawk.get("logged_user")).customerId);
        // Token creation and registration are asynchronous, so both are awaited.
        await(() -> Hawk.get("push_notification_token") != null && jana().getAsJsonArray("pushKeys").size() > 0);
        // The server's first push key must be exactly the token stored in Hawk.
        assertEquals(new JsonPrimitive((String) Hawk.get("push_notification_token")), jana().getAsJsonArray("pushKeys").get(0));

        follow(HomeActivity.class, awaitStarted(submit(start(LoginActivity.class, null), "jana@example.com", "jana123", true)));
        assertNotNull(Hawk.get("access_token"));
    }

    @Test
    public void badCredentialsOrAnInvalidFormStayOnLogin() {
        LoginActivity login = submit(launch(), "jana@example.com", "wrong", false);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.login_invalid_credentials_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // An empty email fails validation before any request is made: the button stays enabled and
        // the field shows an error.
        login = submit(login, "", "jana123", false);
        assertTrue(login.loginButton.isEnabled());
        assertNotNull(login.email.getError());
    }

    @Test
    public void theLinksFollowTheSettings() {
        JsonObject settings = server.data().getAsJsonObject("settings");
        settings.addProperty("registrationAllowed", false);
        settings.addProperty("qrCodesModuleEnabled", false);
        LoginActivity login = launch();
        assertEquals(View.GONE, login.registration.getVisibility());
        assertEquals(View.GONE, login.qr.getVisibility());
    }
}
