/*
 * One paged call for the user's actual substitutes; limit 10 with offset 0 asks for the first ten.
 */
package com.brariro.android.repository.api;

import com.brariro.android.entity.response.ResponseEntity;
import com.brariro.android.entity.substitute.SubstituteEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SubstituteService {
    @GET("/api/1.0/substitutes/my/actual")
    Observable<ResponseEntity<SubstituteEntity>> getMyActualSubstitute(@Query("limit") int limit, @Query("offset") int offset);
}
