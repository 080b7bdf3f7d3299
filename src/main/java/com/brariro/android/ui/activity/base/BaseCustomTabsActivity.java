/*
 * Binds to the custom tabs service in onStart and unbinds in onStop, and opens a URI in a custom
 * tab built on the callback's session.
 */
package com.brariro.android.ui.activity.base;

import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.brariro.android.presenter.base.BasePresenter;
import com.brariro.android.repository.customTabs.impl.ServiceConnectionCallbackImpl;

/**
 * A screen that opens web pages in a custom tab, bound to the tabs service while it is started.
 */
public abstract class BaseCustomTabsActivity<P extends BasePresenter> extends BaseActivity<P> {

    private final ServiceConnectionCallbackImpl serviceConnectionCallback = new ServiceConnectionCallbackImpl();

    @Override
    protected void onStart() {
        super.onStart();
        serviceConnectionCallback.bindCustomTabsService(this);
    }

    @Override
    protected void onStop() {
        // Unbinds before super.onStop, the reverse of onStart, so the binding spans exactly the
        // started period.
        serviceConnectionCallback.unbindCustomTabsService(this);
        super.onStop();
    }

    protected void showTabs(Uri uri) {
        // Subclasses call this with the page URI; the intent is rebuilt on each call from the
        // current session.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(serviceConnectionCallback.getSession()).build();
        ServiceConnectionCallbackImpl.openCustomTab(this, customTabsIntent, uri);
    }
}
