package com.brariro.android.entity.response;

import java.util.List;

/**
 * The server's envelope: a message and, when the call succeeded, a list of data.
 */
public class ResponseEntity<T> {
    public MessageEntity message;
    public List<T> data;
}
