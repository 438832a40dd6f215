/*
 * Click listener used for PermissionActivity's two permission layouts. The index given at
 * construction decides which permission screen is started from that activity.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyBudsUnitePermissionsActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.BudsManagerPermissionActivity;

public final class PermissionLayoutClickListener implements View.OnClickListener {
    public final PermissionActivity activity;
    public final int index;

    public PermissionLayoutClickListener(PermissionActivity permissionActivity, int i) {
        this.index = i;
        this.activity = permissionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        PermissionActivity permissionActivity = this.activity;
        // Index 0 opens BudsManagerPermissionActivity. Any other index, not only 1, falls to the
        // default branch and opens AboutGalaxyBudsUnitePermissionsActivity.
        switch (i) {
            case 0:
                Log.i("Popcorn_PermissionActivity", "mBudsManagerPermissionLayout clicked");
                // The activity itself is used as the Intent's context, so no new-task flag is
                // needed.
                permissionActivity.startActivity(new Intent(permissionActivity, (Class<?>) BudsManagerPermissionActivity.class));
                return;
            default:
                Log.i("Popcorn_PermissionActivity", "mBudsUnitePermissionLayout clicked");
                permissionActivity.startActivity(new Intent(permissionActivity, (Class<?>) AboutGalaxyBudsUnitePermissionsActivity.class));
                return;
        }
    }
}
