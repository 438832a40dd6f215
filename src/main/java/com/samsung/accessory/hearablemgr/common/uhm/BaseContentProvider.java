package com.samsung.accessory.hearablemgr.common.uhm;

import android.net.Uri;

import provider.UhmProviderContract;

/**
 * The wearable manager's key/value settings provider, under the name the diagnostics support rows
 * are written through.
 */
public final class BaseContentProvider {
    public static final Uri SETTINGS_CONTENT_URI = UhmProviderContract.CONTENT_URI;

    private BaseContentProvider() {
    }
}
