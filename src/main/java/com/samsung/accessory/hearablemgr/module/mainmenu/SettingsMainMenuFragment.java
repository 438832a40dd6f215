/*
 * Fragment for the earbud settings main menu. It builds a fixed set of menu items in onCreate,
 * binds them to the inflated layout in onCreateView, and refreshes them on resume and whenever the
 * equalizer-updated broadcast arrives, which is heard from resume until stop. updateUI enables or
 * dims the whole menu depending on whether the core service is connected. updatedLabs composes the
 * Labs row description from feature flags and the current language.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.hearablemgr.core.gamemode.GameModeManager;
import com.samsung.accessory.hearablemgr.core.searchable.util.JapaneseCharacter;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemAmbientSoundDuringCalls;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemEqualizer;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemInEarDetection;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemLabs;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemOfSettings;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemOfSettingsUtil;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemReadNotificationsAloud;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemReset;
import com.samsung.accessory.hearablemgr.module.mainmenu.menuitem.MenuItemSeamlessEarbudConnection;

import seccompat.android.util.Log;

public class SettingsMainMenuFragment extends Fragment {

    private static final String TAG = "Popcorn_SettingsMainMenuFragment";

    /**
     * Starts as an empty array rather than null; onCreate replaces it with the full item list.
     */
    private MenuItemOfSettings[] mMenuItems = {};

    private View mView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each item is built with this fragment. The same array is shared by init, the resume
        // refresh and the broadcast receiver.
        mMenuItems = new MenuItemOfSettings[] {
                new MenuItemEqualizer(this),
                new MenuItemReadNotificationsAloud(this),
                new MenuItemAmbientSoundDuringCalls(this),
                new MenuItemSeamlessEarbudConnection(this),
                new MenuItemInEarDetection(this),
                new MenuItemLabs(this),
                new MenuItemReset(this),
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.main_menu_contents, container, false);
        MenuItemOfSettingsUtil.init(mMenuItems, mView);
        return mView;
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // The Labs description is rebuilt on every resume, so feature and language changes show up
        // when the screen returns.
        updatedLabs(mView);
        // The receiver is registered here and unregistered in onStop, so broadcasts are handled
        // only between those two callbacks.
        BroadcastReceiverUtil.register(getContext(), mReceiver);

        MenuItemOfSettingsUtil.updateUI(mMenuItems);
    }

    @Override
    public void onStop() {
        BroadcastReceiverUtil.unregister(getContext(), mReceiver);
        super.onStop();
    }

    /**
     * Listens for a single action, the equalizer type update, and answers it by refreshing every
     * menu item.
     */
    private BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter filter) {
            filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "fragment onReceive : " + intent.getAction());
            switch (intent.getAction()) {
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED":
                    MenuItemOfSettingsUtil.updateUI(mMenuItems);
                    break;
            }
        }
    };

    /**
     * Precondition: onCreateView must have run and mView must be attached, since its parent is
     * cast and used directly. Each of the seven icons gets alpha 1.0 when connected and 0.4
     * otherwise.
     */
    public void updateUI() {
        CoreService core = Application.getCoreService();

        // Enabling the parent group and its children makes the whole menu clickable or not,
        // together with the dimmed icons below.
        UiUtil.setEnabledWithChildren((ViewGroup) (mView.getParent()), core.isConnected());
        mView.findViewById(R.id.image_icon_equalizer).setAlpha(core.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_notification).setAlpha(core.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_bixby_wake_up).setAlpha(core.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_seamless_connection).setAlpha(core.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_in_ear_detection).setAlpha(core.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_labs).setAlpha(core.isConnected() ? 1.0f : 0.4f);
        mView.findViewById(R.id.image_icon_reset).setAlpha(core.isConnected() ? 1.0f : 0.4f);
    }

    /**
     * Builds the Labs row description by joining labels with a locale-dependent separator.
     * Example: English, DOUBLE_TAP_SIDE present and game mode supported gives "double tap , extra
     * high ambient , game mode". With neither feature the text is set to empty.
     */
    private void updatedLabs(View rootView) {
        String doubleTap = "";
        String descriptionSeparator;

        if (JapaneseCharacter.isJapaneseOrChineseLanguage()) {
            descriptionSeparator = "、 ";
        } else {
            descriptionSeparator = "  •  ";
        }

        // This check runs after the Japanese/Chinese choice, so English always ends up with " , ".
        if (JapaneseCharacter.isEnglishLanguage()) {
            descriptionSeparator = " , ";
        }

        String logData = "";
        // With the double-tap feature, the double-tap and extra-high-volume labels are always
        // listed, and game mode is appended only if the device supports it.
        if (FeatureManager.has(Feature.DOUBLE_TAP_SIDE)) {
            logData = Application.getContext().getString(R.string.labs_double_tap_side);
            logData += descriptionSeparator + Application.getContext().getString(R.string.labs_extra_high_volume_ambient_sound);
            if (GameModeManager.isSupportDevice()) logData += descriptionSeparator + Application.getContext().getString(R.string.settings_game_mode_title);
            doubleTap = logData;
        } else {
            // Without the double-tap feature, game mode is the only possible entry, so no
            // separator is needed.
            if (GameModeManager.isSupportDevice()) doubleTap += Application.getContext().getString(R.string.settings_game_mode_title);
        }
        ((TextView)rootView.findViewById((R.id.text_description_labs))).setText(doubleTap);
    }
}
