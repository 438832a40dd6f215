package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.DispatchRunnable;

import com.bumptech.glide.e_2;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetTouchpadOption;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;

import app.broadcast.EventReceiver;
import app.device.Constants;
import app.fota.message.ModeToggleMessage;
import routine.RoutineQueue;

/**
 * Entry point through which the phone's routines app finds the earbuds' routine actions. It is
 * switched on only on platform releases that have that app (see PopcornWorker); the actions are
 * set up in the routine config screens, so the provider itself holds no data.
 * <p>
 * A routine runs an action through call(): the method names the action ("equalizer", "touchpad",
 * "ambient_sound") and the argument is the value its config screen handed back.
 */
public class RoutineActionProvider extends ContentProvider {
    private static final String TAG = "Popcorn_RoutineActionProvider";

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Applies the action as its settings screen does, or, while the earbuds are not connected and
     * ready, queues it until their extended status is ready or the queue's wait ends. Answers null
     * for an action that no config screen sets up.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        e_2.r(TAG, "call() : " + method + ", " + arg);
        Runnable action = action(method, arg);
        if (action == null) {
            return null;
        }
        Bundle result = new Bundle();
        CoreService coreService = Application.coreService;
        if (coreService.isConnected() && coreService.isExtendedStatusReady()) {
            action.run();
            result.putString("result", "done");
            return result;
        }
        synchronized (RoutineActionProvider.class) {
            if (RoutineQueue.instance == null) {
                RoutineQueue queue = new RoutineQueue();
                Constants.registerReceiver(getContext(), new EventReceiver(3, queue),
                        new IntentFilter("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY"), null, Context.RECEIVER_NOT_EXPORTED);
                RoutineQueue.instance = queue;
                // Kind 12 sleeps through its wait, so it gets a thread of its own.
                new Thread(new DispatchRunnable(12, queue)).start();
            }
            RoutineQueue.instance.add(action);
        }
        result.putString("result", "queued");
        return result;
    }

    /**
     * What the settings screen does for the value: the equalizer screen's type, the touchpad
     * screen's options of each side, the ambient sound card's switch.
     */
    private static Runnable action(String method, String value) {
        switch (method) {
            case "equalizer":
                return () -> EqualizerActivity.setEqualizerType(Integer.parseInt(value));
            case "touchpad": {
                JsonObject options = JsonParser.parseString(value).getAsJsonObject();
                int left = options.get("left").getAsInt();
                int right = options.get("right").getAsInt();
                return () -> {
                    EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
                    earBudsInfo.touchpadOptionLeft = left;
                    earBudsInfo.touchpadOptionRight = right;
                    Application.getCoreService().sendSppMessage(new MsgSetTouchpadOption((byte) left, (byte) right));
                };
            }
            case "ambient_sound":
                return () -> {
                    boolean on = Boolean.parseBoolean(value);
                    Application.coreService.deviceState.ambientSoundEnabled = on;
                    Application.coreService.sendMessage(new ModeToggleMessage(1, on));
                };
            default:
                return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
