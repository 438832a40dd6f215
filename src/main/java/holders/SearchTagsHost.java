package holders;

import android.view.View;
import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.core.searchable.command.Controller;
import com.samsung.accessory.hearablemgr.core.searchable.command.ControllerFactory;
import com.samsung.accessory.popcornmgr.R;

import app.popcorn.PopcornWorker;
import app.searchresult.SearchItem;

/**
 * A settings result row with a switch: the switch shows and changes the setting in place through
 * the controller of the entry's click id, while a tap on the row opens the setting.
 */
public final class SearchTagsHost extends MenuItemHolder {
    public final CompoundButton switchButton;

    public SearchTagsHost(View view) {
        super(view);
        this.switchButton = view.findViewById(R.id.switch_btn);
    }

    @Override
    public void bind(SearchItem item, String query, PopcornWorker callbacks) {
        super.bind(item, query, callbacks);
        Controller controller = item.clickId == null ? null : ControllerFactory.create(context, item.clickId);
        switchButton.setOnClickListener(null);
        if (controller == null) {
            return;
        }
        switchButton.setChecked((Boolean) controller.getData(false));
        final int position = getAbsoluteAdapterPosition();
        switchButton.setOnClickListener(v -> controller.doAction(switchButton.isChecked(), position));
    }
}
