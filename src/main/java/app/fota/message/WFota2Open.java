package app.fota.message;

import java.util.List;

import model.FotaBinaryEntry;
import model.FotaFileInfo;

/**
 * Opens a FOTA 2 transfer. Sent: the number of entries of the binary file, then each entry's id
 * byte, 32-bit size and 32-bit CRC, as MsgEqualizerBands announces FOTA 1 entries. Received: one
 * error code byte, 0 when the earbuds accept the file.
 */
public final class WFota2Open extends MessagePacket {
    public FotaFileInfo fotaFile;
    public int errorCode;

    public WFota2Open(FotaFileInfo fotaFile) {
        super((byte) -69);
        this.fotaFile = fotaFile;
    }

    public WFota2Open(byte[] data) {
        super(data);
        this.errorCode = getBodyBuffer().get();
    }

    @Override
    public final byte[] getData() {
        return WFota2DownloadData.entriesData((List<FotaBinaryEntry>) fotaFile.mEntries);
    }
}
