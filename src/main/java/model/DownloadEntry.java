package model;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import binary.WFotaBinaryFile;

/**
 * A firmware binary being sent to the earbuds: the file, and its entries once open() has read the
 * header.
 */
public class DownloadEntry {
    public final Object mBinaryFile;
    public final Object mEntries = new ArrayList<FotaBinaryEntry>();

    public DownloadEntry(File binaryFile) {
        this.mBinaryFile = binaryFile;
    }

    /**
     * False for a missing file or one whose header is wrong; the entries are then left empty.
     */
    public final boolean open() {
        File file = (File) this.mBinaryFile;
        ArrayList<FotaBinaryEntry> entries = (ArrayList<FotaBinaryEntry>) this.mEntries;
        entries.clear();
        if (!file.exists()) {
            Log.e("Popcorn_FotaFileInfo", "open() : file does not exist");
            return false;
        }
        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(file))) {
            if ((int) WFotaBinaryFile.readUInt(in) != WFotaBinaryFile.MAGIC_NUMBER) {
                throw new IOException("wrong MAGIC_NUMBER");
            }
            WFotaBinaryFile.readUInt(in);
            int count = (int) WFotaBinaryFile.readUInt(in);
            for (int i = 0; i < count; i++) {
                int id = (int) WFotaBinaryFile.readUInt(in);
                int crc = (int) WFotaBinaryFile.readUInt(in);
                long offset = WFotaBinaryFile.readUInt(in);
                long size = WFotaBinaryFile.readUInt(in);
                entries.add(new FotaBinaryEntry(id, crc, offset, size));
            }
            return true;
        } catch (IOException e) {
            Log.e("Popcorn_FotaFileInfo", "open() : " + e);
            entries.clear();
            return false;
        }
    }
}
