/*
 * Callback that receives the CustomTabsClient once the service connects, and is told when it goes
 * away.
 */
package com.brariro.android.repository.customTabs;

import androidx.browser.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {
    void onServiceConnected(CustomTabsClient customTabsClient);

    void onServiceDisconnected();
}
