/*
 * Sends a new user to UserApiService and emits the message field of its answer, with the request
 * on the io scheduler and the result on the main thread.
 */
package com.brariro.android.interactor.impl;

import com.brariro.android.entity.response.MessageEntity;
import com.brariro.android.entity.users.NewUserEntity;
import com.brariro.android.interactor.RegistrationInteractor;
import com.brariro.android.repository.api.UserApiService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegistrationInteractorImpl implements RegistrationInteractor {

    private UserApiService userApiService;

    public RegistrationInteractorImpl(UserApiService userApiService) {
        this.userApiService = userApiService;
    }

    @Override
    public Observable<MessageEntity> createUser(NewUserEntity newUserEntity) {
        // The answer is not unwrapped through Response::create, unlike in the other interactors;
        // the message field is read straight from it, and a null message is emitted as null.
        return userApiService.createUser(newUserEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(v -> Observable.just(v.message));
    }
}
