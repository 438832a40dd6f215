/*
 * Lists the permissions the app needs, adjusting rows to the running Android version and filling
 * each permission group's title from the platform's label. onCreate hides the nearby-devices row
 * below API 31 and shows the storage row only below API 33, then calls setPermissionGroupLabel
 * once per group. That method overwrites a row title only when the platform returns a label
 * resource, so any group without a label keeps the text from the layout.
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

import platform.PlatformUtil;

import base.ActivityHost;

public class AboutGalaxyBudsUnitePermissionsActivity extends ActivityHost {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        e_2.r("Popcorn_AboutGalaxyBudsUnitePermissionsActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_galaxy_buds_unite_permission);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The nearby-devices group exists from API 31 (S); below that its whole row is hidden, and
        // from 31 on its reason text comes from PermissionsActivity.buildNearbyDeviceDescription.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            findViewById(R.id.nearbydevice_layout).setVisibility(View.GONE);
        } else {
            ((TextView)findViewById(R.id.text_required_permissions_reason_7)).setText(
                    PermissionsActivity.buildNearbyDeviceDescription(this));
        }

        // The storage row is shown only below API 33 (TIRAMISU) and hidden from 33 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            findViewById(R.id.storage_permission).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.storage_permission).setVisibility(View.GONE);
        }

        // The storage label is resolved only where its row is visible; on API 33 and later its
        // title is left as the layout set it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            setPermissionGroupLabel(R.id.text_required_permissions_name_1, Application.instance, Manifest.permission_group.STORAGE);
        }
        setPermissionGroupLabel(R.id.text_required_permissions_name_2, Application.instance, Manifest.permission_group.PHONE);
        setPermissionGroupLabel(R.id.text_required_permissions_name_3, Application.instance, Manifest.permission_group.CONTACTS);
        setPermissionGroupLabel(R.id.text_required_permissions_name_5, Application.instance, Manifest.permission_group.CALENDAR);
        setPermissionGroupLabel(R.id.text_required_permissions_name_6, Application.instance, Manifest.permission_group.CALL_LOG);
        setPermissionGroupLabel(R.id.text_required_permissions_name_7, Application.instance, Manifest.permission_group.NEARBY_DEVICES);
    }

    /**
     * A zero resource id means no label was found, so the row keeps its layout text; any other id
     * is turned into text with getString.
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
        finish();
        return true;
    }
}
