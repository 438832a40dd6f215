/*
 * Handles Android service bind and unbind callbacks, choosing by an integer type what to do with a
 * target object. Type 0 logs the main service connection. Type 1 resolves an account service,
 * stores it in a SendLMSHelper and requests a token. Any other type resolves a game service, marks
 * a GameModeManager active, subscribes to game resume and pause events, and notifies the manager.
 * Types 1 and other cast the target to that type's class, so the type and target passed to the
 * constructor must match.
 */
package app.feature.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.core.service.MainService;
import com.samsung.accessory.hearablemgr.core.service.ServiceBinder;

import app.gamemode.GameModeManager;
import app.gos.GosServiceConstants;
import app.gos.GosServiceInterface;
import app.gos.GosServiceProxy;
import app.sa.aidl.SAService;
import app.sa.aidl.SAServiceProxy;
import app.sa.aidl.SAServiceStub;
import app.util.HolderWrapper;
import app.util.SendLMSHelper;

import org.json.JSONObject;

public final class ServiceConnectionHandler implements ServiceConnection {
    /**
     * Selects the branch in both callbacks; only 0 and 1 have their own branches, and every other
     * value takes the game path.
     */
    public final int type;
    /**
     * Unused for type 0; must be a SendLMSHelper for type 1 and a GameModeManager for any other
     * type.
     */
    public final Object target;

    public ServiceConnectionHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // type 0: main service, type 1: SA account service, otherwise: game optimizing service
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        switch (type) {
            case 0:
                e_2.r("Popcorn_Application", "onServiceConnected() : " + name + " / " + service);

                try {
                    // The cast succeeds only if the binder is the in-process ServiceBinder; any
                    // failure is caught below and logged instead of escaping the callback.
                    MainService mainService = ((ServiceBinder) service).service;

                    if (com.samsung.accessory.hearablemgr.Application.isDebuggable) {
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.e("Popcorn_Application", "onServiceConnected() : Exception : " + e);
                }
                return;
            case 1: {
                SAService saService;
                // The helper's account service and callback are both assigned before requestToken
                // runs, so the token request can use them.
                Log.i("Popcorn_SendLMSHelper", "mServiceConnection.onServiceConnected() SA service is bound...");
                Object base = target;
                int i = SAServiceStub.NO_FLAGS;
                if (service != null) {
                    // Uses the local object when the binder returns one implementing SAService,
                    // otherwise wraps the binder in a proxy; a null binder leaves accountService
                    // null.
                    IInterface iInterfaceQueryLocalInterface = service.queryLocalInterface("com.msc.sa.aidl.ISAService");
                    if (iInterfaceQueryLocalInterface != null && (iInterfaceQueryLocalInterface instanceof SAService)) {
                        saService = (SAService) iInterfaceQueryLocalInterface;
                    } else {
                        saService = new SAServiceProxy(service);
                    }
                } else {
                    saService = null;
                }
                ((SendLMSHelper) base).accountService = saService;
                ((SendLMSHelper) target).callback = new HolderWrapper(((SendLMSHelper) target));
                ((SendLMSHelper) target).requestToken();
                return;
            }
            default: {
                e_2.r("Popcorn_GameModeManager", "onServiceConnected() : " + name);

                final GameModeManager gameModeManager = (GameModeManager) target;
                // Set as soon as the connection arrives, before the subscription result is known;
                // onServiceDisconnected clears it.
                gameModeManager.gameModeActive = true;

                GosServiceInterface mService;

                int i2 = GosServiceConstants.FLAGS;
                if (service != null) {
                    // Same local-or-proxy resolution as the account branch, keyed on the game
                    // service's interface descriptor.
                    IInterface iInterfaceQueryLocalInterface2 = service.queryLocalInterface("com.samsung.android.game.gos.IGosService");
                    if (iInterfaceQueryLocalInterface2 != null && (iInterfaceQueryLocalInterface2 instanceof app.gos.GosServiceInterface)) {
                        GosServiceInterface gosServiceInterface = (GosServiceInterface) iInterfaceQueryLocalInterface2;
                        mService = gosServiceInterface;
                    } else {
                        mService = new GosServiceProxy(service);
                    }
                } else {
                    mService = null;
                }
                try {
                    // The request names the two events, the broadcast action they arrive with, and
                    // this app's package as subscriber.
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("events", "GAME_RESUMED,GAME_PAUSED");
                    jSONObject.put("intent_action_name", "com.samsung.android.game.gos.ACTION_GAME_RESUME_PAUSE");
                    jSONObject.put("subscriber_name", com.samsung.accessory.hearablemgr.Application.instance.getPackageName());
                    String string = jSONObject.toString();

                    // A non-null reply marks the subscription; if this call throws,
                    // gameModeSubscribed keeps its previous value.
                    String data = ((GosServiceProxy) mService).subscribeEvents(string);
                    gameModeManager.gameModeSubscribed = data != null;
                    e_2.r("Popcorn_GameModeManager", "onServiceConnected() : result=" + data);
                } catch (Throwable e2) {
                    e2.printStackTrace();
                    Log.e("Popcorn_GameModeManager", "onServiceConnected() : error=" + e2);
                }
                // Runs whether or not subscribing succeeded, so the manager is told about every
                // connection.
                gameModeManager.onGameModeReady();
                return;
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Disconnect clears only what the matching connect branch set: nothing for type 0, the
        // account service and callback for type 1, and the active flag otherwise, leaving
        // gameModeSubscribed untouched.
        switch (type) {
            case 0:
                if (com.samsung.accessory.hearablemgr.Application.isDebuggable) {
                }
                return;
            case 1:
                Log.i("Popcorn_SendLMSHelper", "mServiceConnection.onServiceDisconnected() SA service is unbound...");
                ((SendLMSHelper) target).accountService = null;
                ((SendLMSHelper) target).callback = null;
                return;
            default:
                e_2.r("Popcorn_GameModeManager", "onServiceDisconnected() : " + name);
                ((GameModeManager) target).gameModeActive = false;
                return;
        }
    }
}
