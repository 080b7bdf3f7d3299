/*
 * Shows the FAQ page: loadFAQ asks the base class for the "faq" page and hands the result to the
 * view's setFAQ.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.interactor.ClubInteractor;
import com.brariro.android.presenter.FAQPresenter;
import com.brariro.android.presenter.base.impl.BaseHtmlContentPresenterImpl;
import com.brariro.android.view.FAQView;

public class FAQPresenterImpl extends BaseHtmlContentPresenterImpl<FAQView> implements FAQPresenter {

    public FAQPresenterImpl(ClubInteractor clubInteractor) {
        super(clubInteractor);
    }

    @Override
    public void loadFAQ() {
        // "faq" is one of the page names listed on ClubService.getHtmlContent.
        loadHtmlContent("faq", content -> view.setFAQ(content));
    }
}
