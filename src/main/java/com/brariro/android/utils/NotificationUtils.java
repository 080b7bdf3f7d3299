/*
 * Posts notifications through the system NotificationManager. Each instance looks up the manager
 * anew, but the counter lives in Hawk storage, so all instances share it.
 */
package com.brariro.android.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.orhanobut.hawk.Hawk;

/**
 * Posts notifications, counting the shown ones under "push_notification_count". The group summary
 * is posted under its own fixed id.
 */
public class NotificationUtils {

    private static final int SUMMARY_ID = 0;

    private final NotificationManager manager;

    private NotificationUtils(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationUtils getInstance(Context context) {
        return new NotificationUtils(context);
    }

    public void notify(int id, Notification notification) {
        // The count starts from 0 when nothing is stored. Reposting an existing id still adds one,
        // while the summary overload adds nothing.
        Hawk.put("push_notification_count", Hawk.get("push_notification_count", 0) + 1);
        manager.notify(id, notification);
    }

    public void notify(Notification notification) {
        manager.notify(SUMMARY_ID, notification);
    }
}
