package com.brariro.android.api.response;

import com.brariro.android.api.exception.ApiException;
import com.brariro.android.entity.response.ResponseEntity;

import java.util.List;

import rx.Observable;

public class Response {
    /**
     * Unwraps the server's envelope: its data, or its message as an ApiException when it has none.
     */
    public static <T> Observable<List<T>> create(ResponseEntity<T> response) {
        if (response.data == null) {
            return Observable.error(new ApiException(response.message));
        }
        return Observable.just(response.data);
    }
}
