/*
 * Fills a static battery information screen from resources: typical and rated capacities for the
 * earbuds and charging case, plus the case current as a float. Nothing is refreshed after
 * onCreate. Every shown value comes either from these resources or from the constants passed in
 * code.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

public class BatteryInformationActivity extends BaseActivity {
    public BatteryInformationActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        setContentView(com.samsung.accessory.popcornmgr.R.layout.activity_battery_information);
        setupToolbar((Toolbar) findViewById(com.samsung.accessory.popcornmgr.R.id.toolbar));
        getTitleBar().setTitleText(this.activity.getString(com.samsung.accessory.popcornmgr.R.string.about_earbuds_battery_information));
        int defCapacityBud = getResources().getInteger(com.samsung.accessory.popcornmgr.R.integer.earbuds_battery_typical_capacity);
        int defCapacityCradle = getResources().getInteger(com.samsung.accessory.popcornmgr.R.integer.cradle_battery_typical_capacity);
        int ratedCapacityBud = getResources().getInteger(com.samsung.accessory.popcornmgr.R.integer.earbuds_battery_rated_capacity);
        int ratedCapacityCradle = getResources().getInteger(com.samsung.accessory.popcornmgr.R.integer.cradle_battery_rated_capacity);
        // The case current is read through TypedValue with resolveRefs true and then getFloat. A
        // float is needed here, so the resource value must resolve to a float.
        TypedValue tv = new TypedValue();
        getResources().getValue(com.samsung.accessory.popcornmgr.R.integer.cradle_battery_current, tv, true);
        float value = tv.getFloat();
        TextView playTimeBudRated = (TextView) findViewById(com.samsung.accessory.popcornmgr.R.id.earbuds_battery_rated);
        TextView defCapacityBudTextView = (TextView) findViewById(com.samsung.accessory.popcornmgr.R.id.earbuds_battery_capacity);
        TextView playTimeCradleRated = (TextView) findViewById(com.samsung.accessory.popcornmgr.R.id.charging_case_rated);
        TextView defCapacityCradleTextView = (TextView) findViewById(com.samsung.accessory.popcornmgr.R.id.charging_case_capacity);
        TextView ratedCapacityDesc = (TextView) findViewById(com.samsung.accessory.popcornmgr.R.id.text_rated_capacity_description);
        // battery_rated takes two format arguments. The earbuds pass 5 and the fixed 0.2f, while
        // the case passes 5 and the resource value read above.
        playTimeBudRated.setText(getString(com.samsung.accessory.popcornmgr.R.string.battery_rated, new Object[]{5, Float.valueOf(0.2f)}));
        defCapacityBudTextView.setText(getString(com.samsung.accessory.popcornmgr.R.string.battery_typical_capacity, new Object[]{Integer.valueOf(defCapacityBud)}));
        playTimeCradleRated.setText(getString(com.samsung.accessory.popcornmgr.R.string.battery_rated, new Object[]{5, Float.valueOf(value)}));
        defCapacityCradleTextView.setText(getString(com.samsung.accessory.popcornmgr.R.string.battery_typical_capacity, new Object[]{Integer.valueOf(defCapacityCradle)}));
        // The argument order is bud rated capacity first, then cradle; swapping them swaps the two
        // numbers in the displayed text.
        ratedCapacityDesc.setText(getString(com.samsung.accessory.popcornmgr.R.string.rated_capacity_desc, new Object[]{Integer.valueOf(ratedCapacityBud), Integer.valueOf(ratedCapacityCradle)}));
    }

    @Override
    public final boolean onToolbarNavigateUp() {
        finish();
        return true;
    }
}
