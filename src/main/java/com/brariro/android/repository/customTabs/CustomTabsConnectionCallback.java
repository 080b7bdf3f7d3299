/*
 * Callback for a custom tabs connection being made or lost.
 */
package com.brariro.android.repository.customTabs;

public interface CustomTabsConnectionCallback {
    void onCustomTabsConnected();

    void onCustomTabsDisconnected();
}
