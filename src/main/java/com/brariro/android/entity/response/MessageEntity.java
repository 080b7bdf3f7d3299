/*
 * Message text, used as ApiException's message, plus a success flag.
 */
package com.brariro.android.entity.response;

public class MessageEntity {
    public String clientMessage;
    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
