/*
 * Debug menu titled "Verification" with three rows, each wired to VerificationClickListener with
 * index 0, 1 or 2. The copy-to-storage row is shown only when BudsLogManager reports scoped
 * storage and the device is either not a vendor device or runs a debuggable build. The visibility
 * is decided once in onCreate.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.BudsLogManager;
import com.samsung.accessory.popcornmgr.R;

import platform.PlatformUtil;

import app.ui.listeners.VerificationClickListener;

import base.BaseActivity;

public class VerificationMenuActivity extends BaseActivity {
    public static final int UNUSED_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_menu);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Verification");

        // Index 0 is passed through UNUSED_FLAG.
        findViewById(R.id.layout_debug).setOnClickListener(new VerificationClickListener(this, UNUSED_FLAG));

        findViewById(R.id.layout_dumplog).setOnClickListener(new VerificationClickListener(this, 1));

        // The returned instance is not kept; the call only comes before the static isScopedStorage
        // check.
        BudsLogManager.getInstance();
        // The condition reduces to "not scoped, or vendor and not debuggable" giving 0; for
        // example scoped true, vendor true and debuggable false gives 0, and scoped true with
        // vendor false gives 1.
        int i = (!BudsLogManager.isScopedStorage() || (PlatformUtil.isVendorDevice() && (!PlatformUtil.isVendorDevice() || !Application.isDebuggable))) ? UNUSED_FLAG : 1;
        findViewById(R.id.layout_copy_to_storage).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        // The listener is attached even when the row is GONE, where it receives no clicks.
        findViewById(R.id.layout_copy_to_storage).setOnClickListener(new VerificationClickListener(this, 2));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
