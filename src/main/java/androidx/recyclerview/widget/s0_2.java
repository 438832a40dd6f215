package androidx.recyclerview.widget;

import android.bluetooth.BluetoothSocket;

import com.samsung.accessory.hearablemgr.core.service.BluetoothSocketConnector;
import com.samsung.accessory.hearablemgr.core.service.EmptySpatialSensorManager;
import com.samsung.accessory.hearablemgr.core.service.SpatialSensorManager;

import java.io.IOException;

/**
 * A slot CoreService keeps for one of the earbuds' sensor helpers (kind 0 the neck posture one,
 * 2 the spatial audio one), or, with kind 1, a serial socket being connected. The static methods
 * reach the spatial audio support of the connected earbuds.
 */
public final class s0_2 {
    public final int a;
    public final Object b;

    /**
     * Neither sensor is tracked on this phone, so each slot holds an empty helper.
     */
    public s0_2(int kind) {
        this.a = kind;
        this.b = (kind == 0) ? new com.bumptech.glide.manager.e_2(0) : new EmptySpatialSensorManager(kind);
    }

    public s0_2(int kind, Object value) {
        this.a = kind;
        this.b = value;
    }

    /**
     * Connects the socket this holds, trying again as BluetoothSocketConnector does.
     */
    public final void a() throws IOException {
        new BluetoothSocketConnector((BluetoothSocket) this.b).connect();
    }

    /**
     * Whether the earbuds' gyro needs calibrating before spatial audio follows the head; only a
     * phone that provides a calibrator can.
     */
    public static boolean d() {
        return SpatialSensorManager.getGyroCalibrator() != null;
    }

    public static void h(boolean spatialAudioEnabled) {
        SpatialSensorManager.notifySpatialAudioSettingUpdated(spatialAudioEnabled);
    }
}
