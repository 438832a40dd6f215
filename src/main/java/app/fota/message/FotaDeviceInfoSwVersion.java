package app.fota.message;

import com.bumptech.glide.e_2;

/**
 * Receive device's current SW version
 */
public final class FotaDeviceInfoSwVersion extends MessagePacket {

    public final String swVersion;

    public FotaDeviceInfoSwVersion(byte[] data) {
        super(data);
        // arraycopy(Object src, int srcIndex, Object dst, int destIndex, int length)
        int versionLength = data.length - 4 - 2 - 1;
        byte[] version = new byte[versionLength];
        System.arraycopy(data, 4, version, 0, versionLength);
        // Decoded with the platform default charset.
        swVersion = new String(version);
        e_2.r("Popcorn_MsgFotaDeviceInfoSwVersion","version : " + swVersion);
    }

}
