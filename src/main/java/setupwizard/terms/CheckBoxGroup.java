package setupwizard.terms;

import android.view.View;

import com.samsung.accessory.popcornmgr.R;

import app.popcorn.ui.DetailRow;

import java.util.HashSet;
import java.util.Set;

/**
 * The "agree to all" row of the terms screens and the optional rows it stands for: source is the
 * row, target the rows of the group, holder the row's view. A tap on the row sets every row of the
 * group to the row's new state; the presenters keep the row in step the other way.
 */
public final class CheckBoxGroup {
    public final Object holder;
    public Object source;
    public final Object target = new HashSet<DetailRow>();

    public CheckBoxGroup(View view) {
        this.holder = view;
        this.source = new DetailRow(view, R.string.diagnostic_for_china_All, v -> {
            DetailRow all = (DetailRow) this.source;
            boolean checked = !all.isChecked();
            all.setChecked(checked);
            for (DetailRow item : (Set<DetailRow>) this.target) {
                item.setChecked(checked);
            }
        }, null, null);
        updateVisibility();
    }

    public void addItemListener(DetailRow item) {
        ((Set<DetailRow>) this.target).add(item);
        updateVisibility();
    }

    /** The row is only worth showing for two or more rows. */
    private void updateVisibility() {
        ((View) this.holder).setVisibility(((Set<DetailRow>) this.target).size() > 1 ? View.VISIBLE : View.GONE);
    }
}
