/*
 * Both Android callbacks drop the ComponentName, so ServiceConnectionCallback gets only the client
 * or the bare fact of disconnection. In this package the simple name ServiceConnection means this
 * class, not android.content.ServiceConnection.
 */
package com.brariro.android.repository.customTabs.impl;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import com.brariro.android.repository.customTabs.ServiceConnectionCallback;

/**
 * Hands the custom tabs service's connection on to a callback.
 */
public class ServiceConnection extends CustomTabsServiceConnection {

    private ServiceConnectionCallback callback;

    public ServiceConnection(ServiceConnectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        callback.onServiceConnected(client);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Android calls this when the bound service is lost, not when the app unbinds, so an
        // unbind alone never reaches the callback.
        callback.onServiceDisconnected();
    }
}
