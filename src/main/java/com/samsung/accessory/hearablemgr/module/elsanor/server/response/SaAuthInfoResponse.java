/*
 * Holds the token fields of an authorization reply, each bound to the key named in its FieldAlias
 * annotation. Any key that is never set leaves its field null or zero.
 */
package com.samsung.accessory.hearablemgr.module.elsanor.server.response;

import app.binding.FieldAlias;

public class SaAuthInfoResponse{
    @FieldAlias("access_token")
    public String accessToken = null;

    @FieldAlias("token_type")
    public String tokenType = null;

    @FieldAlias("access_token_expires_in")
    public long accessTokenExpiresIn = 0;

    @FieldAlias("expires_in")
    public long expiresIn = 0;

    @FieldAlias("refresh_token")
    public String refreshToken = null;

    @FieldAlias("refresh_token_expires_in")
    public long refreshTokenExpiresIn = 0;

    @FieldAlias("userId")
    public String userId = null;
}
