/*
 * Shows the help page: loadHelp asks the base class for the "help" page and hands the result to
 * the view's setHelp.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.interactor.ClubInteractor;
import com.brariro.android.presenter.HelpPresenter;
import com.brariro.android.presenter.base.impl.BaseHtmlContentPresenterImpl;
import com.brariro.android.view.HelpView;

public class HelpPresenterImpl extends BaseHtmlContentPresenterImpl<HelpView> implements HelpPresenter {

    public HelpPresenterImpl(ClubInteractor clubInteractor) {
        super(clubInteractor);
    }

    @Override
    public void loadHelp() {
        // "help" is one of the page names listed on ClubService.getHtmlContent.
        loadHtmlContent("help", content -> view.setHelp(content));
    }
}
