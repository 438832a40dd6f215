/*
 * Observes the single built in ProfileConnectionCallback and turns the ProfileApi it emits into a
 * ProfileData for the caller. onSubscribe keeps the first upstream disposable in an atomic slot,
 * which dispose later releases. onSuccess reads the profile result and fetches an image URL only
 * when the session's k() check passes. It maps both with mapToProfileData and hands the result to
 * ProfileSessionHolder.disconnectAndDeliver, while onError calls that method directly with null.
 * Both paths end in that one call, so the session is closed and the callback fires at most once
 * per session.
 */
package profile.util;

import android.os.RemoteException;
import android.util.Log;

import com.bumptech.glide.d_2;

import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionImpl;
import com.samsung.android.sdk.mobileservice.common.exception.NotAuthorizedException;
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;
import com.samsung.android.sdk.mobileservice.common.exception.NotSupportedApiException;
import com.samsung.android.sdk.mobileservice.profile.Profile;
import com.samsung.android.sdk.mobileservice.profile.ProfileApi;
import com.samsung.android.sdk.mobileservice.profile.result.ProfileImageUrlResult;
import com.samsung.android.sdk.mobileservice.profile.result.ProfileResult;
import com.samsung.android.sdk.mobileservice.util.SdkLog;

import java.util.concurrent.atomic.AtomicReference;

import app.rx.disposables.Disposable;
import exceptions.ProtocolViolationException;
import helpers.DisposableHelper;
import rx.ResultObserver;

public final class ProfileMapper implements ResultObserver, Disposable {
  public final ProfileCallback callback;
  /**
   * Holds the upstream disposable received in onSubscribe; it is null until subscription.
   */
  public final AtomicReference pendingDisposable;

  public ProfileMapper(final ProfileCallback callback) {
    this.callback = callback;
    this.pendingDisposable = new AtomicReference<>();
  }

  @Override
  public final void onError(final Throwable t) {
    // The three service exceptions only change the log text; every error gives the caller an empty
    // ProfileData.
    if (!(t instanceof NotConnectedException) && !(t instanceof NotAuthorizedException) && !(t instanceof NotSupportedApiException)) {
      ElsaNorLog.logError("SaProfileServiceUtil", "ProfileApi exception: " + t.getMessage());
    }
    else {
      ElsaNorLog.logError("SaProfileServiceUtil", "ProfileApi unsupported exception: " + t.getMessage());
    }
    ProfileSessionHolder.disconnectAndDeliver(this.callback, null);
  }

  @Override
  public final void onSubscribe(final Disposable next) {
    final AtomicReference pendingDisposable = this.pendingDisposable;
    if (next == null) {
      throw new NullPointerException("next is null");
    }
    boolean wasSet;
    // Loops again only if compareAndSet fails but the slot then reads back null, meaning it was
    // cleared in between; otherwise a single pass decides.
    while (true) {
      if (pendingDisposable.compareAndSet(null, next)) {
        wasSet = true;
        break;
      }
      if (pendingDisposable.get() != null) {
        wasSet = false;
        break;
      }
    }
    // A second subscription is disposed immediately. If the slot holds DisposableHelper.DISPOSED
    // this is silent; any other held value means the mapper was subscribed twice, and a
    // ProtocolViolationException is passed to d_2.R.
    if (!wasSet) {
      next.dispose();
      if (pendingDisposable.get() != DisposableHelper.DISPOSED) {
        final String name = ProfileMapper.class.getName();
        d_2.R(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
      }
    }
  }
    
  @Override
  public final void onSuccess(final Object o) {
    final ProfileApi profileApi = (ProfileApi)o;
    final ProfileResult result = profileApi.d();
    profileApi.a("getProfileImageUrl");
    final SeMobileServiceSessionImpl session = profileApi.a;
    final boolean connected = session.k();
    ProfileImageUrlResult imageUrlResult;
    imageUrlLookup: {
      // When k() is false no URL is fetched, and the profile still maps, with a blank imageUrl.
      if (!connected) {
        imageUrlResult = new ProfileImageUrlResult("");
      }
      else {
        String url;
        try {
          // Makes the checked exception catchable below
          if (false) {
            throw (NotConnectedException) null;
          }
          url = session.f().r1();
        }
        catch (RemoteException | NullPointerException | NotConnectedException e) {
          SdkLog.e(e);
          imageUrlResult = new ProfileImageUrlResult("");
          break imageUrlLookup;
        }
        catch (OutOfMemoryError e) {
          profileApi.c("OutOfMemoryError occurred");
          imageUrlResult = new ProfileImageUrlResult("");
          break imageUrlLookup;
        }
        imageUrlResult = new ProfileImageUrlResult(url);
      }
    }
    // mapToProfileData can return null; disconnectAndDeliver then delivers an empty ProfileData
    // instead.
    final ProfileData mapToProfileData = mapToProfileData(result, imageUrlResult);
    ProfileSessionHolder.disconnectAndDeliver(this.callback, mapToProfileData);
  }
    
  /**
   * Returns null when profileResult.b is null. Otherwise it copies b.h.c into accountName, b.h.d
   * into accountEmail and the URL result's a into imageUrl, turning each null into an empty
   * string. For example, with c null, d set and a null, the result has accountName "", the email
   * set and imageUrl "".
   */
  ProfileData mapToProfileData(final ProfileResult profileResult, final ProfileImageUrlResult infoProfileImageUrlResult) {
    ElsaNorLog.logInfo("SaProfileServiceUtil", "mapToProfileData");
    final Profile b = profileResult.b;
    if (b == null) {
      Log.w("Popcorn_ElsaNor(B)", ElsaNorLog.formatTag("SaProfileServiceUtil") + "mapToProfileData - no result");
      return null;
    }
    String s = b.h.c;

    final ProfileData profileData = new ProfileData();
    if (s == null) {
      s = "";
    }
    profileData.accountName = s;
    s = b.h.d;
    if (s == null) {
      s = "";
    }
    profileData.accountEmail = s;
    s = infoProfileImageUrlResult.a;
    String imageUrl;
    if ((imageUrl = s) == null) {
      imageUrl = "";
    }
    profileData.imageUrl = imageUrl;
    return profileData;
  }

  @Override
  public final void dispose() {
    // Releases whatever onSubscribe stored, through DisposableHelper; ProfileSessionHolder calls
    // this after delivering the result.
    DisposableHelper.dispose(pendingDisposable);
  }
}
