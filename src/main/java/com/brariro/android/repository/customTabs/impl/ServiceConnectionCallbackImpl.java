/*
 * Manages a binding to the Custom Tabs service of the com.android.chrome package.
 * bindCustomTabsService starts the connection, onServiceConnected stores and warms up the client,
 * and getSession lazily creates one session from it. Disconnect and unbind clear the client and
 * session together. An optional CustomTabsConnectionCallback is notified of connect and
 * disconnect.
 */
package com.brariro.android.repository.customTabs.impl;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.brariro.android.repository.customTabs.CustomTabsConnectionCallback;
import com.brariro.android.repository.customTabs.ServiceConnectionCallback;

public class ServiceConnectionCallbackImpl implements ServiceConnectionCallback
{
    private CustomTabsConnectionCallback customTabsConnectionCallback;

    private CustomTabsClient client;
    private CustomTabsServiceConnection connection;
    private CustomTabsSession customTabsSession;

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri)
    {
        customTabsIntent.launchUrl(activity, uri);
    }

    public void bindCustomTabsService(Activity activity)
    {
        // A stored client means the service is already connected, so no second connection is made.
        if (client != null)
        {
            return;
        }

        // Kept in a field because unbindCustomTabsService must pass this same connection object to
        // unbindService.
        connection = new ServiceConnection(this);

        CustomTabsClient.bindCustomTabsService(activity, "com.android.chrome", connection);
    }

    public CustomTabsSession getSession()
    {
        // Returns null until a client exists, then creates one session and reuses it. The null
        // argument means no navigation callback is attached.
        if (client == null)
        {
            customTabsSession = null;
        }
        else if (customTabsSession == null)
        {
            customTabsSession = client.newSession(null);
        }

        return customTabsSession;
    }

    @Override
    public void onServiceConnected(CustomTabsClient customTabsClient)
    {
        client = customTabsClient;
        // Warmup is requested right after connecting, before the listener is notified.
        client.warmup(0);
        if (customTabsConnectionCallback != null)
        {
            customTabsConnectionCallback.onCustomTabsConnected();
        }
    }

    @Override
    public void onServiceDisconnected()
    {
        client = null;
        customTabsSession = null;
        if (customTabsConnectionCallback != null)
        {
            customTabsConnectionCallback.onCustomTabsDisconnected();
        }
    }

    public void setCustomTabsConnectionCallback(CustomTabsConnectionCallback customTabsConnectionCallback)
    {
        this.customTabsConnectionCallback = customTabsConnectionCallback;
    }

    public void unbindCustomTabsService(Activity activity)
    {
        // Without a stored connection, the method returns without calling unbindService.
        if (connection == null)
        {
            return;
        }

        activity.unbindService(connection);
        client = null;
        customTabsSession = null;
        connection = null;
    }
}
