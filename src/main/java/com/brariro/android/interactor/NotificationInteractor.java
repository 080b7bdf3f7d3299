/*
 * Keeps a push notification key through synchronous get, set and remove calls, and registers or
 * unregisters a token through Observable calls; requirePushNotificationKey emits a key string.
 */
package com.brariro.android.interactor;

import com.brariro.android.entity.response.MessageEntity;

import rx.Observable;

public interface NotificationInteractor {
    String getPushNotificationKey();

    Observable<MessageEntity> registerPushNotificationKey(String token);

    void removePushNotificationKey();

    Observable<String> requirePushNotificationKey();

    void setPushNotificationKey(String token);

    Observable<Void> unregisterPushNotificationKey(String token);
}
