/*
 * Shows and edits the earbuds' touchpad settings: a lock switch, plus one action per side chosen
 * from a dropdown. Each choice is written into the shared EarBudsInfo and then sent to the earbuds
 * as one MsgSetTouchpadOption carrying both sides' codes; the lock goes out as its own
 * MsgLockTouchpad. The dropdown lists three built-in actions, then the OPTION4_SPOTIFY entry when
 * isReadySpotify passes, then third-party apps found by scanning broadcast receivers and verifying
 * a key in their metadata. Codes 1 to 4 are built-in, and 5 or 6 mean "a third-party app" on the
 * left or right, with that app's package name saved in per-device preferences. Two receivers keep
 * the screen current: one refreshes the rows on status and lock updates, the other rescans apps
 * when packages change.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.ui.DropdownListPopup;
import com.samsung.accessory.hearablemgr.common.ui.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.ui.SingleSnackbar;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.SecurityUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;
import com.samsung.accessory.hearablemgr.core.service.message.MsgLockTouchpad;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetTouchpadOption;
import com.samsung.accessory.hearablemgr.module.base.ConnectionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import deviceinfo.DeviceState;

import seccompat.android.util.Log;

/**
 * Touchpad Settings screen
 */

public class TouchpadActivity extends ConnectionActivity {
    private static final String TAG = "Popcorn_TouchpadActivity";

    /**
     * Option codes stored in touchpadOptionLeft/Right and sent to the earbuds. Popup position p
     * (0-based) maps to code p + 1, so the first three entries line up with codes 1 to 3.
     */
    public static final int OPTION1_BIXBY = 1;
    public static final int OPTION2_AMBIENT_SOUND = 2;
    public static final int OPTION3_VOLUME = 3;
    public static final int OPTION4_SPOTIFY = 4;
    /**
     * Shares the value 4 with OPTION4_SPOTIFY. A stored code above it means a third-party app, and
     * it is the base position of the first app when the music option is not listed.
     */
    public static final int OPTION4_OTHERS = 4;
    /**
     * Used only as stored codes: 5 may appear only on the left and 6 only on the right. Any other
     * side's copy falls to the default branch and is reset.
     */
    public static final int OPTION4_OTHERS_LEFT = 5;
    public static final int OPTION4_OTHERS_RIGHT = 6;
    public static final int DEFAULT_TOUCHPAD_OPTION = OPTION1_BIXBY;
    /**
     * Side selectors passed to the popup and helper methods; they are never sent to the earbuds.
     */
    private static final int LEFT_OPTION = 0;
    private static final int RIGHT_OPTION = 1;
    /**
     * Fetched from the core service in onCreate. The screen reads and writes its touchpad fields
     * directly, so the model always holds the last choice made here.
     */
    private EarBudsInfo mEarbudsInfo;

    private RelativeLayout mLeftOptionLayout;
    private TextView mLeftOptionTxt;
    private RelativeLayout mRightOptionLayout;
    private TextView mRightOptionTxt;
    private SwitchCompat mLockTouchpadSwitch;

    /**
     * The open dropdown, or null. While it is non-null, setPopupWindow does nothing. It is cleared
     * on dismiss, after an item click and on a configuration change.
     */
    private DropdownListPopup mCurDropdownPopup;
    /**
     * Each map holds package_name, menu_name, description and service. The list order is the order
     * in which apps follow the built-in entries in the popup. checkApp2App replaces the whole
     * list.
     */
    private ArrayList<HashMap<String, String>> appListForA2A = new ArrayList<>();

    /**
     * Set to this in onCreate; every label lookup goes through it, so it must be set before any
     * init method runs.
     */
    private Context context;
    /**
     * Set around programmatic setChecked calls so the switch listener does not send a lock message
     * back to the earbuds for a state that came from them.
     */
    public boolean suppressCheckedChange = false;
    /** The earbuds' state, as the shared switch listener (SettingsCheckListener kind 1) updates it. */
    public final DeviceState touchpadSettings = Application.coreService.deviceState;
    /**
     * Side whose popup was last opened; the item-click listener reads it to decide which side
     * receives the choice.
     */
    private int mClickedSide;
    /**
     * Makes the search highlight run only once per instance, even though onResume runs on every
     * return to the screen.
     */
    private boolean isSearchActionPerformed = false;

    private final BroadcastReceiver mAppToAppPackageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Package changes are ignored unless the connection state is 2, so the app list then
            // keeps its previous contents.
            if (Application.getCoreService().getConnectionState() != 2) {
                return;
            }

            // Package broadcasts carry a package: URI whose scheme-specific part is the package
            // name. Changes to this app itself are skipped, while an intent with no data still
            // triggers a rescan.
            String packageName = intent.getData() != null ? intent.getData().getSchemeSpecificPart() : null;
            if (packageName == null || packageName.equals(Application.getContext().getPackageName()) == false) {
                checkApp2App();
            }

        }
    };

    private void initLockTouchpad(){
        mLockTouchpadSwitch = findViewById(R.id.switch_lock_touchpad);
        // Starts from the model's lock state; later device-side changes arrive through mReceiver.
        mLockTouchpadSwitch.setChecked(mEarbudsInfo.touchpadLocked);
        mLockTouchpadSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Programmatic updates from mReceiver set the flag, so only user toggles
                        // reach the earbuds.
                        if (suppressCheckedChange) {
                            return;
                        }
                        // Updates the model before sending, so a refresh that reads EarBudsInfo
                        // shows the same state that was sent.
                        mEarbudsInfo.touchpadLocked = isChecked;
                        Application.getCoreService().sendSppMessage(new MsgLockTouchpad(isChecked));
                    }
                }
        );
        // A tap anywhere on the row toggles the switch, which fires the listener above. The
        // analytics value records the state before the toggle: a if it was checked, b if not.
        findViewById(R.id.layout_lock_touchpad_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SamsungAnalyticsUtil.sendEvent("2316",
                        "260",
                        (mLockTouchpadSwitch.isChecked() ? "a" : "b"));
                mLockTouchpadSwitch.setChecked(!mLockTouchpadSwitch.isChecked());
            }
        });
    }

    private void initTouchpadOption() {
        // left
        mLeftOptionLayout = findViewById(R.id.left_option_layout);
        mLeftOptionTxt = findViewById(R.id.left_option_sub_txt);
        // Resolving the label can reset this side to OPTION1_BIXBY and send that to the earbuds,
        // as getDefaultLeftOptionValueText explains.
        mLeftOptionTxt.setText(getDefaultLeftOptionValueText());
        mLeftOptionLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Log.d(TAG, "onClick()::left option");
                SamsungAnalyticsUtil.sendEvent("2317",
                        "260");
                // Opens the dropdown anchored to the tapped row; a second tap while it is open is
                // ignored.
                setPopupWindow(v, LEFT_OPTION);
            }
        });

        // right
        mRightOptionLayout = findViewById(R.id.right_option_layout);
        mRightOptionTxt = findViewById(R.id.right_option_sub_txt);
        mRightOptionTxt.setText(getDefaultRightOptionValueText());
        mRightOptionLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Log.d(TAG, "onClick()::right option");
                SamsungAnalyticsUtil.sendEvent("2318",
                        "260");
                setPopupWindow(v, RIGHT_OPTION);
            }
        });
    }

    /**
     * Maps the stored left code to its label. Codes the screen cannot show reset left to
     * DEFAULT_TOUCHPAD_OPTION and send the change. Example: left holds 6 (a right-only code), so
     * the default branch runs setLeftBixbyOption, which stores 1 and sends (1, right).
     */
    private String getDefaultLeftOptionValueText() {
        final int option = mEarbudsInfo.touchpadOptionLeft;
        switch (option) {
            case OPTION1_BIXBY:
                return context.getString(setVoiceRecognitionText());
            case OPTION2_AMBIENT_SOUND:
                return context.getString(R.string.tips_ambient_sound);
            case OPTION3_VOLUME:
                return context.getString(R.string.settings_touchpad_popup_txt3_left);
            case OPTION4_SPOTIFY:
                // OPTION4_SPOTIFY is shown only while the app check passes; otherwise the side
                // falls back to the default and the earbuds are told.
                if (isReadySpotify()) {
                    return context.getString(R.string.settings_touchpad_popup_txt4);
                } else {
                    return setLeftBixbyOption();
                }
            // The label comes from the saved package name. If that app is no longer in
            // appListForA2A, getOptionValueText resets the side as well.
            case OPTION4_OTHERS_LEFT:
                return getOptionValueText(LEFT_OPTION);
            default:
                return setLeftBixbyOption();
        }
    }

    /**
     * Mirror of the left mapping. Here 6 is the valid app code, and a stored 5 resets the right
     * side.
     */
    private String getDefaultRightOptionValueText() {
        final int option = mEarbudsInfo.touchpadOptionRight;
        switch (option) {
            case OPTION1_BIXBY:
                return context.getString(setVoiceRecognitionText());
            case OPTION2_AMBIENT_SOUND:
                return context.getString(R.string.tips_ambient_sound);
            case OPTION3_VOLUME:
                return context.getString(R.string.settings_touchpad_popup_txt3_right);
            case OPTION4_SPOTIFY:
                if (isReadySpotify()) {
                    return context.getString(R.string.settings_touchpad_popup_txt4);
                } else {
                    return setRightBixbyOption();
                }
            case OPTION4_OTHERS_RIGHT:
                return getOptionValueText(RIGHT_OPTION);
            default:
                return setRightBixbyOption();
        }
    }

    /**
     * Builds the list as voice command, ambient sound, volume, the optional music entry, then one
     * entry per third-party app. It also converts the side's stored code into a 0-based highlight
     * position.
     */
    private void setPopupWindow(View v, int side) {
        if (mCurDropdownPopup != null) {
            return;
        }

        // Kept in a field because the item-click callback runs later and needs the side.
        mClickedSide = side;
        final List<String> optionsList = new ArrayList<>();
        // add voice recognition app (bixby or other voice command app)
        optionsList.add(context.getString(setVoiceRecognitionText()));
        // add tips_ambient_sound
        optionsList.add(context.getString(R.string.tips_ambient_sound));
        // add volume control option
        optionsList.add(context.getString((mClickedSide == LEFT_OPTION)
                ? R.string.settings_touchpad_popup_txt3_left
                : R.string.settings_touchpad_popup_txt3_right));

        // add spotify option
        if (isReadySpotify()) {
            optionsList.add(context.getString(R.string.settings_touchpad_popup_txt4));
        }

        // add others option
        if (0 < appListForA2A.size()) {
            for (int i = 0; i < appListForA2A.size(); i++) {
                HashMap<String, String> appInfo = appListForA2A.get(i);
                Log.i(TAG, "setPopupWindow()::" + appListForA2A.get(i).get("menu_name"));
                Log.i(TAG, "setPopupWindow()::" + appInfo.get("package_name"));
                optionsList.add(appListForA2A.get(i).get("menu_name"));
            }
        }

        // get popup window option
        String[] options = optionsList.toArray(new String[0]);
        int selectedIndex = (mClickedSide == LEFT_OPTION) ? mEarbudsInfo.touchpadOptionLeft : mEarbudsInfo.touchpadOptionRight;
        // Codes 5 and 6 do not index the list directly, so the saved package decides the
        // highlighted app position. getSelectedItem may instead reset the side to 1.
        if (selectedIndex > OPTION4_OTHERS) {
            selectedIndex = getSelectedItem(mClickedSide);
        }

        // set dropdown list popup window
        mCurDropdownPopup = new DropdownListPopup(this, v, options, selectedIndex - 1);
        mCurDropdownPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing here lets the next tap open a new popup however the popup was closed.
                mCurDropdownPopup = null;
            }
        });
        mCurDropdownPopup.setOnItemClickListener(new DropdownListPopup.OnItemClickListener() {
            @Override
            public void onItemClick(DropdownListPopup parent, View view, int position, long id) {
                // Converts back to code space. Example without the music entry: the first app sits
                // at position 3, so pos 4 is handed on, where the switch sends it to the app path.
                if (mClickedSide == LEFT_OPTION) {
                    onDefaultLeftOptionPopupClickListener(position + 1);
                } else {
                    onDefaultRightOptionPopupClickListener(position + 1);
                }
            }
        });
        mCurDropdownPopup.show();
    }

    /**
     * Applies a left-side choice. Leaving volume first moves the right side off volume too,
     * because volume only exists as a pair.
     */
    private void onDefaultLeftOptionPopupClickListener(int pos) {
        Log.d(TAG, "onLeftOptionPopupClickListener():: " + pos);
        switch (pos){
            case OPTION1_BIXBY:
                if (isSetVolumeUpDown()) {
                    isSetVolumeControl(LEFT_OPTION);
                }
                mEarbudsInfo.touchpadOptionLeft = OPTION1_BIXBY;
                mLeftOptionTxt.setText(setVoiceRecognitionText());
                break;
            case OPTION2_AMBIENT_SOUND:
                if (isSetVolumeUpDown()) {
                    isSetVolumeControl(LEFT_OPTION);
                }
                mEarbudsInfo.touchpadOptionLeft = OPTION2_AMBIENT_SOUND;
                mLeftOptionTxt.setText(R.string.tips_ambient_sound);
                break;
            // Choosing volume on either side sets both sides to OPTION3_VOLUME. The snackbar
            // appears only when volume was not already set.
            case OPTION3_VOLUME:
                if (!isSetVolumeUpDown()) {
                    toastVolumeAutomatically(LEFT_OPTION);
                }

                mEarbudsInfo.touchpadOptionLeft = OPTION3_VOLUME;
                mEarbudsInfo.touchpadOptionRight = OPTION3_VOLUME;
                mLeftOptionTxt.setText(R.string.settings_touchpad_popup_txt3_left);
                mRightOptionTxt.setText(R.string.settings_touchpad_popup_txt3_right);
                break;
            case OPTION4_SPOTIFY:
                // When the music entry is absent, pos 4 is the first third-party app. Without the
                // break, control falls through into default and takes the app path.
                if (isReadySpotify()) {
                    if (isSetVolumeUpDown()) {
                        isSetVolumeControl(LEFT_OPTION);
                    }
                    mEarbudsInfo.touchpadOptionLeft = OPTION4_SPOTIFY;
                    mLeftOptionTxt.setText(R.string.settings_touchpad_popup_txt4);
                    break;
                }
            default :
                onLeftOptionPopupClickListener(pos);
                break;
        }
        // Sent after every choice with both codes, since a choice can also change the other side.
        Application.getCoreService().sendSppMessage(new MsgSetTouchpadOption((byte)mEarbudsInfo.touchpadOptionLeft, (byte)mEarbudsInfo.touchpadOptionRight));
        // Dismisses the popup here as well; its dismiss listener also nulls the field, so the
        // order does not matter.
        if (mCurDropdownPopup != null) {
            mCurDropdownPopup.dismiss();
            mCurDropdownPopup = null;
        }
    }

    private void onLeftOptionPopupClickListener(int pos) {
        Log.d(TAG, "onLeftOptionPopupClickListener():: " + pos);
        // pos is still the 1-based list position. It picks the app and is not stored as the side's
        // code.
        int option = pos;
        if (isSetVolumeUpDown()) {
            isSetVolumeControl(LEFT_OPTION);
        }
        // Stores only the generic left app code. getOnClickOptionValueText saves which app it is
        // in preferences. No message is sent here; the caller sends it.
        mEarbudsInfo.touchpadOptionLeft = OPTION4_OTHERS_LEFT;
        mLeftOptionTxt.setText(getOnClickOptionValueText(LEFT_OPTION, option));
    }

    /**
     * Right-side counterpart of the left handler, with the same volume pairing and music-entry
     * fall-through.
     */
    private void onDefaultRightOptionPopupClickListener(int pos) {
        Log.d(TAG, "onOptionPopupClickListener():: " + pos);
        switch (pos){
            case OPTION1_BIXBY:
                if (isSetVolumeUpDown()) {
                    isSetVolumeControl(RIGHT_OPTION);
                }
                mEarbudsInfo.touchpadOptionRight = OPTION1_BIXBY;
                mRightOptionTxt.setText(setVoiceRecognitionText());
                break;
            case OPTION2_AMBIENT_SOUND:
                if (isSetVolumeUpDown()) {
                    isSetVolumeControl(RIGHT_OPTION);
                }
                mEarbudsInfo.touchpadOptionRight = OPTION2_AMBIENT_SOUND;
                mRightOptionTxt.setText(R.string.tips_ambient_sound);
                break;
            case OPTION3_VOLUME:
                if (!isSetVolumeUpDown()) {
                    toastVolumeAutomatically(RIGHT_OPTION);
                }

                mEarbudsInfo.touchpadOptionLeft = OPTION3_VOLUME;
                mEarbudsInfo.touchpadOptionRight = OPTION3_VOLUME;
                mLeftOptionTxt.setText(R.string.settings_touchpad_popup_txt3_left);
                mRightOptionTxt.setText(R.string.settings_touchpad_popup_txt3_right);
                break;
            case OPTION4_SPOTIFY:
                if (isReadySpotify()) {
                    if (isSetVolumeUpDown()) {
                        isSetVolumeControl(RIGHT_OPTION);
                    }

                    mEarbudsInfo.touchpadOptionRight = OPTION4_SPOTIFY;
                    mRightOptionTxt.setText(R.string.settings_touchpad_popup_txt4);
                    break;
                }
            default :
                onRightOptionPopupClickListener(pos);
        }
        // As on the left, both codes are sent together after the choice is applied.
        Application.getCoreService().sendSppMessage(new MsgSetTouchpadOption((byte)mEarbudsInfo.touchpadOptionLeft, (byte)mEarbudsInfo.touchpadOptionRight));
        if (mCurDropdownPopup != null) {
            mCurDropdownPopup.dismiss();
            mCurDropdownPopup = null;
        }
    }

    /**
     * Stores code 6 for the right side. The chosen app's package is saved by
     * getOnClickOptionValueText.
     */
    private void onRightOptionPopupClickListener(int pos) {
        Log.d(TAG, "onOptionPopupClickListener():: " + pos);
        int option = pos;
        if (isSetVolumeUpDown()) {
            isSetVolumeControl(RIGHT_OPTION);
        }
        mEarbudsInfo.touchpadOptionRight = OPTION4_OTHERS_RIGHT;
        mRightOptionTxt.setText(getOnClickOptionValueText(RIGHT_OPTION, option));
    }

    /**
     * Called when both sides hold volume and one side gets another action. The opposite side is
     * set to OPTION1_BIXBY, its label is updated and a snackbar names the side that changed.
     */
    private void isSetVolumeControl(int side) {
        if (side == LEFT_OPTION) {
            mEarbudsInfo.touchpadOptionRight = OPTION1_BIXBY;
            mRightOptionTxt.setText(setVoiceRecognitionText());
            toastRightSideFromVolumetoBixby();
        } else {
            mEarbudsInfo.touchpadOptionLeft = OPTION1_BIXBY;
            mLeftOptionTxt.setText(setVoiceRecognitionText());
            toastLeftSideFromVolumetoBixby();
        }
    }

    /**
     * Keyed by side and stored under the last launched device id, so each device keeps its own app
     * choice.
     */
    private void saveOtherOptionPackageName(int side, String packageName) {
        String prefKey = (side == LEFT_OPTION)
                ? "preference_touchpad_other_option_left.package_name"
                : "preference_touchpad_other_option_right.package_name";

        Preferences.putString(prefKey, packageName, UhmFwUtil.getLastLaunchDeviceId());
    }

    private void toastRightSideFromVolumetoBixby() {
        // The message wording depends on whether the default voice-command handler is the one
        // package getPreferredAppInfo checks for.
        if (getPreferredAppInfo() == OPTION1_BIXBY) {
            SingleSnackbar.showLong(this, R.string.settings_touchpad_option_toast_set_right_bixby);
        } else {
            SingleSnackbar.showLong(this, R.string.settings_touchpad_option_toast_set_right_voice_command);
        }
    }

    private void toastLeftSideFromVolumetoBixby() {
        if (getPreferredAppInfo() == OPTION1_BIXBY) {
            SingleSnackbar.showLong(this, R.string.settings_touchpad_option_toast_set_left_bixby);
        } else {
            SingleSnackbar.showLong(this, R.string.settings_touchpad_option_toast_set_left_voice_command);
        }
    }

    /**
     * Shown when volume is picked on one side; it names the other side, which was set to volume as
     * well.
     */
    private void toastVolumeAutomatically(int side) {
        if (side == LEFT_OPTION) {
            SingleSnackbar.showLong(this, R.string.settings_touchpad_option_toast_set_right_volume_up);
        } else {
            SingleSnackbar.showLong(this, R.string.settings_touchpad_option_toast_set_left_volume_down);
        }
    }

    /**
     * Runs on every resume, so labels follow apps that were installed or removed while the screen
     * was hidden. It may reset sides the same way the initial labels do.
     */
    private void updateTouchpadOptionText() {
        mLeftOptionTxt.setText(getDefaultLeftOptionValueText());
        mRightOptionTxt.setText(getDefaultRightOptionValueText());
    }

    /**
     * Returns a string resource id, not text, so callers pass it to getString or setText.
     */
    private int setVoiceRecognitionText() {
        Log.i(TAG, "setVoiceRecognitionText()::" + getPreferredAppInfo());
        return (getPreferredAppInfo() == OPTION1_BIXBY)
                ? R.string.settings_touchpad_popup_txt1_bixby
                : R.string.settings_touchpad_popup_txt1_normal;
    }

    /**
     * Resolves the default activity for ACTION_VOICE_COMMAND. It returns OPTION1_BIXBY (1) only
     * when that activity's package matches the one name compared here, and 0 otherwise, including
     * when nothing resolves.
     */
    private int getPreferredAppInfo() {
        Log.d(TAG, "getPreferredAppInfo()");
        PackageManager pm = context.getPackageManager();
        Intent callIntent = new Intent(Intent.ACTION_VOICE_COMMAND);
        ResolveInfo info = pm.resolveActivity(callIntent, 0);
        int ret = 0;
        if(info != null) {
            Log.d(TAG, "ResolveInfo : : info.activityInfo.packageName : " + info.activityInfo.packageName);
            if(info.activityInfo.packageName.equalsIgnoreCase("com.samsung.android.bixby.agent")){
                ret = OPTION1_BIXBY;
            }
        }
        return ret;
    }

    private boolean isSetVolumeUpDown() {
        // Volume counts as set only when both sides hold 3; a single 3 does not trigger the
        // pairing logic.
        return ((mEarbudsInfo.touchpadOptionLeft == OPTION3_VOLUME) && (mEarbudsInfo.touchpadOptionRight == OPTION3_VOLUME));
    }

    private void updateTouchpadUI() {
        // A side whose battery reading is zero or below has its option row and all its children
        // disabled.
        if (mEarbudsInfo.batteryL > 0) {
            UiUtil.setEnabledWithChildren(mLeftOptionLayout, true);
        } else {
            UiUtil.setEnabledWithChildren(mLeftOptionLayout, false);
        }

        if (mEarbudsInfo.batteryR > 0) {
            UiUtil.setEnabledWithChildren(mRightOptionLayout, true);
        } else {
            UiUtil.setEnabledWithChildren(mRightOptionLayout, false);
        }
    }

    /**
     * Finds receivers for the custom action. GET_META_DATA is needed to fill
     * activityInfo.metaData, which supplies each app's labels and key.
     */
    private void checkApp2App() {
        Intent intent = new Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT");
        List<ResolveInfo> receivers = getPackageManager().queryBroadcastReceivers(intent,
                PackageManager.GET_META_DATA | PackageManager.GET_SIGNATURES);

        // A fresh list is built, so removed or no longer verified apps drop out of the popup.
        appListForA2A = new ArrayList<>();
        Log.d(TAG, "receivers.size: " +receivers.size());
        for (ResolveInfo receiver : receivers) {
            ActivityInfo activityInfo = receiver.activityInfo;
            Bundle bundle = activityInfo.metaData;
            if (activityInfo == null || bundle == null) {
                continue;
            }
            String packageName = activityInfo.packageName;
            String menuName = bundle.getString("menu_name");
            String description = bundle.getString("description");
            String key = bundle.getString("autho_key");
            String service = bundle.getString("service");
			// An app is listed only with both menu_name and description and a key that
			// checkAuthorization accepts for its package name.
			if (menuName == null || description == null || checkAuthorization(packageName, key) == false) {
                continue;
            }
            Log.d(TAG, "menuName : " + menuName);
            Log.d(TAG, "description :" + description);
            Log.d(TAG, "service : " + service);
            HashMap<String, String> map = new HashMap<>();
            map.put("package_name", packageName);
            map.put("menu_name", menuName);
            map.put("description", description);
            map.put("service", service);
            appListForA2A.add(map);
        }
    }

    /**
     * Returns SecurityUtil.verify's result for the package and key; any exception counts as not
     * authorized.
     */
    private boolean checkAuthorization(String packageName, String key) {
        boolean decryptValue = false;
        try {
            decryptValue = SecurityUtil.verify(packageName, key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "packageName : " + packageName);
        Log.d(TAG, "decryptValue : " + decryptValue);
        return decryptValue;
    }

    /**
     * Has side effects: it stores the default code for the left side, sends both codes, then
     * returns the default label.
     */
    private String setLeftBixbyOption() {
        mEarbudsInfo.touchpadOptionLeft = DEFAULT_TOUCHPAD_OPTION;
        Application.getCoreService().sendSppMessage(new MsgSetTouchpadOption((byte)mEarbudsInfo.touchpadOptionLeft, (byte)mEarbudsInfo.touchpadOptionRight));
        return context.getString(setVoiceRecognitionText());
    }

    /**
     * Right-side counterpart: it stores the default, sends both codes and returns the default
     * label.
     */
    private String setRightBixbyOption() {
        mEarbudsInfo.touchpadOptionRight = DEFAULT_TOUCHPAD_OPTION;
        Application.getCoreService().sendSppMessage(new MsgSetTouchpadOption((byte)mEarbudsInfo.touchpadOptionLeft, (byte)mEarbudsInfo.touchpadOptionRight));
        return context.getString(setVoiceRecognitionText());
    }

    /**
     * Turns a 1-based list position into an app index by subtracting the first app's code
     * position: 5 when the music entry is shown, 4 when not. Example: music shown and pos 7 gives
     * index 2. A found app has its package saved for this side.
     */
    private String getOnClickOptionValueText(int side, int pos) {
        if (0 < appListForA2A.size()) {
            int itemLocation = isReadySpotify() ? OPTION4_OTHERS_LEFT : OPTION4_OTHERS;
            int otherCurIndex = pos - itemLocation;
            String menuName = appListForA2A.get(otherCurIndex).get("menu_name");
            if (null != menuName) {
                saveOtherOptionPackageName(side, appListForA2A.get(pos - itemLocation).get("package_name"));

                return appListForA2A.get(otherCurIndex).get("menu_name");
            }
        }
        // Falls back to the default option (which also sends it) when no apps are listed or the
        // app has no menu name.
        return (side == LEFT_OPTION)
                ? setLeftBixbyOption()
                : setRightBixbyOption();
    }

    /**
     * Finds the saved app for the side in the current list and returns its menu name; an app no
     * longer listed resets the side to the default.
     */
    private String getOptionValueText(int side) {
        String prefKey = (side == LEFT_OPTION)
                ? "preference_touchpad_other_option_left.package_name"
                : "preference_touchpad_other_option_right.package_name";

        String saveInfo = Preferences.getString(prefKey, "", (UhmFwUtil.getLastLaunchDeviceId()));
        if (0 < appListForA2A.size()) {
            for (int i = 0; i < appListForA2A.size(); i++) {
                String packageName = appListForA2A.get(i).get("package_name");
                if (saveInfo.equals(packageName)) {
                    String menuName = appListForA2A.get(i).get("menu_name");
                    if (null != menuName) {
                        return appListForA2A.get(i).get("menu_name");
                    }
                }
            }
        }
        return (side == LEFT_OPTION)
                ? setLeftBixbyOption()
                : setRightBixbyOption();
    }

    /**
     * Returns the saved app's position in 1-based code space, which the caller reduces by 1.
     * Example without the music entry: an app at i = 0 returns 4, so list entry 3 is highlighted.
     */
    private int getSelectedItem(int side){
        int itemLocation = isReadySpotify() ? OPTION4_OTHERS_LEFT : OPTION4_OTHERS;

        String prefKey = (side == LEFT_OPTION)
                ? "preference_touchpad_other_option_left.package_name"
                : "preference_touchpad_other_option_right.package_name";

        String saveInfo = Preferences.getString(prefKey, "", (UhmFwUtil.getLastLaunchDeviceId()));
        if (0 < appListForA2A.size()) {
            for (int i = 0; i < appListForA2A.size(); i++) {
                String packageName = appListForA2A.get(i).get("package_name");
                if (saveInfo.equals(packageName)) {
                    String menuName = appListForA2A.get(i).get("menu_name");
                    if (null != menuName) {
                        return i + itemLocation;
                    }
                }
            }
        }

        // No saved app is found, so the side is reset to 1 and sent. Returning 1 highlights the
        // first entry.
        if (side == LEFT_OPTION) {
            mEarbudsInfo.touchpadOptionLeft = OPTION1_BIXBY;
        } else {
            mEarbudsInfo.touchpadOptionRight = OPTION1_BIXBY;
        }

        Application.getCoreService().sendSppMessage(new MsgSetTouchpadOption((byte) mEarbudsInfo.touchpadOptionLeft, (byte) mEarbudsInfo.touchpadOptionRight));
        return OPTION1_BIXBY;
    }

    public static boolean isReadySpotify() {
        boolean ready = false;
        // getApkVersionCode is null when the package is not installed, so ready stays false.
        // Otherwise the installed version must reach the threshold.
        final Long versionCode = Util.getApkVersionCode("com.spotify.music");
        if (null != versionCode) {
            ready = (versionCode >= 54789462L);
        }
        Log.d(TAG, "isReadySpotify() : " + ready + " (" + versionCode + ")");
        return ready;
    }

    /**
     * Sends an explicit broadcast to one package, carrying the menu name and description as
     * extras.
     */
    private void sendBroadcast(String action, String packageName, String menuName, String description) {
        Intent intent = new Intent(action);
        intent.setPackage(packageName);
        intent.putExtra("menu_name", menuName);
        intent.putExtra("description", description);
        sendBroadcast(intent);
    }

    private void registerAppToAppPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry package: URIs, so the filter needs this scheme to match them.
        filter.addDataScheme("package");

        registerReceiver(mAppToAppPackageReceiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null discards any saved state, so every view is built from the current
        // EarBudsInfo.
        super.onCreate(null);

        context = this;
        setContentView(R.layout.activity_touchpad);
        setSupportActionBar(findViewById(R.id.toolbar));

        // Must come before the init calls, because they all read mEarbudsInfo.
        mEarbudsInfo = Application.getCoreService().getEarBudsInfo();
        // Scanning first lets initTouchpadOption resolve labels for app codes 5 and 6 without
        // wrongly resetting them to the default.
        checkApp2App();
        initLockTouchpad();
        initTouchpadOption();
        updateTouchpadUI();
        // Both receivers are registered here and unregistered in onDestroy, which keeps the pairs
        // balanced across the activity's lifetime.
        registerReceiver();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG,"onReceive() : "+intent.getAction());
            switch (intent.getAction()) {
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                    updateTouchpadUI();
                    break;
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED":
                    // The flag keeps the switch listener from resending a lock state that just
                    // came from the earbuds.
                    suppressCheckedChange = true;
                    mLockTouchpadSwitch.setChecked(mEarbudsInfo.touchpadLocked);
                    suppressCheckedChange = false;
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        updateTouchpadOptionText();
        updateTouchpadUI();
        // The listener is not suppressed here. It fires only when the model differs from the
        // switch, and then it sends the lock state.
        mLockTouchpadSwitch.setChecked(mEarbudsInfo.touchpadLocked);
        updateVoiceAssistant();
        SamsungAnalyticsUtil.sendPage("260");

        // Highlight the searched item when opened from search.
        updateHighlightView();
    }

    private void updateHighlightView() {
        if (!isSearchActionPerformed && SearchUtil.isIntentDataForSearch(getIntent())) {
            isSearchActionPerformed = true;
            // The highlight is posted after a one-second delay, presumably so the layout is in
            // place first.
            new Handler().postDelayed(() -> {
                SearchUtil.performHighlightFeedback(this, getIntent());
            }, 1000L);
        } else {
            Log.d(TAG, "onResume : Intent is not from the search Activity");
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the two registrations made in onCreate.
        unregisterReceiver(mReceiver);
        unregisterReceiver(mAppToAppPackageReceiver);
        super.onDestroy();
    }

    /**
     * Together with super.onCreate(null), no saved view state is put back over what the model
     * shows.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        // Intentionally does not call super.onRestoreInstanceState(savedState).
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged()");
        // The popup is anchored to a row, so it is closed on a configuration change, and the next
        // tap opens a new one.
        if (mCurDropdownPopup != null) {
            mCurDropdownPopup.dismiss();
            mCurDropdownPopup = null;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        SamsungAnalyticsUtil.sendEvent("1000",
                "260");
        // Sends an analytics event and then behaves like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Talkback check and update UI
     */
    private void updateVoiceAssistant() {
        // With TalkBack on, the switch neither takes focus nor clicks, so focus and taps go to the
        // enclosing row, whose listener toggles it.
        if (Util.isTalkBackEnabled()) {
            mLockTouchpadSwitch.setFocusable(false);
            mLockTouchpadSwitch.setClickable(false);
        } else {
            mLockTouchpadSwitch.setFocusable(true);
            mLockTouchpadSwitch.setClickable(true);
        }
    }

    private void registerReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED");
        registerReceiver(mReceiver, filter);

        // Package-change registration is grouped here, so onDestroy has exactly two receivers to
        // remove.
        registerAppToAppPackageReceiver();
    }

    // The option popup listener of com.bumptech.glide.manager.m_2 (the same choice handling in
    // the shape of another build of this screen) reaches this screen's state through these.
    public int getSelectedSide() { return mClickedSide; }
    /**
     * Returns the live model, so writes through it change what this screen shows and sends.
     */
    public EarBudsInfo getOptions() { return mEarbudsInfo; }
    public TextView getLeftOptionText() { return mLeftOptionTxt; }
    public TextView getRightOptionText() { return mRightOptionTxt; }
    public DropdownListPopup getOptionPopup() { return mCurDropdownPopup; }
    /**
     * A non-null popup blocks setPopupWindow; callers that set one must clear it again when it
     * closes.
     */
    public void setOptionPopup(DropdownListPopup popup) { mCurDropdownPopup = popup; }
    public boolean isVolumeControlSelected() { return isSetVolumeUpDown(); }
    /**
     * Moves the side opposite to the given one to OPTION1_BIXBY and shows the matching snackbar.
     */
    public void resetVolumeControl(int side) { isSetVolumeControl(side); }
    /**
     * Records the generic app code and saves the app's package but sends nothing; the caller must
     * send MsgSetTouchpadOption itself.
     */
    public void setLeftOption(int pos) { onLeftOptionPopupClickListener(pos); }
    public void setRightOption(int pos) { onRightOptionPopupClickListener(pos); }
    public static boolean isExtraOptionSupported() { return isReadySpotify(); }
    public String getDefaultOptionText() { return getString(setVoiceRecognitionText()); }

    // app.listener.TouchpadReceiver and TouchpadOptionClickListener, this screen's receivers and
    // option-row listener in the shape of another build, reach it through these.
    public static final int requestCode = 0;
    public SwitchCompat getLockSwitch() { return mLockTouchpadSwitch; }
    /**
     * Rescans without the connection-state check that mAppToAppPackageReceiver applies.
     */
    public void handlePackageChange() { checkApp2App(); }
    public void updateStatus() { updateTouchpadUI(); }
    /**
     * Does nothing while a popup is already open for this activity.
     */
    public static void selectOption(TouchpadActivity activity, View v, int side) { activity.setPopupWindow(v, side); }
}
