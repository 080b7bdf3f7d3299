/*
 * Drives the registration form reached from the login screen. A valid form adds a user on the test
 * server who can then sign in. Bad local input is rejected field by field. A login already in use
 * is refused by the server and the form stays open.
 */
package com.brariro.android.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.brariro.android.AppTest;
import com.brariro.android.respectclub.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends AppTest {

    /**
     * Opens the form through the login screen's registration link, which must be visible, and
     * fills every field with valid values. Each test then changes only what it checks.
     */
    private RegistrationActivity form(String email) {
        LoginActivity login = launch();
        assertEquals(View.VISIBLE, login.registration.getVisibility());
        login.registration.performClick();
        RegistrationActivity r = follow(RegistrationActivity.class, shadowOf(login).getNextStartedActivity());
        edit(r, R.id.name).setText("Eva");
        edit(r, R.id.surname).setText("Mala");
        edit(r, R.id.email).setText(email);
        r.password.setText("eva12345");
        r.confirmPassword.setText("eva12345");
        r.termAndConditionsAgreement.setChecked(true);
        return r;
    }

    /**
     * Name, surname and email have no field on the activity, so they are looked up by view id.
     */
    private static EditText edit(RegistrationActivity r, int id) {
        return r.findViewById(id);
    }

    @Test
    public void aNewUserRegistersAndLogsIn() {
        RegistrationActivity r = form("eva@example.com");
        r.registrationButton.performClick();

        follow(LoginActivity.class, awaitStarted(r));
        assertEquals("Your registration is complete. You can log in now.", ShadowToast.getTextOfLatestToast());
        // Index 2 is the third user, the new one appended after the two existing users that the
        // taken-login test counts.
        assertEquals("Mala", server.data().getAsJsonArray("users").get(2).getAsJsonObject().get("surname").getAsString());
        // Signing in with the new email and password proves the stored credentials work.
        signIn("eva@example.com", "eva12345");
    }

    @Test
    public void validationBlocksBadInput() {
        RegistrationActivity r = form("eva@example.com");
        // Each step repairs the previous error before breaking the next rule, so every assertion
        // sees one failure only. The order is empty name, short password, mismatched confirmation,
        // then unchecked terms.
        edit(r, R.id.name).setText("");
        r.registrationButton.performClick();
        assertNotNull(edit(r, R.id.name).getError());
        edit(r, R.id.name).setText("Eva");
        r.password.setText("short");
        r.confirmPassword.setText("short");
        r.registrationButton.performClick();
        assertNotNull(r.password.getError());
        r.password.setText("eva12345");
        r.registrationButton.performClick();
        assertNotNull(r.confirmPassword.getError());
        r.confirmPassword.setText("eva12345");
        r.termAndConditionsAgreement.setChecked(false);
        r.registrationButton.performClick();
        // The button stays enabled after the terms check fails, so the user can tick the box and
        // retry.
        assertTrue(r.registrationButton.isEnabled());
        assertEquals(r.getString(R.string.registration_terms_and_conditions_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTakenLoginIsRefusedAndStays() {
        RegistrationActivity r = form("jana@example.com");
        r.registrationButton.performClick();

        // The refusal arrives from the server asynchronously, so the test waits for any toast
        // before checking its text.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This login is taken.", ShadowToast.getTextOfLatestToast());
        // No screen is started and the server's user list keeps its two entries, so nothing was
        // stored.
        assertNull(shadowOf(r).getNextStartedActivity());
        assertEquals(2, server.data().getAsJsonArray("users").size());
    }
}
