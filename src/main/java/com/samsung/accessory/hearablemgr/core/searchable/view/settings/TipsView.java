/*
 * Builds the tips section of the search results the same way as the settings section. setData
 * stores the matched items, and createData sets each item's view type and action controller,
 * appends a footer placeholder and signals the handler. createView then attaches a
 * SettingItemsRecyclerAdapter and shows the item count. createData must run before createView,
 * which reads the list and query it built.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.settings;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.core.searchable.command.ControllerFactory;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchView;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchViewsHelperInterface;
import com.samsung.accessory.hearablemgr.core.searchable.view.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class TipsView implements SearchView {
    private static final String TAG = "Popcorn_TipsView";

    private final Context mContext;
    private final Handler mHandler;
    private List<SettingsItem> searchResultList;
    private final SearchViewsHelperInterface saveSearchListener;

    private String query;
    private List<SettingsItem> settingsViewData;

    private View menuView;
    private RecyclerView menusRecyclerView;
    private SettingItemsRecyclerAdapter menusRecyclerAdapter;
    private TextView titleText;
    private TextView titleNumber;

    public TipsView(Context context,
                    SearchViewsHelperInterface saveSearchListener, Handler handler) {
        mContext = context;
        mHandler = handler;
        this.saveSearchListener = saveSearchListener;
        init();
    }

    private void init() {
        SearchLog.d(TAG, "init");
        // Reuses the shared menus layout, so the title text set below is what labels this section
        // as tips.
        menuView = LayoutInflater.from(mContext).inflate(R.layout.searchable_menus,null);
        titleText = menuView.findViewById(R.id.title_setting_text);
        titleNumber = menuView.findViewById(R.id.title_setting_number);
        menusRecyclerView = menuView.findViewById(R.id.recycler_view);
        // Set once at creation; createView fills in the number beside it.
        titleText.setText(R.string.tips_title);
    }

    @Override
    public void setData(List searchlist) {
        // The raw List is stored unchecked, and createData treats each element as a SettingsItem.
        searchResultList = searchlist;
    }

    @Override
    public void createData(String sQuery) {
        SearchLog.i(TAG,"createData: inside query: "+sQuery);
        query = sQuery;
        settingsViewData = new ArrayList<>();
        if (searchResultList != null) {
            for (SettingsItem data: searchResultList) {
                SearchLog.i(TAG, "createData: found the menu");
                SearchLog.i(TAG, "searchResultList size : " + searchResultList.size());
                SearchLog.i(TAG, "item getTitle : " + data.getTitle());
                // Control states 0, 1 and 2 map to 1001, 1002 and 1003, and any other value to -1;
                // the adapter draws every type except 1001 and 1002 with its footer layout.
                final int viewType = getViewTypeForSettingItems(data.getControlState());
                data.setViewType(viewType);
                // Each result object is changed in place, so the caller's items keep this
                // controller and view type.
                data.setActionController(ControllerFactory.create(mContext, data.getClickId()));
                settingsViewData.add(data);

                if (data.getIcon() == null) {
                    SearchLog.w(TAG, "createData: image data is null so cannot add the data");
                }
            }

            // Create the footer to expand the settings
            SettingsItem dummyFooterItem= new SettingsItem("Title", "Subtitle", "Path", "0", "", null,
                    true, 0, 0, 0, "dummy", 0, "");
            dummyFooterItem.setActionController(null);
            dummyFooterItem.setViewType(1004);
            // Must stay last, because the adapter drops or replaces the final element when it
            // builds its shown rows.
            settingsViewData.add(dummyFooterItem);
        } else {
            SearchLog.w(TAG,"createData: appsSetupList is NULL");
        }
        // Sent even when no result list was set; this section uses 4 where the settings section
        // uses 3.
        mHandler.sendEmptyMessage(4);
    }

    @Override
    public View createView() {
        SearchLog.d(TAG, "createView: inside");
        menusRecyclerAdapter = new SettingItemsRecyclerAdapter(settingsViewData, saveSearchListener,query,mContext);
        menusRecyclerView.setAdapter(menusRecyclerAdapter);
        menusRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        try {
            // Subtracts one to leave out the footer placeholder, so 5 matched tips plus the footer
            // show 5.
            String totalItems = String.format("%d",settingsViewData.size()-1);
            titleNumber.setText(totalItems);
        } catch (Exception e) {
            SearchLog.e(TAG,"SettingsView Exception in setting text " +e.getMessage());
        }
        return menuView;
    }

    private int getViewTypeForSettingItems (int intConditionType) {
        int viewType = -1;
        switch (intConditionType) {
            case 0 :{
                viewType = 1001;
                break;
            }
            case 1 :
                viewType = 1002;
                break;
            case 2 :
                viewType = 1003;
                break;
            default:
                break;
        }
        return viewType;
    }
}
