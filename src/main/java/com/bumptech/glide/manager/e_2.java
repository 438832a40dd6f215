/*
 * Answers action requests and container requests, choosing the behaviour from the integer g set in
 * the constructor. Method a reads the "params" HashMap from the Bundle and takes the first list
 * element of the key it needs. It checks and updates the shared DeviceState on
 * Application.coreService and sends a message to the device when a setting changes. It then
 * reports a JSON object with "result" and, where useful, "more_info" through the callback's e.
 * Method b does the same for requests without parameters. construct, provide and r return new
 * empty collections.
 */
package com.bumptech.glide.manager;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.w4_2;

import broadcast.BroadcastUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import app.command.FragmentUtils;
import app.device3.DeviceUtil;
import deviceinfo.DeviceState;
import app.fota.message.LogCoredumpMessage;
import app.fota.message.ModeToggleMessage;
import app.fota.message.MsgSetNoiseControls;
import popcorn.PopcornUtil;
import app.resource.ResourceMarker;
import app.resource.ValueProvider;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class e_2 implements p_2, g_2, ResourceMarker, ValueProvider, ObjectConstructor {
    // Selects which Bixby action or which container this instance handles.
    public int g;
    public static e_2 h;

    public e_2(int kind) {
        this.g = kind;
    }

    /**
     * Handles kinds 21, 22 and 25, and treats every other kind as a feature-off request. The
     * "params" value must be a HashMap whose values are lists, and only element 0 of each list is
     * read. Kinds 21, 22 and the default branch return without calling the callback when their
     * parameter key is absent.
     */
    public final void a(Bundle bundle, w4_2 callback) {
        int kind = this.g;
        // Stays null unless the branch's own parameter key is present in params.
        String value = null;
        switch (kind) {
            case 21: {
                JsonObject response = new JsonObject();
                Map params = (HashMap) bundle.getSerializable("params");
                if (params != null) {
                    for (String key : (Set<String>) params.keySet()) {
                        com.bumptech.glide.e_2.r("Popcorn_BixbyBatteryStatus", "" + (String) ((List) params.get(key)).get(0));
                        if (key.equals("side")) {
                            value = (String) ((List) params.get(key)).get(0);
                        }
                    }
                } else {
                    Log.e("Popcorn_BixbyBatteryStatus", "paramsMap == null");
                }
                FragmentUtils.logStringPair("side : ", value, "Popcorn_BixbyBatteryStatus");
                DeviceState state = Application.coreService.deviceState;
                FragmentUtils.appendIntAndLog(new StringBuilder("getAdjustValue() : "), state.adjustValue, "Popcorn_BixbyBatteryStatus");
                // An adjustValue of -1 becomes the empty string, which the branches below test to
                // choose between a side's own level and the adjusted value.
                String adjust = state.adjustValue == -1 ? "" : Integer.toString(state.adjustValue);
                if (value == null) {
                    return;
                }
                // Both and All report each side. With no adjust value, a side whose battery level
                // is above 0 shows that level; with an adjust value, it shows that value instead;
                // a side at 0 or below shows not_connected. For example, batteryLeft 80,
                // batteryRight 0 and adjustValue -1 give leftResult "80" and rightResult
                // "not_connected".
                if (value.equals("Both")) {
                    response.addProperty("result", "success");
                    response.addProperty("adjust", adjust);
                    response.addProperty("leftResult", adjust.equals("") ? (state.batteryLeft > 0 ? Integer.toString(state.batteryLeft) : "not_connected") : (state.batteryLeft > 0 ? adjust : "not_connected"));
                    response.addProperty("rightResult", adjust.equals("") ? (state.batteryRight > 0 ? Integer.toString(state.batteryRight) : "not_connected") : (state.batteryRight > 0 ? adjust : "not_connected"));
                } else if (value.equals("Left")) {
                    if (state.batteryLeft > 0) {
                        response.addProperty("result", "success");
                        response.addProperty("adjust", adjust);
                        response.addProperty("leftResult", adjust.equals("") ? Integer.toString(state.batteryLeft) : adjust);
                    } else {
                        response.addProperty("result", "failure");
                        response.addProperty("more_info", "not_connected");
                        response.addProperty("side", "Left");
                    }
                } else if (value.equals("Right")) {
                    if (state.batteryRight > 0) {
                        response.addProperty("result", "success");
                        response.addProperty("adjust", adjust);
                        response.addProperty("rightResult", adjust.equals("") ? Integer.toString(state.batteryRight) : adjust);
                    } else {
                        response.addProperty("result", "failure");
                        response.addProperty("more_info", "not_connected");
                        response.addProperty("side", "Right");
                    }
                } else if (value.equals("Cradle")) {
                    // The case level is reported only when leftPlacement or rightPlacement is 3 or
                    // more; if both are below 3, the case counts as not connected.
                    if (state.leftPlacement < 3 && state.rightPlacement < 3) {
                        response.addProperty("result", "failure");
                        response.addProperty("more_info", "not_connected");
                    } else {
                        response.addProperty("result", "success");
                        response.addProperty("cradleResult", Integer.toString(state.batteryCase));
                    }
                } else if (value.equals("All")) {
                    response.addProperty("result", "success");
                    response.addProperty("adjust", adjust);
                    response.addProperty("leftResult", adjust.equals("") ? (state.batteryLeft > 0 ? Integer.toString(state.batteryLeft) : "not_connected") : (state.batteryLeft > 0 ? adjust : "not_connected"));
                    response.addProperty("rightResult", adjust.equals("") ? (state.batteryRight > 0 ? Integer.toString(state.batteryRight) : "not_connected") : (state.batteryRight > 0 ? adjust : "not_connected"));
                    // All adds the case result to the Both fields, using the same placement test
                    // as Cradle.
                    response.addProperty("cradleResult", state.leftPlacement < 3 && state.rightPlacement < 3 ? "not_connected" : Integer.toString(state.batteryCase));
                } else {
                    // The comparisons are case-sensitive, so any other side string, including a
                    // different capitalisation, gets not_supported.
                    response.addProperty("result", "failure");
                    response.addProperty("more_info", "not_supported");
                }
                com.bumptech.glide.e_2.r("Popcorn_BixbyBatteryStatus", response.toString());
                callback.e(response.toString());
                return;
            }
            case 22: {
                JsonObject response = new JsonObject();
                Map params = (HashMap) bundle.getSerializable("params");
                if (params != null) {
                    for (String key : (Set<String>) params.keySet()) {
                        com.bumptech.glide.e_2.r("Popcorn_BixbyChangeEqualizerMode", "key : " + key.toString() + " value : " + (String) ((List) params.get(key)).get(0));
                        if (key.equals("equalizerMode")) {
                            value = (String) ((List) params.get(key)).get(0);
                        }
                    }
                } else {
                    Log.e("Popcorn_BixbyChangeEqualizerMode", "paramsMap == null");
                }
                if (value == null) return;
                int type;
                // Maps the mode name to the equalizer type number, for example "Soft" to 2;
                // unknown names give -1, which the check below rejects.
                switch (value) {
                    case "Normal":
                        type = 0;
                        break;
                    case "Dynamic":
                        type = 3;
                        break;
                    case "TrebleBoost":
                        type = 5;
                        break;
                    case "Soft":
                        type = 2;
                        break;
                    case "Clear":
                        type = 4;
                        break;
                    case "BassBoost":
                        type = 1;
                        break;
                    default:
                        type = -1;
                        break;
                }
                CoreService service = Application.coreService;
                DeviceState state = service.deviceState;
                // already_set is tested before the -1 check, so a type equal to the stored
                // equalizerType reports already_set whatever its value.
                if (state.equalizerType == type) {
                    response.addProperty("result", "failure");
                    response.addProperty("more_info", "already_set");
                } else if (type == -1) {
                    response.addProperty("result", "failure");
                    response.addProperty("more_info", "not_supported");
                } else {
                    // Sends the new type to the device first, then records it in DeviceState, sets
                    // a status string and broadcasts the equalizer-type-updated action.
                    service.sendBuffer2(new MsgSetNoiseControls((byte) type, 2));
                    state.equalizerType = type;
                    PopcornUtil.setStatusString2("2329", PopcornUtil.getCodeLetterF(type));
                    response.addProperty("result", "success");
                    response.addProperty("equalizerMode", value);
                    BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED", Application.instance);
                }
                com.bumptech.glide.e_2.r("Popcorn_BixbyChangeEqualizerMode", response.toString());
                callback.e(response.toString());
                return;
            }
            case 25: {
                JsonObject response = new JsonObject();
                Map params = (HashMap) bundle.getSerializable("params");
                if (params != null) {
                    for (String key : (Set<String>) params.keySet()) {
                        com.bumptech.glide.e_2.r("Popcorn_BixbySetAmbientVolumeLevel", "key : " + key.toString() + " value : " + (String) ((List) params.get(key)).get(0));
                        if (key.equals("ambientVolumeLevel")) {
                            value = (String) ((List) params.get(key)).get(0);
                        }
                    }
                } else {
                    Log.e("Popcorn_BixbySetAmbientVolumeLevel", "paramsMap == null");
                }
                DeviceState state = Application.coreService.deviceState;
                // With ambient sound off, the request fails before the level is parsed, so even an
                // invalid level reports already_off.
                if (!state.ambientSoundEnabled) {
                    response.addProperty("result", "failure");
                    response.addProperty("more_info", "already_off");
                    com.bumptech.glide.e_2.r("Popcorn_BixbySetAmbientVolumeLevel", response.toString());
                    callback.e(response.toString());
                    return;
                }
                boolean extended = state.ambientVolumeExtraHighEnable;
                try {
                    // Levels are stored zero-based: 0 to 2, or 0 to 3 when
                    // ambientVolumeExtraHighEnable is set. The request and max_level use one-based
                    // numbers, so max_level is 3 or 4.
                    int maxLevel = extended ? 3 : 2;
                    if (value != null) {
                        if (value.equals("none")) {
                            response.addProperty("result", "failure");
                            response.addProperty("more_info", "empty_value");
                            response.addProperty("max_level", maxLevel + 1);
                        } else {
                            // A request of "2" becomes level 1, which is accepted if the current
                            // level differs. A non-numeric string throws NumberFormatException,
                            // which the catch below turns into a printed stack trace with no
                            // callback.
                            int level = Integer.parseInt(value) - 1;
                            if (level >= 0 && level <= maxLevel) {
                                int current = state.ambientVolume;
                                // already_min and already_max are tested before the general
                                // already_set, so repeating either end of the range gets the more
                                // specific reason.
                                if (current == 0 && level == 0) {
                                    response.addProperty("result", "failure");
                                    response.addProperty("more_info", "already_min");
                                } else if (current == maxLevel && level == maxLevel) {
                                    response.addProperty("result", "failure");
                                    response.addProperty("more_info", "already_max");
                                } else if (current == level) {
                                    response.addProperty("result", "failure");
                                    response.addProperty("more_info", "already_set");
                                } else {
                                    // The stored level is updated before the message carrying the
                                    // new level is sent to the device.
                                    state.ambientVolume = level;
                                    Application.coreService.sendBuffer2(new LogCoredumpMessage(level));
                                    response.addProperty("result", "success");
                                }
                            } else {
                                response.addProperty("result", "failure");
                                response.addProperty("more_info", "invalid_value");
                                response.addProperty("max_level", maxLevel + 1);
                            }
                        }
                    }
                    com.bumptech.glide.e_2.r("Popcorn_BixbySetAmbientVolumeLevel", response.toString());
                    callback.e(response.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                JsonObject response = new JsonObject();
                Map params = (HashMap) bundle.getSerializable("params");
                if (params != null) {
                    for (String key : (Set<String>) params.keySet()) {
                        com.bumptech.glide.e_2.r("Popcorn_BixbyTurnOffFeature", "key : " + key.toString() + " value : " + (String) ((List) params.get(key)).get(0));
                        if (key.equals("galaxyBudsFeatureName")) {
                            value = (String) ((List) params.get(key)).get(0);
                        }
                    }
                } else {
                    Log.e("Popcorn_BixbyTurnOffFeature", "paramsMap == null");
                }
                if (value == null) return;
                CoreService service = Application.coreService;
                DeviceState state = service.deviceState;
                // When DeviceUtil.supportsGamingMode is false, GamingMode fails with not_supported
                // and lists only AmbientSound as available. Otherwise it either reports
                // already_off or sends the off message, clears gamingMode and broadcasts the
                // gaming-mode update.
                if (value.equals("GamingMode")) {
                    if (!DeviceUtil.supportsGamingMode()) {
                        response.addProperty("result", "failure");
                        response.addProperty("more_info", "not_supported");
                        JsonArray features = new JsonArray();
                        features.add("AmbientSound");
                        response.add("available_feature", features);
                        com.bumptech.glide.e_2.r("Popcorn_BixbyTurnOffFeature", response.toString());
                        callback.e(response.toString());
                        return;
                    } else if (!state.gamingMode) {
                        response.addProperty("result", "failure");
                        response.addProperty("galaxyBudsFeatureName", value);
                        response.addProperty("more_info", "already_off");
                    } else {
                        Application.coreService.sendBuffer2(new MsgSetNoiseControls((byte) -123, (byte) 0, 3));
                        state.gamingMode = false;
                        response.addProperty("result", "success");
                        response.addProperty("galaxyBudsFeatureName", value);
                        BroadcastUtil.sendBroadcast("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED", Application.instance);
                    }
                } else if (value.equals("AmbientSound")) {
                    if (!state.ambientSoundEnabled) {
                        response.addProperty("result", "failure");
                        response.addProperty("galaxyBudsFeatureName", value);
                        response.addProperty("more_info", "already_off");
                    } else {
                        service.sendBuffer2(new ModeToggleMessage(1, false));
                        state.ambientSoundEnabled = false;
                        response.addProperty("result", "success");
                        response.addProperty("galaxyBudsFeatureName", value);
                    }
                } else {
                    // An unknown feature name gets the list of features that can be turned off:
                    // AmbientSound every time, and GamingMode only when it is supported.
                    response.addProperty("result", "failure");
                    response.addProperty("more_info", "not_supported");
                    JsonArray features = new JsonArray();
                    features.add("AmbientSound");
                    if (DeviceUtil.supportsGamingMode()) {
                        features.add("GamingMode");
                    }
                    response.add("available_feature", features);
                }
                com.bumptech.glide.e_2.r("Popcorn_BixbyTurnOffFeature", response.toString());
                callback.e(response.toString());
                return;
            }
        }
    }

    /**
     * Handles the kinds that take no parameters: 19 and 20 step the ambient level down or up, 24
     * locks the touchpad and 23 reports the ambient level. Every other kind falls out of the
     * switch to the touchpad unlock code after it.
     */
    public final void b(w4_2 callback) {
        int kind = this.g;
        switch (kind) {
            case 19: {
                JsonObject response = new JsonObject();
                CoreService service = Application.coreService;
                DeviceState state = service.deviceState;
                if (state.ambientSoundEnabled) {
                    if (state.ambientVolume == 0) {
                        response.addProperty("result", "failure");
                        response.addProperty("more_info", "already_min");
                    } else {
                        // Level 0 is handled above, so the clamp to 0 only guards against the
                        // stored level going negative.
                        int level = state.ambientVolume - 1;
                        state.ambientVolume = level >= 0 ? level : 0;
                        service.sendBuffer2(new LogCoredumpMessage(state.ambientVolume));
                        response.addProperty("result", "success");
                    }
                } else {
                    response.addProperty("result", "failure");
                    response.addProperty("more_info", "already_off");
                }
                com.bumptech.glide.e_2.r("Popcorn_BixbyAmbientModeVolumeDown", response.toString());
                callback.e(response.toString());
                return;
            }
            case 20: {
                JsonObject response = new JsonObject();
                CoreService service = Application.coreService;
                DeviceState state = service.deviceState;
                if (state.ambientSoundEnabled) {
                    // Uses the same range as the set-level action: the top level is 2, or 3 with
                    // extra high enabled. For example, from level 1 with extra high off, one
                    // request raises it to 2, and a second request reports already_max.
                    int maxLevel = state.ambientVolumeExtraHighEnable ? 3 : 2;
                    if (state.ambientVolume == maxLevel) {
                        response.addProperty("result", "failure");
                        response.addProperty("more_info", "already_max");
                    } else {
                        int level = state.ambientVolume + 1;
                        state.ambientVolume = level <= maxLevel ? level : maxLevel;
                        service.sendBuffer2(new LogCoredumpMessage(state.ambientVolume));
                        response.addProperty("result", "success");
                    }
                } else {
                    response.addProperty("result", "failure");
                    response.addProperty("more_info", "already_off");
                }
                com.bumptech.glide.e_2.r("Popcorn_BixbyAmbientModeVolumeUp", response.toString());
                callback.e(response.toString());
                return;
            }
            case 24: {
                JsonObject response = new JsonObject();
                CoreService service = Application.coreService;
                // A repeated lock reports already_locked and sends nothing; otherwise
                // touchpadLocked is set before the message is sent.
                if (service.deviceState.touchpadLocked) {
                    response.addProperty("result", "failure");
                    response.addProperty("more_info", "already_locked");
                } else {
                    service.deviceState.touchpadLocked = true;
                    service.sendBuffer2(new ModeToggleMessage(0, true));
                    response.addProperty("result", "success");
                }
                com.bumptech.glide.e_2.r("Popcorn_BixbyLockTouchpad", response.toString());
                callback.e(response.toString());
                return;
            }
            case 23: {
                JsonObject response = new JsonObject();
                DeviceState state = Application.coreService.deviceState;
                if (state.ambientSoundEnabled) {
                    response.addProperty("result", "success");
                    // Reports the level one-based, so a stored 0 is shown as "1".
                    response.addProperty("ambientLevel", Integer.toString(state.ambientVolume + 1));
                } else {
                    response.addProperty("result", "failure");
                    response.addProperty("more_info", "already_off");
                }
                com.bumptech.glide.e_2.r("Popcorn_BixbyCheckAmbientVolumeLevel", response.toString());
                callback.e(response.toString());
                return;
            }
        }
        // Reached by every kind not matched above; it mirrors kind 24 and sends the unlock message
        // only when touchpadLocked is set.
        JsonObject response = new JsonObject();
        CoreService service = Application.coreService;
        if (!service.deviceState.touchpadLocked) {
            response.addProperty("result", "failure");
            response.addProperty("more_info", "already_unlocked");
        } else {
            service.deviceState.touchpadLocked = false;
            service.sendBuffer2(new ModeToggleMessage(0, false));
            response.addProperty("result", "success");
        }
        com.bumptech.glide.e_2.r("Popcorn_BixbyUnLockTouchpad", response.toString());
        callback.e(response.toString());
    }

    @Override
    public final Object construct() {
        // Each call returns a new empty collection. Only kind 8 falls out of the switch to the
        // TreeSet return. Any kind without a case, including 29 and 18 from the other
        // constructors, gets a LinkedTreeMap.
        switch (this.g) {
            default: {
                return new LinkedTreeMap<>();
            }
            case 15: {
                return new LinkedHashMap<>();
            }
            case 14: {
                return new TreeMap<>();
            }
            case 13: {
                return new ConcurrentHashMap<>();
            }
            case 12: {
                return new ConcurrentSkipListMap<>();
            }
            case 11: {
                return new ArrayList<>();
            }
            case 10: {
                return new ArrayDeque<>();
            }
            case 9: {
                return new LinkedHashSet<>();
            }
            case 8:
        }
        return new TreeSet<>();
    }

    public e_2(int kind, int variant) {
        this.g = kind;
    }

    /**
     * Kind 29 has no case of its own, so a treats it as a feature-off request, b as a touchpad
     * unlock, and construct returns a LinkedTreeMap.
     */
    public e_2() {
        this.g = 29;
    }

    public e_2(Object source) {
        this(18);
    }

    @Override
    public final void d() {
    }

    /**
     * Whatever the kind, provide and r return a fresh empty ArrayList on each call.
     */
    @Override
    public final Object provide() {
        return r();
    }

    @Override
    public final Object r() {
        return new ArrayList<>();
    }
}
