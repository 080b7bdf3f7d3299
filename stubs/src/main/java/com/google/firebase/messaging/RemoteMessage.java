package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Firebase push client's message, read from an intent's extras: the notification
 * part under "gcm.notification.*", the sent time under "google.sent_time", the rest as data.
 */
public class RemoteMessage {

    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public Notification getNotification() {
        return extras.containsKey("gcm.notification.title") || extras.containsKey("gcm.notification.body")
                ? new Notification() : null;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            if (!key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
        return data;
    }

    public long getSentTime() {
        // A missing sent time gives the current time in this stub, unlike Firebase, which returns
        // 0.
        return extras.getLong("google.sent_time", System.currentTimeMillis());
    }

    public class Notification {
        public String getTitle() {
            return extras.getString("gcm.notification.title");
        }

        public String getBody() {
            return extras.getString("gcm.notification.body");
        }

        public String getClickAction() {
            return extras.getString("gcm.notification.click_action");
        }
    }
}
