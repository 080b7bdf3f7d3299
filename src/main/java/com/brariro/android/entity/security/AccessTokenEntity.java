package com.brariro.android.entity.security;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth token answer. API calls carry it as "Authorization: &lt;type&gt; &lt;token&gt;".
 */
public class AccessTokenEntity {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("token_type")
    public String tokenType;

    public String getTokenType() {
        return tokenType;
    }
}
