/*
 * Creates a new user from the filled-in entity and emits the resulting message entity.
 */
package com.brariro.android.interactor;

import com.brariro.android.entity.response.MessageEntity;
import com.brariro.android.entity.users.NewUserEntity;

import rx.Observable;

public interface RegistrationInteractor {
    Observable<MessageEntity> createUser(NewUserEntity newUserEntity);
}
