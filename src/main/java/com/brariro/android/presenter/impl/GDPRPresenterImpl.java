/*
 * Shows the GDPR page: loadGDPR asks the base class for the "gdpr" page and hands the result to
 * the view's setGDPR.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.interactor.ClubInteractor;
import com.brariro.android.presenter.GDPRPresenter;
import com.brariro.android.presenter.base.impl.BaseHtmlContentPresenterImpl;
import com.brariro.android.view.GDPRView;

public class GDPRPresenterImpl extends BaseHtmlContentPresenterImpl<GDPRView> implements GDPRPresenter {

    public GDPRPresenterImpl(ClubInteractor clubInteractor) {
        super(clubInteractor);
    }

    @Override
    public void loadGDPR() {
        // "gdpr" is one of the page names listed on ClubService.getHtmlContent.
        loadHtmlContent("gdpr", content -> view.setGDPR(content));
    }
}
