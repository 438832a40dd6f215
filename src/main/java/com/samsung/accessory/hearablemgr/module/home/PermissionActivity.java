/*
 * Runs the permissions screen with two rows. Each row gets its own PermissionLayoutClickListener,
 * built with index 0 for the first row and 1 for the second, and that index tells the listener
 * which row was tapped.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.popcornmgr.R;

import base.BaseActivity;

public class PermissionActivity extends BaseActivity {

    public View budsManagerPermissionLayout;
    public View budsUnitePermissionLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Popcorn_PermissionActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_buds_manager);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        budsManagerPermissionLayout = findViewById(R.id.buds_manager_permission_layout);
        budsUnitePermissionLayout = findViewById(R.id.buds_unite_permission_layout);
        budsManagerPermissionLayout.setOnClickListener(new PermissionLayoutClickListener(this, 0));
        budsUnitePermissionLayout.setOnClickListener(new PermissionLayoutClickListener(this, 1));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Returns true after finish() so the up press counts as handled without calling the
        // superclass implementation.
        finish();
        return true;
    }
}
