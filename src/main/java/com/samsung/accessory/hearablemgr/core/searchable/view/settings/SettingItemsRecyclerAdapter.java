/*
 * Shows settings search results as a list that starts with three rows and grows in steps each time
 * the trailing footer row is clicked, then collapses once everything is shown. The list passed in
 * is expected to end with a placeholder footer item. addItemsInShowList copies a window of the
 * real items into mAlreadyShownSettingsItems and appends a fresh footer while expansion is still
 * possible. onBindViewHolder sends footer rows to this expand logic and all other rows to their
 * holder's updateStatus.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchViewsHelperInterface;
import com.samsung.accessory.hearablemgr.core.searchable.view.SettingsItem;
import com.samsung.accessory.hearablemgr.core.searchable.view.viewholder.FooterViewHolder;
import com.samsung.accessory.hearablemgr.core.searchable.view.viewholder.MainItemViewHolder;
import com.samsung.accessory.hearablemgr.core.searchable.view.viewholder.MainSwitchControlItemViewHolder;
import com.samsung.accessory.hearablemgr.core.searchable.view.viewholder.SettingItemViewHolder;

import java.util.ArrayList;
import java.util.List;

class SettingItemsRecyclerAdapter extends RecyclerView.Adapter {
    private static final String TAG = "Popcorn_SettingItemsRecyclerAdapter";

    /**
     * Added at each expand step; because the footer is dropped and added again, one step adds nine
     * real rows.
     */
    private static final int MAX_EXPANDBLE_ITEMS = 10;
    private static final int MAX_ITEM_TO_SHOW_WITHOUT_FOOTER = 3;
    private static final int MAX_ITEM_TO_SHOW_WITH_FOOTER = 4;
    private final Context mContext;
    private final SearchViewsHelperInterface saveSearchListener;
    private final String query;
    /**
     * Set once the shown list holds every real item plus the footer, which turns the next footer
     * click into a collapse.
     */
    private boolean isExpandedCompletely;
    private boolean showExpandIcon;
    private List<SettingsItem> mAlreadyShownSettingsItems;
    private List<SettingsItem> mSettingsItemList;
    private String mDeviceId;

    public SettingItemsRecyclerAdapter (List<SettingsItem> menuItems,
                                        SearchViewsHelperInterface saveSearchListener,
                                        String query, Context context) {
        mContext = context;
        this.query = query;
        isExpandedCompletely = false;
        showExpandIcon = true;
        mAlreadyShownSettingsItems = new ArrayList<>();
        this.mSettingsItemList = menuItems;
        this.saveSearchListener = saveSearchListener;
        addItemsInShowList();
        SearchLog.i(TAG,"SettingItemsRecyclerAdapter ");
    }

    /**
     * Worked example with 20 real items plus the footer, so totalCount is 21. The first call shows
     * 3 items and a footer (4 rows). A click gives count 4, and 14 < 21, so 13 items plus footer
     * make 14 rows. The next click gives count 14, and 24 is not below 21, so all 20 items plus
     * footer make 21 rows; that equals totalCount, which marks the list fully expanded.
     */
    private void addItemsInShowList () {
        SearchLog.i(TAG,"addItemsInShowList: count: "+mAlreadyShownSettingsItems.size()+" Total count: "+mSettingsItemList.size()
                +" showExpandIcon: "+showExpandIcon +" isExpandedCompletely: "+ isExpandedCompletely);
        // The old size is read before clearing because it decides how far the next step reaches; a
        // count of zero means a first fill or a collapse.
        int count = mAlreadyShownSettingsItems.size();
        int totalCount = mSettingsItemList.size();
        mAlreadyShownSettingsItems.clear();
        if (count == 0 ) {
            // With at most three real items plus the footer, all items show and no footer row is
            // added, so no click path ever expands or collapses this list.
            if (totalCount<= MAX_ITEM_TO_SHOW_WITH_FOOTER) {
                // Everything fits, so the trailing footer item is dropped
                mAlreadyShownSettingsItems.addAll(mSettingsItemList);
                mAlreadyShownSettingsItems.remove(mAlreadyShownSettingsItems.size()-1);
                showExpandIcon = false;
            } else {
                for (int i = 0; i < MAX_ITEM_TO_SHOW_WITHOUT_FOOTER; i++) {
                    mAlreadyShownSettingsItems.add(mSettingsItemList.get(i));
                }
            }
        } else {
            if (count+ MAX_EXPANDBLE_ITEMS < totalCount) {
                for (int i = 0; i < count + MAX_EXPANDBLE_ITEMS-1; i++) {
                    mAlreadyShownSettingsItems.add(mSettingsItemList.get(i));
                }
            } else {
                // Stops one short of totalCount to skip the footer at the end of the source list,
                // since a new footer is appended below.
                for (int i = 0; i < totalCount-1; i++) {
                    mAlreadyShownSettingsItems.add(mSettingsItemList.get(i));
                }
            }
        }

        if (showExpandIcon) {
            // A fresh placeholder of type 1004 is appended instead of reusing the last item of the
            // source list.
            SettingsItem settingsItem = new SettingsItem("Title", "Subtitle", "Path", "0","",
                    null, true, 0, 0, 0, "dummy", 0, "");
            settingsItem.setActionController(null);
            settingsItem.setViewType(1004);
            mAlreadyShownSettingsItems.add(settingsItem);
        }
        if (mAlreadyShownSettingsItems.size() == totalCount){
            SearchLog.i(TAG,"addItemsInShowList: Expanded to the fullest");
            isExpandedCompletely = true;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch(viewType) {
            case 1001 :
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.searchable_menus_item,parent,false);
                holder = new MainItemViewHolder(view);
                break;
            case 1002 :
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.searchable_menu_item_with_switch_control,parent,false);
                holder = new MainSwitchControlItemViewHolder(view);
                break;
            default :
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.searchable_menus_item_footer,parent,false);
                holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchLog.i(TAG,"onBindViewHolder: position: "+position);
        SettingsItem settingsItem = mAlreadyShownSettingsItems.get(position);
        // The branch follows the holder's class, not the item's stored type, so a footer layout
        // always takes the footer path.
        int viewType = getHolderType(holder);
        if (viewType!= 1004) {
            SettingItemViewHolder viewHolder = (SettingItemViewHolder) holder;
            viewHolder.updateStatus(settingsItem,query, saveSearchListener);
        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.updateStatus(mContext, isExpandedCompletely);
            footerViewHolder.parentLayout.setOnClickListener(view -> {
                SearchLog.i(TAG,"Footer arrow item clicked.");
                // When fully expanded, clearing the shown list makes addItemsInShowList see count
                // 0 and go back to three rows plus footer; otherwise the click expands one step.
                // The analytics value is 1 for collapse and 0 for expand.
                if (isExpandedCompletely) {
                    mAlreadyShownSettingsItems.clear();
                    isExpandedCompletely = false;
                    SamsungAnalyticsUtil.sendEvent
                            ("SRCH0207", "SRCH01", 1);
                }
                else
                    SamsungAnalyticsUtil.sendEvent
                            ("SRCH0207", "SRCH01", 0);

                addItemsInShowList ();
                // A full rebind is used because one step can both add and remove rows.
                notifyDataSetChanged();
            });
            // Returning false lets the click listener above still receive the tap.
            footerViewHolder.parentLayout.setOnTouchListener((view, motionEvent) -> {
                if (saveSearchListener !=null)
                    saveSearchListener.onTouchListener();
                return false;
            });
        }
    }

    private int getHolderType(RecyclerView.ViewHolder holder) {
        int type = -1;
        if (holder instanceof MainItemViewHolder) {
            type = 1001;
        }
        else if (holder instanceof MainSwitchControlItemViewHolder) {
            type = 1002;
        }
        else if (holder instanceof FooterViewHolder) {
            type = 1004;
        }
        return type;
    }

    @Override
    public int getItemViewType (int position) {
        // Only 1001 and 1002 keep their own layouts; every other stored type, including 1003 and
        // -1, is drawn with the footer layout and footer holder.
        int viewType = mAlreadyShownSettingsItems.get(position).getViewType();
        switch(viewType) {
            case 1001 :
                viewType = 1001;
                break;
            case 1002 :
                viewType = 1002;
                break;
            default :
                viewType = 1004;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return mAlreadyShownSettingsItems.size();
    }
}
