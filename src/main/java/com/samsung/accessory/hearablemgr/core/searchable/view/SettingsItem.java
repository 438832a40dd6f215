package com.samsung.accessory.hearablemgr.core.searchable.view;

import com.samsung.accessory.hearablemgr.core.searchable.command.Controller;
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;

/**
 * A search result row: the index row plus the row layout it is shown with (1001 plain, 1002 with
 * a switch, 1004 footer) and the controller behind its switch, if any.
 */
public class SettingsItem extends SearchItem {
    private int viewType = -1;
    private Controller actionController;

    public SettingsItem() {
    }

    public SettingsItem(String title, String subtext, String path, String depth, String icon,
                        String fragment, boolean valid, int menuType, int menuId, int state,
                        String clickId, int controlState, String ctrlAttr) {
        super(title, subtext, path, depth, icon, fragment, valid, menuType, menuId, state, clickId,
                controlState, ctrlAttr);
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public Controller getActionController() {
        return actionController;
    }

    public void setActionController(Controller actionController) {
        this.actionController = actionController;
    }
}
