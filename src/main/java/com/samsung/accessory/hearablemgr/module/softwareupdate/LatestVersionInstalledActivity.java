/*
 * Shows that the accessory already runs the latest software by appending the stored device
 * software version to a fixed message.
 */
package com.samsung.accessory.hearablemgr.module.softwareupdate;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.e_2;
import com.samsung.accessory.popcornmgr.R;

import base.BaseActivity;

public class LatestVersionInstalledActivity extends BaseActivity
{
    public TextView lastUpdateContent;
    private static final String TAG = "Popcorn_LatestVersionInstalledActivity";

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        e_2.r(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_installed);
        Toolbar toolbar = findViewById(R.id.toolbar);
        lastUpdateContent = findViewById(R.id.last_update_content);
        setupToolbar(toolbar);
        // The version is read for the last Bluetooth address with "" as default, so with nothing
        // stored the text ends in the joining space.
        lastUpdateContent.setText(String.format("%s %s", new Object[] {
                getString(R.string.software_update_information_body),
                e_2.e0("preference_device_info_device_sw_version", "", popcorn.util.PopcornUtil.getLastBtAddress())
        }));
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
    }

    @Override
    public final boolean onToolbarNavigateUp()
    {
        // Up navigation just closes the screen and reports it as handled.
        finish();
        return true;
    }
}
