/*
 * Holds one row of the device bar's list. It finds the icon, title, description and battery views
 * once, when the holder is created, so later code can set them without searching the row's view
 * tree again.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.n1;

import com.samsung.accessory.popcornmgr.R;

public final class DeviceViewHolder extends n1 {
    public static final int VIEW_TYPE = 0;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final ImageView batteryView;
    public final DeviceBar owner;

    public DeviceViewHolder(DeviceBar owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.iconView = itemView.findViewById(R.id.image_icon);
        this.titleView = itemView.findViewById(R.id.text_title);
        this.descriptionView = itemView.findViewById(R.id.text_description);
        this.batteryView = itemView.findViewById(R.id.image_battery);
    }
}
