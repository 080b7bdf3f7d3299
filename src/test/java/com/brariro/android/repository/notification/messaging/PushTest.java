/*
 * Drives MessagingService through Robolectric with an Intent shaped like a cloud-messaging
 * message. It then checks the notifications posted, their channels and the screens a tap opens.
 * `push` builds the message, starts the service once and returns the notification manager. The
 * tests read notifications by id from its shadow, and read the count and last id that are kept in
 * Hawk.
 */
package com.brariro.android.repository.notification.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brariro.android.AppTest;
import com.brariro.android.ui.activity.HomeActivity;
import com.brariro.android.ui.activity.LaunchActivity;
import com.brariro.android.ui.activity.LoginActivity;
import com.brariro.android.ui.activity.MyMembershipActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

public class PushTest extends AppTest {

    private static NotificationManager push(String target, String title) {
        Context app = RuntimeEnvironment.getApplication();
        Intent message = new Intent().putExtra("id", "m1");
        // Without a title no notification extras are set. The body's HTML must reach the
        // notification as plain "Paid & done".
        if (title != null) message.putExtra("gcm.notification.title", title).putExtra("gcm.notification.body", "<b>Paid</b> &amp; done");
        // create() followed by startCommand delivers the message intent to the service.
        Robolectric.buildService(MessagingService.class, message.putExtra("gcm.notification.click_action", target)).create().startCommand(0, 1);
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aPushMessageIsNotifiedAndATapOpensItsTarget() throws Exception {
        signIn("jana@example.com", "jana123");
        ShadowNotificationManager manager = shadowOf(push("memberShipDetail", "Membership"));

        // Id 1 is the first message; id 0 holds the group summary checked below.
        Notification notification = manager.getNotification(1);
        assertEquals("account", notification.getChannelId());
        assertEquals("Paid & done", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Membership", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue((manager.getNotification(0).flags & Notification.FLAG_GROUP_SUMMARY) != 0);
        assertEquals(1, (int) Hawk.get("push_notification_count"));

        // The tap intent carries the message data as a map under "data", so the launch screen can
        // route on it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("m1", ((java.util.Map<?, ?>) tap.getSerializableExtra("data")).get("id"));
        LaunchActivity launch = follow(LaunchActivity.class, tap);
        // Launch opens the membership screen for this target, then Home, both started from the
        // launch activity.
        follow(MyMembershipActivity.class, awaitStarted(launch));
        follow(HomeActivity.class, awaitStarted(launch));

        // Dismissing the notification must bring the stored count back to 0; this happens
        // asynchronously, hence the wait.
        notification.deleteIntent.send();
        await(() -> (int) Hawk.get("push_notification_count") == 0);
    }

    @Test
    public void theTargetPicksTheChannelEachMessageGetsANewIdAndATapLoggedOutShowsLogin() {
        // The target picks the channel: a reservation target gets a high-importance channel, news
        // a low one, and any other target falls back to "default".
        assertEquals(NotificationManager.IMPORTANCE_HIGH, push("newReservationForm", "A").getNotificationChannel("reservation").getImportance());
        assertEquals(NotificationManager.IMPORTANCE_LOW, push("newsStoryDetail", "B").getNotificationChannel("news").getImportance());
        ShadowNotificationManager manager = shadowOf(push("other", "C"));
        assertEquals("default", manager.getNotification(3).getChannelId());
        // Every message gets the next id, so the three messages sit at ids 1, 2 and 3.
        assertEquals("reservation", manager.getNotification(1).getChannelId());
        // Signed out, the tap leads through launch to Login instead of the target.
        follow(LoginActivity.class, awaitStarted(follow(LaunchActivity.class, shadowOf(manager.getNotification(1).contentIntent).getSavedIntent())));

        push("newsStoryDetail", null);
        assertEquals(4, manager.size());
        // After the untitled message the count is still four and the last id still 3, so it took
        // no new id.
        assertEquals(3, (int) Hawk.get("push_notification_id"));
    }
}
