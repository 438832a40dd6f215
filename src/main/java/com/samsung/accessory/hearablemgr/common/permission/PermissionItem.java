/*
 * Pairs an optional drawable with a text label; equality and hash codes depend only on the text,
 * so items with the same text but different images count as duplicates.
 */
package com.samsung.accessory.hearablemgr.common.permission;

import android.graphics.drawable.Drawable;

public class PermissionItem {
    Drawable image;
    String text;

    PermissionItem(Drawable image, String text) {
        this.image = image;
        this.text = text;
    }

    public PermissionItem(String text) {
        this.image = null;
        this.text = text;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PermissionItem)) {
            return false;
        }
        // The text must not be null, since both equals and hashCode call methods on it.
        return this.text.equals(((PermissionItem) o).text);
    }

    public int hashCode() {
        return this.text.hashCode();
    }
}
