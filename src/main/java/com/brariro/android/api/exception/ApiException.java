package com.brariro.android.api.exception;

import com.brariro.android.entity.response.MessageEntity;

/**
 * A call the server answered with a message instead of data.
 */
public class ApiException extends RuntimeException {
    public ApiException(MessageEntity messageEntity) {
        super(messageEntity.clientMessage);
    }
}
