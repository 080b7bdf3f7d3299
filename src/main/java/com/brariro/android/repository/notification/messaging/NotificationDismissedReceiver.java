/*
 * Each dismissal reads the stored count, using 0 when none is stored, and writes it back one
 * lower, so a stored 3 becomes 2.
 */
package com.brariro.android.repository.notification.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;

/**
 * Counts a dismissed notification off "push_notification_count".
 */
public class NotificationDismissedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Hawk.put("push_notification_count", Hawk.get("push_notification_count", 0) - 1);
    }
}
