/*
 * Lists the permissions the app needs, choosing rows by Android version and filling each group's
 * title from the platform label. onCreate hides the nearby-devices row below API 31, and below API
 * 33 shows the single storage row in place of separate music and audio and photo and video rows,
 * with the reverse from 33 on. It then calls setPermissionGroupLabel for each group, including
 * SMS, and that call changes a title only when the platform returns a nonzero label id. Up
 * navigation sends event "1000" for page "237" before closing.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.setupwizard.PermissionsActivity;
import com.samsung.accessory.popcornmgr.R;

import popcorn.util.PopcornUtil;

import platform.PlatformUtil;

import base.ActivityHost;

public class AboutGalaxyWearablePermissionsActivity extends ActivityHost {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        e_2.r("Popcorn_AboutGalaxyWearablePermissionsActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_galaxy_wearable_permissions);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The nearby-devices group exists from API 31 (S); from then on its reason text comes from
        // PermissionsActivity.buildNearbyDeviceDescription.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            findViewById(R.id.nearbydevice_layout).setVisibility(View.GONE);
        } else {
            ((TextView)findViewById(R.id.text_required_permissions_reason_7)).setText(
                    PermissionsActivity.buildNearbyDeviceDescription(this));
        }

        // Exactly one arrangement is visible: below API 33 only the storage row, from 33 on only
        // the music and audio and the photo and video rows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            findViewById(R.id.storage_permission).setVisibility(View.VISIBLE);
            findViewById(R.id.music_and_audio).setVisibility(View.GONE);
            findViewById(R.id.photo_video_permission).setVisibility(View.GONE);
        } else {
            findViewById(R.id.storage_permission).setVisibility(View.GONE);
            findViewById(R.id.music_and_audio).setVisibility(View.VISIBLE);
            findViewById(R.id.photo_video_permission).setVisibility(View.VISIBLE);
        }

        // The storage label is resolved only where the storage row is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            setPermissionGroupLabel(R.id.text_required_permissions_name_1, Application.instance, Manifest.permission_group.STORAGE);
        }
        setPermissionGroupLabel(R.id.text_required_permissions_name_2, Application.instance, Manifest.permission_group.PHONE);
        setPermissionGroupLabel(R.id.text_required_permissions_name_3, Application.instance, Manifest.permission_group.CONTACTS);
        // The SMS row is labelled here.
        setPermissionGroupLabel(R.id.text_required_permissions_name_4, Application.instance, Manifest.permission_group.SMS);
        setPermissionGroupLabel(R.id.text_required_permissions_name_5, Application.instance, Manifest.permission_group.CALENDAR);
        setPermissionGroupLabel(R.id.text_required_permissions_name_6, Application.instance, Manifest.permission_group.CALL_LOG);
        setPermissionGroupLabel(R.id.text_required_permissions_name_7, Application.instance, Manifest.permission_group.NEARBY_DEVICES);
    }

    /**
     * A zero id leaves the layout text; any other id is turned into text with getString.
     */
    public final void setPermissionGroupLabel(int viewId, Application app, String permission) {
        int resId = PlatformUtil.getPermissionGroupLabel(app, permission);
        if (resId != 0) {
            TextView tv = findViewById(viewId);
            tv.setText(getString(resId));
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        PopcornUtil.sendEvent2("1000", "237", null, null);
        finish();
        return true;
    }
}
