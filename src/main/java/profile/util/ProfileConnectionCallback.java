/*
 * Reacts to the outcome of connecting a mobile-service session for profile data. On failure, or
 * when the session's j() check is false, it ends the session at once through ProfileSessionHolder,
 * which delivers an empty ProfileData. On success it wraps a JsonResponseHandler callable first
 * with the background scheduler and then with the main-thread scheduler. It subscribes a
 * ProfileMapper to the result, which finishes the lookup, and keeps that mapper as the holder's
 * disposable.
 */
package profile.util;

import com.samsung.android.sdk.mobileservice.SeMobileServiceSession;

import java.util.HashMap;

import callbacks.ProfileResultCallback;
import handlers.JsonResponseHandler;
import mainthread.MainThreadSchedulers;
import operators.CallableSingle;
import operators.ScheduledSingle;
import rx.Scheduler;
import schedulers.BackgroundSchedulers;

public final class ProfileConnectionCallback implements SeMobileServiceSession.ConnectionResultCallback {
  public final ProfileCallback callback;
  
  public ProfileConnectionCallback(final ProfileResultCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void a(final int n) {
    // The reason is only logged; the callback still receives an empty ProfileData if a session is
    // held.
    ElsaNorLog.logError("SaProfileServiceUtil", "Session failed, reason: " + n);
    ProfileSessionHolder.disconnectAndDeliver(this.callback, null);
  }

  @Override
  public final void b(final HashMap hashMap, final boolean b) {
    // ProfileSessionHolder.session must already be set when the connection succeeds, because it is
    // read here rather than passed in.
    final boolean supported = ProfileSessionHolder.session.j();
    final ProfileCallback callback = this.callback;
    if (supported) {
      ElsaNorLog.logInfo("SaProfileServiceUtil", "Session success, creating disposable");
      final JsonResponseHandler handler = new JsonResponseHandler();
      final CallableSingle source = new CallableSingle(handler);
      final Scheduler backgroundScheduler = BackgroundSchedulers.defaultScheduler;
      if (backgroundScheduler == null) {
        throw new NullPointerException("scheduler is null");
      }
      final ScheduledSingle subscribedOn = new ScheduledSingle(source, backgroundScheduler, 1);
      final Scheduler mainScheduler = MainThreadSchedulers.mainThread;
      if (mainScheduler == null) {
        throw new NullPointerException("scheduler == null");
      }
      final ScheduledSingle observedOn = new ScheduledSingle(subscribedOn, mainScheduler, 0);
      final ProfileMapper mapper = new ProfileMapper(callback);
      observedOn.subscribe(mapper);
      // Stored so that disconnectAndDeliver can dispose the mapper once the lookup ends.
      ProfileSessionHolder.disposable = mapper;
    }
    else {
      ElsaNorLog.logError("SaProfileServiceUtil", "Profile API is not supported");
      ProfileSessionHolder.disconnectAndDeliver(callback, null);
    }
  }
}
