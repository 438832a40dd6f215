package com.samsung.accessory.hearablemgr.core.fota.util;

import java.io.File;

import model.DownloadEntry;

/**
 * A FOTA 2 firmware binary, under the name the newer transfer code knows it by; the file and the
 * entries its header lists are DownloadEntry's.
 */
public class Fota2BinaryFile extends DownloadEntry {

    public Fota2BinaryFile(File binaryFile) {
        super(binaryFile);
    }
}
