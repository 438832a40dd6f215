package com.samsung.accessory.hearablemgr.module.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * Base of the full-screen setup pages. Their layouts are drawn for a phone held upright, so phones
 * stay in portrait while tablets (600dp and wider) may rotate.
 */
public class OrientationPolicyActivity extends base.AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getResources().getConfiguration().smallestScreenWidthDp < 600) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
