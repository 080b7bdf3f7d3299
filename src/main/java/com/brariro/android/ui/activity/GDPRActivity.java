/*
 * Shows the GDPR text in a web view. initInjector attaches the injected presenter to this activity
 * and load asks it for the GDPR content. The content comes back through setGDPR, which renders it
 * into webView through HtmlContentUtils.
 */
package com.brariro.android.ui.activity;

import android.webkit.WebView;

import javax.inject.Inject;

import butterknife.BindView;

import com.brariro.android.entity.club.HtmlContentEntity;
import com.brariro.android.presenter.GDPRPresenter;
import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity;
import com.brariro.android.utils.HtmlContentUtils;
import com.brariro.android.view.GDPRView;

public class GDPRActivity extends BaseActivity<GDPRPresenter> implements GDPRView {

    @BindView(R.id.web_view)
    WebView webView;

    @Inject
    GDPRPresenter gdprPresenter;

    @Override
    public int getLayoutId() {
        // Reuses the help layout, which holds the R.id.web_view that GDPRActivity_ViewBinding
        // looks up.
        return R.layout.activity_help;
    }

    @Override
    public void initInjector() {
        activityComponent.inject(this);
        // Both presenter and gdprPresenter refer to the same object from here on.
        presenter = gdprPresenter;
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.gdpr_label);
    }

    @Override
    protected void load() {
        super.load();
        presenter.loadGDPR();
    }

    @Override
    public void setGDPR(final HtmlContentEntity gdpr) {
        HtmlContentUtils.setContentToWebView(gdpr, webView);
    }
}
