/*
 * Shared click handler for four kinds of list rows: a saved suggestion in the all-suggestions
 * list, a history entry, a search tag and a bonded-device row. Each adapter builds one instance
 * per bound row, passing the object that owns the action as target and the row's data as payload.
 * onClick uses kind to choose how to cast that pair and what to do. For suggestions it calls the
 * view model's selectSuggestion; tags send an event; devices launch a plugin.
 */
package search.suggestion;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import app.bluetooth.CommonUtils;
import app.search2.SearchSuggestionsViewModel;
import app.searchresult.SearchItem;
import com.samsung.accessory.hearablemgr.module.home.DeviceBar;
import device.BondedDeviceInfo;
import popcorn.util.PopcornUtil;
import holders.SearchTagsHolder;
import suggestion.SavedSuggestionItem;

public final class ItemClickListener implements View.OnClickListener {
  /**
   * 0 is a MixedListAdapter suggestion row, 1 a SearchSuggestionAdapter history row and 2 a search
   * tag. Any other value, such as the 3 that MixedListAdapter passes, takes the device branch.
   */
  public final int kind;
  /**
   * Cast according to kind, so a target or payload that does not match its kind throws
   * ClassCastException at click time, not at construction.
   */
  public final Object target;
  public final Object payload;

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) target;
        SavedSuggestionItem savedSuggestionItem = (SavedSuggestionItem) payload;
        suggestionViewHolder.getClass();
        CommonUtils.logInfo("Popcorn_AllSearchSuggestionAdapter", "suggestion item selected: " + savedSuggestionItem.suggestionString);
        // selectSuggestion can throw RemoteException; it is logged and the click ends with no
        // selection made.
        try {
          ((SearchSuggestionsViewModel) suggestionViewHolder.adapter.host).selectSuggestion(savedSuggestionItem.suggestionString);
          return;
        } catch (RemoteException remoteException) {
          remoteException.printStackTrace();
          CommonUtils.logError("Popcorn_AllSearchSuggestionAdapter", "error: " + remoteException.getLocalizedMessage());
          return;
        }
      case 1:
        SearchSuggestionAdapter searchSuggestionAdapter = (SearchSuggestionAdapter) target;
        String suggestion = (String) payload;
        searchSuggestionAdapter.getClass();
        CommonUtils.logInfoSearch("Popcorn_SearchSuggestionAdapter", suggestion + " suggestion is selected");
        try {
          searchSuggestionAdapter.listener.selectSuggestion(suggestion);
          return;
        } catch (RemoteException remoteException) {
          remoteException.printStackTrace();
          return;
        }
      case 2:
        SearchTagsHolder searchTagsHolder = (SearchTagsHolder) target;
        SearchItem searchItem = (SearchItem) payload;
        com.bumptech.glide.e_2.x0(searchTagsHolder.context, searchItem);
        PopcornUtil.sendEvent2("SRCH0203", "SRCH01", null, searchItem.query);
        return;
      default:
        final MixedListAdapter mixedListAdapter = (MixedListAdapter) target;
        BondedDeviceInfo deviceInfo = (BondedDeviceInfo) payload;
        Log.i("Popcorn_DeviceBar", "setOnClickListener()");
        // A row bound with a null device shows nothing and does nothing on click.
        if (deviceInfo != null) {
          // The host must be a DeviceBar, which is true only for the mode-1 MixedListAdapter, and
          // its activity is used to start the plugin.
          PopcornUtil.launchPlugin(((DeviceBar) mixedListAdapter.host).activity, PopcornUtil.getLastBtAddress(), deviceInfo.deviceId, deviceInfo.name);
          return;
        }
        return;
    }
  }

  /**
   * Parameters come in the order target, kind, payload, which differs from the field order.
   */
  public ItemClickListener(Object target, int kind, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }
}
