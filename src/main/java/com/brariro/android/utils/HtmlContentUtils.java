/*
 * Loads an entity's HTML string straight into a WebView as UTF-8, with no base URL for relative
 * links.
 */
package com.brariro.android.utils;

import android.webkit.WebView;

import com.brariro.android.entity.club.HtmlContentEntity;

public class HtmlContentUtils {
    public static void setContentToWebView(HtmlContentEntity htmlContent, WebView webView) {
        webView.loadDataWithBaseURL(null, htmlContent.content, "text/html", "UTF-8", null);
    }
}
