/*
 * Shows the help text in a web view. initInjector attaches the injected presenter to this activity
 * and load asks it for the help content. The content comes back through setHelp, which renders it
 * into webView through HtmlContentUtils.
 */
package com.brariro.android.ui.activity;

import android.webkit.WebView;

import javax.inject.Inject;

import butterknife.BindView;

import com.brariro.android.entity.club.HtmlContentEntity;
import com.brariro.android.presenter.HelpPresenter;
import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity;
import com.brariro.android.utils.HtmlContentUtils;
import com.brariro.android.view.HelpView;

public class HelpActivity extends BaseActivity<HelpPresenter> implements HelpView {

    @BindView(R.id.web_view)
    WebView webView;

    @Inject
    HelpPresenter helpPresenter;

    @Override
    public int getLayoutId() {
        // GDPRActivity uses the same layout, so both screens bind an identical R.id.web_view.
        return R.layout.activity_help;
    }

    @Override
    public void initInjector() {
        activityComponent.inject(this);
        // Both presenter and helpPresenter refer to the same object from here on.
        presenter = helpPresenter;
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.help_label);
    }

    @Override
    protected void load() {
        super.load();
        presenter.loadHelp();
    }

    @Override
    public void setHelp(final HtmlContentEntity help) {
        HtmlContentUtils.setContentToWebView(help, webView);
    }
}
