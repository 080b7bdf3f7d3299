/*
 * Retrofit calls for the user account: read and update the logged-in user, and create a new user.
 */
package com.brariro.android.repository.api;

import com.brariro.android.entity.response.ResponseEntity;
import com.brariro.android.entity.users.NewUserEntity;
import com.brariro.android.entity.users.UpdateUserEntity;
import com.brariro.android.entity.users.UserEntity;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import rx.Observable;

public interface UserApiService {
    /**
     * The caller sets Cache-Control per request, choosing how an HTTP cache may answer, for
     * example no-cache to ask for a fresh copy.
     */
    @GET("/api/1.0/users/logged-user")
    Observable<ResponseEntity<UserEntity>> getLoggedUser(@Header("Cache-Control") String cacheControl);

    @PUT("/api/1.0/users/logged-user")
    Observable<ResponseEntity<UserEntity>> updateMyProfile(@Body UpdateUserEntity form);

    @POST("/api/1.0/users")
    Observable<ResponseEntity<Object>> createUser(@Body NewUserEntity newUserEntity);
}
