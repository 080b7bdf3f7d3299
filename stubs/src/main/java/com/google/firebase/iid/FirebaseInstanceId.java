package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for the Firebase push client's instance id: the push service's servers can't be reached
 * here, so the token is made locally and lives until it is deleted.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    public synchronized void deleteToken(String senderId, String scope) {
        token = null;
    }
}
