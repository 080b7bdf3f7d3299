/*
 * Shows the price list: loadPriceList asks the base class for the "price-list" page and hands the
 * result to the view's setPriceList.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.interactor.ClubInteractor;
import com.brariro.android.presenter.PriceListPresenter;
import com.brariro.android.presenter.base.impl.BaseHtmlContentPresenterImpl;
import com.brariro.android.view.PriceListView;

public class PriceListPresenterImpl extends BaseHtmlContentPresenterImpl<PriceListView> implements PriceListPresenter {

    public PriceListPresenterImpl(ClubInteractor clubInteractor) {
        super(clubInteractor);
    }

    @Override
    public void loadPriceList() {
        // "price-list", hyphen included, is one of the page names listed on
        // ClubService.getHtmlContent.
        loadHtmlContent("price-list", content -> view.setPriceList(content));
    }
}
