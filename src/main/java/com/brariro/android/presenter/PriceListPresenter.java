/*
 * Contract with one call, loadPriceList, which PriceListPresenterImpl answers with the price-list
 * page.
 */
package com.brariro.android.presenter;

import com.brariro.android.presenter.base.BasePresenter;
import com.brariro.android.view.PriceListView;

public interface PriceListPresenter extends BasePresenter<PriceListView> {
    void loadPriceList();
}
