/*
 * Registers and removes the logged-in user's push token on the server. Both calls use the same
 * path and differ only by HTTP method.
 */
package com.brariro.android.repository.api;

import com.brariro.android.entity.response.ResponseEntity;

import retrofit2.http.DELETE;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface NotificationService {
    /**
     * The token goes into the path, so Retrofit URL-encodes it there.
     */
    @PUT("/api/1.0/users/logged-user/push-keys/{token}")
    Observable<ResponseEntity<Object>> registerPushNotificationKeyToServer(@Path("token") String token);

    @DELETE("/api/1.0/users/logged-user/push-keys/{token}")
    Observable<ResponseEntity<Object>> unregisterPushNotificationKeyFromServer(@Path("token") String token);
}
