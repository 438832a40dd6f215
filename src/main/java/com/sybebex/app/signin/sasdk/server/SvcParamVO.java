/*
 * Mutable set of string parameters for a sign-in request, with each field tagged by the external
 * key it is written under, such as deviceModelId under deviceModelID or redirectUri under
 * redirect_uri. UrlManager.getUrlForCommonServiceType creates one, fills it through the setters
 * and passes it to CutoutUtil.encryptParams, which produces the svcParam query value. All fields
 * start null and stay null unless set. Four methods store a fixed value instead of taking an
 * argument.
 */
package com.sybebex.app.signin.sasdk.server;

import app.binding.FieldAlias;

public class SvcParamVO {
    @FieldAlias("clientId")
    private String clientId;
    @FieldAlias("replaceableClientId")
    private String replaceableClientId;
    @FieldAlias("state")
    private String state;
    @FieldAlias("scope")
    private String scope;
    @FieldAlias("deviceType")
    private String deviceType;
    /**
     * The annotation value, not the field name, carries the external spelling with ID in capitals,
     * so renaming the field leaves the key unchanged.
     */
    @FieldAlias("deviceModelID")
    private String deviceModelId;
    @FieldAlias("deviceUniqueID")
    private String deviceUniqueId;
    /**
     * UrlManager fills this with ANID: followed by the Android ID, not with a hardware address.
     */
    @FieldAlias("devicePhysicalAddressText")
    private String devicePhysicalAddressText;
    @FieldAlias("replaceableDevicePhysicalAddressText")
    private String replaceableDevicePhysicalAddressText;
    @FieldAlias("deviceOSVersion")
    private String deviceOsVersion;
    /**
     * Holds Y or N; UrlManager sets N only when Build.MANUFACTURER matches its fixed name,
     * ignoring case.
     */
    @FieldAlias("competitorDeviceYNFlag")
    private String competitorDeviceYnFlag;
    @FieldAlias("svcIptLgnID")
    private String svcIptLgnId;
    @FieldAlias("birthDate")
    private String birthDate;
    @FieldAlias("firstName")
    private String firstName;
    @FieldAlias("lastName")
    private String lastName;
    /**
     * This key and the two code_challenge keys use snake_case, unlike the camelCase keys around
     * them.
     */
    @FieldAlias("redirect_uri")
    private String redirectUri;
    @FieldAlias("countryCode")
    private String countryCode;
    @FieldAlias("responseEncryptionYNFlag")
    private String responseEncryptionYnFlag;
    @FieldAlias("responseEncryptionType")
    private String responseEncryptionType;
    /**
     * Holds the unpadded URL-safe Base64 form of the SHA-256 digest of the bundle's code_verifier,
     * or null when hashing failed.
     */
    @FieldAlias("code_challenge")
    private String codeChallenge;
    @FieldAlias("code_challenge_method")
    private String codeChallengeMethod;
    @FieldAlias("replaceableClientConnectYN")
    private String replaceableClientConnectYn;
    @FieldAlias("deviceInfo")
    private String deviceInfo;
    @FieldAlias("deviceName")
    private String deviceName;

    /**
     * Pairs with codeChallenge; UrlManager calls it even when the challenge came out null.
     */
    public final void applyS256ChallengeMethod() {
        this.codeChallengeMethod = "S256";
    }

    public final void setDeviceTypeApp() {
        this.deviceType = "APP";
    }

    /**
     * Stores the fixed value 1; enableResponseEncryption sets the matching Y flag, and UrlManager
     * calls both for every service type.
     */
    public final void applyDefaultEncryptionType() {
        this.responseEncryptionType = "1";
    }

    public final void enableResponseEncryption() {
        this.responseEncryptionYnFlag = "Y";
    }

    public final void setBirthDate(String str) {
        this.birthDate = str;
    }

    public final void setClientId(String str) {
        this.clientId = str;
    }

    public final void setCodeChallenge(String str) {
        this.codeChallenge = str;
    }

    public final void setCompetitorDeviceYnFlag(String str) {
        this.competitorDeviceYnFlag = str;
    }

    public final void setCountryCode(String str) {
        this.countryCode = str;
    }

    public final void setDeviceInfo(String str) {
        this.deviceInfo = str;
    }

    public final void setDeviceModelId(String str) {
        this.deviceModelId = str;
    }

    public final void setDeviceName(String str) {
        this.deviceName = str;
    }

    public final void setDeviceOsVersion(String str) {
        this.deviceOsVersion = str;
    }

    public final void setDevicePhysicalAddressText(String str) {
        this.devicePhysicalAddressText = str;
    }

    public final void setDeviceUniqueId(String str) {
        this.deviceUniqueId = str;
    }

    public final void setFirstName(String str) {
        this.firstName = str;
    }

    public final void setLastName(String str) {
        this.lastName = str;
    }

    public final void setRedirectUri(String str) {
        this.redirectUri = str;
    }

    /**
     * UrlManager passes N here when the bundle value is missing or empty.
     */
    public final void setReplaceableClientConnectYn(String str) {
        this.replaceableClientConnectYn = str;
    }

    public final void setReplaceableClientId(String str) {
        this.replaceableClientId = str;
    }

    public final void setReplaceableDevicePhysicalAddressText(String str) {
        this.replaceableDevicePhysicalAddressText = str;
    }

    public final void setScope(String str) {
        this.scope = str;
    }

    public final void setState(String str) {
        this.state = str;
    }

    public final void setSvcIptLgnId(String str) {
        this.svcIptLgnId = str;
    }
}
