package androidx.recyclerview.widget;

import android.view.View;

/**
 * The served RecyclerView.ViewHolder under its shrunk name, for the rows of the k0_2 adapters.
 */
public abstract class n1 extends RecyclerView.ViewHolder {
    public n1(View itemView) {
        super(itemView);
    }
}
