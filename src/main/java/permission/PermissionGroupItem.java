package permission;

import android.graphics.drawable.Drawable;

import java.util.Objects;

/**
 * One permission group row of the permission dialog; rows with the same label are the same row.
 */
public class PermissionGroupItem {

    public Drawable icon;
    public final String label;

    public PermissionGroupItem(String label) {
        this(null, label);
    }

    public PermissionGroupItem(Drawable icon, String label) {
        this.icon = icon;
        this.label = label;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PermissionGroupItem && Objects.equals(label, ((PermissionGroupItem) other).label);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(label);
    }
}
