/*
 * Holds a user profile, with one field per aliased key. Strings default to null and the two
 * verification flags default to false, so a missing flag reads as unverified instead of failing.
 */
package com.samsung.accessory.hearablemgr.module.elsanor.server.response;

import app.binding.FieldAlias;

public class SaUserInfoResponse{

    /**
     * Dates, codes and names are kept as raw strings, and nothing here parses or validates them.
     */
    @FieldAlias("birthdate")
    public String birthdate = null;

    @FieldAlias("country_code")
    public String countryCode = null;

    @FieldAlias("email")
    public String email = null;

    @FieldAlias("email_verified")
    public boolean isEmailVerified = false;

    @FieldAlias("family_name")
    public String familyName = null;

    @FieldAlias("given_name")
    public String givenName = null;

    @FieldAlias("locale")
    public String locale = null;

    @FieldAlias("phone_number")
    public String phoneNumber = null;

    @FieldAlias("phone_number_verified")
    public boolean isPhoneNumberVerified = false;

    @FieldAlias("picture")
    public String picture = null;

    @FieldAlias("preferred_username")
    public String preferredUsername = null;

    @FieldAlias("sub")
    public String sub = null;

    @FieldAlias("nickname")
    public String nickname = null;

    @FieldAlias("user_type_code")
    public String userTypeCode = null;

    @FieldAlias("user_status_code")
    public String userStatusCode = null;
}
