/*
 * Shares the current profile session and its pending disposable across the profile callbacks.
 */
package profile.util;

import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionImpl;

import app.rx.disposables.Disposable;

public abstract class ProfileSessionHolder {
  public static Disposable disposable;
  public static SeMobileServiceSessionImpl session;

  /**
   * Delivers only while a session is held: it closes the session with c(), clears it and then
   * calls back, so a second call for the same session skips the callback and only disposes. A null
   * profileData becomes an empty ProfileData.
   */
  public static void disconnectAndDeliver(final ProfileCallback profileCallback, final ProfileData profileData) {
    ElsaNorLog.logInfo("SaProfileServiceUtil", "disconnectAndSetResult");
    ProfileData profileData2;
    if (profileData != null) {
      profileData2 = profileData;
    }
    else {
      profileData2 = new ProfileData();
    }
    if (ProfileSessionHolder.session != null) {
      session.c();
      ProfileSessionHolder.session = null;
      profileCallback.onResult(profileData2);
    }
    if (ProfileSessionHolder.disposable != null) {
      disposable.dispose();
      ProfileSessionHolder.disposable = null;
    }
  }
}
