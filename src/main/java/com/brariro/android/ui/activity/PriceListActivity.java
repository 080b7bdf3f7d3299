/*
 * Shows the price list as HTML in a WebView. initInjector attaches the presenter, load asks it for
 * the list, and setPriceList hands the returned content to HtmlContentUtils for the web view.
 */
package com.brariro.android.ui.activity;

import android.webkit.WebView;

import butterknife.BindView;

import com.brariro.android.entity.club.HtmlContentEntity;
import com.brariro.android.presenter.PriceListPresenter;
import com.brariro.android.respectclub.R;
import com.brariro.android.ui.activity.base.BaseActivity;
import com.brariro.android.utils.HtmlContentUtils;
import com.brariro.android.view.PriceListView;

import javax.inject.Inject;

public class PriceListActivity extends BaseActivity<PriceListPresenter> implements PriceListView {

    @Inject
    PriceListPresenter priceListPresenter;

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_list;
    }

    @Override
    public void initInjector() {
        activityComponent.inject(this);
        // Assigned before attachView so the base class works with the injected presenter.
        super.presenter = priceListPresenter;
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.price_list_label);
    }

    @Override
    protected void load() {
        super.load();
        // The content arrives through setPriceList.
        presenter.loadPriceList();
    }

    @Override
    public void setPriceList(HtmlContentEntity priceList) {
        HtmlContentUtils.setContentToWebView(priceList, webView);
    }
}
