/*
 * Fetches an access token with the OAuth 2 password grant, posted as form fields to /oauth/token.
 */
package com.brariro.android.repository.api;

import com.brariro.android.entity.security.AccessTokenEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface OauthTokenService {
    /**
     * Unlike the API services, the answer is the token entity itself, not wrapped in
     * ResponseEntity, and the client id and secret are sent with every request.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    Observable<AccessTokenEntity> getPasswordAccessToken(@Field("grant_type") String grantType,
                                                         @Field("username") String username,
                                                         @Field("password") String password,
                                                         @Field("client_id") String clientId,
                                                         @Field("client_secret") String clientSecret);
}
