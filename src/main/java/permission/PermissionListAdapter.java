/*
 * Binds each PermissionGroupItem of the list to an item_permission_group row, filling its icon and
 * label views; a row the list hands back for reuse is filled again rather than inflated anew.
 */
package permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.accessory.popcornmgr.R;

import java.util.List;

/**
 * Rows of the permission dialog: each group's icon and name.
 */
public class PermissionListAdapter extends ArrayAdapter<PermissionGroupItem> {

    public PermissionListAdapter(Context context, List<PermissionGroupItem> items) {
        super(context, R.layout.item_permission_group, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with attachToRoot false lets the list add the row itself while still using the
        // parent's layout params.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_permission_group, parent, false);
        // A null icon leaves the image view empty.
        PermissionGroupItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.permission_icon)).setImageDrawable(item.icon);
        ((TextView) view.findViewById(R.id.permission_label)).setText(item.label);
        return view;
    }
}
