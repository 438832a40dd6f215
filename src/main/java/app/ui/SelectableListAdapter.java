/*
 * Adapter for a dropdown list of strings that highlights one selected row. The selected position
 * gets primary colour, bold text and a visible image; every other row gets normal colour, normal
 * weight and a hidden image. Each content description prefixes the item with a selected or not
 * selected label.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.accessory.popcornmgr.R;

public final class SelectableListAdapter extends BaseAdapter {

    public final Context context;
    public final int selectedIndex;

    public final String[] items;

    public SelectableListAdapter(Context context, String[] items, Integer selectedIndex) {
        this.context = context;
        this.items = items;
        // A null selection becomes -1, which matches no position, so every row is drawn
        // unselected.
        this.selectedIndex = selectedIndex != null ? selectedIndex : -1;
    }

    @Override
    public int getCount() {
        // A null array is treated as empty, giving zero rows.
        return items != null ? items.length : 0;
    }

    @Override
    public Object getItem(int i) {
        return items != null ? items[i] : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View v = view;

        // A recycled view is reused as it is; only a missing one is inflated.
        if (v == null) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.popup_dropdown_list_item, null);
        }

        TextView itemView = v.findViewById(R.id.text_view);
        ImageView imageView = v.findViewById(R.id.image_view);

        String curString = items != null ? items[position] : null;

        itemView.setText(curString);
        // Both branches set colour, typeface, description and image visibility, since a recycled
        // row may still carry the state of the row it showed before.
        if(position == selectedIndex){
            itemView.setTextColor(viewGroup.getResources().getColor(R.color.colorPrimary));
            itemView.setTypeface(itemView.getTypeface(), Typeface.BOLD);
            itemView.setContentDescription(context.getResources().getString(R.string.selected)+" "+ curString);
            imageView.setVisibility(View.VISIBLE);
        } else {
            itemView.setTextColor(viewGroup.getResources().getColor(R.color.title_text_normal_color));
            itemView.setTypeface(itemView.getTypeface(), Typeface.NORMAL);
            itemView.setContentDescription(context.getResources().getString(R.string.not_selected)+" "+ curString);
            imageView.setVisibility(View.INVISIBLE);
        }

        return v;
    }
}
