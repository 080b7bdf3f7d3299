/*
 * The activity binds its WebView, gets its presenter by injection, and passes the HTML it receives
 * in setFAQ to HtmlContentUtils for the WebView.
 */
package com.brariro.android.ui.activity;

import android.webkit.WebView;

import javax.inject.Inject;

import butterknife.BindView;

import com.brariro.android.entity.club.HtmlContentEntity;
import com.brariro.android.presenter.FAQPresenter;
import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity;
import com.brariro.android.utils.HtmlContentUtils;
import com.brariro.android.view.FAQView;

/**
 * Shows the FAQ HTML loaded by FAQPresenter in a WebView, reusing the help screen's layout.
 */
public class FAQActivity extends BaseActivity<FAQPresenter> implements FAQView {

    @BindView(R.id.web_view)
    WebView webView;

    @Inject
    FAQPresenter faqPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initInjector() {
        // Injection must fill faqPresenter before it is copied into the base class's presenter
        // field. attachView must then follow, so the presenter has a view before loadFAQ shows
        // progress on it.
        activityComponent.inject(this);
        presenter = faqPresenter;
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.faq_label);
    }

    @Override
    protected void load() {
        super.load();
        presenter.loadFAQ();
    }

    @Override
    public void setFAQ(final HtmlContentEntity faq) {
        HtmlContentUtils.setContentToWebView(faq, webView);
    }
}
