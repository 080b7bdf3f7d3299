/*
 * Reads and updates a user's profile: loading the user for a club space id, giving a Glide URL for
 * the profile photo directly, and two update calls, one of which also carries a password.
 */
package com.brariro.android.interactor;

import com.bumptech.glide.load.model.GlideUrl;
import com.brariro.android.entity.users.UpdateUserEntity;
import com.brariro.android.entity.users.UserEntity;

import rx.Observable;

public interface MyProfileInteractor {
    Observable<UserEntity> getLoggedUser(String clubSpaceId);

    GlideUrl getProfilePhoto();

    Observable<UserEntity> updateProfile(UpdateUserEntity form);

    Observable<UserEntity> updateProfileWithPassword(UpdateUserEntity form);
}
