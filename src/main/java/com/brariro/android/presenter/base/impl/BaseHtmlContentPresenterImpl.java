/*
 * Subclasses pass a page key and a callback that writes the content into their own view, while
 * progress, call tracking and errors come from BasePresenterImpl.
 */
package com.brariro.android.presenter.base.impl;

import com.brariro.android.entity.club.HtmlContentEntity;
import com.brariro.android.interactor.ClubInteractor;
import com.brariro.android.view.base.BaseView;

import rx.functions.Action1;

/**
 * Loads one of the club's HTML pages and hands it to the view.
 */
public abstract class BaseHtmlContentPresenterImpl<V extends BaseView> extends BasePresenterImpl<V> {

    private ClubInteractor clubInteractor;

    protected BaseHtmlContentPresenterImpl(ClubInteractor clubInteractor) {
        this.clubInteractor = clubInteractor;
    }

    /**
     * Progress is shown first, and the content is set before progress is hidden. A failure goes to
     * handleError, which also hides it, so the indicator ends on both paths.
     */
    protected void loadHtmlContent(String page, Action1<HtmlContentEntity> setContent) {
        view.showProgress();
        subscriptions.add(clubInteractor.getHtmlContent(page).subscribe(content -> {
            setContent.call(content);
            view.hideProgress();
        }, this::handleError));
    }
}
