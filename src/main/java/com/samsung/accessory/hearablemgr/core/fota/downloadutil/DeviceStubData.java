/*
 * Holds the result of one version check: the firmware version, the download URL, a per-language
 * description array and the binary size. The setters are package-private, so only this package
 * fills it in. getDescription returns the array reference that was set.
 */
package com.samsung.accessory.hearablemgr.core.fota.downloadutil;

public class DeviceStubData {
    private String swVersion;
    private String downloadURL;
    private String[] description;
    private long binarySize;

    public String getSWVersion() {
        return swVersion;
    }

    void setSWVersion(String version) {
        this.swVersion = version;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    void setDownloadURL(String URL) {
        this.downloadURL = URL;
    }

    public String[] getDescription() {
        return description;
    }

    void setDescription(String[] description) {
        this.description = description;
    }

    public long getBinarySize() {
        return binarySize;
    }

    void setBinarySize(long size) {
        this.binarySize = size;
    }
}
