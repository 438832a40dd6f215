package gamemode;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothA2dpSetLatency;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothA2dpStatic;
import com.samsung.accessory.hearablemgr.core.service.CoreService;

import common.ReceiverSet;
import compat.ReceiverCompat;

/**
 * Gaming mode: while a game is in front on a phone in use, the earbuds are told so, and the A2DP
 * latency is lowered where the phone allows, so the sound keeps up with the picture. Every change
 * of the game, the screen or the connection schedules one check (androidx.activity.e_2 kind 22),
 * which sends the state only when it changed.
 */
public class GameModeManager {
    public static final int DEFAULT_STATE = 0;
    private static final String TAG = "Popcorn_GameModeManager";
    private static final long CHECK_DELAY_MILLIS = 1000L;

    public final CoreService service;
    /**
     * The state last sent to the earbuds; null until one is sent on this connection.
     */
    public Byte lastState;
    public final CheckTimer timer = new CheckTimer();
    public final LatencyController audioController = new LatencyController();
    public final ReceiverSet receiverSet;
    public final BroadcastReceiver appReceiver;
    public final BroadcastReceiver screenReceiver;

    public GameModeManager(CoreService service) {
        e_2.r(TAG, "GameModeManager()");
        this.service = service;
        BroadcastReceiver connection = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                e_2.r(TAG, "onReceive() : " + intent.getAction());
                // A new connection gets the current state sent afresh.
                if ("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED".equals(intent.getAction())) {
                    reset();
                }
                timer.schedule();
            }
        };
        this.receiverSet = new ReceiverSet(service.context, connection,
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED");
        this.appReceiver = new CheckReceiver();
        this.screenReceiver = new CheckReceiver();
        // Only the phone's game service may report a game coming to the front.
        ReceiverCompat.registerReceiver(service.context, this.appReceiver,
                new IntentFilter("com.samsung.android.game.gos.ACTION_GAME_RESUME_PAUSE"), "android.permission.WRITE_SECURE_SETTINGS", 2);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        ReceiverCompat.registerReceiver(service.context, this.screenReceiver, screenFilter, null, 2);
    }

    public boolean isEnabled() {
        return this.service.deviceState.gamingMode;
    }

    public void reset() {
        this.lastState = null;
    }

    private final class CheckReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            e_2.r(TAG, "onReceive() : " + intent.getAction());
            timer.schedule();
        }
    }

    /**
     * Changes come in bursts; one check follows the last of them (CHECK_DELAY_MILLIS, a guess: the
     * code names no delay).
     */
    public final class CheckTimer {
        public final Handler handler = new Handler(Looper.getMainLooper());

        public void schedule() {
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(new androidx.activity.e_2(22, GameModeManager.this), CHECK_DELAY_MILLIS);
        }
    }

    /**
     * Puts the A2DP latency of the connected earbuds back to normal when gaming mode ends.
     */
    public final class LatencyController {
        public void stop() {
            BluetoothDevice device = service.connectedDevice;
            if (device != null && BluetoothA2dpStatic.getProxy() != null) {
                new BluetoothA2dpSetLatency(BluetoothA2dpStatic.getProxy()).set(device, 0);
            }
        }
    }
}
