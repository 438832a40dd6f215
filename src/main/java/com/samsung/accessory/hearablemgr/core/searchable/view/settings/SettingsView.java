/*
 * Builds the settings section of the search results. setData stores the matched items, createData
 * prepares them and signals the handler, and createView wraps them in a
 * SettingItemsRecyclerAdapter inside the inflated menus layout. createData must run before
 * createView, because createView reads the list and query that createData sets. The items from
 * setData are changed in place, so the caller's objects carry the new view type and controller
 * afterwards.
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

public class SettingsView implements SearchView {
    private static final String TAG = "Popcorn_SettingsView";

    private final Context mContext;

    private final Handler mHandler;

    private List<SettingsItem> searchResultList;

    private final SearchViewsHelperInterface saveSearchListener;

    private String query;
    private List<SettingsItem> settingsViewData;

    private View mMenusView;
    private RecyclerView mMenusRecyclerView;
    private SettingItemsRecyclerAdapter mMenusRecyclerAdapter;
    private TextView mTitleNumber;

    public SettingsView(Context context,
                        SearchViewsHelperInterface saveSearchListener,Handler handler) {
        mContext = context;
        mHandler = handler;
        this.saveSearchListener = saveSearchListener;
        init();
    }

    private void init() {
        SearchLog.d(TAG, "init");
        // Inflated without a parent, so the caller of createView attaches the returned view.
        mMenusView = LayoutInflater.from(mContext).inflate(R.layout.searchable_menus,null);
        mTitleNumber = (TextView) mMenusView.findViewById(R.id.title_setting_number);
        mMenusRecyclerView = mMenusView.findViewById(R.id.recycler_view);
    }

    @Override
    public void setData(List searchlist) {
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
                // Control states 0, 1 and 2 map to 1001, 1002 and 1003, and any other value maps
                // to -1.
                final int viewType = getViewTypeForSettingItems(data.getControlState());
                data.setViewType(viewType);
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
            // The adapter takes the last element to be this footer and drops or replaces it when
            // it builds its shown rows.
            settingsViewData.add(dummyFooterItem);
        } else {
            SearchLog.w(TAG,"createData: appsSetupList is NULL");
        }
        // Sent whether or not a result list was set, so the handler is signalled even when only an
        // empty list was built.
        mHandler.sendEmptyMessage(3);
    }

    @Override
    public View createView() {
        SearchLog.d(TAG, "createView: inside");
        mMenusRecyclerAdapter = new SettingItemsRecyclerAdapter(settingsViewData, saveSearchListener,query,mContext);
        mMenusRecyclerView.setAdapter(mMenusRecyclerAdapter);
        mMenusRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        try {
            // Subtracts one to leave out the footer placeholder, so 7 matched items plus the
            // footer show 7.
            String totalItems = String.format("%d",settingsViewData.size()-1);
            mTitleNumber.setText(totalItems);
        } catch (Exception e) {
            SearchLog.e(TAG,"SettingsView Exception in setting text " +e.getMessage());
        }
        return mMenusView;
    }

    public void refreshSettingsView() {
        // Rebinds the rows already shown without rebuilding the shown window or resetting
        // expansion.
        if (mMenusRecyclerAdapter != null) {
            mMenusRecyclerAdapter.notifyDataSetChanged();
            SearchLog.i(TAG,"refreshSettingsView ");
        }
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
