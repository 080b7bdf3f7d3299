package com.brariro.android.repository.user;

import com.brariro.android.entity.security.AccessTokenEntity;
import com.orhanobut.hawk.Hawk;

/**
 * Holds the access token. Only a persistent login keeps it in Hawk for the next start.
 */
public class AccessTokenService {

    private AccessTokenEntity accessToken;

    public AccessTokenEntity getAccessToken() {
        if (accessToken == null) {
            accessToken = Hawk.get("access_token");
        }
        return accessToken;
    }

    public void setAccessToken(AccessTokenEntity accessToken, boolean persistent) {
        this.accessToken = accessToken;
        if (persistent) {
            Hawk.put("access_token", accessToken);
        } else {
            Hawk.delete("access_token");
        }
    }

    public void removeAccessToken() {
        accessToken = null;
        Hawk.delete("access_token");
    }
}
