/*
 * Lists the permissions the app uses and hides the rows that do not apply. onCreate sets the
 * toolbar and the fixed rows once: the nearby-device row by API level, the storage label with a
 * fallback, and the storage and SMS rows by isOneUiSupported. onResume rebuilds the title, the
 * description and the notification-access row each time the screen comes back, so a country-code
 * change shows without recreating the activity. Up navigation just finishes.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import feature.PopcornUtil;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.e_2;
import com.samsung.accessory.popcornmgr.R;

import base.BaseActivity;

import util.CommonUtil;

public class PermissionsActivity extends BaseActivity {
    public static String buildNearbyDeviceDescription(final Context context) {
        // The earbuds name is lowercased in the default locale so it reads mid-sentence inside
        // eula_permissions_content17, and capitalize is then applied to the whole formatted
        // sentence.
        String earbuds = context.getString(R.string.earbuds_version).toLowerCase();
        return CommonUtil.capitalize(context.getString(R.string.eula_permissions_content17, earbuds));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        e_2.r("Popcorn_PermissionsActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_permissions);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        // Nearby-device permissions exist only from Android 12 (API 31), so older versions hide
        // the row instead of describing it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            View layout = this.findViewById(R.id.nearbydevice_layout);
            layout.setVisibility(View.GONE);
        } else {
            TextView textNearbydevice = this.findViewById(R.id.nearbydevice_description);
            String description = PermissionsActivity.buildNearbyDeviceDescription(this);
            textNearbydevice.setText(description);
        }
        int label = PopcornUtil.getPermissionGroupLabel(this, "android.permission-group.STORAGE");
        // A return of 0 means no label was found for the storage group, so
        // eula_permissions_content3 is used instead.
        if (label == 0) {
            label = R.string.eula_permissions_content3;
        }
        TextView textPermissionName1 = this.findViewById(R.id.text_permissions_name_1);
        textPermissionName1.setText(this.getString(label));
        if (PopcornUtil.isOneUiSupported()) {
            View permissionStorageLayout = this.findViewById(R.id.permission_storage_layout);
            permissionStorageLayout.setVisibility(View.GONE);
            View permissionSmsLayout = this.findViewById(R.id.permission_sms_layout);
            permissionSmsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        e_2.r("Popcorn_PermissionsActivity", "onResume()");
        super.onResume();
        e_2.r("Popcorn_PermissionsActivity", "updateUI()");
        boolean onlySuportedOneUI = PopcornUtil.isOneUiSupported();
        String title1;
        // The name put into the title is device_name when isOneUiSupported holds and
        // galaxy_wearable otherwise.
        if (onlySuportedOneUI) {
            title1 = CommonUtil.capitalize(this.getString(R.string.uses_these_permissions, new Object[]{this.getString(R.string.device_name)}));
        } else {
            title1 = CommonUtil.capitalize(this.getString(R.string.uses_these_permissions, new Object[]{this.getString(R.string.galaxy_wearable)}));
        }
        String SuwFlow = this.getString(R.string.required_permissions);
        ((TextView) this.findViewById(R.id.text_title)).setText(title1);
        ((TextView) this.findViewById(R.id.text_description1)).setText(SuwFlow);
        String devMCC = PopcornUtil.getCountryIsoCode();
        boolean isChinaDevice = PopcornUtil.isChina2(devMCC);
        // The row is visible only when isChina2 accepts the country code.
        this.findViewById(R.id.layout_notification_access)
                .setVisibility(isChinaDevice ? View.VISIBLE : View.GONE);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Returning true marks the up event as handled once the activity is finishing.
        this.finish();
        return true;
    }
}
