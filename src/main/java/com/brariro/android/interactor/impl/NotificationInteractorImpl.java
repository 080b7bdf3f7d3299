/*
 * Manages the device's FCM push token: fetching it from Firebase, registering and unregistering it
 * with the app server, and keeping a copy in Hawk under "push_notification_token". The getter,
 * setter and remover of that Hawk entry share the one key, so they must stay in step.
 * Unregistering deletes the token both on the server and in Firebase, and it completes only when
 * both deletions have.
 */
package com.brariro.android.interactor.impl;

import com.brariro.android.entity.response.MessageEntity;
import com.brariro.android.interactor.NotificationInteractor;
import com.brariro.android.repository.api.NotificationService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.orhanobut.hawk.Hawk;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class NotificationInteractorImpl implements NotificationInteractor {

    private NotificationService notificationService;

    public NotificationInteractorImpl(NotificationService notificationService) {
        this.notificationService = notificationService;
    }

    private Observable<Void> unregisterPushNotificationKeyFromFcm(String token) {
        // With no subscribeOn, deleteToken runs on the thread that subscribes; returning null
        // still emits one item, which RxJava 1 allows, so the zip below gets a value to pair.
        return Observable.fromCallable(() -> {
            FirebaseInstanceId.getInstance().deleteToken(token, "FCM");

            return null;
        });
    }

    private Observable<MessageEntity> unregisterPushNotificationKeyFromServer(String token) {
        return notificationService.unregisterPushNotificationKeyFromServer(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(v -> Observable.just(v.message));
    }

    @Override
    public String getPushNotificationKey() {
        return Hawk.get("push_notification_token");
    }

    @Override
    public Observable<MessageEntity> registerPushNotificationKey(String token) {
        return notificationService.registerPushNotificationKeyToServer(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(v -> Observable.just(v.message));
    }

    @Override
    public void removePushNotificationKey() {
        Hawk.delete("push_notification_token");
    }

    @Override
    public Observable<String> requirePushNotificationKey() {
        // As with the FCM delete, getToken runs on the subscribing thread, since no scheduler is
        // set here.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                return FirebaseInstanceId.getInstance().getToken();
            }
        });
    }

    @Override
    public void setPushNotificationKey(String token) {
        Hawk.put("push_notification_token", token);
    }

    @Override
    public Observable<Void> unregisterPushNotificationKey(String token) {
        // zip subscribes to both sources and emits a single null once each has emitted; an error
        // from either fails the whole call.
        return Observable.zip(unregisterPushNotificationKeyFromServer(token),
                unregisterPushNotificationKeyFromFcm(token),
                new Func2<MessageEntity, Void, Void>() {
                    @Override
                    public Void call(MessageEntity messageEntity, Void aVoid) {
                        return null;
                    }
                });
    }
}
