/*
 * Static helpers and process-wide state shared by the Bluetooth layer: focus-search geometry on
 * rectangles, permission grouping and a rationale dialog, policy-request building with data-usage
 * quota bookkeeping in SharedPreferences, input validation, error-response parsing, typed
 * system-property reads, coroutine exception routing and integer range helpers. The focus helpers
 * share the direction codes 17, 33, 66 and 130 (Android's FOCUS_LEFT, FOCUS_UP, FOCUS_RIGHT and
 * FOCUS_DOWN), and isBetterFocusCandidate combines overlapsInDirection with
 * getDirectionalDistance. showPermissionDialog falls back on getPermissionGroup and
 * buildPermissionGroupItem when the platform gives no usable group. The byte counters that
 * recordDataUsage adds to are zeroed by isQuotaValid, which share the same preferences file, and
 * getIntProperty is a thin wrapper over getLongProperty.
 */
package app.bluetooth;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothA2dp;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.s0_2;

import common.ButtonClickListener;
import common.TaskPool;
import coroutines.CoroutineErrorHandler;
import coroutines.CoroutineExceptions;
import app.device.Constants;
import app.network.RequestHolder;
import app.popcorn.live.Callback;
import app.support2.AppUtils;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.EmptySpatialSensorManager;
import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;
import com.samsung.accessory.hearablemgr.module.elsanor.server.response.SaJsonErrorResponse;
import com.samsung.accessory.popcornmgr.R;

import keys.CoroutineKeys;
import coroutinecontext.CoroutineContext;
import hashing.HashSalt;
import policy.FotaDialogManager;
import profile.util.ElsaNorLog;
import device.DeviceSession;
import config.ServiceConfig;
import json.JsonUtils;
import analytics.AnalyticsConfig;
import analytics.AnalyticsManager;
import permission.PermissionGroupItem;
import permission.PermissionListAdapter;
import props.NumericConstants;

import network.ErrorResponse;
import network.FaultInfo;

import ranges.IntProgression;
import ranges.IntRange;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Abstract and made only of static members, so it is used without instances; its public static
 * fields are mutable, process-wide state.
 */
public abstract class CommonUtils {

    /**
     * Context, profile proxy and session are assigned elsewhere and stay null until then; readers
     * must handle the unset case.
     */
    public static Context appContext;
    public static BluetoothA2dp bluetoothA2dp;
    /**
     * Starts at -1, which works as a "no id yet" marker until a real id is stored.
     */
    public static int defaultId = -1;
    public static DeviceSession deviceSession;

    /**
     * The dispatcher and both pools are built once when the class loads and shared by every
     * caller.
     */
    public static final ProfileServiceListener dispatcher = new ProfileServiceListener(0);
    public static final TaskPool workerPool = new TaskPool(3);
    public static final TaskPool serialExecutor = new TaskPool(4);

    /**
     * Rethrows only VM errors such as OutOfMemoryError, ThreadDeath and LinkageError, and returns
     * normally for anything else. A catch-all block can call it first so fatal errors escape, then
     * handle the rest; for example, an IOException passes through and the caller goes on.
     */
    public static void rethrowFatal(Throwable fatal) {
        if (fatal instanceof VirtualMachineError) {
            throw ((VirtualMachineError) fatal);
        }
        if (fatal instanceof ThreadDeath) {
            throw ((ThreadDeath) fatal);
        }
        if (fatal instanceof LinkageError) {
            throw ((LinkageError) fatal);
        }
    }


    /**
     * Turns an exclusive end into an inclusive IntRange, so createRange(2, 5) gives 2..4. An end
     * of Integer.MIN_VALUE yields EMPTY, because end - 1 would overflow to Integer.MAX_VALUE and
     * produce a huge range.
     */
    public static final IntRange createRange(int start, int end) {
        if (end <= Integer.MIN_VALUE) {
            return IntRange.EMPTY;
        }
        return new IntRange(start, end - 1);
    }

    /**
     * Gathers device, app and tracking fields into a string map and submits it, together with the
     * preferences and analytics manager, as a FotaDialogManager task on the given manager. The log
     * line takes the first 7 characters of trackingId, so a shorter id throws
     * StringIndexOutOfBoundsException before anything is sent.
     */
    public static void sendBuildPolicyRequest(Context appContext, AnalyticsConfig config,
                                              EmptySpatialSensorManager emptySpatialSensorManager,
                                              RequestHolder requestHolder,
                                              AnalyticsManager analyticsManager) {
        com.bumptech.glide.e_2.f(
                "Build policy client, trid: " + config.trackingId.substring(0, 7) + ", uv: " + config.userVersion);
        SharedPreferences prefs = ArgumentChecks.getPrefs(appContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("pkn", appContext.getPackageName());
        params.put("dm", (String) requestHolder.model);
        // The tags field goes under the mcc key. TextUtils.isEmpty is true for null and "", so
        // empty carrier values are left out of the map rather than sent blank.
        if (!TextUtils.isEmpty((String) requestHolder.tags)) {
            params.put("mcc", (String) requestHolder.tags);
        }
        if (!TextUtils.isEmpty((String) requestHolder.mnc)) {
            params.put("mnc", (String) requestHolder.mnc);
        }
        params.put("uv", config.userVersion);
        params.put("sv", "6.05.080");
        params.put("tid", config.trackingId);
        // One timestamp string feeds both "ts" and the hash input (trackingId, then timestamp,
        // then salt, concatenated), so the two stay consistent; reading the clock twice could make
        // them differ.
        String timestampStr = String.valueOf(System.currentTimeMillis());
        params.put("ts", timestampStr);
        String hashcode = com.bumptech.glide.d_2.g0(config.trackingId + timestampStr + HashSalt.value);
        params.put("hc", hashcode);
        // getSystemProperty returns "" when the property is unset or cannot be read, so these
        // checks simply leave csc and cc out in those cases.
        String cscCode = getSystemProperty("ro.csc.sales_code");
        if (!TextUtils.isEmpty(cscCode)) {
            params.put("csc", cscCode);
        }
        String countryIso = getSystemProperty("ro.csc.countryiso_code");
        if (!TextUtils.isEmpty(countryIso)) {
            params.put("cc", countryIso);
        }
        emptySpatialSensorManager.submit(
                new FotaDialogManager(params, prefs, analyticsManager));
    }

    // networkType: 1 = Wi-Fi, 0 = mobile data
    public static void recordDataUsage(Context context, int networkType, int sizeBytes) {
        // Other networkType values are ignored. Each call is a read-add-write on an int counter;
        // for example, wifi_used at 1000 plus 500 bytes becomes 1500. The edit is saved with
        // apply(), which writes asynchronously.
        SharedPreferences prefs = ArgumentChecks.getPrefs(context);
        if (networkType == 1) {
            int current = prefs.getInt("wifi_used", 0);
            prefs.edit().putInt("wifi_used", current + sizeBytes).apply();
        } else if (networkType == 0) {
            int current = ArgumentChecks.getPrefs(context).getInt("data_used", 0);
            prefs.edit().putInt("data_used", current + sizeBytes).apply();
        }
    }

    /**
     * Adds a fixed prefix to the tag so these messages share one filterable log namespace.
     */
    public static void logWarn(String tag, String message) {
        Log.w("Popcorn_[SEARCH]_".concat(tag), message);
    }

    // Gap along the major axis between the near edges of the two rects.
    public static int getDirectionalDistance(int direction, Rect focusedRect, Rect candidateRect) {
        // A negative gap means the rects overlap or the candidate sits behind the focused edge
        // along the major axis.
        int gap;
        switch (direction) {
            case 17:
                gap = focusedRect.left - candidateRect.right;
                break;
            case 33:
                gap = focusedRect.top - candidateRect.bottom;
                break;
            case 66:
                gap = candidateRect.left - focusedRect.right;
                break;
            case 130:
                gap = candidateRect.top - focusedRect.bottom;
                break;
            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        // Clamped so overlaps count as zero. Moving right with focused.right 100 and
        // candidate.left 80 gives -20, returned as 0.
        return Math.max(0, gap);
    }

    // Whether the candidate, lying in the source's beam, beats the best rect so far.
    public static boolean isBetterFocusCandidate(int direction, Rect source, Rect candidate, Rect best) {
        boolean candidateInBeam = overlapsInDirection(direction, source, candidate);
        boolean best2InBeam = overlapsInDirection(direction, source, best);
        boolean bestOutside2 = false;
        if (!best2InBeam && candidateInBeam) {
            boolean directionCheck;
            switch (direction) {
                // Each case is true when the best rect lies entirely beyond the source's edge in
                // the search direction.
                case 17:
                    directionCheck = source.left >= best.right;
                    break;
                case 33:
                    directionCheck = source.top >= best.bottom;
                    break;
                case 66:
                    directionCheck = source.right <= best.left;
                    break;
                case 130:
                    directionCheck = source.bottom <= best.top;
                    break;
                default:
                    throw new IllegalArgumentException(
                            "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
            boolean bestOutside = !directionCheck;
            if (bestOutside) {
                return true;
            }
            if (direction != 17 && direction != 66) {
                int farEdgeDistance;
                switch (direction) {
                    case 17:
                        farEdgeDistance = source.left - best.left;
                        break;
                    case 33:
                        farEdgeDistance = source.top - best.top;
                        break;
                    case 66:
                        farEdgeDistance = best.right - source.right;
                        break;
                    case 130:
                        farEdgeDistance = best.bottom - source.bottom;
                        break;
                    default:
                        throw new IllegalArgumentException(
                                "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }
                if (getDirectionalDistance(direction, source, candidate) < Math.max(1, farEdgeDistance)) {
                    bestOutside2 = true;
                }
                return bestOutside2;
            }
            return true;
        }
        return false;
    }

    // Whether b overlaps a on the axis perpendicular to the direction.
    public static boolean overlapsInDirection(int direction, Rect a, Rect b) {
        // Comparisons include the boundaries, so rects that only touch count as overlapping. With
        // a.top 0, a.bottom 100 and b.top 100, the result is true.
        switch (direction) {
            case 17:
            case 66:
                return !(b.bottom < a.top || b.top > a.bottom);
            case 33:
            case 130:
                return !(b.right < a.left || b.left > a.right);
            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Same prefix and level as logWarn; only the name differs.
     */
    public static void logWarnTagged(String tag, String message) {
        Log.w("Popcorn_[SEARCH]_".concat(tag), message);
    }

    /**
     * Same as logWarn.
     */
    public static void logWarnSearch(String tag, String message) {
        Log.w("Popcorn_[SEARCH]_".concat(tag), message);
    }

    /**
     * Matches by substring, so a fully qualified name such as "android.permission.READ_SMS" is
     * found; the first matching branch wins. Returns null when nothing matches. The
     * BLUETOOTH_CONNECT result is a group string that showPermissionDialog checks for by exact
     * value.
     */
    public static String getPermissionGroup(String permission) {
        if (permission.contains("RECEIVE_SMS") ||
                permission.contains("SEND_SMS") ||
                permission.contains("READ_SMS") ||
                permission.contains("RECEIVE_WAP_PUSH") ||
                permission.contains("RECEIVE_MMS")) {
            return "android.permission-group.SMS";
        } else if (permission.contains("READ_PHONE_STATE") ||
                permission.contains("CALL_PHONE") ||
                permission.contains("ADD_VOICEMAIL") ||
                permission.contains("USE_SIP") ||
                permission.contains("ANSWER_PHONE_CALLS")) {
            return "android.permission-group.PHONE";
        } else if (permission.contains("WRITE_EXTERNAL_STORAGE") ||
                permission.contains("READ_EXTERNAL_STORAGE")) {
            return "android.permission-group.STORAGE";
        } else if (permission.contains("WRITE_CALENDAR") ||
                permission.contains("READ_CALENDAR")) {
            return "android.permission-group.CALENDAR";
        } else if (permission.contains("READ_CONTACTS") ||
                permission.contains("WRITE_CONTACTS")) {
            return "android.permission-group.CONTACTS";
        } else if (permission.contains("READ_CALL_LOG") ||
                permission.contains("WRITE_CALL_LOG") ||
                permission.contains("PROCESS_OUTGOING_CALLS")) {
            return "android.permission-group.CALL_LOG";
        } else if (permission.contains("POST_NOTIFICATIONS")) {
            return "android.permission-group.NOTIFICATIONS";
        } else if (permission.contains("BLUETOOTH_CONNECT")) {
            return "android.permission-group.BLUETOOTH_CONNECT";
        }
        return null;
    }

    /**
     * Uses the same matching order as getPermissionGroup so the two agree on which group a
     * permission falls into; keep them in step when adding permissions. The item carries only a
     * localized label, and null is returned for an unrecognized permission.
     */
    public static PermissionGroupItem buildPermissionGroupItem(Context context, String permission) {
        PermissionGroupItem item = null;
        if (permission.contains("RECEIVE_SMS") ||
                permission.contains("SEND_SMS") ||
                permission.contains("READ_SMS") ||
                permission.contains("RECEIVE_WAP_PUSH") ||
                permission.contains("RECEIVE_MMS")) {
            item = new PermissionGroupItem(
                    context.getResources().getString(R.string.oobe_permission_sms_title));
        } else if (permission.contains("READ_PHONE_STATE") ||
                permission.contains("CALL_PHONE") ||
                permission.contains("ADD_VOICEMAIL") ||
                permission.contains("USE_SIP") ||
                permission.contains("ANSWER_PHONE_CALLS")) {
            item = new PermissionGroupItem(
                    context.getResources().getString(R.string.oobe_permission_phone_title));
        } else if (permission.contains("WRITE_EXTERNAL_STORAGE") ||
                permission.contains("READ_EXTERNAL_STORAGE")) {
            item = new PermissionGroupItem(
                    context.getResources().getString(R.string.oobe_permission_storage_title));
        } else if (permission.contains("WRITE_CALENDAR") ||
                permission.contains("READ_CALENDAR")) {
            item = new PermissionGroupItem(
                    context.getResources().getString(R.string.oobe_permission_calendar_title));
        } else if (permission.contains("READ_CONTACTS") ||
                permission.contains("WRITE_CONTACTS")) {
            item = new PermissionGroupItem(
                    context.getResources().getString(R.string.oobe_permission_contacts_title));
        } else if (permission.contains("READ_CALL_LOG") ||
                permission.contains("WRITE_CALL_LOG") ||
                permission.contains("PROCESS_OUTGOING_CALLS")) {
            item = new PermissionGroupItem(
                    context.getResources().getString(R.string.oobe_permission_calllog_title));
        } else if (permission.contains("POST_NOTIFICATIONS")) {
            item = new PermissionGroupItem(
                    context.getResources().getString(R.string.notifications));
        } else if (permission.contains("BLUETOOTH_CONNECT")) {
            item = new PermissionGroupItem(
                    context.getResources().getString(R.string.permissions_nearby_title));
        }
        return item;
    }

    // Last element of a progression from start towards end with the given step.
    public static final int alignToStep(int start, int end, int step) {
        // For a positive step, end is lowered by (end mod step - start mod step) mod step, with
        // each modulo made non-negative, giving the largest value not above end that is congruent
        // to start. With start 0, end 10 and step 3: (1 - 0) mod 3 = 1, so the result is 9.
        int remainder;
        if (step > 0) {
            if (start < end) {
                remainder = (((end % step) < 0 ? (end % step) + step : (end % step)) -
                        ((start % step) < 0 ? (start % step) + step : (start % step))) % step;
                end -= remainder < 0 ? remainder + step : remainder;
            }
            // When start is not below end, end comes back unchanged.
            return end;
        }
        if (step < 0) {
            // A mirror case for a negative step raises end to the smallest value congruent to
            // start. With start 10, end 0 and step -3: (1 - 0) mod 3 = 1, so the result is 1, the
            // last term of 10, 7, 4, 1.
            if (start > end) {
                remainder = (((start % -step) < 0 ? (start % -step) + (-step) : (start % -step)) -
                        ((end % -step) < 0 ? (end % -step) + (-step) : (end % -step))) % (-step);
                end += remainder < 0 ? remainder + (-step) : remainder;
            }
            return end;
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(String) through reflection. A missing class
     * or method, an access failure or a failing invocation is logged and turned into "", so
     * callers cannot tell an unset key from a failed read.
     */
    public static String getSystemProperty(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class)
                    .invoke(null, key);
        } catch (Exception e) {
            com.bumptech.glide.e_2.s0(
                    "failed to get system properties : " + key + ", error : " + e.getMessage());
            return "";
        }
    }

    /**
     * Routes a coroutine failure to the handler stored in the context under handlerKey; if there
     * is no handler, the exception goes to the uncaught path.
     */
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        Throwable finalException;
        try {
            CoroutineErrorHandler handler =
                    (CoroutineErrorHandler) context.get(CoroutineKeys.handlerKey);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable error) {
            // If the handler throws something other than the exception it was given, that error is
            // wrapped as the cause of a new RuntimeException, which is passed with the original to
            // e_2.j and then sent on as uncaught. A handler that rethrows the same exception has
            // it forwarded unchanged.
            if (exception != error) {
                RuntimeException handlerException =
                        new RuntimeException("Exception while trying to handle coroutine exception", error);
                com.bumptech.glide.e_2.j(handlerException, exception);
                finalException = handlerException;
            } else {
                finalException = exception;
            }
            CoroutineExceptions.handleUncaught(context, finalException);
            return;
        }
        CoroutineExceptions.handleUncaught(context, exception);
    }

    /**
     * The first loop stops at the first permission whose check returns -1 (PERMISSION_DENIED) and
     * returns false with no side effects. Only when every permission is granted does the second
     * loop call D0 with FALSE for each one. An empty array returns true and calls nothing.
     */
    public static boolean ensurePermissionsGranted(Context context, String[] permissions) {
        int i = 0;
        for (String permission : permissions) {
            if (Constants.checkPermission(context, permission) == -1) {
                com.bumptech.glide.e_2.r("Popcorn_PermissionManager", "No permission!");
                return false;
            }
        }
        while (i < permissions.length) {
            String permission = permissions[i];
            com.bumptech.glide.e_2.r("Popcorn_PermissionManager", "setPermissionNaverAskAgain val = false");
            com.bumptech.glide.e_2.D0(permission, Boolean.FALSE);
            i++;
        }
        return true;
    }

    // Whether candidate lies in the given direction from source.
    public static boolean isBeyondCandidate(int direction, Rect source, Rect candidate) {
        boolean isOverlapping;

        // Each case is true only when the candidate starts beyond the source's leading edge and
        // does not reach across the source's trailing edge. Moving left with the source at x
        // 100..200, a candidate at 0..150 qualifies, while one at 50..250 covers the source's
        // right edge and is rejected.
        switch (direction) {
            case 17:
                isOverlapping = source.right <= candidate.right && source.left < candidate.right;
                return !(isOverlapping || source.left <= candidate.left);
            case 33:
                isOverlapping = source.bottom <= candidate.bottom && source.top < candidate.bottom;
                return !(isOverlapping || source.top <= candidate.top);
            case 66:
                isOverlapping = source.left >= candidate.left && source.right > candidate.left;
                return !(isOverlapping || source.right >= candidate.right);
            case 130:
                isOverlapping = source.top >= candidate.top && source.bottom > candidate.top;
                return !(isOverlapping || source.bottom >= candidate.bottom);
            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * When the stored reset date counts as expired, the usage counters are zeroed and the date is
     * restamped with now. This side effect happens before, and apart from, the returned value.
     */
    public static boolean isQuotaValid(Context context) {
        SharedPreferences prefs = ArgumentChecks.getPrefs(context);
        if (ArgumentChecks.isExpired(1, prefs.getLong("quota_reset_date", 0L))) {
            prefs.edit()
                    .putLong("quota_reset_date", System.currentTimeMillis())
                    .putInt("data_used", 0)
                    .putInt("wifi_used", 0)
                    .apply();
        }
        // The result is ArgumentChecks.isExpired applied to the policy's received date with the
        // stored rint; a missing rint defaults to 1 and a missing date to 0.
        int policyRint = prefs.getInt("rint", 1);
        long policyReceivedDate = prefs.getLong("policy_received_date", 0L);
        return ArgumentChecks.isExpired(policyRint, policyReceivedDate);
    }

    /**
     * Checks in a fixed order and logs only the first failing reason, so a config with an empty
     * service id and no terms agreement reports only the id.
     */
    public static boolean isConfigValid(ServiceConfig config) {
        if (TextUtils.isEmpty((String) config.serviceId)) {
            AppUtils.logWarning("Service ID has to be set");
            return false;
        }
        if (!config.isTermsAgreed()) {
            AppUtils.logWarning("You have to agree to terms and conditions");
            return false;
        }
        return true;
    }

    /**
     * Each required key is treated as missing when absent or empty, and the first missing one is
     * logged before false is returned. Only agreement types "D" and "S" are accepted. A "D"
     * agreement with a non-empty deviceId is rejected, so "D" with deviceId "x" fails while "S"
     * with the same id passes.
     */
    public static boolean validateAuthBundle(Bundle bundle) {
        if (bundle.getString("serviceId", "").isEmpty()) {
            AppUtils.logWarning("Service ID has to be set");
            return false;
        }
        if (bundle.getString("serviceVersion", "").isEmpty()) {
            AppUtils.logWarning("No service version");
            return false;
        }
        if (bundle.getString("sdkVersion", "").isEmpty()) {
            AppUtils.logWarning("No SDK version");
            return false;
        }
        if (bundle.getString("sdkType", "").isEmpty()) {
            AppUtils.logWarning("No SDK type");
            return false;
        }
        if (bundle.getString("serviceAgreeType", "").isEmpty()) {
            AppUtils.logWarning("You have to agree to terms and conditions");
            return false;
        }
        String serviceAgreement = bundle.getString("serviceAgreeType", "");
        AppUtils.logInfo("Agreement value: " + serviceAgreement);
        if ("D".equals(serviceAgreement) || "S".equals(serviceAgreement)) {
            if ("D".equals(serviceAgreement) && !bundle.getString("deviceId", "").isEmpty()) {
                AppUtils.logWarning("You can't use setDeviceId API if you used setAgree as Diagnostic agreement");
                return false;
            }
            return true;
        }
        AppUtils.logWarning("Undefined agreement: " + serviceAgreement);
        return false;
    }

    public static void logWarnPermission(String tag, String message) {
        Log.w("Popcorn_[SEARCH]_".concat(tag), message);
    }

    // Distance between the rect centers on the minor axis.
    public static int getCenterDistance(int direction, Rect focusedRect, Rect candidateRect) {
        int focusedCenterX;
        int focusedCenterY;
        int candidateCenterX;
        int candidateCenterY;
        // Left and right compare vertical centers; up and down compare horizontal ones. Integer
        // division rounds odd sizes down, so top 0 with height 5 gives a center of 2.
        switch (direction) {
            case 17:
            case 66:
                focusedCenterY = focusedRect.top + (focusedRect.height() / 2);
                candidateCenterY = candidateRect.top + (candidateRect.height() / 2);
                return Math.abs(focusedCenterY - candidateCenterY);
            case 33:
            case 130:
                focusedCenterX = focusedRect.left + (focusedRect.width() / 2);
                candidateCenterX = candidateRect.left + (candidateRect.width() / 2);
                return Math.abs(focusedCenterX - candidateCenterX);
            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * With no fault info this is treated as a network failure, and a response with fixed error,
     * code and description is built. Otherwise the status is logged (400, 401 and 403 as errors)
     * and the body is decoded as UTF-8 JSON.
     */
    public static SaJsonErrorResponse parseErrorResponse(ErrorResponse response) {
        ElsaNorLog.logError("SaErrorUtil", "parseJsonErrorResponse");
        FaultInfo faultInfo = response.faultInfo;
        SaJsonErrorResponse saJsonErrorResponse = new SaJsonErrorResponse();
        if (faultInfo != null) {
            int status = faultInfo.status;
            if (status != 400 && status != 401 && status != 403) {
                ElsaNorLog.logInfo("SaErrorUtil", "handleErrorResponse(), status code: " + status);
            } else {
                ElsaNorLog.logError("SaErrorUtil", "handleErrorResponse(), invalid token: " + status);
            }
            try {
                saJsonErrorResponse = (SaJsonErrorResponse) JsonUtils.fromJson(SaJsonErrorResponse.class,
                        new String(faultInfo.body, StandardCharsets.UTF_8));
            } catch (Exception e) {
                ElsaNorLog.logError("SaErrorUtil", "handleErrorResponse() : Parsing error: " + e.getMessage());
            }
            return saJsonErrorResponse;
        } else {
            ElsaNorLog.logError("SaErrorUtil", "handleErrorResponse(), Network error");
            saJsonErrorResponse.error = "NETWORK_ERROR";
            saJsonErrorResponse.errorCode = "23";
            saJsonErrorResponse.errorDescription = "No Network Available";
            return saJsonErrorResponse;
        }
    }

    /**
     * Picks a reflective setter by SDK level: a declared hidden method on 29 and later, the vendor
     * method on 28, and the plain method before that. A null device or a method that cannot be
     * found makes the call a no-op.
     */
    public static void setPointerTypeCompat(InputDevice inputDevice, int pointerType) {
        Method pointerTypeMethod;

        if (inputDevice == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            pointerTypeMethod = Callback.findDeclaredMethod(InputDevice.class, "hidden_setPointerType", Integer.TYPE);
        } else if (Build.VERSION.SDK_INT >= 28) {
            pointerTypeMethod = Callback.findMethod(InputDevice.class, "semSetPointerType", Integer.TYPE);
        } else {
            pointerTypeMethod = Callback.findMethod(InputDevice.class, "setPointerType", Integer.TYPE);
        }
        if (pointerTypeMethod != null) {
            Callback.invokeMethod(inputDevice, pointerTypeMethod, Integer.valueOf(pointerType));
        }
    }

    /**
     * Builds a non-cancelable dialog listing the groups of the permissions that are not yet
     * granted, and returns it already shown, or returns null when there is nothing to show. A
     * HashSet holds the groups, so repeats collapse according to PermissionGroupItem's equals and
     * hashCode.
     */
    public static AlertDialog showPermissionDialog(Activity activity, String appName, String[] permissions, s0_2 permissionLauncher) {
        Log.i("Popcorn_PermissionManager", "mStringArray.length" + permissions.length);
        HashSet<PermissionGroupItem> permissionGroups = new HashSet<>(permissions.length);
        PackageManager pm = activity.getPackageManager();

        for (String permission : permissions) {
            com.bumptech.glide.e_2.r("Popcorn_PermissionManager", "permission : " + permission);
            boolean isGranted = Constants.checkPermission(activity, permission) == 0;

            if (!isGranted) {
                try {
                    // Flag 128 is GET_META_DATA. Any failure here, such as an unknown permission
                    // name, is caught below, and that permission is skipped.
                    PermissionInfo permInfo = pm.getPermissionInfo(permission, 128);
                    String groupName = permInfo.group;
                    if (groupName.equalsIgnoreCase("android.permission-group.UNDEFINED")) {
                        groupName = getPermissionGroup(permission);
                        Log.i("Popcorn_PermissionManager", "Match: " + permission + " with group: " + groupName);
                    }
                    // An unresolved group, or the Bluetooth connect group on API 31 and later,
                    // uses the hard-coded label; the Bluetooth case also gets the nearby-devices
                    // icon.
                    if (groupName == null || groupName.isEmpty() ||
                            (Build.VERSION.SDK_INT >= 31 && groupName.equals("android.permission-group.BLUETOOTH_CONNECT"))) {
                        PermissionGroupItem item = buildPermissionGroupItem(activity, permission);
                        if (item != null) {
                            if (Build.VERSION.SDK_INT >= 31 && groupName.equals("android.permission-group.BLUETOOTH_CONNECT")) {
                                item.icon = Application.instance.getDrawable(R.drawable.perm_group_nearby_devices);
                            }
                            permissionGroups.add(item);
                            Log.i("Popcorn_PermissionManager", "Read hardcode permission group: " + permission + " match: " + item.label);
                        }
                    } else {
                        // Otherwise the platform's own group icon and label are used.
                        PermissionGroupInfo groupInfo = pm.getPermissionGroupInfo(groupName, 128);
                        Drawable icon = groupInfo.loadIcon(pm);
                        String label = groupInfo.loadLabel(pm).toString();
                        permissionGroups.add(new PermissionGroupItem(icon, label));
                    }
                } catch (Exception e) {
                    Log.w("Popcorn_PermissionManager", "Permission label fetch", e);
                }
            }
        }

        if (permissionGroups.size() > 0) {
            ArrayList<PermissionGroupItem> permissionList = new ArrayList<>(permissionGroups);
            PermissionListAdapter adapter = new PermissionListAdapter(activity, permissionList);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
            View dialogView = inflater.inflate(R.layout.dialog_permission_list, null);
            ListView listView = (ListView) dialogView.findViewById(R.id.permission_list);
            listView.setAdapter(adapter);

            TextView messageView = (TextView) dialogView.findViewById(R.id.popup_message_textview);
            String message = activity.getString(R.string.warning_message_for_Runtime_permission, appName);
            SpannableString spannableMessage = new SpannableString(message);
            // The bolded span covers the first occurrence of appName in the formatted message, so
            // the string resource must contain appName. StyleSpan(1) is Typeface.BOLD.
            int start = spannableMessage.toString().indexOf(appName.toString(), 0);
            int end = start + appName.length();
            spannableMessage.setSpan(new StyleSpan(1), start, end, 0);
            messageView.setText(spannableMessage);

            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setView(dialogView)
                    .setCancelable(false)
                    .create();

            ((TextView) dialogView.findViewById(R.id.cancel_btn)).setOnClickListener(
                    new ButtonClickListener(5, permissionLauncher));

            ((TextView) dialogView.findViewById(R.id.settings)).setOnClickListener(
                    new androidx.appcompat.widget.d_2(dialog, permissionLauncher));

            if (dialog != null) {
                dialog.show();
                return dialog;
            }
        }
        return null;
    }

    /**
     * Keeps first and last and replaces the step magnitude while keeping the sign of the range's
     * own step, so a descending range given step 2 gets -2. A step of zero or less throws.
     */
    public static final IntProgression withStep(IntRange intRange, int step) {
        ArgumentChecks.requireNonNullParam(intRange, "<this>");
        ArgumentChecks.requireNonNullParam(Integer.valueOf(step), "step");
        boolean z = true;
        if ((step > 0 ? 1 : 0) == 0) {
            z = false;
        }
        if (z) {
            return new IntProgression(intRange.first, intRange.last, intRange.step > 0 ? step : -step);
        }
        throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
    }

    // Reads a long system property; default_ is returned when the property is not set.
    public static final long getLongProperty(String key, long default_, long min, long max) {
        // Reads a Java system property through System.getProperty, not an Android one. A
        // SecurityException is treated the same as an unset key.
        int constantValue = NumericConstants.value;
        String value = null;
        try {
            value = System.getProperty(key);
        } catch (SecurityException e) {
        }
        // An unset key returns default_ without any range check. A set key must parse as a signed
        // decimal long, or IllegalStateException is thrown.
        if (value != null) {
            com.bumptech.glide.e_2.m(10);
            int length = value.length();
            Long parsed = null;
            parse:
            if (length != 0) {
                char first = value.charAt(0);
                long limit = -Long.MAX_VALUE;
                int index;
                boolean negative;
                // A first character that charDiff reports below '0' must be a sign followed by at
                // least one more character; "-" alone or any other leading symbol fails the parse.
                if (ArgumentChecks.charDiff(first, '0') < 0) {
                    if (length == 1) {
                        break parse;
                    }
                    if (first == '-') {
                        limit = Long.MIN_VALUE;
                        index = 1;
                        negative = true;
                    } else if (first == '+') {
                        index = 1;
                        negative = false;
                    } else {
                        break parse;
                    }
                } else {
                    index = 0;
                    negative = false;
                }
                // Digits are accumulated as a negative number so that Long.MIN_VALUE fits.
                long accumulated = 0L;
                long limitBeforeMultiply = -256204778801521550L;
                // Digits are subtracted, so "42" goes 0, then -4, then -42, and is negated to 42
                // at the end. For "-5" the negative flag keeps -5 as it is.
                while (index < length) {
                    int digit = Character.digit((int) value.charAt(index), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    // Before multiplying, accumulated is compared with a threshold that is
                    // switched once to limit / 10. A value already below it would overflow when
                    // multiplied by 10, so parsing stops.
                    if (accumulated < limitBeforeMultiply) {
                        if (limitBeforeMultiply != -256204778801521550L) {
                            break parse;
                        }
                        limitBeforeMultiply = limit / 10;
                        if (accumulated < limitBeforeMultiply) {
                            break parse;
                        }
                    }
                    accumulated *= 10;
                    // After multiplying, this checks whether subtracting the digit would go past
                    // limit. With limit -Long.MAX_VALUE for unsigned or "+" input,
                    // "9223372036854775808" fails, while the same digits after '-' parse to
                    // Long.MIN_VALUE.
                    if (accumulated < limit + digit) {
                        break parse;
                    }
                    accumulated -= digit;
                    index++;
                }
                parsed = negative ? accumulated : -accumulated;
            }
            if (parsed == null) {
                throw new IllegalStateException(("System property '" + key + "' has unrecognized value '" + value + '\'').toString());
            }
            // A parsed value replaces the default and must lie within min..max, bounds included,
            // or IllegalStateException is thrown.
            default_ = parsed.longValue();
            boolean inRange = min <= default_ && default_ <= max;
            if (!inRange) {
                throw new IllegalStateException(("System property '" + key + "' should be in range " + min + ".." + max + ", but is '" + default_ + '\'').toString());
            }
        }
        return default_;
    }

    /**
     * Info, error and debug logging all use the same prefixed tag scheme as the warning helpers.
     */
    public static void logInfo(String tag, String message) {
        Log.i("Popcorn_[SEARCH]_" + tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e("Popcorn_[SEARCH]_" + tag, message);
    }

    /**
     * Same as logInfo.
     */
    public static void logInfoSearch(String tag, String message) {
        Log.i("Popcorn_[SEARCH]_" + tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d("Popcorn_[SEARCH]_" + tag, message);
    }

    // Bits 4 and 8 of flags select the default min (1) and max (Integer.MAX_VALUE).
    public static int getIntProperty(String key, int default_, int min, int max, int flags) {
        if ((flags & 4) != 0) {
            min = 1;
        }
        if ((flags & 8) != 0) {
            max = Integer.MAX_VALUE;
        }
        // The int arguments widen to long. A value read from the property must pass the min..max
        // check, and an unset key returns the int default, so the cast back to int cannot lose
        // bits. With flags 12 the bounds become 1..Integer.MAX_VALUE.
        return (int) getLongProperty(key, default_, min, max);
    }
}
