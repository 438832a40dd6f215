/*
 * Receives the results of a user-info request made for the relay activity held in the Callback. On
 * success it parses the JSON into SaUserInfoResponse, copies its fields into the account
 * preference store and finishes the activity. On error it logs the parsed error description and
 * finishes the activity with the same result, so the caller sees one result code either way. The
 * service field is only checked for null and is not used otherwise.
 */
package app.elsanor.handler;

import android.content.SharedPreferences;

import app.bluetooth.CommonUtils;
import profile.util.ElsaNorLog;
import profile.util.ServiceHolder;

import com.samsung.accessory.hearablemgr.core.service.EmptySpatialSensorManager;
import com.samsung.accessory.hearablemgr.module.elsanor.server.response.SaJsonErrorResponse;
import com.samsung.accessory.hearablemgr.module.elsanor.server.response.SaUserInfoResponse;
import com.samsung.accessory.hearablemgr.module.elsanor.view.webview.SaWebViewRelayActivity;

import relay.Callback;

import prefs.PreferenceStore;

import requests.ErrorListener;
import network.ErrorResponse;
import requests.SuccessListener;

import json.JsonUtils;

public final class UserInfoHandler implements SuccessListener, ErrorListener {
  public final EmptySpatialSensorManager service;
  public final Callback activityHolder;

  public UserInfoHandler(EmptySpatialSensorManager service, Callback activityHolder) {
    this.service = service;
    this.activityHolder = activityHolder;
  }

  @Override
  public final void onSuccess(String json) {

    this.service.getClass();
    // The full response body goes into the log.
    ElsaNorLog.logInfo("SaGetUserInfoRequest", "handleSuccessResponse = " + json);
    SaUserInfoResponse userInfo = (SaUserInfoResponse) JsonUtils.fromJson(SaUserInfoResponse.class, json);

    Callback callback = this.activityHolder;

    // callback.activity must be a SaWebViewRelayActivity, or the cast throws before anything is
    // stored.
    ServiceHolder holder = ((SaWebViewRelayActivity) callback.activity).accountPrefs;

    holder.getClass();
    ElsaNorLog.logInfo("SaDataHelper", "setUserInfo()");
    PreferenceStore sharedPrefs = holder.secondaryManager;
    sharedPrefs.putString("birthdate", userInfo.birthdate);
    sharedPrefs.putString("given_name", userInfo.givenName);
    sharedPrefs.putString("family_name", userInfo.familyName);
    sharedPrefs.putString("picture", userInfo.picture);
    sharedPrefs.putString("locale", userInfo.locale);
    sharedPrefs.putString("sub", userInfo.sub);
    sharedPrefs.putString("user_status_code", userInfo.userStatusCode);
    sharedPrefs.putString("country_code", userInfo.countryCode);
    sharedPrefs.putString("preferred_username", userInfo.preferredUsername);
    // email goes through the store as a string. Next, email_verified is written as a boolean
    // straight on the underlying SharedPreferences through edit().apply(), so that key holds a
    // boolean while every other key holds a string.
    sharedPrefs.putString("email", userInfo.email);
    ((SharedPreferences) sharedPrefs.preferences).edit().putBoolean("email_verified", userInfo.isEmailVerified).apply();
    sharedPrefs.putString("nickname", userInfo.nickname);
    sharedPrefs.putString("user_type_code", userInfo.userTypeCode);
    // -1 is Activity.RESULT_OK, the same value the error path uses.
    SaWebViewRelayActivity.setResultAndFinish((SaWebViewRelayActivity) callback.activity, -1);
  }

  @Override
  public final void onError(ErrorResponse error) {
    this.service.getClass();
    ElsaNorLog.logError("SaGetUserInfoRequest", "handleErrorResponse");
    SaJsonErrorResponse errorResponse = CommonUtils.parseErrorResponse(error);
    Callback callback = this.activityHolder;
    callback.getClass();
    ElsaNorLog.logInfo("SaWebViewRelayActivity", "requestUserProfileInfo error: " + errorResponse.errorDescription);
    // Failure still finishes with -1, so the caller can't tell it from success by the result code;
    // only the log records the error.
    SaWebViewRelayActivity.setResultAndFinish((SaWebViewRelayActivity) callback.activity, -1);
  }
}
