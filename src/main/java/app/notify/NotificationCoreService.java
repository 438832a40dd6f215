package app.notify;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.appcompat.widget.k_2;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.android.sdk.cover.ScoverManager;

import java.util.ArrayDeque;

import compat.ReceiverCompat;
import notification.CallEvent;
import notification.NotificationSender;

/**
 * Reads notifications aloud through the earbuds. The notification listener hands each message
 * over as an UPDATE_VN_EVENT broadcast; it is read only while the earbuds are connected and worn,
 * and never during a call or, when the user chose so, while the phone is in use. One instance lives as long as the Application.
 */
public class NotificationCoreService {
    private static final String TAG = "Popcorn_NotificationCoreService";
    public static final String ACTION_UPDATE_VN_EVENT = "com.samsung.accessory.popcornmgr.service.UPDATE_VN_EVENT";
    /** Message type of an incoming call, read only while the phone rings. */
    public static final int TYPE_INCOMING_CALL = 4866;

    public final Context context;
    public TtsController ttsController;
    public boolean coverOpen = true;
    public int callState;
    public final ArrayDeque<NotificationMessage> notificationQueue = new ArrayDeque<>();
    public final AlertHandler alertHandler = new AlertHandler();
    public final ScoverManager coverManager;
    public final CoverStateListener coverListener;
    private PhoneStateListener mCallStateListener;
    public boolean phoneInUse;

    /** Messages to read, from the notification listener and the call events. */
    public final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onMessage((NotificationMessage) intent.getSerializableExtra("vn_extra_msg"));
        }
    };

    /**
     * Follows whether the phone is in use (unlocked and the screen on), since the user can choose
     * not to hear notifications then.
     */
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            phoneInUse = Intent.ACTION_USER_PRESENT.equals(intent.getAction());
        }
    };

    /** An outgoing call is being placed: nothing more is read. */
    public final BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopReading();
        }
    };

    /**
     * Installed or removed apps change the list of apps that can be read out: the list is marked
     * for reloading and the screens showing it are told (k_2 task 14).
     */
    public final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new k_2(context, null, 14).run();
        }
    };

    /** A new phone language renames the built-in entries and changes the speech language. */
    public final BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationServiceHolder.getInstance(context).updateAppNames(context);
            if (ttsController != null) {
                ttsController.initTts(ttsController.ttsEngine);
            }
        }
    };

    /**
     * The earbuds went away: nothing is read to the phone's speaker instead, and the engine is
     * let go until the next message.
     */
    public final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopReading();
            alertHandler.post(new TtsReleaseTask(NotificationCoreService.this, 0));
        }
    };

    /** Another speech engine chosen in the phone settings is used from the next message on. */
    public final ContentObserver settingsObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            if (ttsController != null) {
                ttsController.initTts(null);
            }
        }
    };

    /** Caller names are looked up when a call is read; a changed contact only needs a log line. */
    public final ContentObserver contactsObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            com.bumptech.glide.e_2.r(TAG, "contacts changed");
        }
    };

    public NotificationCoreService(Context context) {
        this.context = context;
        register(notificationReceiver, ACTION_UPDATE_VN_EVENT);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        ReceiverCompat.registerReceiver(context, screenReceiver, screenFilter, null, Context.RECEIVER_NOT_EXPORTED);
        register(callReceiver, Intent.ACTION_NEW_OUTGOING_CALL);
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        ReceiverCompat.registerReceiver(context, packageReceiver, packageFilter, null, Context.RECEIVER_NOT_EXPORTED);
        register(localeReceiver, Intent.ACTION_LOCALE_CHANGED);
        register(headsetReceiver, "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor("tts_default_synth"), false, settingsObserver);
        context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);
        coverManager = new ScoverManager(context);
        coverListener = new CoverStateListener(this);
        coverManager.registerListener(coverListener);
        refresh();
    }

    private void register(BroadcastReceiver receiver, String action) {
        ReceiverCompat.registerReceiver(context, receiver, new IntentFilter(action), null, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Follows the call state once the phone permission is granted, which the settings screens ask
     * for when the incoming call entry is switched on.
     */
    public void refresh() {
        if (mCallStateListener != null || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
        if (telephonyManager != null) {
            mCallStateListener = new CallStateListener(this);
            telephonyManager.listen(mCallStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Queues a message while the earbuds are connected and worn; others are dropped.
     */
    public void onMessage(NotificationMessage message) {
        if (message == null) {
            return;
        }
        message.logInfo();
        if (!Application.coreService.isConnected() || !Application.coreService.deviceState.isWorn) {
            com.bumptech.glide.e_2.r(TAG, "earbuds not worn, not read");
            return;
        }
        // The read-out screen's switch stores "ignore" when notifications are not wanted while
        // the phone is in use.
        if (phoneInUse && com.bumptech.glide.e_2.B("preference_notification.ignore", false)) {
            com.bumptech.glide.e_2.r(TAG, "phone in use, not read");
            return;
        }
        notificationQueue.add(message);
        playNext();
    }

    /**
     * Hands the next message to the speech engine once the one before is spoken (looked at every
     * 500 ms, a guess: the code names no interval). A call is spoken only while the phone rings,
     * anything else only while no call is going on.
     */
    public void playNext() {
        if (notificationQueue.isEmpty()) {
            return;
        }
        if (ttsController == null) {
            ttsController = new TtsController(context, null);
            ttsController.callState = callState;
        } else if (ttsController.isSpeaking()) {
            alertHandler.postDelayed(this::playNext, 500);
            return;
        }
        NotificationMessage message = notificationQueue.poll();
        alertHandler.post(new TtsStartTask(this, callState, message, message.type == TYPE_INCOMING_CALL ? 1 : 0));
        if (!notificationQueue.isEmpty()) {
            alertHandler.postDelayed(this::playNext, 500);
        }
    }

    public void stopReading() {
        notificationQueue.clear();
        alertHandler.release();
        if (ttsController != null) {
            ttsController.stop(true);
        }
    }

    /**
     * Any call state but idle stops the reading and drops what waits; the ringing state lets
     * the incoming call itself be read next (k_2 task 11), and a call that stops ringing
     * unanswered is read as missed (k_2 task 12).
     */
    public static void handleCallState(NotificationCoreService service, int state, String phoneNumber) {
        com.bumptech.glide.e_2.r(TAG, "call state = " + state);
        boolean missed = state == TelephonyManager.CALL_STATE_IDLE && service.callState == TelephonyManager.CALL_STATE_RINGING;
        service.callState = state;
        if (service.ttsController != null) {
            service.ttsController.callState = state;
        }
        if (state != TelephonyManager.CALL_STATE_IDLE) {
            service.stopReading();
        }
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            service.alertHandler.post(new k_2(new NotificationSender(service.context), 11, phoneNumber));
        } else if (missed) {
            service.alertHandler.post(new k_2(new CallEvent(new NotificationSender(service.context)), 12, phoneNumber));
        }
    }

    /**
     * Runs the speech tasks on the main thread, where the engine's callbacks arrive too.
     */
    public static final class AlertHandler extends Handler {
        public AlertHandler() {
            super(Looper.getMainLooper());
        }

        /** Drops every task that has not run yet. */
        public void release() {
            removeCallbacksAndMessages(null);
        }
    }
}
