package com.sybebex.app.signin.sasdk.server;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.sybebex.app.signin.sasdk.response.BaseDomainResponseData;
import com.sybebex.app.signin.sasdk.response.EntryPointResponseData;

import crypto.CutoutUtil;

import popcorn.PopcornUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import util.AuthState;
import util.CommonUtil;
import util.SharedHolder;

public class UrlManager {
    public static class OspVer20 {
        public static String buildFullUrl(String baseUrl, String path) {
            return ((baseUrl.contains("https://") || baseUrl.contains("http://")) ? "" : "https://") + baseUrl + path;
        }

        public static class ChromeUrl {

            /**
             * Null or empty input returns an empty string instead of throwing; otherwise form
             * encoding applies, so a b&c becomes a+b%26c.
             */
            public static String urlEncode(String originalBundle) {
                String str = "";
                if (TextUtils.isEmpty(originalBundle)) {
                    PopcornUtil.logInfo("UrlManager", "origin text is null or empty");
                    return str;
                }
                try {
                    return URLEncoder.encode(originalBundle, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    PopcornUtil.logError("UrlManager", "UnsupportedEncodingException occurred : " + e);
                    return str;
                }
            }

            /**
             * i selects the service type, str2 becomes the mode query value, and str is joined to
             * the manufacturer with a | to form deviceInfo.
             */
            public static String getUrlForCommonServiceType(Context context, Bundle bundle, int i, String str, String str2) {
                SvcParamVO svcParamVO = new SvcParamVO();
                svcParamVO.setCountryCode(CommonUtil.getCountryCode(context));
                svcParamVO.setClientId(bundle.getString("client_id", ""));
                svcParamVO.setRedirectUri(bundle.getString("redirect_uri", ""));
                svcParamVO.setState(bundle.getString("state", ""));
                // Every service type gets the country code, client id, redirect URI, state,
                // encryption flag Y, encryption type 1 and deviceInfo; types 103 to 105 add more
                // below.
                svcParamVO.enableResponseEncryption();
                svcParamVO.applyDefaultEncryptionType();
                String manufacturer;
                // Each device value is read once and cached in a CommonUtil static under the class
                // lock, so later calls and other threads reuse the first value.
                synchronized (CommonUtil.class) {
                    manufacturer = CommonUtil.manufacturer;
                    if (manufacturer == null) {
                        manufacturer = Build.MANUFACTURER;
                        CommonUtil.manufacturer = manufacturer;
                    }
                }
                svcParamVO.setDeviceInfo(manufacturer + "|" + str);
                if (i == 105) {
                    svcParamVO.setDeviceName(bundle.getString("device_name", ""));
                }
                // Only 103, 104 and 105 add the replaceable fields, the device identity and the
                // code challenge; 105 has already taken device_name above.
                if (i == 103 || i == 104 || i == 105) {
                    svcParamVO.setReplaceableClientId(bundle.getString("replaceable_client_id", ""));
                    svcParamVO.setReplaceableDevicePhysicalAddressText(bundle.getString("replaceable_device_physical_address_text", ""));
                    svcParamVO.setScope(bundle.getString("scope", ""));
                    svcParamVO.setDeviceTypeApp();
                    String modelName;
                    synchronized (CommonUtil.class) {
                        modelName = CommonUtil.modelName;
                        if (modelName == null) {
                            modelName = Build.MODEL;
                            CommonUtil.modelName = modelName;
                        }
                    }
                    svcParamVO.setDeviceModelId(modelName);
                    String androidId;
                    synchronized (CommonUtil.class) {
                        androidId = CommonUtil.androidId;
                        if (androidId == null) {
                            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                            CommonUtil.androidId = androidId;
                        }
                    }
                    svcParamVO.setDeviceUniqueId(androidId);
                    String physicalAddress;
                    synchronized (CommonUtil.class) {
                        physicalAddress = CommonUtil.physicalAddress;
                        if (physicalAddress == null) {
                            String cachedAndroidId;
                            // Java monitors are reentrant, so locking CommonUtil again inside the
                            // outer block does not deadlock; it reuses the cached Android ID or
                            // reads it once.
                            synchronized (CommonUtil.class) {
                                cachedAndroidId = CommonUtil.androidId;
                                if (cachedAndroidId == null) {
                                    cachedAndroidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                                    CommonUtil.androidId = cachedAndroidId;
                                }
                            }
                            // The physical address text is the prefix ANID: followed by the
                            // Android ID, cached separately from the ID itself.
                            physicalAddress = "ANID:" + cachedAndroidId;
                            CommonUtil.physicalAddress = physicalAddress;
                        }
                    }
                    svcParamVO.setDevicePhysicalAddressText(physicalAddress);
                    String osVersion;
                    synchronized (CommonUtil.class) {
                        osVersion = CommonUtil.osVersion;
                        if (osVersion == null) {
                            osVersion = String.valueOf(Build.VERSION.SDK_INT);
                            CommonUtil.osVersion = osVersion;
                        }
                    }
                    svcParamVO.setDeviceOsVersion(osVersion);
                    String competitorFlag;
                    synchronized (CommonUtil.class) {
                        competitorFlag = CommonUtil.competitorFlag;
                        if (competitorFlag == null) {
                            // N when the manufacturer matches the fixed name ignoring case, Y
                            // otherwise; the first result is cached for the life of the process.
                            if (Build.MANUFACTURER.equalsIgnoreCase("Samsung")) {
                                competitorFlag = "N";
                            } else {
                                competitorFlag = "Y";
                            }
                            CommonUtil.competitorFlag = competitorFlag;
                        }
                    }
                    svcParamVO.setCompetitorDeviceYnFlag(competitorFlag);
                    String codeVerifier = bundle.getString("code_verifier", "");
                    String codeChallenge;
                    // PKCE S256: unpadded URL-safe Base64 of the SHA-256 digest
                    try {
                        byte[] digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.getBytes("UTF-8"));
                        // A 32-byte digest encodes to 44 Base64 characters ending in one =, which
                        // is removed to leave 43; + and / are then replaced by - and _.
                        codeChallenge = new String(Base64.encode(digest, Base64.NO_WRAP)).replaceAll("=", "")
                                .replaceAll("\\+", "-").replaceAll("/", "_");
                    } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
                        PopcornUtil.logErrorWithThrowable("Encryption", "Exception occurred during generateCodeChallenge", e);
                        // On failure the challenge is null, yet the S256 method is still set just
                        // below.
                        codeChallenge = null;
                    }
                    svcParamVO.setCodeChallenge(codeChallenge);
                    svcParamVO.applyS256ChallengeMethod();
                    if (i == 104) {
                        svcParamVO.setSvcIptLgnId(bundle.getString("ipt_login_id", ""));
                        svcParamVO.setBirthDate(bundle.getString("birth_date", ""));
                        svcParamVO.setFirstName(bundle.getString("first_name", ""));
                        svcParamVO.setLastName(bundle.getString("last_name", ""));
                    } else if (i == 105) {
                        // A missing or empty value defaults to N.
                        String string = bundle.getString("replaceable_client_connect_yn", "");
                        if (TextUtils.isEmpty(string)) {
                            string = "N";
                        }
                        svcParamVO.setSvcIptLgnId(bundle.getString("ipt_login_id", ""));
                        svcParamVO.setReplaceableClientConnectYn(string);
                    }
                }
                String str8 = "";
                try {
                    // The query is ?locale=lang&svcParam=encrypted&mode=mode; locale and mode are
                    // URL-encoded, while the encrypted parameters are appended exactly as
                    // returned.
                    String langCode = urlEncode(CommonUtil.getLangCode());
                    int i2 = AuthState.DEFAULT_STATUS;
                    StringBuilder sb = new StringBuilder();
                    sb.append("?locale=");
                    sb.append(langCode);
                    sb.append("&svcParam=");
                    // If entryPointResponse is null or encryption throws, the exception is caught
                    // below and str8 stays empty, so the URL is the base alone.
                    sb.append(CutoutUtil.encryptParams(svcParamVO, SharedHolder.instance.entryPointResponse.getPbeKySpcIters()));
                    sb.append("&mode=");
                    sb.append(urlEncode(str2));
                    str8 = sb.toString();
                } catch (Exception e) {
                    PopcornUtil.logErrorWithThrowable("UrlManager", "Exception occurred during getUrlForSignUp", e);
                }
                int i2 = AuthState.DEFAULT_STATUS;
                EntryPointResponseData entryPointResponseData = SharedHolder.instance.entryPointResponse;
                String baseUrl = "";
                if (entryPointResponseData == null) {
                    PopcornUtil.logError("b", "EntryPointResponaseData is null");
                } else {
                    // 103 and 104 map to sign-up, 105 to sign-in, 106 to confirm password, 107 to
                    // sign-out and 108 to change password; any other type keeps an empty base.
                    switch (i) {
                        case 103:
                        case 104:
                            baseUrl = entryPointResponseData.getSignUpURI();
                            break;
                        case 105:
                            baseUrl = entryPointResponseData.getSignInURI();
                            break;
                        case 106:
                            baseUrl = entryPointResponseData.getConfirmPasswordURI();
                            break;
                        case 107:
                            baseUrl = entryPointResponseData.getSignOutURI();
                            break;
                        case 108:
                            baseUrl = entryPointResponseData.getChangePasswordURI();
                            break;
                        default:
                            break;
                    }
                }
                return OspVer20.buildFullUrl(baseUrl, str8);
            }

            /**
             * The query order is serviceID from client_id, tokenValue from access_token,
             * languageCode from str, countryCode from str2 and mode from str3, all URL-encoded.
             */
            public static String getUrlForConnectedServicesList(Bundle bundle, String str, String str2, String str3) {
                String string = bundle.getString("client_id", "");
                String string2 = bundle.getString("access_token", "");
                StringBuilder sb = new StringBuilder();
                sb.append("/mobile/myprofile/settings/direct/connectedService.do?serviceID=");
                String str4 = "&tokenValue=";
                sb.append(urlEncode(string));
                String str5 = "&languageCode=";
                sb.append(str4);
                sb.append(urlEncode(string2));
                String str6 = "&countryCode=";
                sb.append(str5);
                sb.append(urlEncode(str));
                sb.append(str6);
                sb.append(urlEncode(str2));
                String str7 = "&mode=";
                sb.append(str7);
                sb.append(urlEncode(str3));
                return OspVer20.buildFullUrl(Auth2.getBaseUrlForAPI(112), sb.toString());
            }

            /**
             * The arguments map in order to clientId, serviceId, disclaimerYNFlag, state,
             * returnType, auth_server_url, linkingCode and mode.
             */
            public static String getUrlForRequestWebLinking(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
                StringBuilder sb = new StringBuilder();
                sb.append("/accounts/oauth/disclaimer?clientId=");
                sb.append(urlEncode(str));
                String str9 = "&serviceId=";
                sb.append(str9);
                sb.append(urlEncode(str2));
                String str10 = "&disclaimerYNFlag=";
                sb.append(str10);
                sb.append(urlEncode(str3));
                String str11 = "&state=";
                sb.append(str11);
                sb.append(urlEncode(str4));
                String str12 = "&returnType=";
                sb.append(str12);
                sb.append(urlEncode(str5));
                String str13 = "&auth_server_url=";
                sb.append(str13);
                String str14 = "";
                if (!TextUtils.isEmpty(str6)) {
                    // strip the scheme from the auth server url
                    String[] strArr = {"https://", "http://"};
                    for (int i = 0; i < 2; i++) {
                        String str15 = strArr[i];
                        if (str6.contains(str15)) {
                            str6 = str6.split(str15)[1];
                            break;
                        }
                    }
                } else {
                    // A null or empty auth server URL is sent as an empty value.
                    str6 = str14;
                }
                sb.append(urlEncode(str6));
                String str16 = "&linkingCode=";
                sb.append(str16);
                sb.append(urlEncode(str7));
                String str17 = "&mode=";
                sb.append(str17);
                sb.append(urlEncode(str8));
                return OspVer20.buildFullUrl(Auth2.getBaseUrlForAPI(110), sb.toString());
            }
        }

        public static class Auth2 {

            /**
             * Types 102, 110 and 112 resolve to the getIdmServerUrl value and 109 to the
             * getAuthServerUrl value, each given a scheme by buildFullUrl; any other type, or a
             * missing domain response, gives an empty string.
             */
            public static String getBaseUrlForAPI(int i) {
                int i2 = AuthState.DEFAULT_STATUS;
                BaseDomainResponseData baseDomainResponseData = SharedHolder.instance.domainResponse;
                if (baseDomainResponseData == null) {
                    PopcornUtil.logError("UrlManager", "DomainResponseData is null. checkDomain have to be called first");
                    return "";
                } else if (i == 102 || i == 112) {
                    return OspVer20.buildFullUrl(baseDomainResponseData.getIdmServerUrl(), "");
                } else {
                    if (i == 109) {
                        return OspVer20.buildFullUrl(baseDomainResponseData.getAuthServerUrl(), "");
                    }
                    if (i != 110) {
                        PopcornUtil.logError("UrlManager", "Not supported service type");
                        return "";
                    }
                    return OspVer20.buildFullUrl(baseDomainResponseData.getIdmServerUrl(), "");
                }
            }

            public static String getBaseUrlForRequestDomain() {
                // Returns a fixed origin that does not read the domain response, so it is
                // available before that response is set.
                return "https://auth2.samsungosp.com";
            }
        }
    }
}
