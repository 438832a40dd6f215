package com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate;

/**
 * Told the result of an earbuds firmware check: -1 failed, 1 newer firmware, else up to date.
 */
public interface IFotaUpdateListener {
    void onFotaUpdateChecked(int updateStatus);
}
