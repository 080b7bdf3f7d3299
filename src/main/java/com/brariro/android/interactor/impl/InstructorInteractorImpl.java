/*
 * Builds a Glide image URL for an instructor's photo on the configured server, with the current
 * access token attached as an Authorization header so Glide can load the protected image.
 */
package com.brariro.android.interactor.impl;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.brariro.android.di.ApplicationModule;
import com.brariro.android.entity.security.AccessTokenEntity;
import com.brariro.android.interactor.InstructorInteractor;
import com.brariro.android.repository.user.AccessTokenService;

public class InstructorInteractorImpl implements InstructorInteractor {

    private AccessTokenService accessTokenService;

    public InstructorInteractorImpl(AccessTokenService accessTokenService) {
        this.accessTokenService = accessTokenService;
    }

    private GlideUrl getInstructorPhotoUrl(String instructorId, AccessTokenEntity accessToken) {
        String url = String.format("%s/api/1.0/instructors/%s/photo", ApplicationModule.serverAddress(), instructorId);

        return new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Authorization",
                        String.format("%s %s", accessToken.getTokenType(), accessToken.accessToken))
                .addHeader("Content-Type", "application/json")
                .build());
    }

    @Override
    public GlideUrl getInstructorPhoto(String instructorId) {
        // The token is read from AccessTokenService on every call, so each GlideUrl carries
        // whatever token is stored at that moment; a null token throws NullPointerException while
        // the header is formatted.
        return getInstructorPhotoUrl(instructorId, accessTokenService.getAccessToken());
    }
}
