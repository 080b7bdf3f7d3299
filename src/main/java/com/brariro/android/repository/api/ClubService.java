/*
 * Retrofit interface for club-wide data: the web-client settings, the latest news and the HTML
 * pages, each answered as an RxJava Observable of ResponseEntity.
 */
package com.brariro.android.repository.api;

import com.brariro.android.entity.club.HtmlContentEntity;
import com.brariro.android.entity.club.NewStoryEntity;
import com.brariro.android.entity.response.ResponseEntity;
import com.brariro.android.entity.specificTypes.SettingsEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface ClubService {
    /**
     * The leading slash makes each path resolve from the host root, so any path on the base URL is
     * replaced, not extended.
     */
    @GET("/api/1.0/club/web-client-settings")
    Observable<ResponseEntity<SettingsEntity>> getWebClientSettings();

    @GET("/api/1.0/club/news/latest")
    Observable<ResponseEntity<NewStoryEntity>> getLatestNews();

    /**
     * page is one of "help", "gdpr", "faq" and "price-list".
     */
    @GET("/api/1.0/club/pages/{page}")
    Observable<ResponseEntity<HtmlContentEntity>> getHtmlContent(@Path("page") String page);
}
