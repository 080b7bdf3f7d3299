/*
 * Base class for app tests. @Before starts a ClubServer for each test and points api.base.url at
 * it, and @After stops it. The helpers chain into a sign-in flow: launch follows LaunchActivity's
 * started intent to LoginActivity, submit fills in and clicks the form, and signIn follows the
 * next intent to HomeActivity. await drives the main looper in between, and jana reads the first
 * user from the server's data.
 */
package com.brariro.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.HomeActivity;
import com.brariro.android.ui.activity.LaunchActivity;
import com.brariro.android.ui.activity.LoginActivity;
import com.brariro.stub.ClubServer;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test runs the app against a fresh stand-in club server, and a crash on the main thread fails
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ClubServer server;

    @Before
    public void startServer() {
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> {
            // Wrapping the crash keeps it as the cause, so its trace shows in the failure.
            throw new AssertionError(crash);
        });
        server = ClubServer.start();
        // Set per test, since each server has its own base URL.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    protected static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        // The condition is checked first, so one that is already true returns without running the
        // looper; each round idles the looper and waits 10 ms.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Re-checked after the deadline, so a condition that turns true in the last round still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static Intent awaitStarted(Activity activity) {
        // peek leaves the intent queued and getNext then takes it off, so a later call on the same
        // activity waits for a new one.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Starts the screen that the intent names.
     */
    protected static <T extends Activity> T follow(Class<T> screen, Intent intent) {
        // On a mismatch, the failure message is the class that was actually started.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(screen.getName()));
        return start(screen, intent);
    }

    /**
     * The launcher loads the settings and opens login, where the user signs in.
     */
    protected static LoginActivity launch() {
        return follow(LoginActivity.class, awaitStarted(start(LaunchActivity.class, null)));
    }

    protected static LoginActivity submit(LoginActivity login, String email, String password, boolean stay) {
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.login_stay_signed_in)).setChecked(stay);
        // signIn waits for the resulting screen with awaitStarted after this returns.
        login.findViewById(R.id.login_submit).performClick();
        return login;
    }

    protected static HomeActivity signIn(String email, String password) {
        return follow(HomeActivity.class, awaitStarted(submit(launch(), email, password, false)));
    }

    /** The first seeded user, as the server holds her now. */
    protected JsonObject jana() {
        // Reads the server's current data on each call, so changes made through the app show up.
        return server.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }
}
