/*
 * Opens each drawer page screen (help, GDPR, FAQ, price list) from Home and checks that its
 * WebView was given the server's HTML for that page. It then removes the FAQ page on the server
 * and checks that the server's error message is shown as a toast.
 */
package com.brariro.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.brariro.android.AppTest;
import com.brariro.android.respectclub.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class HtmlPagesTest extends AppTest {

    /** Each page shows the club's HTML, or the server's message. */
    @Test
    public void pagesShowTheClubsHtml() {
        HomeActivity home = HomeTest.home("jana", "4");
        JsonObject pages = server.data().getAsJsonObject("pages");
        int[] items = {R.id.action_show_help, R.id.action_show_gdpr, R.id.action_show_faq, R.id.action_show_price_list};
        String[] names = {"help", "gdpr", "faq", "price-list"};
        Class<?>[] screens = {HelpActivity.class, GDPRActivity.class, FAQActivity.class, PriceListActivity.class};

        for (int i = 0; i < 4; i++) {
            HomeTest.select(home, items[i]);
            // asSubclass narrows the Class<?> so it fits follow's activity type.
            Activity page = follow(screens[i].asSubclass(Activity.class), shadowOf(home).getNextStartedActivity());
            ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
            // The HTML arrives asynchronously, so the test waits for the first load.
            await(() -> web.getLastLoadDataWithBaseURL() != null);
            assertEquals(pages.get(names[i]).getAsString(), web.getLastLoadDataWithBaseURL().data);
        }

        pages.remove("faq");
        // Started directly after the page was removed, the FAQ screen must toast the server's
        // message.
        start(FAQActivity.class, null);
        await(() -> "No such page.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
