/*
 * Static helpers around a paired audio accessory that has left, right, case and cradle battery
 * levels, spatial audio and head tracking. Most queries read the shared `Application.coreService`
 * and its `deviceState`, gate the value on `isDeviceConnected()`, and turn it into colored widget
 * text or icons. Other helpers probe the phone itself: calls, screen lock, accessibility, network,
 * country and system properties, falling back to reflection when the vendor API is absent. The
 * rest choose a registration server by country, manage a static audio-cast proxy, and handle
 * bitmaps, tasks, search highlighting and a request queue. Static fields cache the power and
 * keyguard managers, build characteristics and the proxy across calls, so `Application.instance`
 * and `Application.coreService` must already exist before most methods run.
 */
package feature;

import android.Manifest;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.os.SemSystemProperties;
import android.os.SystemClock;
import android.os.UserHandle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.a0_2;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.text.HtmlCompat;
import androidx.picker.widget.l_2;
import androidx.recyclerview.widget.s0_2;

import app.bluetooth.CommonUtils;
import app.feature.service.Feature;
import app.feature.service.FeatureManager;
import app.fota.message.RawPayloadMessage;
import app.support2.AppUtils;
import app.util.DeviceAddressUtils;
import audio.AudioFocusHelper;
import audiocast.ProxyListener;
import brand.BrandReplaceChecker;
import broadcast.BroadcastUtil;
import compat.DeviceVersionUtil;
import compat.ReflectionUtil;
import deviceinfo.DeviceState;
import devicename.DeviceNameUtil;
import logging.LogFormat;
import powershare.PowerSharingChecker;
import prefs.PreferenceSerialNumber;
import util.CutoutUtil;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import com.samsung.accessory.popcornmgr.R;
import com.samsung.android.bluetooth.SemBluetoothAudioCast;
import com.samsung.android.bluetooth.SemBluetoothCastDevice;
import com.samsung.android.util.SemLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.regex.Pattern;

/**
 * Declared abstract and holding only static members, so callers use it through the class name and
 * never create instances.
 */
public abstract class PopcornUtil {

    /**
     * Holds the proxy stored by `setAudioCastProxy` and cleared by `closeAudioCastProxy`. While it
     * is null, `isAudioSharingEnabled2` and `isMusicShareEnabled2` call `initAudioCastProxy` and
     * return false on that call.
     */
    public static SemBluetoothAudioCast audioCastProxy;

    /**
     * Filled lazily by `isTablet` on its first call and reused after that; if the property lookup
     * returned null, the field stays null and the next call looks it up again.
     */
    public static String buildCharacteristics;

    /**
     * Created lazily by `isScreenOnAndUnlocked`, and only on a call made while the screen is
     * interactive.
     */
    public static KeyguardManager keyguardManager = null;

    /**
     * Created lazily by `isScreenOnAndUnlocked` on its first call and reused after that.
     */
    public static PowerManager powerManager = null;

    public static boolean initialized;
    /**
     * `initAudioCastProxy` requires this to be set; while it is null, that method logs and
     * requests no proxy.
     */
    public static Context appContext;

    private static final String TAG = "Popcorn_Util";

    /**
     * On vendor builds the id comes from a reflective `semGetMyUserId` call on `UserHandle`;
     * elsewhere the hidden static `UserHandle.myUserId` is invoked reflectively. Only the second
     * path is guarded, and it returns -1 when that reflective call throws.
     */
    public static int getMyUserId() {
        if (DeviceVersionUtil.isSemSupported()) {
            return (Integer) ReflectionUtil.invoke(null, UserHandle.class, "semGetMyUserId", new Object[0]);
        }
        try {
            return (Integer) ReflectionUtil.invokeStatic("android.os.UserHandle", "myUserId");
        } catch (Throwable err) {
            err.printStackTrace();
            return -1;
        }
    }

    /**
     * The network operator string begins with the three-digit mobile country code, so "310260"
     * yields "310". A null operator, or one of three characters or fewer, yields the empty string,
     * and `getAddDeviceServer2` treats that as a cue to try the SIM instead.
     */
    public static String getNetworkMcc() {
        String tOperator = ((TelephonyManager) Application.instance.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
        if (tOperator != null && tOperator.length() > 3) {
            return tOperator.substring(0, 3);
        }
        return "";
    }

    /**
     * With a connected device that reports separate levels, builds the left-level text, for
     * example "L 57%", followed by a separator when both sides report. Otherwise it returns the
     * plain colored text "L · ".
     */
    public static CharSequence getBatteryLabelSummary(int color) {
        if(isDeviceConnected() && !WidgetUtil.isCommonBattery()) {
            SpannableStringBuilder spannableBuilderBatteryLabel = new SpannableStringBuilder();

            if (hasLeftBattery()) {
                int caseBattery = getLeftBatteryLevel();
                // The space is dropped at a full level, so 57 formats as "L 57%" while 100 formats
                // as "L100%".
                String label = "L %d%%";
                if (caseBattery == 100) {
                    label = "L%d%%";
                }
                // Uses the configured UI locale from `getLocale2`, so the digits follow that
                // locale's formatting.
                spannableBuilderBatteryLabel.append(makeColoredText(
                        String.format(getLocale2(), label, caseBattery),
                        color));
            }

            // The separator is added only when both the left and the right level are present.
            if (hasLeftBattery() && hasEarbudBattery()) {
                spannableBuilderBatteryLabel.append(makeColoredText(" · ", color));
            }

            return spannableBuilderBatteryLabel;
        }else{
            return makeColoredText("L" + " · ", color);
        }
    }

    /**
     * Synchronized so that two calls for the same address cannot both pass the checks and start
     * two requests together. The values `e_2.g0` returns under the two last-activate keys,
     * defaulting to the eleven-zero literal, are compared through `isSerialNumberChanged`. The
     * request is made only when that reports a change and `e_2.e0` returns a non-empty software
     * version for this address. In that case a `SellOutThread` posts to the device path on the
     * server chosen by `getAddDeviceServer2`.
     */
    public static synchronized void sendAddDevice2(final String btAddress) {
        final String lastSerialNumber0 = com.bumptech.glide.e_2.g0("preference_sell_out.last_activate_serial_number0", "00000000000", btAddress);
        final String lastSerialNumber1 = com.bumptech.glide.e_2.g0("preference_sell_out.last_activate_serial_number1", "00000000000", btAddress);
        if (!isSerialNumberChanged(lastSerialNumber0, lastSerialNumber1, btAddress).booleanValue()) {
            com.bumptech.glide.e_2.r("Popcorn_SOAgentServiceUtil", "sendAddDevice is fail :: already registered");
        } else if (TextUtils.isEmpty(com.bumptech.glide.e_2.e0("preference_sell_out.device_sw_version", "", btAddress))) {
            com.bumptech.glide.e_2.r("Popcorn_SOAgentServiceUtil", "sendAddDevice is fail :: It's not exist sw version");
        } else {
            com.bumptech.glide.e_2.r("Popcorn_SOAgentServiceUtil", "sendAddDevice()");
            String server = getAddDeviceServer2();
            new SellOutThread(server, "/api/v1/device", "POST", lastSerialNumber0, lastSerialNumber1, btAddress).start();
        }
    }

    /**
     * Compares against a lower-case ISO country code with no regard to case; a null argument gives
     * false, because `equalsIgnoreCase` on the literal returns false for null.
     */
    public static boolean isBrazil2(String tmcc) {
        boolean flag = "br".equalsIgnoreCase(tmcc);
        LogFormat.logBoolean("isBrazil() : ", flag, TAG);
        return flag;
    }

    /**
     * Shows only the cradle name until `isFirmwareReady()` holds; after that it appends the cradle
     * level, for example "Cradle 80%" when `cradleBatteryLevel` is 80.
     */
    public static SpannableString getCradleLabel(int color) {
        String string = Application.instance.getString(R.string.widget_cradle);
        return !isFirmwareReady() ? makeColoredText(string, color) :
                makeColoredText(String.format(getLocale2(), "%s %d%%", string, Application.coreService.deviceState.cradleBatteryLevel), color);
    }

    /**
     * A level of 0 counts as no reading, so a connected device that has not yet reported its left
     * level gives false here.
     */
    public static boolean hasLeftBattery() {
        return isDeviceConnected() && Application.coreService.deviceState.leftBatteryLevel > 0;
    }

    /**
     * Same test as `isCaseBatteryPresent`: connected, and a case level above 0.
     */
    public static boolean isCaseBatteryAvailable() {
        return isDeviceConnected() && Application.coreService.deviceState.caseBatteryLevel > 0;
    }

    /**
     * Short-circuit order means the headset lookup in `isScoConnected2` runs only when
     * `isInCall()` is false.
     */
    public static boolean isInCallOrScoConnected() {
        return isInCall() || isScoConnected2();
    }

    /**
     * Does nothing off vendor builds. Vendor version 2801 and above look up the feedback constant
     * through the reflective `semGetVibrationIndex` with argument 41; older versions pass the raw
     * constant 50025. Any exception, such as a missing method, goes to `e_2.v` and no feedback is
     * played.
     */
    public static void performHaptic(View view){
        if(DeviceVersionUtil.isSemSupported()) {
            try {
                if(DeviceVersionUtil.getSemInt() >= 2801) {
                    view.performHapticFeedback((Integer) ReflectionUtil.invoke(null, HapticFeedbackConstants.class, "semGetVibrationIndex", new Object[]{41}));
                }else {
                    view.performHapticFeedback(50025);
                }
            }catch (Exception e){
                com.bumptech.glide.e_2.v(TAG, e.toString());
            }
        }
    }

    /**
     * On API 26 and later, a focus request is built with media usage and music content attributes,
     * the given focus type and the listener, and submitted through the request-based call. Earlier
     * releases use the deprecated stream call on `STREAM_MUSIC`. Either way, the `AudioManager`
     * result code is returned unchanged.
     */
    public static int requestAudioFocusCompat(final AudioManager audioManager, final AudioManager.OnAudioFocusChangeListener listener, final int focusRequest) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final AudioAttributes attr = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            // `initialize()` is called before `createBuilder` on each request.
            AudioFocusHelper.initialize();
            final AudioFocusRequest focusRequestCompat =
                    AudioFocusHelper.createBuilder(focusRequest)
                            .setAudioAttributes(attr)
                            .setOnAudioFocusChangeListener(listener)
                            .build();
            return audioManager.requestAudioFocus(focusRequestCompat);
        } else {
            return audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, focusRequest);
        }
    }

    /**
     * Returns the flag already held in `Application.isEmulator` and passes its value to `e_2.r`.
     */
    public static boolean isEmulator2() {
        boolean result = Application.isEmulator;
        com.bumptech.glide.e_2.r(TAG, "isEmulator() : " + result);
        return result;
    }

    /**
     * Scans the running processes for one named exactly as this package with foreground
     * importance. A process whose name adds a ":suffix" does not match, and a null process list
     * gives false.
     */
    public static boolean isAppRunningForeground() {
        boolean isInForeground = false;
        final ActivityManager am = (ActivityManager) Application.instance.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> procInfoList = am.getRunningAppProcesses();
        if (procInfoList != null) {
            final String packageName = Application.instance.getPackageName();
            for (final ActivityManager.RunningAppProcessInfo appProcessInfo : procInfoList) {
                if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        appProcessInfo.processName.equals(packageName)) {
                    isInForeground = true;
                    break;
                }
            }
        }
        return isInForeground;
    }

    /**
     * Returns false when `READ_PHONE_STATE` is not granted. Otherwise ringing and off-hook both
     * count as in call.
     */
    public static boolean isInCall() {
        TelephonyManager tManager = (TelephonyManager) Application.instance.getSystemService(Context.TELEPHONY_SERVICE);
        if ((ContextCompat.checkSelfPermission(Application.instance, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) == false) {
            return false;
        }

        int callState = 0;
        try {
            // From API 31 the subscription-aware call state is read, after the same permission
            // check again; earlier releases use the legacy `getCallState()`.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if ((ContextCompat.checkSelfPermission(Application.instance, Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED) == false) {
                    return false;
                }
                callState = tManager.getCallStateForSubscription();
            } else {
                callState = tManager.getCallState();
            }
        } catch (Exception e) {
            // An exception leaves `callState` at 0, which is `CALL_STATE_IDLE`, so a failed query
            // reports no call.
            e.printStackTrace();
        }
        return callState != TelephonyManager.CALL_STATE_IDLE;
    }

    /**
     * True only when the device is interactive and the keyguard is not restricting input. A lit
     * but locked screen gives false, and the keyguard is not consulted at all while the screen is
     * off.
     */
    public static boolean isScreenOnAndUnlocked() {
        boolean inUserUse;
        if (powerManager == null) {
            powerManager = ((PowerManager) Application.instance.getSystemService(Context.POWER_SERVICE));
        }
        boolean screenOn = powerManager.isInteractive();
        LogFormat.logBoolean("isScreenOn() : ", screenOn, TAG);
        if (screenOn) {
            if (keyguardManager == null) {
                keyguardManager = ((KeyguardManager) Application.instance.getSystemService(Context.KEYGUARD_SERVICE));
            }
            boolean isKeyguard = keyguardManager.inKeyguardRestrictedInputMode();
            LogFormat.logBoolean("isInKeyguard() : ", isKeyguard, TAG);
            inUserUse = !isKeyguard ? true : false;
        }
        else {
            inUserUse = false;
        }

        LogFormat.logBoolean("isInUserUse() : ", inUserUse, TAG);
        return inUserUse;
    }

    /**
     * Compares against "us" with no regard to case; a null argument gives false.
     */
    public static boolean isUsaCountry(String tmcc) {
        boolean flag = "us".equalsIgnoreCase(tmcc);
        LogFormat.logBoolean("isUSA() : ", flag, TAG);
        return flag;
    }

    /**
     * Same test as `isCaseBatteryAvailable`, which reads the same case level.
     */
    public static boolean isCaseBatteryPresent() {
        return isDeviceConnected() && Application.coreService.deviceState.caseBatteryLevel > 0;
    }

    /**
     * Same three-character slice as `getNetworkMcc`, taken from the SIM operator instead of the
     * network; too-short or null values give "".
     */
    public static String getSimOperatorMcc() {
        String tOperator = ((TelephonyManager) Application.instance.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        if (tOperator != null && tOperator.length() > 3) {
            return tOperator.substring(0, 3);
        }
        return "";
    }

    /**
     * Returns "" off vendor builds, and also when the vendor property call throws.
     */
    public static String getCountryIsoFromSystem() {
        String iso = "";
        if (DeviceVersionUtil.isSemSupported()) {
            try {
                iso = SemSystemProperties.getCountryIso();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        return iso;
    }

    /**
     * Mutates the given intent: it is limited to this app's package, and delivered only to
     * receivers holding the named signature permission.
     */
    public static void sendSignedBroadcast(final Context context, final Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent, "com.samsung.accessory.popcornmgr.permission.SIGNATURE");
    }

    /**
     * Both spans cover the whole string. The relative size of 1 leaves the text size unchanged,
     * and exclusive-exclusive spans do not stretch over text inserted at either edge.
     */
    public static SpannableString makeColoredText(String str, int color) {
        SpannableString sb = new SpannableString(str);
        sb.setSpan(new ForegroundColorSpan(color), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new RelativeSizeSpan(1f), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * True when firmware is ready and the cradle level is under 10, so 9 counts as low and 10 does
     * not.
     */
    public static boolean isLowBatteryJ() {
        return isFirmwareReady() &&
                Application.coreService.deviceState.cradleBatteryLevel < 10;
    }

    /**
     * Null or empty input is invalid. So is the eleven-zero literal that the lookups in
     * `sendAddDevice2` and `isSerialNumberChanged` use as their default, which means a defaulted
     * value never passes.
     */
    public static boolean isValidSerialNumber(String serialNumber){
        if (TextUtils.isEmpty(serialNumber)) return false;
        boolean flag = true;
        if ("00000000000".equals(serialNumber) ) {
            com.bumptech.glide.e_2.r("Popcorn_SOAgentServiceUtil", "isValidSN() :: you are using test devices");
            return false;
        }
        // Control characters mark an invalid serial number
        for (char c : serialNumber.toCharArray()) {
            // Code points 0 through 31 are rejected, so a string holding an embedded NUL, tab or
            // newline fails. The scan stops at the first such character.
            if (c <= 31) {
                flag = false;
                com.bumptech.glide.e_2.r("Popcorn_SOAgentServiceUtil", "isValidSN() input : " + serialNumber);
                break;
            }
        }
        return flag;
    }

    /**
     * Builds an explicit intent for the given receiver class with the given action, and sends it
     * through `sendSignedBroadcast`, so the package restriction and permission requirement apply.
     */
    public static void sendServiceAction(Context context, Class clazz, String action) {
        Intent intent = new Intent(context, clazz);
        intent.setAction(action);
        sendSignedBroadcast(context, intent);
    }

    /**
     * Same condition as `hasEarbudBattery` and `hasRightBattery`: connected, with a right level
     * above 0.
     */
    public static boolean isRightBatteryAvailable() {
        return isDeviceConnected() && Application.coreService.deviceState.rightBatteryLevel > 0;
    }

    /**
     * Returns the right-side level, the same field `getRightBatteryLevel` reads, without checking
     * the connection.
     */
    public static int getEarbudBatteryLevel() {
        return Application.coreService.deviceState.rightBatteryLevel;
    }

    /**
     * `getBatteryText` and `isRightBatteryLow` use this as their gate for showing the right-side
     * level.
     */
    public static boolean hasEarbudBattery() {
        return isDeviceConnected() && Application.coreService.deviceState.rightBatteryLevel > 0;
    }

    /**
     * Reads the property directly on vendor builds; elsewhere it reflects into the hidden
     * `SystemProperties.get`, and returns null when that throws. `isChinaSalesCode`, `isTablet`
     * and `getCountryIsoCode` all tolerate the null.
     */
    public static String getSystemProperty(String key) {
        String value;
        if (DeviceVersionUtil.isSemSupported()) {
            value = SemSystemProperties.get(key);
        } else {
            try {
                value = (String) ReflectionUtil.invokeStatic("android.os.SystemProperties", "get", key);
            } catch (Throwable err) {
                value = null;
                err.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Returns the stored flag as it is, with no connection gate. `getSpatialIconRes` checks the
     * connection itself before calling it.
     */
    public static boolean isSpatialAudioEnabled() {
        return Application.coreService.deviceState.spatialAudioEnabled;
    }

    /**
     * Returns false whenever the first argument is null, even when both are null. A null second
     * argument with a non-null first also gives false, through `equalsIgnoreCase`.
     */
    public static boolean equalsIgnoreCaseSafe(final String str0, final String str1) {
        if (str0 == null && str1 == null) {
            return false;
        }
        if (str0 == null) {
            return false;
        }
        return str0.equalsIgnoreCase(str1);
    }

    public static boolean hasRightBattery() {
        return isDeviceConnected() && Application.coreService.deviceState.rightBatteryLevel > 0;
    }

    /**
     * Almost every battery and feature query in this class is gated on this result.
     */
    public static boolean isDeviceConnected() {
        return Application.coreService.isConnected();
    }

    /**
     * Returns the same field as `getCaseLevel`, with no connection check.
     */
    public static int getCaseBatteryLevel() {
        return Application.coreService.deviceState.caseBatteryLevel;
    }

    public static int getCaseLevel() {
        return Application.coreService.deviceState.caseBatteryLevel;
    }

    public static int getLeftBatteryLevel() {
        return Application.coreService.deviceState.leftBatteryLevel;
    }

    public static int getRightBatteryLevel() {
        return Application.coreService.deviceState.rightBatteryLevel;
    }

    /**
     * The raw `deviceState` flag is reported only while connected; when disconnected the result is
     * false.
     */
    public static boolean isExtraFeatureEnabled() {
        return isDeviceConnected() && Application.coreService.deviceState.extraFeatureEnabled;
    }

    /**
     * Resolves the default handler for `ACTION_VOICE_COMMAND` and compares its package with the
     * local constant. When several handlers exist with no default, the resolved activity is the
     * system chooser, whose package differs, so the result is false.
     */
    public static boolean isBixbyDefaultVoiceAgent() {
        final String BIXBY_AGENT = "com.samsung.android.bixby.agent";
        PackageManager packageManager = Application.instance.getPackageManager();
        Intent i = new Intent(Intent.ACTION_VOICE_COMMAND);
        ResolveInfo r2 = packageManager.resolveActivity(i,0);
        boolean defaultVoiceCommand = r2 != null && r2.activityInfo.packageName.equals(BIXBY_AGENT);
        LogFormat.logBoolean("isBixbyDefaultVoiceCommandAgent() : ", defaultVoiceCommand, TAG);
        return defaultVoiceCommand;
    }

    /**
     * Returns false while disconnected, whatever the stored flag says.
     */
    public static boolean isPrimaryFeatureEnabled() {
        return isDeviceConnected() && Application.coreService.deviceState.primaryFeatureEnabled;
    }

    /**
     * Returns false while disconnected, whatever the stored flag says.
     */
    public static boolean isSecondaryFeatureEnabled() {
        return isDeviceConnected() && Application.coreService.deviceState.secondaryFeatureEnabled;
    }

    /**
     * Falls back in order: SIM country, then network country, then the CSC country property, then
     * the country of the UI locale. The first non-empty value wins and is lower-cased, so with no
     * SIM, no network and an en_US locale it returns "us". A locale without a country gives "".
     */
    public static String getCountryIsoCode() {
        String iso = "";
        TelephonyManager tManager = (TelephonyManager) Application.instance.getSystemService(Context.TELEPHONY_SERVICE);
        iso = tManager.getSimCountryIso();
        com.bumptech.glide.e_2.r(TAG, "getSimCountryIso() : " + iso);

        if (TextUtils.isEmpty(iso)) {
            iso = tManager.getNetworkCountryIso();
            LogFormat.logString("getNetworkCountryIso() : ", iso, TAG);
        }

        if (TextUtils.isEmpty(iso)) {
            iso = getSystemProperty("ro.csc.countryiso_code");
            LogFormat.logString("getCscCountryIso() : ", iso, TAG);
        }

        if (TextUtils.isEmpty(iso)) {
            iso = getLocale2().getCountry();
        }

        if (iso != null) {
            iso = iso.toLowerCase();
        }
        LogFormat.logString("getCountryIso() : ", iso, TAG);

        return iso;
    }

    /**
     * Tri-state result: null when head tracking is not a supported feature, otherwise the stored
     * flag. `getSpatialIconRes` and `toggleSpatialAudio` branch on that null.
     */
    public static Boolean getHeadTrackingState() {
        Boolean headTrackingState = null;
        if (FeatureManager.isSupported(Feature.HEAD_TRACKING_ON_OFF)) {
            headTrackingState = Application.coreService.deviceState.headTrackingEnabled;
        }
        return headTrackingState;
    }

    /**
     * Returns the label resource of the named permission group, or 0 when the group is not found.
     * A group whose label is plain text rather than a resource also yields 0, so callers must
     * handle 0.
     */
    public static int getPermissionGroupLabel(Context context, String permissionDescription) {
        int resId = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            // The second argument is the flag value passed through to `getPermissionGroupInfo`.
            PermissionGroupInfo permission = packageManager.getPermissionGroupInfo(permissionDescription, 128);
            resId = permission.labelRes;
        } catch (PackageManager.NameNotFoundException err) {
            err.printStackTrace();
        }
        return resId;
    }

    public static boolean isTurkey2(String tmcc) {
        boolean flag = "tr".equalsIgnoreCase(tmcc);
        LogFormat.logBoolean("isTurkey() : ", flag, TAG);
        return flag;
    }

    /**
     * Chooses one of four cases. Disconnected gives a bare "R". A common battery formats
     * `integratedBatteryLevel`. A right level above 0 formats that level. Anything else gives an
     * empty string. For example, a right level of 45 gives "R 45%", and 100 gives "R100%".
     */
    public static CharSequence getBatteryText(int color) {
        CharSequence spannableString;

        if (isDeviceConnected() == false) {
            spannableString = makeColoredText("R", color);
        }
        else if (WidgetUtil.isCommonBattery()) {
            int lBattery = Application.coreService.deviceState.integratedBatteryLevel;
            String format;
            if(lBattery == 100) {
                format = "%s%d%%";
            } else {
                format = "%s %d%%";
            }
            spannableString = makeColoredText(
                    String.format(getLocale2(), format, "R", lBattery),
                    color);
        }
        else if (hasEarbudBattery()) {
            int rBattery = getRightBatteryLevel();
            String format;
            if(rBattery == 100) {
                format = "%s%d%%";
            } else {
                format = "%s %d%%";
            }
            spannableString = makeColoredText(
                    String.format(getLocale2(), format, "R", rBattery),
                    color);
        }
        else {
            spannableString = "";
        }

        return spannableString;
    }

    /**
     * Compares against "cn" with no regard to case; `getAddDeviceServer2` uses it for its
     * last-resort country check.
     */
    public static boolean isChina2(String tmcc) {
        boolean flag = "cn".equalsIgnoreCase(tmcc);
        LogFormat.logBoolean("isChina() : ", flag, TAG);
        return flag;
    }

    /**
     * Despite the general name, only the ring stream is queried, through a reflective
     * `isStreamMute` call. A null result counts as not muted.
     */
    public static boolean isStreamMuted(AudioManager audioManager) {
        Object[] args = { AudioManager.STREAM_RING };
        Boolean mute = (Boolean) ReflectionUtil.invoke(audioManager, audioManager.getClass(), "isStreamMute", args);
        return mute != null ? mute.booleanValue() : false;
    }

    /**
     * Vendor-only reflective query, with -1 as its argument. Non-vendor builds and null results
     * both give false.
     */
    public static boolean isRecordingActive(AudioManager audioManager) {
        if (DeviceVersionUtil.isSemSupported()) {
            Boolean w = (Boolean) ReflectionUtil.invoke(audioManager, AudioManager.class, "semIsRecordActive", new Object[]{-1});
            return w != null ? w : false;
        }
        return false;
    }

    /**
     * Creates the shared checker on first use and keeps it in `BrandReplaceChecker.instance` for
     * later calls.
     */
    public static boolean isBrandReplacedAsGalaxy() {
        if (BrandReplaceChecker.instance == null) {
            BrandReplaceChecker.instance = new BrandReplaceChecker();
        }
        Boolean galaxyBrand = BrandReplaceChecker.instance.check();
        com.bumptech.glide.e_2.r(TAG,"CheckHasReplaceBrandAsGalaxy = " + galaxyBrand);
        return galaxyBrand.booleanValue();
    }

    /**
     * Returns the head-tracking icon only when the device is connected, spatial audio is on and
     * head tracking is explicitly true. An unsupported head-tracking feature (null), tracking off,
     * or a disconnected device all keep the 360-audio icon.
     */
    public static int getSpatialIconRes() {
        int drawableId = R.drawable.widget_ic_360_audio;
        if (isDeviceConnected() == false) {
            return drawableId;
        }

        boolean enabled = isSpatialAudioEnabled();
        Boolean headTracking = getHeadTrackingState();
        if (enabled && headTracking != null && headTracking) {
            drawableId = R.drawable.widget_ic_head_tracking;
        }
        return drawableId;
    }

    /**
     * The reflective vendor call is attempted only on vendor builds; any failure is printed and
     * otherwise ignored, and nothing happens elsewhere.
     */
    public static void setPendingIntentAfterUnlock(KeyguardManager keyguardManager, PendingIntent pendingIntent, Intent keyguardLockedIntent) {
        if (DeviceVersionUtil.isSemSupported()) {
            try {
                ReflectionUtil.invokeMethod(keyguardManager, "semSetPendingIntentAfterUnlock", pendingIntent, keyguardLockedIntent);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Only devices that pass `isSamsungDevice()` consult the checker, which is created on first
     * use and kept in `PowerSharingChecker.instance`. Every other device reports false.
     */
    public static boolean isPowerSharingSupported() {
        if (isSamsungDevice()) {
            if (PowerSharingChecker.instance == null) {
                PowerSharingChecker.instance = new PowerSharingChecker();
            }
            if (PowerSharingChecker.instance.check()) {
                com.bumptech.glide.e_2.r(TAG, "POWER SHARING Feature is exist");
                return true;
            }
        }
        com.bumptech.glide.e_2.r(TAG, "POWER SHARING Feature is not exist");
        return false;
    }

    /**
     * Picks the server by country, trying the network MCC first, then the SIM MCC, then an ISO
     * country code. An MCC of "460" or an ISO code of "cn" selects the China address. For example,
     * network operator "460001" gives "460" and selects China. With no network, a SIM of "310410"
     * gives "310" and selects the default.
     */
    public static String getAddDeviceServer2() {
        boolean isChinaServer = false;
        String tmcc = getNetworkMcc();
        if (!TextUtils.isEmpty(tmcc)) {
            com.bumptech.glide.e_2.r("Popcorn_SOAgentServiceUtil", "tmcc: " + tmcc);
            isChinaServer = "460".equals(tmcc);
        } else {
            tmcc = getSimOperatorMcc();
            if (!TextUtils.isEmpty(tmcc)) {
                com.bumptech.glide.e_2.r("Popcorn_SOAgentServiceUtil", "smcc: " + tmcc);
                isChinaServer = "460".equals(tmcc);
            } else {
                // Only when both MCC lookups are empty: manufacturer devices read the system
                // country ISO directly, others use the fallback chain in `getCountryIsoCode`. An
                // empty result leaves the default server.
                if (isSamsungDevice()) {
                    tmcc = SemSystemProperties.getCountryIso();
                } else {
                    tmcc = getCountryIsoCode();
                }
                if (!TextUtils.isEmpty(tmcc)) {
                    com.bumptech.glide.e_2.r("Popcorn_SOAgentServiceUtil", "getCountryIso: " + tmcc);
                    isChinaServer = isChina2(tmcc);
                }
            }
        }

        LogFormat.logBoolean("getAddDeviceServer() isChinaServer : ", isChinaServer, "Popcorn_SOAgentServiceUtil");

        return isChinaServer ? "https://dir-api-cn.example" : "https://dir-api.example";
    }

    /**
     * The secure setting lists enabled accessibility services, joined by colons. Each pattern is
     * matched case-insensitively against the whole list, so any entry naming one of the three
     * screen-reader service classes makes the result true. A null setting gives false.
     */
    public static boolean isTalkBackEnabled() {
        String services = Settings.Secure.getString(Application.instance.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        boolean enabled = services != null && (services.matches("(?i).*com.samsung.android.app.talkback.TalkBackService.*") ||
                services.matches("(?i).*com.google.android.marvin.talkback.TalkBackService.*") ||
                services.matches("(?i).*com.samsung.android.marvin.talkback.TalkBackService.*"));
        LogFormat.logBoolean("isTalkBackEnabled: ", enabled, TAG);
        return enabled;
    }

    /**
     * The left candidate is checked first, then the right, each against the value `e_2.g0` returns
     * under its last-sell-out key for this address. An invalid candidate is skipped rather than
     * counted as a change. For example, a placeholder left number with a valid right number that
     * differs from its stored value returns true through the right branch.
     */
    public static Boolean isSerialNumberChanged(String sn0, String sn1, final String btAddress) {
        String lastSn0 = com.bumptech.glide.e_2.g0("preference_sell_out.last_sell_out_serial_number0", "00000000000", btAddress);
        String lastSn1 = com.bumptech.glide.e_2.g0("preference_sell_out.last_sell_out_serial_number1", "00000000000", btAddress);
        if (isValidSerialNumber(sn0) && !sn0.equals(lastSn0)) {
            com.bumptech.glide.e_2.r("Popcorn_SOAgentServiceUtil", "left serial number is changed");
            return true;
        } else if (isValidSerialNumber(sn1) && !sn1.equals(lastSn1)) {
            com.bumptech.glide.e_2.r("Popcorn_SOAgentServiceUtil", "right serial number is changed");
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null or empty version is replaced with the literal "empty" before it reaches `e_2.H0`, so
     * the value handed over is never empty.
     */
    public static void setDeviceSWVersion2(String version) {
        if (TextUtils.isEmpty(version)) {
            com.bumptech.glide.e_2.r("Popcorn_SOAgentServiceUtil", "setDeviceSWVersion() version is empty");
            version = "empty";
        }
        com.bumptech.glide.e_2.H0("preference_sell_out.device_sw_version", version);
    }

    /**
     * Passes the version to `e_2.r` and then to `e_2.H0` under the EULA key, with no validation.
     */
    public static void setEulaVersion(String eulaVersion) {
        com.bumptech.glide.e_2.r("Popcorn_SOAgentServiceUtil", "setEulaVersion : " + eulaVersion);
        com.bumptech.glide.e_2.H0("preference_sell_out.eula_version", eulaVersion);
    }

    /**
     * Same pattern as `setEulaVersion`, under the privacy-notice key.
     */
    public static void setPrivacyNoticeVersion(String privacyNoticeVersion) {
        com.bumptech.glide.e_2.r("Popcorn_SOAgentServiceUtil", "setPrivacyNoticeVersion : " + privacyNoticeVersion);
        com.bumptech.glide.e_2.H0("preference_sell_out.privacy_notice", privacyNoticeVersion);
    }

    /**
     * Two model strings are excluded up front even if their manufacturer matches. Any other model
     * counts when `Build.MANUFACTURER` equals the manufacturer name, ignoring case. Server
     * selection, power sharing, highlighting and app availability all depend on this result.
     */
    public static boolean isSamsungDevice() {
        boolean isGED = false;
        String str = Build.MODEL;

        if(str != null
                && (str.contains("SM-G900FG") || str.contains("GT-I9505G"))) {
            com.bumptech.glide.e_2.r(TAG, "SamsungGEDModel : " + str);
            isGED = true;
        }

        if(isGED == true) {
            return false;
        }

        return Build.MANUFACTURER.equalsIgnoreCase("SAMSUNG");
    }

    /**
     * Each number is handled independently. A valid number goes to `e_2.G0` under its own key, but
     * only when `e_2.S()` returns a non-null address, so one valid and one invalid number store
     * just the valid one.
     */
    public static void saveActivateSerialNumbers(String sn0, String sn1) {
        String address;
        if (isValidSerialNumber(sn0) && (address = com.bumptech.glide.e_2.S()) != null) {
            com.bumptech.glide.e_2.G0("preference_sell_out.last_activate_serial_number0", sn0, address, true);
        }
        if (isValidSerialNumber(sn1) && (address = com.bumptech.glide.e_2.S()) != null) {
            com.bumptech.glide.e_2.G0("preference_sell_out.last_activate_serial_number1", sn1, address, true);
        }
    }

    public static boolean isKorea2(String tmcc) {
        boolean flag = "kr".equalsIgnoreCase(tmcc);
        LogFormat.logBoolean("isKorea() : ", flag, TAG);
        return flag;
    }

    /**
     * Any `Throwable` gives false, including a missing-class or missing-method error on builds
     * without the audio-cast API.
     */
    public static boolean isAudioSharingSupported() {
        try {
            return SemBluetoothAudioCast.isAudioSharingSupported();
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * With a proxy present, its answer is returned. Without one, a proxy request is started and
     * false is returned for this call; later calls see the new state only after
     * `setAudioCastProxy` stores a proxy.
     */
    public static boolean isAudioSharingEnabled2() {
        try {
            if (isAudioSharingSupported()) {
                if (audioCastProxy != null) {
                    return audioCastProxy.isAudioSharingEnabled();
                } else {
                    com.bumptech.glide.e_2.v("SemBluetoothAudioCast", "isAudioSharingEnabled() : sBluetoothAudioCastProxy == null");
                    initAudioCastProxy();
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        return false;
    }

    public static void setAudioCastProxy(SemBluetoothAudioCast proxy) {
        audioCastProxy = proxy;
    }

    /**
     * Requests nothing unless `appContext` is set and Bluetooth is on. Those preconditions are
     * raised as exceptions so they share the catch block that logs them.
     */
    public static void initAudioCastProxy() {
        com.bumptech.glide.e_2.r("SemBluetoothAudioCast", "getProxy()");
        try {
            if (appContext == null) {
                throw new Exception("sAppContext == null");
            } else if (CutoutUtil.isBluetoothEnabled() == false) {
                throw new Exception("BluetoothAdapter.isEnabled() == false");
            }
            // Any previous proxy is closed and cleared first, so the class holds at most one proxy
            // at a time.
            closeAudioCastProxy();
            SemBluetoothAudioCast.getProxy(appContext, new ProxyListener());
        } catch (Throwable ex) {
            ex.printStackTrace();
            com.bumptech.glide.e_2.v("SemBluetoothAudioCast", "getProxy() : Exception : " + ex);
        }
    }

    /**
     * Delegates directly to `closeAudioCastProxy` with no extra exception handling.
     */
    public static void closeAudioCastProxyQuietly() {
        closeAudioCastProxy();
    }

    /**
     * The field is cleared only after `closeProxy()` returns; if that call throws, the exception
     * propagates and the field keeps the old proxy.
     */
    public static void closeAudioCastProxy() {
        if (audioCastProxy != null) {
            com.bumptech.glide.e_2.r("SemBluetoothAudioCast", "closeProxy() : " + audioCastProxy);
            audioCastProxy.closeProxy();
            audioCastProxy = null;
        }
    }

    /**
     * True only on vendor builds whose version reported by `getSemInt()` is at least 2903.
     */
    public static boolean isSemApiSupported() {
        if (DeviceVersionUtil.isSemSupported()) {
            if (DeviceVersionUtil.getSemInt() >= 2903) {
                return true;
            }
        }
        return false;
    }

    /**
     * A missing property reads as 0 through `getSystemPropertyInt`, so the check fails on devices
     * without it.
     */
    public static boolean isOneUiSupported() {
        int oneUiVersion = getSystemPropertyInt("ro.build.version.oneui");
        Log.i(TAG, "isSupportOneUIVersion oneUIVersion: " + oneUiVersion + " version check: 80000");
        return oneUiVersion >= 80000;
    }

    /**
     * Defaults to 0 both when the property is unset and when the reflective path throws.
     */
    public static int getSystemPropertyInt(String key) {
        int value = 0;
        if (DeviceVersionUtil.isSemSupported()) {
            value = SemSystemProperties.getInt(key, 0);
        } else {
            try {
                value = (Integer) ReflectionUtil.invokeStatic("android.os.SystemProperties", "getInt", key, 0);
            } catch (Throwable err) {
                err.printStackTrace();
            }
        }
        return value;
    }

    /**
     * True when any connected cast device reports remote role 1. The proxy is read once into a
     * local so the later calls use that same reference even if another thread clears the field
     * meanwhile. A missing proxy triggers `initAudioCastProxy` and returns false.
     */
    public static boolean isMusicShareEnabled2() {
        try {
            if (isAudioSharingSupported()) {
                SemBluetoothAudioCast audioCast = audioCastProxy;
                if (audioCast != null) {
                    List<SemBluetoothCastDevice> devices = audioCast.getConnectedDevices();
                    if (devices != null) {
                        for (SemBluetoothCastDevice device : devices) {
                            if (device.getRemoteDeviceRole() == 1) {
                                return true;
                            }
                        }
                    }
                } else {
                    com.bumptech.glide.e_2.v("SemBluetoothAudioCast", "isMusicShareEnabled() : sBluetoothAudioCastProxy == null");
                    initAudioCastProxy();
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Gated on `hasLeftBattery()`. The level compared against 10 is `integratedBatteryLevel` when
     * `WidgetUtil.isCommonBattery()` is true, and the left level otherwise.
     */
    public static boolean isCaseBatteryLow() {
        return hasLeftBattery() &&
                ((WidgetUtil.isCommonBattery() ?
                        Application.coreService.deviceState.integratedBatteryLevel :
                        getLeftBatteryLevel()
                ) < 10);
    }

    /**
     * Opens `LaunchActivity` carrying the last Bluetooth address as the "deviceid" extra.
     * `FLAG_ACTIVITY_NEW_TASK` allows starting from a non-activity context, and together with
     * `CLEAR_TASK` the existing task is replaced rather than stacked on.
     */
    public static void launchMainActivity(Context context) {
        Intent launchMainIntent = new Intent(context, LaunchActivity.class);
        launchMainIntent.putExtra("deviceid", PreferenceSerialNumber.getLastBtAddress());
        launchMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(launchMainIntent);
    }

    /**
     * Same rule as `isCaseBatteryLow`, gated on the right level and comparing the right value when
     * the battery is not common.
     */
    public static boolean isRightBatteryLow() {
        return hasEarbudBattery() &&
                ((WidgetUtil.isCommonBattery() ?
                        Application.coreService.deviceState.integratedBatteryLevel :
                        getRightBatteryLevel()
                ) < 10);
    }

    /**
     * Tracing `getItemLevel` with `entry.a` equal to 0: the dark-mode branch never applies because
     * it needs a non-zero value, and 0 is below 50, so the level is 20 unless `AppUtils.enabled`
     * makes it 10. This is therefore true exactly when `entry.a` is 0 and `AppUtils.enabled` is
     * false.
     */
    public static boolean isDefaultLevel(Context context, l_2 entry) {
        if (entry.a == 0 && getItemLevel(context, entry) == 20)
            return true;
        return false;
    }

    /**
     * A null drawable is logged and gives null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap mutableBitmap = null;

        if(drawable == null) {
            Log.e(TAG,
                    "convertDrawableToBitmap() Drawable is NULL!");

            return mutableBitmap;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        android.graphics.Bitmap.Config config = android.graphics.Bitmap.Config.ARGB_8888;

        // `createBitmap` throws for a width or height of 0 or less, which a drawable with no
        // intrinsic size, such as one reporting -1, would produce.
        mutableBitmap = Bitmap.createBitmap(drawableWidth, drawableHeight, config);
        Canvas canvas = new Canvas(mutableBitmap);
        // Bounds are set to the full canvas so the drawable fills the whole bitmap at its
        // intrinsic size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return mutableBitmap;
    }

    /**
     * Calls `s0_2.d()` only when the calibration feature is supported. A throwable from either
     * call is logged as a warning, and the final message is passed to `e_2.r` in every case.
     */
    public static void calibrateIfNeeded() {
        try {
            if (FeatureManager.isSupported(Feature._360_AUDIO_CALIBRATION)) {
                s0_2.d();
            }
        } catch (Throwable err) {
            Log.w("Popcorn_WidgetUtilMain", "needToCalibration() : " + err);
        }
        com.bumptech.glide.e_2.r("Popcorn_WidgetUtilMain", "needToCalibration() : false");
    }

    /**
     * Wakes the screen through a reflective `semWakeUp` on `PowerManager`, passing the current
     * uptime, 0 and a reason naming this package. Any failure goes to `e_2.v`.
     */
    public static void wakeUpSystem2(Context context) {
        try {
            PowerManager pm = context.getSystemService(PowerManager.class);
            ReflectionUtil.invokeMethod(pm, "semWakeUp", SystemClock.uptimeMillis(), 0, "Wakeup to show " + context.getPackageName());
        } catch (Throwable err) {
            com.bumptech.glide.e_2.v("Popcorn_WidgetUtilMain", "wakeUpSystem() : " + err);
        }
    }

    /**
     * Requires a connection, the `fotaWaiting` flag, and that the left and right battery values
     * are not both under 3. For example, values of 2 and 5 pass the level test, while 2 and 2 fail
     * it.
     */
    public static boolean isFirmwareReady() {
        CoreService service = Application.coreService;
        boolean fotaWaiting = service.fotaWaiting;
        DeviceState deviceState = service.deviceState;
        boolean levelReached = !(deviceState.leftBatteryValue < 3 && deviceState.rightBatteryValue < 3);
        return isDeviceConnected() && fotaWaiting && levelReached;
    }

    /**
     * Without head-tracking support, each call just flips spatial audio. With support, calls cycle
     * through three states: off, then on with tracking off, then on with tracking on, then back to
     * off with tracking off. Each step goes through `updateSpatialAudioState`, which sends the new
     * state to the device.
     */
    public static void toggleSpatialAudio(Context context) {
        boolean enabled = isSpatialAudioEnabled();
        DeviceState deviceState = Application.coreService.deviceState;
        Boolean headTracking = getHeadTrackingState();
        String valueText;
        if (headTracking == null) {
            enabled = !enabled;
            updateSpatialAudioState(deviceState, enabled, null);
            valueText = context.getString(enabled ? R.string.widget_360_audio_on : R.string.widget_360_audio_off);
        } else {
            if (enabled == false) {
                enabled = true;
                updateSpatialAudioState(deviceState, enabled, false);
                valueText = context.getString(R.string.widget_360_audio_on);
            } else {
                if (headTracking == false) {
                    headTracking = true;
                    updateSpatialAudioState(deviceState, true, headTracking);
                    valueText = context.getString(R.string.head_tracking_on);
                } else {
                    headTracking = false;
                    updateSpatialAudioState(deviceState, false, headTracking);
                    valueText = context.getString(R.string.widget_360_audio_off);
                }
            }
        }
    }

    /**
     * A null argument keeps the stored value, so callers can change one flag alone. The payload is
     * one byte for spatial audio, followed by a head-tracking byte only when that feature is
     * supported. With both on it is [1, 1]; without the feature it is just [1].
     */
    public static void updateSpatialAudioState(final DeviceState deviceState, final Boolean spatial, final Boolean headTracking) {
        if (spatial != null) {
            deviceState.spatialAudioEnabled = spatial;
        }
        if (headTracking != null) {
            deviceState.headTrackingEnabled = headTracking;
        }
        LinkedList<Byte> body = new LinkedList<>();
        body.add((byte) (deviceState.spatialAudioEnabled ? 1 : 0));
        if (FeatureManager.isSupported(Feature.HEAD_TRACKING_ON_OFF)) {
            body.add((byte) (deviceState.headTrackingEnabled ? 1 : 0));
        }
        CoreService service = Application.coreService;
        // The list is copied into a plain byte array in order, because the message constructor
        // takes `byte[]`.
        byte[] b = new byte[body.size()];
        int i = 0;
        for (byte b2 : body) {
            b[i] = b2;
            i++;
        }
        // The message goes out first, then the broadcast, then `s0_2.h` with the stored spatial
        // flag, in that order.
        service.sendBuffer2(new RawPayloadMessage((byte) 124, b));
        BroadcastUtil.sendBroadcastAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE", Application.instance);
        s0_2.h(deviceState.spatialAudioEnabled);
    }

    /**
     * Walks the view tree recursively, giving every `TextView` a centered shadow of radius 3 in
     * the shared color. Passing false sets the radius to 0, which removes the shadow.
     */
    public static void applyTextShadow(View view, boolean enable) {
        int radius = enable ? 3 : 0;
        int color = ContextCompat.getColor(Application.instance, R.color.color_black_opacity_80);
        if (view instanceof TextView) {
            ((TextView) view).setShadowLayer(radius, 0f, 0f, color);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTextShadow(group.getChildAt(i), enable);
            }
        }
    }

    /**
     * Masks `uiMode` down to its night bits and compares them with `UI_MODE_NIGHT_YES`; an
     * undefined or "no" night mode gives false.
     */
    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * In dark mode, an entry whose `d` is true and whose `a` is non-zero gets 20. Otherwise an `a`
     * below 50 gives 20, or 10 when `AppUtils.enabled` is set, and any other `a` returns
     * `entry.b`. For example, light mode with `a` 60 and `b` 10 returns 10.
     */
    public static int getItemLevel(Context context, l_2 entry) {
        int level = entry.a;
        if (isDarkMode(context) && entry.d && entry.a != 0)
            return 20;

        int result = 20;
        if(level < 50) {
            if(AppUtils.enabled) {
                result = 10;
            }
        } else {
            result = entry.b;
        }

        return result;
    }

    /**
     * Uses the same dark-mode condition as `getItemLevel` to pick the first color. Outside it,
     * only an `entry.b` of 10 selects the other constant.
     */
    public static int getItemBackgroundColor(Context context, l_2 entry) {
        boolean withOpacity = isDarkMode(context) && entry.d && entry.a != 0;
        if(withOpacity) {
            return -14211289;
        } else {
            return entry.b == 10 ? -197380 : -14211289;
        }
    }

    /**
     * Builds `r2.m_2` from a disk cache rooted through the application context and a network
     * object. It stops whatever threads its slots already hold, then fills `queue.k` with one new
     * thread and every element of `queue.j` with another, starting each one. The number of threads
     * started after the first equals the length of the `queue.j` array.
     */
    public static r2.m_2 createRequestQueue(Context context) {
        c6.h_2 network = new c6.h_2(new s2.h_2());
        final Context applicationContext = context.getApplicationContext();
        a0_2 cacheDirSupplier = new a0_2(applicationContext);
        r2.m_2 queue = new r2.m_2(new s2.d_2(cacheDirSupplier), network);

        // Stop any running dispatchers before starting new ones
        r2.c_2 cacheDispatcher = (r2.c_2) queue.k;
        if (cacheDispatcher != null) {
            cacheDispatcher.b();
        }

        r2.h_2[] networkDispatchers = (r2.h_2[]) queue.j;
        for (r2.h_2 networkDispatcher : networkDispatchers) {
            if (networkDispatcher != null) {
                // The field is set before `interrupt()` on each existing element, and null slots
                // are skipped.
                networkDispatcher.k = true;
                networkDispatcher.interrupt();
            }
        }

        Thread cacheThread = new r2.c_2((PriorityBlockingQueue) queue.e, (PriorityBlockingQueue) queue.f,
                (s2.d_2) queue.g, (m2.c_2) queue.i);
        // Stored back into `queue.k` so a later stop pass on this queue can reach it.
        queue.k = cacheThread;
        cacheThread.start();

        r2.h_2 networkDispatcher;
        for (int i = 0; i < ((r2.h_2[]) queue.j).length; i++) {
            networkDispatcher =
                    new r2.h_2(
                            (PriorityBlockingQueue) queue.f, (c6.h_2) queue.h, (s2.d_2) queue.g, (m2.c_2) queue.i);
            ((r2.h_2[]) queue.j)[i] = networkDispatcher;
            networkDispatcher.start();
        }
        return queue;
    }

    /**
     * Reads `<dirName>/<fileName>.jpg`. The stream is closed in `finally` even if decoding throws.
     * A missing file gives null, and `decodeStream` also returns null for data it cannot decode.
     */
    public static Bitmap loadBitmapFile(String dirName, String fileName) {
        try {
            File f = new File(dirName, fileName + ".jpg");
            FileInputStream in = new FileInputStream(f);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                closeQuietly(in);
            }
            return bitmap;
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The directory comes from `getDir` with the same name as the file, in private mode; the
     * output name is built by `LogFormat.join` with the ".jpg" suffix. The image is written with
     * the PNG format at quality 100, any exception is printed, and the stream is closed whether or
     * not writing succeeded.
     */
    public static void saveBitmapToDir(Context context, Bitmap bitmapImage, String fileName) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir(fileName, Context.MODE_PRIVATE);
        File mypath=new File(directory, LogFormat.join(fileName, ".jpg"));
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
    }

    /**
     * `getPackageInfo` throws `NameNotFoundException` for an absent package, and that exception is
     * the "not installed" signal here.
     */
    public static boolean isPackageInstalled(String packagename) {
        final PackageManager pm = Application.instance.getPackageManager();
        boolean isExist = false;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            Log.i(TAG, "installed : " + packagename);

            isExist = true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, "not installed : " + packagename);
        }
        return isExist;
    }

    public static boolean isAppAvailable(String packagename) {
        // `&&` binds tighter than `||`, so this reads as installed, or (manufacturer device and
        // the OneUI check passes). On such a device it returns true even for a package that is
        // absent.
        return isPackageInstalled(packagename) || isSamsungDevice() && isOneUiSupported();
    }

    /**
     * Returns the named package's version code: the long form from API 28, the widened int field
     * before that. Null means the package is not installed or the lookup failed.
     */
    public static Long getSpotifyVersionCode() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = Application.instance.getPackageManager().getPackageInfo("com.spotify.music", 0);
            if (packageInfo != null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    return PackageInfoCompat.getLongVersionCode(packageInfo);
                }
                return (long) packageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null is ignored, and a failure while closing is printed rather than thrown, so it is usable
     * inside `finally` blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Vendor builds call `semRemoveTask` reflectively with the task id and 0. Elsewhere the hidden
     * `removeTask` is invoked the same way; its Boolean result is unboxed and discarded, and any
     * failure is printed.
     */
    public static void proxyRemoveTask(ActivityManager activityManager, int taskId) {
        if (DeviceVersionUtil.isSemSupported()) {
            ReflectionUtil.invoke(activityManager, ActivityManager.class, "semRemoveTask", new Object[]{taskId, 0});
            return;
        }
        try {
            ((Boolean) ReflectionUtil.invokeMethod(activityManager, "removeTask", taskId, 0)).booleanValue();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes only the first recent task whose base intent names the given package, then stops
     * searching.
     */
    public static void removeTaskHistory(String pkgName) {
        LogFormat.logString("removeTaskHistory() : ", pkgName, TAG);
        try {
            // Failed preconditions are thrown as exceptions so a single catch logs every outcome.
            // That catch also takes errors, including a `NullPointerException` from a task without
            // a base component.
            if (TextUtils.isEmpty(pkgName)) {
                throw new Exception("pkgName is empty");
            }
            ActivityManager activityManager
                    = (ActivityManager) Application.instance.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                throw new Exception("activityManager == null");
            }
            List<ActivityManager.RecentTaskInfo> tasks
                    = activityManager.getRecentTasks(Integer.MAX_VALUE, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
            if (tasks == null) {
                throw new Exception("tasks == null");
            }
            for (ActivityManager.RecentTaskInfo task : tasks) {
                if (pkgName.equals(task.baseIntent.getComponent().getPackageName()) == false) {
                    continue;
                }
                com.bumptech.glide.e_2.r(TAG, "proxyRemoveTask() : " + pkgName);
                proxyRemoveTask(activityManager, task.persistentId);
                break;
            }
        } catch (Exception | Error ex) {
            LogFormat.logThrowable("removeTaskHistory() : Exception : ", ex, TAG);
        }
    }

    /**
     * Lower-cases the code and matches it against the listed two-letter country codes, so "DE" and
     * "de" both give true. Null and unlisted codes give false, and every result is passed to
     * `e_2.r`.
     */
    public static boolean isGdprCountry(String tacCountry) {
        boolean result = false;
        if (tacCountry != null) {
            switch (tacCountry.toLowerCase()) {
                case "at":
                case "dk":
                case "fr":
                case "lv":
                case "de":
                case "lt":
                case "no":
                case "ee":
                case "mt":
                case "pl":
                case "gr":
                case "nl":
                case "pt":
                case "hu":
                case "es":
                case "se":
                case "ie":
                case "ro":
                case "sk":
                case "it":
                case "bg":
                case "hr":
                case "si":
                case "lu":
                case "gb":
                case "cz":
                case "al":
                case "ch":
                case "fi":
                case "be":
                    result = true;
                    break;
                default:
                    break;
            }
        }
        com.bumptech.glide.e_2.r(TAG, "isGDPRCountry() : " + result + " (" + tacCountry + ")");
        return result;
    }

    /**
     * Accepts only types from `TYPE_MOBILE` to `TYPE_WIFI` inclusive, so mobile gives 0, Wi-Fi
     * gives 1, and ethernet, another type or no network gives -1.
     */
    public static int getActiveNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Application.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        int networkType = -1;
        if (activeNetworkInfo != null &&
                activeNetworkInfo.getType() >= ConnectivityManager.TYPE_MOBILE
                && activeNetworkInfo.getType() <= ConnectivityManager.TYPE_WIFI) {

            networkType = activeNetworkInfo.getType();
            LogFormat.logInt("getActiveNetworkInfo :: ", networkType, TAG);
        } else {
            com.bumptech.glide.e_2.r(TAG, "getActiveNetworkInfo :: none");
        }
        return networkType;
    }

    /**
     * Calls the vendor icon-tray method reflectively with mode 1. A failure is printed and returns
     * null, so callers must supply their own fallback icon.
     */
    public static Drawable getAppIcon(PackageManager pm, String pkgName) {
        Drawable icon = null;
        try {
            icon = (Drawable) ReflectionUtil.invokeMethod(pm, "semGetApplicationIconForIconTray", pkgName, 1);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * Produces text such as "String@1b6d3586" from the simple class name and the hexadecimal hash
     * code, or "null" for null.
     */
    public static String describeObject(Object object) {
        return object == null ? "null" : (object.getClass().getSimpleName() + "@" + Integer.toHexString(object.hashCode()));
    }

    /**
     * Looks up the device at the last stored Bluetooth address and asks the headset profile
     * whether its audio link is up. The `result` flag keeps `isAudioConnected` from being called
     * with a null headset or device. Any throwable is logged and gives false.
     */
    public static boolean isScoConnected2() {
        final String btAddr = PreferenceSerialNumber.getLastBtAddress();
        BluetoothDevice device = null;
        boolean isAudioConnected = false;
        boolean result = true;
        try {
            final BluetoothHeadset headset = Application.bluetoothManager.getHeadset();
            device = DeviceAddressUtils.getBluetoothDevice(btAddr);
            if (headset == null || device == null) {
                result = false;
            }
            if (result && headset.isAudioConnected(device)) {
                isAudioConnected = true;
            }

        } catch (Throwable e) {
            Log.w(TAG, "isScoConnected() : " + e);
        }
        return isAudioConnected;
    }

    /**
     * On manufacturer devices the vendor-specific version is tried first. A missing method, any
     * other error or any exception drops to the fallback; the `NoSuchMethodError` clause comes
     * before `Error` so it gets its own message.
     */
    public static Spanned highlightText(Context context, String search, String originalText) {
        CommonUtils.logInfoSearch("Popcorn_TextHighlightUtil", "highlightText: search: " + search + " OriginalText: " + originalText);
        Spanned ssb = null;
        if (isSamsungDevice()) {
            try {
                ssb = highlightTextSamsung(context, search, originalText);
            } catch (NoSuchMethodError noSuchError) {
                CommonUtils.logWarnSearch("Popcorn_TextHighlightUtil", "NoSuchMethodError");
                ssb = highlightTextFallback(context, search, originalText);
            } catch (Error err) {
                CommonUtils.logWarnSearch("Popcorn_TextHighlightUtil", "highlightTextSamsung ERROR");
                ssb = highlightTextFallback(context, search, originalText);
            } catch (Exception ex) {
                CommonUtils.logWarnSearch("Popcorn_TextHighlightUtil", "highlightTextSamsung Exception");
                ssb = highlightTextFallback(context, search, originalText);
            }
        } else {
            ssb = highlightTextFallback(context, search, originalText);
        }
        return ssb;
    }

    /**
     * The search term is quoted, so regex characters in it match literally. Matches are
     * case-insensitive, and `$1` keeps each match's original casing inside the bold colored font
     * tag. `fromHtml` then parses the whole string as HTML.
     */
    public static Spanned highlightTextFallback(Context context, String search, String originalText) {
        CommonUtils.logInfoSearch("Popcorn_TextHighlightUtil", "highlightTextNonSamsung: search: " + search + " OriginalText: " + originalText);

        // Masking with `0xffffff` drops alpha, so a color of `0xFF3E91FF` becomes "#3E91FF".
        String pref = String.format("#%06X", Integer.valueOf(context.getResources().getColor(R.color.search_highlight_color) & 0xffffff));
        String str = originalText.replaceAll(String.format("(?i)(%s)", Pattern.quote(search)),
                String.format("<b><font face='sec-roboto-light' color='%s'>$1</font></b>", pref));

        return HtmlCompat.fromHtml(str, 0);
    }

    /**
     * Handles each space-separated word separately, starting again from the full text each time.
     * `currentText` is the part of the text after the last match, and `highlightedText` holds how
     * far into the original that part begins. For "abc abc" and "abc", the first pass spans 0 to 3
     * and leaves " abc" with offset 3; the second finds 1 to 4 and spans 4 to 7, leaving an empty
     * remainder that ends the loop.
     */
    public static SpannableString highlightTextSamsung(Context context, String search, String originalText) {
        CommonUtils.logInfoSearch("Popcorn_TextHighlightUtil", "highlightTextSamsung: search: " + search + " OriginalText: " + originalText);
        SpannableString spannableString = new SpannableString(originalText);
        StringTokenizer tokenizer = new StringTokenizer(search, " ");
        TextPaint paint = new TextPaint();
        paint.setColor(context.getResources().getColor(R.color.search_item_text_color));

        while (tokenizer.hasMoreTokens()) {
            String word = tokenizer.nextToken();
            int startOffset = 0;
            int endOffset = 0;
            int highlightedText = 0;
            String currentText = originalText;

            do {
                // When the reflective vendor call returns characters, they replace the word for
                // this and all later passes on this token, so the span length follows the returned
                // prefix.
                char[] charToken = (char[]) ReflectionUtil.invoke(null, TextUtils.class, "semGetPrefixCharForSpan", new Object[]{paint, currentText, word.toCharArray()});
                if (charToken != null) {
                    word = new String(charToken);
                }

                String lowerCaseCurrentText = currentText.toLowerCase();

                // Lower-casing can change the length; search case-sensitively then
                if (currentText.length() == lowerCaseCurrentText.length()) {
                    startOffset = lowerCaseCurrentText.indexOf(word.toLowerCase());
                } else {
                    startOffset = currentText.indexOf(word);
                }

                endOffset = startOffset + word.length();
                CommonUtils.logInfoSearch("Popcorn_TextHighlightUtil", "contrast word: " + search + " token: " + word + " startOffset: " + startOffset + " endOffset: " + endOffset);

                // No further occurrence ends the loop for this word, leaving the spans already
                // set.
                if (startOffset < 0) {
                    break;
                }

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.search_highlight_color));
                spannableString.setSpan(colorSpan, startOffset + highlightedText, endOffset + highlightedText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Adds the end offset within the remainder, which keeps later spans aligned with
                // positions in the original string.
                highlightedText += endOffset;
                currentText = currentText.substring(endOffset);

            } while (currentText.toLowerCase().contains(word.toLowerCase()) && highlightedText < 200);
        }

        return spannableString;
    }

    /**
     * Prefixes the id with "SamSearch_" to form the tag; exceptions from the logger are swallowed.
     */
    public static void logSearchDebug(String id, String msg) {
        try {
            SemLog.d("SamSearch_".concat(id), msg);
        } catch (Exception ex) {
            // ignore
        }
    }

    /**
     * Logs under a fixed tag with the throwable attached; exceptions from the logger are
     * swallowed.
     */
    public static void logSearchError(String msg, Exception ex) {
        try {
            SemLog.e("SamSearch_SamsungSearchProvider", msg, ex);
        } catch (Exception ex1) {
            // ignore
        }
    }

    /**
     * Takes the first locale in the resource configuration. A null result or any throwable falls
     * back to `Locale.US`, so percentage strings in this class always get a usable locale.
     */
    public static Locale getLocale2() {
        Locale locale = Locale.US;
        try {
            locale = Application.instance.getResources().getConfiguration().getLocales().get(0);
            if(locale == null)
                throw new NullPointerException();

        } catch (Throwable e) {
            LogFormat.logThrowable("getLocale() : Exception : ", e, TAG);
            locale = Locale.US;
        }
        return locale;
    }

    /**
     * Calls the hidden per-user query reflectively with flags 0 and returns the unchecked result,
     * which callers must cast.
     */
    public static List queryIntentActivitiesAsUser(PackageManager pm, Intent intent, int userId) {
        Object[] args = { intent, 0, userId };
        return (List) ReflectionUtil.invoke(pm, pm.getClass(), "queryIntentActivitiesAsUser", args);
    }

    /**
     * True when the widget manager reports at least one placed instance of the given provider; any
     * exception is treated as none.
     */
    public static boolean hasAppWidget(Context context, Class widgetClass) {
        try {
            if (AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, widgetClass)).length > 0) {
                return true;
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    /**
     * A null property gives false; otherwise the sales code is compared case-insensitively with
     * the six listed codes.
     */
    public static boolean isChinaSalesCode() {
        String salesCode = getSystemProperty("ro.csc.sales_code");
        com.bumptech.glide.e_2.r(TAG, "Sales code = " + salesCode);
        return salesCode != null && (salesCode.equalsIgnoreCase("CHN") || salesCode.equalsIgnoreCase("CHM") || salesCode.equalsIgnoreCase("CHU")
                || salesCode.equalsIgnoreCase("CTC") || salesCode.equalsIgnoreCase("CHC") || salesCode.equalsIgnoreCase("CHZ"));
    }

    /**
     * The stored time from `e_2.Y` for this address is compared with the current epoch
     * milliseconds, so any time in the past counts as expired. The default -1 returns false before
     * that comparison, though it has already been formatted for the log line.
     */
    public static boolean isHeartbeatTimeExpired(String btAddress) {
        long now = Calendar.getInstance().getTime().getTime();
        long heartbeatTime = com.bumptech.glide.e_2.Y(-1L, "preference_sell_out.heartbeat_time", btAddress);
        com.bumptech.glide.e_2.r("Popcorn_SOAgentServiceUtil",
                "heartbeatTime : "
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Long.valueOf(heartbeatTime)));
        if (heartbeatTime == -1L) {
            com.bumptech.glide.e_2.r("Popcorn_SOAgentServiceUtil", "Heartbeat time is null");
            return false;
        }
        return now > heartbeatTime;
    }

    /**
     * Starts from the device-name string resource, which any non-empty alias for the last
     * Bluetooth address replaces. Any throwable keeps the default name.
     */
    public static String getDeviceAliasName(Context context) {
        String name = context.getString(R.string.device_name);
        try {
            String btAddress = PreferenceSerialNumber.getLastBtAddress();
            String aliasName = DeviceNameUtil.getAliasName(DeviceAddressUtils.getDevice(btAddress), null);
            if (!TextUtils.isEmpty(aliasName)) {
                name = aliasName;
            }
        } catch (Throwable e) {
            LogFormat.logThrowable("getDeviceAliasName() : Exception : ", e, "Popcorn_WidgetUtilMain");
        }
        return name;
    }

    /**
     * A characteristics value such as "tablet,nosdcard" contains "tablet" and gives true. A null
     * property gives false and is fetched again on the next call.
     */
    public static boolean isTablet() {
        if (buildCharacteristics == null) {
            buildCharacteristics = getSystemProperty("ro.build.characteristics");
        }
        String characteristics = buildCharacteristics;
        boolean tablet = characteristics != null && characteristics.contains("tablet");
        LogFormat.logBoolean("isTablet() : ", tablet, TAG);
        return tablet;
    }
}
