/*
 * One RecyclerView adapter that serves two lists, with mode fixed by the constructor that builds
 * it. Mode 0 shows saved search suggestions for a SearchSuggestionsViewModel host, and mode 1
 * shows bonded devices for a DeviceBar host. g creates a holder for the current mode, f fills it
 * and attaches an ItemClickListener, and a returns the size of the shared items list. The device
 * branch also reads cached battery levels from PluginBatteryInterface and, when none is fresh,
 * broadcasts a battery request to the device's plugin package. It records the request time so that
 * repeated binds do not flood it.
 */
package search.suggestion;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k0_2;
import androidx.recyclerview.widget.n1;

import app.bluetooth.CommonUtils;
import app.command.FragmentUtils;
import app.search2.SearchSuggestionsViewModel;
import app.util.DeviceAddressUtils;
import battery.BatteryLevel;
import battery.PluginBatteryInterface;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.DeviceBar;
import com.samsung.accessory.hearablemgr.module.home.DeviceViewHolder;
import com.samsung.accessory.popcornmgr.R;
import device.BondedDeviceInfo;
import deviceutil.DeviceNameUtils;
import deviceutil.ExecutorHolder;
import popcorn.util.PopcornUtil;
import suggestion.SavedSuggestionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

public final class MixedListAdapter extends k0_2 {
  /**
   * 0 for suggestions and 1 for devices; f and g switch on it, and any value other than 0 takes
   * the device path.
   */
  public final int mode;
  public final Object host;
  /**
   * The list is final but its contents are not: SearchAllObserver clears and refills it in place,
   * and SuggestionViewHolder reads its size when it is created.
   */
  public final ArrayList items;

  @Override
  public final int a() {
    switch (mode) {
      case 0:
        return items.size();
      default:
        return items.size();
    }
  }

  @Override
  public final void f(n1 holder, int i) {
    switch (mode) {
      case 0:
        SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) holder;
        SavedSuggestionItem savedSuggestionItem = (SavedSuggestionItem) items.get(i);
        CommonUtils.logError("Popcorn_AllSearchSuggestionAdapter", "bindView");
        suggestionViewHolder.nameView.setText("#" + savedSuggestionItem.suggestionString);
        // Hides the divider under the row whose position matches the holder's stored lastIndex,
        // and shows it under every other row; with 4 items only position 3 hides it.
        if (i == suggestionViewHolder.lastIndex) {
          suggestionViewHolder.dividerView.setVisibility(View.GONE);
        } else {
          suggestionViewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        // Passes the holder rather than the adapter, because the kind-0 branch reaches the view
        // model through holder.adapter.host.
        ItemClickListener itemClickListener = new ItemClickListener(suggestionViewHolder, 0, savedSuggestionItem);
        suggestionViewHolder.layout.setOnClickListener(itemClickListener);
        return;
      default:
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
        BondedDeviceInfo bondedDeviceInfo = (BondedDeviceInfo) items.get(i);
        com.bumptech.glide.e_2.r("Popcorn_DeviceBar", "updateUIIteam()");
        DeviceBar deviceBar = deviceViewHolder.owner;
        if (bondedDeviceInfo != null) {
          String fixedName = bondedDeviceInfo.fixedName;
          String deviceId = bondedDeviceInfo.deviceId;
          Log.i("Popcorn_DeviceBar", "mTargetDevice.deviceFixedName " + fixedName + "- deviceId" + deviceId);
          ExecutorService executorService = ExecutorHolder.executor;
          int deviceType = PopcornUtil.getDeviceType(fixedName);
          // Maps getDeviceType to an icon: 0 gives watch, 1 gives fit, 2 gives buds pro, and any
          // other value gives the add-device icon.
          deviceViewHolder.iconView.setImageResource(deviceType != 0 ? deviceType != 1 ? deviceType != 2 ? R.drawable.home_device_add : R.drawable.home_device_buds_pro : R.drawable.home_device_fit : R.drawable.home_device_watch);
          String drawerName = DeviceNameUtils.getDrawerName(bondedDeviceInfo, null);
          Log.i("Popcorn_DeviceBar", "drawerListName ".concat(drawerName));
          String displayName = bondedDeviceInfo.name;
          // The drawer name wins when it is non-empty; otherwise the device's own name is shown.
          if (!TextUtils.isEmpty(drawerName)) {
            displayName = drawerName;
          }
          deviceViewHolder.titleView.setText(displayName);
          long currentTimeMillis = System.currentTimeMillis();
          // A cached level is dropped after five minutes; new requests are sent at most every three seconds.
          BatteryLevel batteryLevel = (BatteryLevel) PluginBatteryInterface.batteryLevelMap.get(deviceId.toUpperCase());
          // For example, a level stamped at 1,000,000 ms is dropped from a bind at 1,300,001 ms,
          // because 1,300,000 is less than the current time.
          if (batteryLevel != null && batteryLevel.timestamp + 300000L < currentTimeMillis) {
            batteryLevel = null;
          }
          if (batteryLevel == null) {
            HashMap requestTimes = PluginBatteryInterface.dataMap;
            // Both maps are keyed by the upper-cased id, so ids that differ only in case share one
            // cache entry and one throttle entry.
            Long lastRequestTime = (Long) requestTimes.get(deviceId.toUpperCase());
            // With the last request at 10,000 ms, a bind at 12,000 ms skips the request; a bind at
            // 13,001 ms sends a new one.
            if (lastRequestTime == null || lastRequestTime + 3000L < currentTimeMillis) {
              try {
                com.bumptech.glide.e_2.r("Popcorn_PluginInterface", "requestBatteryLevel(" + DeviceAddressUtils.toLogString(deviceId) + ")");
                String packageName = Application.getUhmDatabase().getDevice(deviceId).packageName;
                if (TextUtils.isEmpty(packageName)) {
                  // An empty package name is turned into an exception so that it reaches the same
                  // catch block, which only logs; no time is recorded, so the next bind tries
                  // again.
                  throw new Exception("packageName == null");
                }
                Intent intent = new Intent("com.samsung.android.watchmanager.ACTION_PLUGIN_REQUEST");
                intent.setPackage(packageName);
                intent.putExtra("device_address", deviceId);
                intent.putExtra("request_action", "action_battery_level");
                intent.putExtra("request_package_name", Application.instance.getPackageName());
                Application.instance.sendBroadcast(intent);
                // The request time is stored only after sendBroadcast returns, so a failed attempt
                // does not start the three-second wait.
                requestTimes.put(deviceId.toUpperCase(), System.currentTimeMillis());
              } catch (Throwable e) {
                Log.e("Popcorn_PluginInterface", "requestBatteryLevel(" + DeviceAddressUtils.toLogString(deviceId) + ") : Exception : " + e);
              }
            }
          }
          // batteryLevel is still null after a request has just been sent, so this bind shows
          // "connected" and only a later bind can show a level from the map.
          com.bumptech.glide.e_2.r("Popcorn_PluginInterface", "getBatteryLevel(" + DeviceAddressUtils.toLogString(deviceId) + ") : result=" + batteryLevel);
          Log.i("Popcorn_DeviceBar", "level " + batteryLevel);
          TextView textView = deviceViewHolder.descriptionView;
          ImageView imageView = deviceViewHolder.batteryView;
          if (batteryLevel != null) {
            imageView.setVisibility(View.VISIBLE);
            Locale locale = feature.PopcornUtil.getLocale2();
            String batteryText;
            Integer total = batteryLevel.totalBatteryLevel;
            // A total level takes precedence; left and right are used only when total is null.
            if (total != null) {
              batteryText = "" + String.format(locale, "%d%%", total);
            } else {
              Integer left = batteryLevel.leftBatteryLevel;
              batteryText = "";
              // Left 80 and right 75 give "L 80%", then the separator, then "R 75%"; only right 75
              // gives "R 75%" with no separator. If both are null, the text is empty while the
              // battery icon stays visible.
              if (left != null) {
                batteryText = "" + String.format(locale, "L %d%%", left);
              }
              Integer right = batteryLevel.rightBatteryLevel;
              if (right != null) {
                if (batteryText.length() > 0) {
                  batteryText = batteryText.concat(" \u2022 ");
                }
                batteryText = FragmentUtils.newBuilderWith(batteryText).append(String.format(locale, "R %d%%", right)).toString();
              }
            }
            textView.setText(batteryText);
          } else {
            imageView.setVisibility(View.GONE);
            textView.setText(R.string.connected);
          }
          // A null device hides the DeviceBar list, and a non-null one shows it, so the last bound
          // row decides visibility.
          deviceBar.setListVisibility(View.VISIBLE);
        } else {
          deviceBar.setListVisibility(View.GONE);
        }
        // Kind 3 falls to the device branch of ItemClickListener; the listener is attached even
        // when bondedDeviceInfo is null, and then it does nothing.
        final ItemClickListener deviceClickListener = new ItemClickListener(this, 3, bondedDeviceInfo);
        deviceViewHolder.itemView.setOnClickListener(deviceClickListener);
        return;
    }
  }

  @Override
  public final n1 g(RecyclerView recyclerView, int i) {
    switch (mode) {
      case 0:
        return new SuggestionViewHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.searchable_all_suggestion_items, recyclerView, false));
      default:
        DeviceBar deviceBar = (DeviceBar) this.host;
        LayoutInflater inflater = LayoutInflater.from(deviceBar.parent.getContext());
        return this.items.size() == 1 ? new DeviceViewHolder(deviceBar, inflater.inflate(R.layout.layout_device_bar_single, recyclerView, false)) : new DeviceViewHolder(deviceBar, inflater.inflate(R.layout.layout_device_bar, recyclerView, false));
    }
  }

  /**
   * Device mode; the host is a DeviceBar, used in g to get the parent's context and in
   * ItemClickListener to get the activity.
   */
  public MixedListAdapter(DeviceBar deviceBar, ArrayList items) {
    this.mode = 1;
    this.host = deviceBar;
    this.items = items;
  }

  /**
   * Suggestion mode; the host is the view model that suggestion rows call on click.
   */
  public MixedListAdapter(ArrayList items, SearchSuggestionsViewModel searchSuggestionsViewModel) {
    this.mode = 0;
    this.items = items;
    this.host = searchSuggestionsViewModel;
  }
}
