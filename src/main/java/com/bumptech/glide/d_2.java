package com.bumptech.glide;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothA2dpStatic;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothHeadsetStatic;
import com.samsung.accessory.hearablemgr.common.bluetooth.leaudio.BluetoothLeAudioStatic;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.util.ByteUtil;
import com.samsung.accessory.hearablemgr.common.util.remotename.RemoteNameChangeUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

import app.feature.service.Feature;
import app.feature.service.FeatureManager;
import deviceinfo.DeviceState;

/**
 * Shared helpers: what the status reports tell of each bud (x..y the left one, D..G the right),
 * the FOTA and lost-device flags kept in the preferences, and a few byte, text and list helpers.
 */
public final class d_2 {
    private static final String TAG = "Popcorn_d_2";

    private d_2() {
    }

    private static DeviceState state() {
        return Application.coreService.deviceState;
    }

    /**
     * Whether the earbuds are connected at all.
     */
    public static boolean u() {
        return Application.coreService.isConnected();
    }

    /**
     * Left bud connected: the link is up and it reports a battery level.
     */
    public static boolean x() {
        return u() && state().batteryLeft > 0;
    }

    public static String y() {
        return state().leftSerialNumber;
    }

    public static int v() {
        return state().batteryLeft;
    }

    /**
     * Where the left bud is (its placement code).
     */
    public static int w() {
        return state().leftPlacement;
    }

    public static boolean F() {
        return u() && state().batteryRight > 0;
    }

    public static String G() {
        return state().rightSerialNumber;
    }

    public static int D() {
        return state().batteryRight;
    }

    public static int E() {
        return state().rightPlacement;
    }

    /**
     * The earbuds were reported lost, so settings that would give them away are withheld.
     */
    public static boolean M() {
        return Preferences.getBoolean("fmm_is_lost_device", false);
    }

    /**
     * The device's name can be changed on the earbuds themselves, where it is limited in bytes.
     */
    public static boolean N(BluetoothDevice device) {
        return RemoteNameChangeUtil.isSupport(device);
    }

    /**
     * The earbuds can be found while offline, through the phone maker's find service.
     */
    public static boolean O() {
        return FeatureManager.isSupported(Feature.OFFLINE_FINDING);
    }

    /**
     * A firmware update is waiting, which the settings badges show.
     */
    public static boolean p() {
        return Preferences.getBoolean("preference_check_fota_update", false);
    }

    /**
     * On an emulator there are no earbuds, so the update screens take them as connected.
     */
    public static boolean r() {
        return feature.PopcornUtil.isEmulator2();
    }

    public static void c0(Boolean running) {
        Preferences.putBoolean("preference_fota_process.is_running", running);
    }

    public static void d0(Boolean backgroundFota) {
        Application.coreService.fotaManager.setBackgroundFota(backgroundFota);
    }

    public static void e0(long doneTime) {
        Preferences.putLong("preference_device_sw_version.last_done_time", doneTime);
    }

    /**
     * Releases the process-wide profile proxies, when the app is torn down.
     */
    public static void l() {
        BluetoothHeadsetStatic.destroy();
        BluetoothA2dpStatic.destroy();
        BluetoothLeAudioStatic.destroy();
    }

    /**
     * SHA-256 of the text, as lowercase hex.
     */
    public static String g0(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "g0() : " + e);
            return "";
        }
    }

    public static int j0(byte[] bytes) {
        return ByteUtil.toInt(bytes);
    }

    public static String k0(byte[] bytes) {
        return ByteUtil.toString(bytes);
    }

    /**
     * "given family", either part may be empty.
     */
    public static String t(String givenName, String familyName) {
        return (givenName + " " + familyName).trim();
    }

    /**
     * The continuation a result is handed to; work here resumes on the thread that delivers it.
     */
    public static i9.e_2 K(i9.e_2 continuation) {
        return continuation;
    }

    public static <T> List<T> P(T element) {
        return Collections.singletonList(element);
    }

    /**
     * An error that no subscriber could take; it is logged.
     */
    public static void R(Throwable error) {
        Log.e(TAG, "undeliverable error : " + Log.getStackTraceString(error));
    }

    /**
     * A boolean theme attribute, or def where the theme does not set it.
     */
    public static boolean Z(Context context, int attr, boolean def) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return array.getBoolean(0, def);
        } finally {
            array.recycle();
        }
    }
}
