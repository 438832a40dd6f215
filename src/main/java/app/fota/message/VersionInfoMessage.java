/*
 * Sends id 0x88 with the data 1, a mode byte and the SDK level, or reads the mode from a received
 * frame; the mode is 1 when PlatformUtil.isSamsungDevice() is true and 2 otherwise.
 */
package app.fota.message;

import android.os.Build;

import platform.PlatformUtil;

public final class VersionInfoMessage extends MessagePacket {
    public byte mode;
    public int sdkVersion;

    public VersionInfoMessage() {
        super((byte) -120);
        this.mode = PlatformUtil.isSamsungDevice() ? (byte) 1 : (byte) 2;
        this.sdkVersion = Build.VERSION.SDK_INT;
    }


    public VersionInfoMessage(byte[] data) {
        super(data);
        byte receivedMode = data[4];
        this.mode = receivedMode;
    }

    @Override
    public final byte[] getData() {
        // The cast keeps the low 8 bits of SDK_INT, so level 34 is sent as 34.
        return new byte[]{1, this.mode, (byte) this.sdkVersion};
    }
}
