package model;

import java.io.File;

/**
 * The firmware binary of an update; the version tells the transfer protocol it is sent by (0 the
 * first one, 1 the second).
 */
public final class FotaFileInfo extends DownloadEntry {
    public final int version;

    public FotaFileInfo(File binaryFile, int version) {
        super(binaryFile);
        this.version = version;
    }
}
