/*
 * Loads one HTML content entity for the page name given, through an Observable.
 */
package com.brariro.android.interactor;

import com.brariro.android.entity.club.HtmlContentEntity;

import rx.Observable;

public interface ClubInteractor {
    Observable<HtmlContentEntity> getHtmlContent(String page);
}
