package com.brariro.android.navigation;

import android.content.Context;
import android.content.Intent;

import com.brariro.android.ui.activity.LaunchActivity;

import java.util.HashMap;
import java.util.Map;

public class NotificationIntentFactory {
    /**
     * Starts the app at a notification's target, with the notification's data.
     */
    public static Intent create(Context context, String target, Map<String, String> data) {
        return new Intent(context, LaunchActivity.class)
                .putExtra("target", target)
                .putExtra("data", new HashMap<>(data));
    }
}
