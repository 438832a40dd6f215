/*
 * Gathers unrelated static helpers under a small abstract instance contract. They cover TextView
 * layout and padding, handing control to a companion manager app through explicit-package intents,
 * analytics setup and event, page and status reporting, the sentence a TextToSpeech engine reads
 * for a notification, structural comparison of reflective Types, and grouping layout widgets by
 * connected anchors. Shared static state holds the cached manager package name, the lazily built
 * analytics service and whether ViewGroup.suppressLayout can be called.
 * setupAnalyticsConfiguration creates AnalyticsManager.instance before running
 * updateSdkConfiguration2, which setReportDiagnosticInfo2 reruns after storing the report flag
 * that also gates sendEvent2 and sendPage2.
 */
package popcorn.util;

import feature.FeatureUtil;

import logging.LogHelper;

import task.CommandRunnable;

import app.broadcast.PresenterContext;
import app.broadcast.TaskRunnable;

import app.support2.AppUtils;

import app.util2.DiagMonState;
import app.util2.UncaughtHandler;

import app.bluetooth.HandsfreeUuids;
import app.bluetooth.StateHolder;

import cutout.CutoutUtil;

import analytics.ListenerHost;

import tracker.AnalyticsService;

import session.SessionTask;

import agreement.AgreementHolder;

import action.AnalyticsAction;

import dma.DmaUtils;

import presenter.Presenter;

import reflection.ReflectUtil;

import types.GenericArrayTypeImpl;
import types.ParameterizedTypeImpl;
import types.WildcardTypeImpl;

import widgets.Guideline;
import widgets.Helper;
import widgets.Widget;

import support.DiagConfig;
import support.Dispatcher;

import analytics.AnalyticsConfig;
import analytics.AnalyticsEvent;
import analytics.AnalyticsManager;

import app.notify.NotificationCoreService;
import app.notify.NotificationMessage;
import app.notify.NotificationSettings;

import sdkconfig.AnalyticsSettings;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.Trace;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.u2_2;

import com.bumptech.glide.manager.u;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.bigdata.SA$Event;
import com.samsung.accessory.hearablemgr.core.bigdata.SA$Screen;
import com.samsung.accessory.hearablemgr.core.bigdata.SA$Status;
import com.samsung.accessory.hearablemgr.core.service.EmptySpatialSensorManager;
import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;
import com.samsung.accessory.hearablemgr.module.home.MainThreadTask;
import com.samsung.accessory.popcornmgr.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import strings.BroadcastUtil;

import precomputed.TextParams;

import textview.ActionModeCallbackWrapper;
import textview.FontPaddingCompat;
import textview.TextDirectionCompat;
import textview.TextSegments;
import textview.TextViewApi;
import textview.TextViewInfo;

/**
 * Abstract only because of the instance hooks at the end; every static helper can be called
 * without a subclass, and nothing in the static part creates or needs an instance.
 */
public abstract class PopcornUtil {
    /**
     * Lazily filled by getUhmPackageName2, which is the only writer; null means no package has
     * been chosen yet, and once set the value stays for the life of the process.
     */
    public static String uhmPackageName;
    /**
     * Starts true and is cleared by setLayoutSuppressed the first time suppressLayout throws
     * NoSuchMethodError below Android Q, so later calls skip the attempt instead of failing again.
     */
    public static boolean suppressLayoutAvailable = true;
    /**
     * Built on first use by getAnalyticsInstance and set back to null by
     * setupAnalyticsConfiguration when it resets the analytics manager, so the next
     * getAnalyticsInstance call builds a new service.
     */
    public static AnalyticsService analytics;
    public static final Type[] EMPTY_TYPES = new Type[0];

    /**
     * Resolves the string through the static Application.instance, so it works without a Context
     * argument but requires that instance to be set before the first call.
     */
    public static String getResString(int id) {
        return Application.instance.getString(id);
    }

    /**
     * Classes print their binary name, for example java.util.Map$Entry for a nested class, while
     * other Types use toString, so a parameterized List of String prints as
     * java.util.List<java.lang.String>.
     */
    public static String getTypeName(Type type) {
        return type instanceof Class ? ((Class) type).getName() : type.toString();
    }

    /**
     * Returns null in two cases: the engine has no default voice, or any exception is thrown while
     * asking for it; the exception is printed, not rethrown, so callers only ever see a Locale or
     * null.
     */
    public static Locale getTtsLocale(TextToSpeech tts) {
        try {
            if (tts.getDefaultVoice() != null) {
                return tts.getDefaultVoice().getLocale();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps only on Android 8.0 and 8.1 (API 26 and 27); a null callback or one that is already a
     * wrapper comes back unchanged, so calling this twice never wraps twice. On API 28, for
     * example, the argument is returned as it is.
     */
    public static ActionMode.Callback wrapActionModeCallback(ActionMode.Callback cb, TextView textView) {
        if (Build.VERSION.SDK_INT >= 26
                && Build.VERSION.SDK_INT <= 27
                && !(cb instanceof ActionModeCallbackWrapper)
                && cb != null) {
            return new ActionModeCallbackWrapper(cb, textView);
        }
        return cb;
    }

    /**
     * Inverse of wrapActionModeCallback: a wrapper yields the callback it holds, anything else,
     * including null, is returned unchanged.
     */
    public static ActionMode.Callback unwrapActionModeCallback(ActionMode.Callback cb) {
        return (cb instanceof ActionModeCallbackWrapper && Build.VERSION.SDK_INT >= 26)
                ? ((ActionModeCallbackWrapper) cb).wrapped : cb;
    }

    /**
     * From API 28 the platform supplies the parameters directly; below that they are rebuilt by
     * hand from the view's paint, transformation method, text direction flag, break strategy and
     * hyphenation frequency.
     */
    public static TextParams createTextParams(TextView textView) {
        if (Build.VERSION.SDK_INT >= 28) {
            return new TextParams(TextViewApi.getTextMetricsParams(textView));
        }
        // A copy of the view's paint, so later changes to the TextView's own paint do not alter
        // the parameters captured here.
        TextPaint textPaint = new TextPaint(textView.getPaint());
        TextDirectionHeuristic textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = TextViewInfo.getBreakStrategy(textView);
        int hyphenationFrequency = TextViewInfo.getHyphenationFrequency(textView);
        // Password text is always laid out left to right, whatever the layout direction or the
        // direction flag.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            textDir = TextDirectionHeuristics.LTR;
        } else if (Build.VERSION.SDK_INT >= 28
                && (textView.getInputType() & 15) == 3) {
            byte digitDirection = Character.getDirectionality(TextViewApi.toStringArray(TextSegments.toSegments(TextDirectionCompat.getTextContent(textView)))[0].codePointAt(0));
            if (digitDirection != 1 && digitDirection != 2) {
                textDir = TextDirectionHeuristics.LTR;
            } else {
                textDir = TextDirectionHeuristics.RTL;
            }
        } else {
            // Flag values 2 to 7 each pick a fixed heuristic; any other value, 0 and 1 included,
            // falls to the default case, which resolves by the first strong character and leans
            // right to left only when getLayoutDirection returned 1.
            boolean defaultIsRtl = TextDirectionCompat.getLayoutDirection(textView) == 1;
            switch (TextDirectionCompat.getTextDirectionFlag(textView)) {
                case 2:
                    textDir = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                case 3:
                    textDir = TextDirectionHeuristics.LTR;
                    break;
                case 4:
                    textDir = TextDirectionHeuristics.RTL;
                    break;
                case 5:
                    textDir = TextDirectionHeuristics.LOCALE;
                    break;
                case 6:
                    textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
                    break;
                case 7:
                    textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
                default:
                    textDir = defaultIsRtl ? TextDirectionHeuristics.FIRSTSTRONG_RTL : TextDirectionHeuristics.FIRSTSTRONG_LTR;
                    break;
            }
        }
        // The direction chosen above is combined with the break strategy and hyphenation frequency
        // read before the branch, so all three describe the view at the moment of the call.
        return new TextParams(textPaint, textDir, breakStrategy, hyphenationFrequency);
    }

    /**
     * -1 : empty | 1 : Fit | 2 : IconX, Buds or Circle | 0 : ETC
     */
    public static int getDeviceType(String deviceModel) {
        // The order of checks decides ties: a model containing both "Fit" and "Buds" returns 1
        // because "Fit" is tested first. Matching is case-sensitive, so "buds" returns 0, and both
        // null and "" return -1.
        if (!TextUtils.isEmpty(deviceModel)) {
            if (deviceModel.contains("Fit")) {
                return 1;
            } else if (deviceModel.contains("IconX") || deviceModel.contains("Buds") || deviceModel.contains("Circle")) {
                return 2;
            } else {
                return 0;
            }
        }
        return -1;
    }

    /**
     * Hands control to the manager app: newAddress goes into both deviceid and bt_addr,
     * currentAddress into prev_deviceid, and switching plus launch_mode mark the hand-over. After
     * a successful start every activity of this task affinity is finished and a right-to-left
     * transition is played.
     */
    public static void launchPlugin(final Activity activity, final String currentAddress, final String newAddress, final String deviceModel) {
        Log.i("Popcorn_UhmFwUtil", "handlePluginLaunch() : deviceId=" + newAddress + ", deviceName=" + deviceModel);
        Intent intent = new Intent();
        // Calling getUhmPackageName2 here also fills its cache if this is the first use.
        intent.setPackage(getUhmPackageName2());
        intent.putExtra("isFromPlugin", true);
        intent.putExtra("deviceid", newAddress);
        intent.putExtra("bt_addr", newAddress);
        intent.putExtra("prev_deviceid", currentAddress);
        intent.putExtra("DEVICE_MODEL", deviceModel);
        intent.putExtra("switching", true);
        intent.putExtra("launch_mode", 1006);
        // setFlags replaces any flags already on the intent, so it must come before addFlags or
        // the added flag would be lost.
        intent.setFlags(65536);
        intent.addFlags(268435456);

        // The steps after startActivity run only when it does not throw; on
        // ActivityNotFoundException, or a NullPointerException such as a null activity, nothing is
        // finished and the user stays on the current screen with only a warning logged.
        try {
            activity.startActivity(intent);
            // finishAffinity runs before the task history is removed and before the transition is
            // set, so the closing activities use the slide animation.
            activity.finishAffinity();
            FeatureUtil.removeTaskHistory2(activity.getPackageName());
            activity.overridePendingTransition(R.anim.activity_right_to_left_in, R.anim.activity_right_to_left_out);
        } catch (ActivityNotFoundException | NullPointerException e) {
            Log.w("Popcorn_UhmFwUtil", "handlePluginLaunch() : ", e);
        }
    }

    /**
     * Returns the package name of the manager app, chosen once and cached:
     * budsunitemgr, watchmanager2 on devices with the mobile lite feature,
     * otherwise watchmanager.
     */
    public static String getUhmPackageName2() {
        // Only the first call runs the feature checks; every later call returns the cached string.
        // The first branch wins whenever FeatureUtil.isOneUiSupported() is true, before the system
        // feature is consulted.
        if (uhmPackageName == null) {
            if (FeatureUtil.isOneUiSupported()) {
                uhmPackageName = "com.samsung.accessory.budsunitemgr";

            } else {
                // The system feature is read through the PackageManager of Application.instance,
                // so that instance must already exist.
                boolean isRizeDevice = Application.instance.getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite");
                LogHelper.logValue("isRizeDevice() : ", isRizeDevice, "Popcorn_UhmFwUtil");
                if (isRizeDevice) {
                    uhmPackageName = "com.samsung.android.app.watchmanager2";
                } else {
                    uhmPackageName = "com.samsung.android.app.watchmanager";
                }
            }
        }

        // Logged on every call, including those served from the cache.
        LogHelper.logBuilder(new StringBuilder("getUhmPackageName() : "), uhmPackageName, "Popcorn_UhmFwUtil");
        return uhmPackageName;
    }

    /**
     * Runs in three stages: in debuggable builds it makes sure a test file exists on external
     * storage, then under a class lock it resets or creates AnalyticsManager.instance, and finally
     * it reruns updateSdkConfiguration2 so setting registration and uncaught-exception logging
     * follow the stored report flag.
     */
    public static void setupAnalyticsConfiguration(final Application application) {
        final String TAG = "Popcorn_SamsungAnalyticsUtil";

        if (Application.isDebuggable) {
            // Only debuggable builds touch this file; createNewFile returns false when the file
            // appeared in between, and that result is logged. An IOException is logged and does
            // not stop the analytics setup that follows.
            File file = new File("/sdcard/DLCTest.cfg");
            if (file.exists()) {
                com.bumptech.glide.e_2.r(TAG, "createDLCTestFile() : already exist");
            } else {
                try {
                    com.bumptech.glide.e_2.r(TAG, "createDLCTestFile() : createNewFile() : " + file.createNewFile());
                } catch (IOException e) {
                    Log.e(TAG, "createDLCTestFile() : IOException : createNewFile()");
                }
            }
        }

        // A new config is built on every call, but it only takes effect when a new manager is
        // created below; an existing manager with settings keeps its old config.
        AnalyticsConfig config = new AnalyticsConfig();
        config.appId = "YOUR_SA_TRACKING_ID";
        config.appVersion = "5.5.2";
        config.enabled = true;

        // The trace section covers only the locked reset-or-create block, so the time spent
        // waiting for the lock and building the manager appears under this label.
        Trace.beginSection("SamsungAnalytics setConfiguration");

        // Locking on AnalyticsManager.class makes the reset and the creation one step for any
        // other code that locks the same class, so no caller can see the instance between being
        // cleared and being rebuilt.
        synchronized (AnalyticsManager.class) {
            boolean shouldReset = false;
            if (AnalyticsManager.instance != null && AnalyticsManager.instance.settings != null) {
                final Context context = application.getApplicationContext();
                final AnalyticsConfig previousConfig = AnalyticsManager.instance.settings.config;
                // A reset is needed only when an instance with settings already exists, its
                // settings carry no config and ArgumentChecks.isBoundService returns false; with
                // no instance at all the flag stays false and creation below handles it.
                shouldReset = !ArgumentChecks.isBoundService(context) && previousConfig == null;
            }
            if (shouldReset) {
                AnalyticsSettings settings = AnalyticsManager.instance.settings;
                Context receiverContext = settings.context;
                // The receiver is unregistered only when one is recorded as registered; an
                // IllegalArgumentException from unregisterReceiver is swallowed, and the fields
                // are cleared either way so a second reset does not try again.
                if (receiverContext != null && ArgumentChecks.receiverRegistered) {
                    try {
                        receiverContext.unregisterReceiver(ArgumentChecks.receiver);
                    } catch (IllegalArgumentException e) {
                        com.bumptech.glide.e_2.s0("unregisterReceiver failed");
                    }
                    ArgumentChecks.receiver = null;
                    ArgumentChecks.receiverRegistered = false;
                }
                // Clearing these three together makes shouldInitialize true below, and also drops
                // the cached analytics service so getAnalyticsInstance builds a fresh one.
                StateHolder.state = -1;
                analytics = null;
                AnalyticsManager.instance = null;
            }

            // Creation happens when there is no instance or its settings are null. Example: on
            // first start the instance is null, so a manager is built with the config above; on a
            // later call with a configured instance both flags are false and nothing changes.
            boolean shouldInitialize = AnalyticsManager.instance == null || AnalyticsManager.instance.settings == null;
            if (shouldInitialize) {
                AnalyticsManager.instance = new AnalyticsManager(application, config);
            }
        }

        Trace.endSection();

        // Called after the lock is released, so the settings registration work it does is not
        // serialized with other holders of the AnalyticsManager.class lock.
        updateSdkConfiguration2();
    }

    public static boolean isMediaUri(Uri uri) {
        if (uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority())) {
            return true;
        }
        return false;
    }

    /**
     * Scans the device's advertised service UUIDs for the handsfree UUID held in HandsfreeUuids; a
     * null UUID array or no match gives false, and any Throwable, such as one from a null device,
     * is logged and also gives false.
     */
    public static boolean isHeadsetDevice2(BluetoothDevice device) {
        boolean isHeadsetDevice = false;

        try {
            ParcelUuid[] deviceUuids = device.getUuids();
            ParcelUuid handsfreeUuid2 = HandsfreeUuids.handsfreeUuid;
            if (deviceUuids != null) {
                for (ParcelUuid uuid : deviceUuids) {
                    if (uuid != null && uuid.equals(handsfreeUuid2)) {
                        isHeadsetDevice = true;
                        break;
                    }
                }
            }
            return isHeadsetDevice;

        } catch (Throwable t) {
            Log.w("Popcorn_BluetoothDeviceUtil", "isHeadsetDevice() : Exception : " + t.getMessage());
            return false;
        }
    }

    /**
     * Only the value 1 in the panel_mode system setting counts as enabled; a missing setting reads
     * as 0, and values such as 2 also give false. Any exception is logged and the result stays
     * false.
     */
    public static boolean isPanelModeEnabled(Context context) {
        boolean result = false;
        try {
            int val = Settings.System.getInt(context.getContentResolver(), "panel_mode", 0);
            if (val == 1) {
                result = true;
            }
        } catch (Exception e) {
            Log.w("SeslDisplayUtils", "Failed get panel mode " + e.toString());
        }

        return result;
    }

    /**
     * Applies the user's font weight adjustment from API 31 onward. Integer.MAX_VALUE and 0 mean
     * there is nothing to apply. Example: weight 400 plus 300 gives 700; 900 plus 300 gives 1200,
     * clamped to 1000. In every other case the result is null, not the original typeface, so
     * callers must check for null.
     */
    public static Typeface adjustTypefaceWeight(Configuration configuration,
                                                Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 31
                && configuration.fontWeightAdjustment != Integer.MAX_VALUE
                && configuration.fontWeightAdjustment != 0
                && typeface != null) {

            final int newWeight = clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000);
            final boolean italic = typeface.isItalic();
            return Typeface.create(typeface, newWeight, italic);
        }
        return null;
    }

    /**
     * Both bounds are inclusive, so clamp(0, 1, 1000) gives 1 and clamp(1000, 1, 1000) gives 1000;
     * the lower bound is tested first, so if lowerBound exceeds upperBound any value below
     * lowerBound still returns lowerBound.
     */
    public static int clamp(int value, int lowerBound, int upperBound) {
        if (value < lowerBound) return lowerBound;
        if (value > upperBound) return upperBound;
        return value;
    }

    public static void walkParentViews(View view, EditorInfo outAttrs, InputConnection connection) {
        if (connection != null && outAttrs.hintText == null) {
            // Walks up the parent chain without acting on any parent.
            ViewParent vp = view.getParent();
            // The loop stops at the first ancestor that is not a View, which also covers a null
            // parent.
            while (vp instanceof View) {
                vp = vp.getParent();
            }
        }
    }

    /**
     * Limits the broadcast to this app's own package before sending it; any Throwable from sending
     * or logging is logged as an error and never reaches the caller.
     */
    public static void sendBroadcastInternal2(final Context context, final Intent intent) {
        final String TAG = "Popcorn_SendBroadcastUtil";

        try {
            final String pkgName = "com.samsung.accessory.popcornmgr";
            // This changes the caller's Intent object itself, so the package restriction stays on
            // it after the call.
            intent.setPackage(pkgName);

            context.sendBroadcast(intent);

            String action = "null";
            // A separate try keeps a failure while building the log text from reaching the outer
            // catch, which would otherwise report an error for a broadcast that was already sent.
            try {
                action = intent.getAction() != null ? intent.getAction() : intent.toString();
            } catch (Throwable ignored) {
            }
            Log.i(TAG, "sendBroadcastInternal() : " + action);

        } catch (Throwable t) {
            Log.e(TAG, "sendBroadcastInternal() : Exception : " + t.getMessage());
        }
    }

    /**
     * Drops '-' and '+' and puts a space after each remaining character.
     *
     * @param phoneNumber caller's number
     */
    public static String arrangeCallerName(final String phoneNumber) {
        // Example: "+82-10-1" becomes "8 2 1 0 1 " with a trailing space; a null phoneNumber
        // throws at length(), and an input made only of '-' and '+' gives "".
        com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCoreUtil", "arrangeCaller()");

        StringBuilder number = new StringBuilder();
        for (int i = 0; i < phoneNumber.length(); ++i) {
            if (phoneNumber.charAt(i) != '-' && phoneNumber.charAt(i) != '+') {
                number.append(phoneNumber.charAt(i)).append(' ');
            }
        }
        return number.toString();
    }

    /**
     * launchType becomes the event name and pagePath the screen id; a present extra is widened to
     * a Long value, a null extra sends the event with no value, and context data is always null.
     */
    public static void sendEventWithOptionalValue(Integer extra, String launchType, String pagePath) {
        if (extra != null) {
            sendEvent2(launchType, pagePath, (long) extra.intValue(), null);
        } else {
            sendEvent2(launchType, pagePath, null, null);
        }
    }

    /**
     * Anonymous classes have an empty simple name, so the name after the last dot of the full name
     * is used instead, for example Foo$1. The output is the class name, an opening brace and the
     * hex identity hash; no closing brace is appended, so callers close it.
     */
    public static void appendObjectIdentity(Object o, StringBuilder sb) {
        if (o == null) {
            sb.append("null");
        } else {
            String className = o.getClass().getSimpleName();
            if (className.length() <= 0) {
                className = o.getClass().getName();
                int dot = className.lastIndexOf('.');
                if (dot > 0) {
                    className = className.substring(dot + 1);
                }
            }
            sb.append(className);
            sb.append('{');
            sb.append(Integer.toHexString(System.identityHashCode(o)));
        }
    }

    /**
     * Builds and sends one analytics event, or only logs it when the report flag is off. The
     * reverse lookup of eventName among SA$Event's public fields serves only the log text, giving
     * the field name whose value equals eventName, or null.
     */
    public static void sendEvent2(String eventName, String screenId, Long value, String contextData) {
        String eventFieldName = null;
        if (eventName != null) {
            // Each public field is read with a null receiver, so every public field of SA$Event is
            // expected to be a static String; the loop ends at the first field whose value equals
            // eventName.
            for (Field field : SA$Event.class.getFields()) {
                try {
                    String id = (String) field.get(null);
                    if (id != null && id.equals(eventName)) {
                        eventFieldName = field.getName();
                        break;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        String logText = eventName
                + ", " + screenId
                + ", " + value
                + ", " + contextData
                + ", null (" + eventFieldName
                + " / " + getScreenName(screenId) + ")";

        // Nothing is sent while the value e_2.B returns for the report_diagnostic_info key is
        // false; the event is only logged as ignored.
        if (!com.bumptech.glide.e_2.B("preference_setup_wizard.report_diagnostic_info", false)) {
            Log.w("Popcorn_SamsungAnalyticsUtil", "ignored sendEvent() : " + logText);
        } else {
            com.bumptech.glide.e_2.r("Popcorn_SamsungAnalyticsUtil", "sendEvent() : " + logText);
            AnalyticsEvent event = new AnalyticsEvent(0);
            // An empty event name is reported through logFailure, but building continues and "en"
            // is still stored with that value.
            if (TextUtils.isEmpty(eventName)) {
                ArgumentChecks.logFailure("Failure to build Log : Event id cannot be null");
            }
            event.put("en", eventName);
            // The value is stored as decimal text, so 5L becomes "5"; a null value leaves the ev
            // key out.
            if (value != null) {
                event.put("ev", String.valueOf(value.longValue()));
            }
            // A null or empty screen id leaves the pn key out instead of storing an empty page.
            if (screenId != null && !TextUtils.isEmpty(screenId)) {
                event.put("pn", screenId);
            }
            if (contextData != null) {
                // Context data is wrapped as the single entry det, turned into JSON by
                // CutoutUtil.mapToJson and passed through ArgumentChecks.encode with 2 before
                // being stored under cd.
                HashMap map = new HashMap();
                map.put("det", contextData);
                event.put("cd", ArgumentChecks.encode(CutoutUtil.mapToJson(map), 2));
            }
            AnalyticsManager.getInstance().sendEvent(event.build());
        }
    }

    /**
     * Same gate and logging as sendEvent2, but builds an AnalyticsEvent of kind 1 rather than 0;
     * an empty screen name is reported through logFailure and the event is still sent, only
     * without a pn key.
     */
    public static void sendPage2(String screenName) {
        String logText = screenName + ", " + null + " (" + getScreenName(screenName) + ")";
        if (!com.bumptech.glide.e_2.B("preference_setup_wizard.report_diagnostic_info", false)) {
            Log.w("Popcorn_SamsungAnalyticsUtil", "ignored sendPage() : " + logText);
        } else {
            com.bumptech.glide.e_2.r("Popcorn_SamsungAnalyticsUtil", "sendPage() : " + logText);
            AnalyticsEvent builder = new AnalyticsEvent(1);
            if (TextUtils.isEmpty(screenName)) {
                ArgumentChecks.logFailure("Failure to set Screen View : Screen name cannot be null.");
            } else {
                builder.put("pn", screenName);
            }
            AnalyticsManager.getInstance().sendEvent(builder.build());
        }
    }

    /**
     * Double-checked creation: only the first successful call decides the implementation, type 0
     * building a ListenerHost and types 2 or 3 a SessionTask. Any other type, such as 1, leaves
     * the field null and returns null, so a later call with another type can still create one;
     * once created, later arguments are ignored.
     */
    public static AnalyticsService getAnalyticsInstance(int type, Context context, AnalyticsConfig config) {
        if (analytics == null) {
            synchronized (PopcornUtil.class) {
                if (analytics == null) {
                    switch (type) {
                        case 0:
                            analytics = new ListenerHost(context, config);
                            break;
                        case 2:
                        case 3:
                            analytics = new SessionTask(context, config);
                            break;
                    }
                }
            }
        }
        return analytics;
    }

    /**
     * Writes under one fixed log tag with the caller's tag and an [Error] marker in the text, for
     * example "[Net] [Error] timeout"; a null message prints as "null".
     */
    public static void logError(String tag, String message) {
        String formattedMessage = "[" + tag + "] " + "[Error] " + message;
        Log.e("SA_SDK-1.5.24", formattedMessage);
    }

    /**
     * Same format as logError with the throwable attached; concat requires a non-null message
     * here, unlike the string concatenation in logError.
     */
    public static void logErrorWithThrowable(String tag, String message, Throwable t) {
        String formattedMessage = "[" + tag + "] " + "[Error] ".concat(message);
        Log.e("SA_SDK-1.5.24", formattedMessage, t);
    }

    /**
     * Info level, with the caller's tag in brackets and no [Error] marker.
     */
    public static void logInfo(String tag, String message) {
        Log.i("SA_SDK-1.5.24", "[" + tag + "] " + message);
    }

    /**
     * Stores an int under statusKey in the analytics status preference file, the same file name
     * updateSdkConfiguration2 registers with the manager; apply writes asynchronously. The value
     * comes before the key, unlike setStatusString2.
     */
    public static void setStatusInt2(int statusValue, String statusKey) {
        com.bumptech.glide.e_2.r("Popcorn_SamsungAnalyticsUtil", "setStatusInt() : " + statusKey + " = " + statusValue + " (" + getStatusName(statusKey) + ")");
        Context context = Application.instance;
        SharedPreferences sharedPreference = context.getSharedPreferences("preference_samsung_analytics", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putInt(statusKey, statusValue);
        editor.apply();
    }

    /**
     * Long counterpart of setStatusInt2, with the same file, the same value-then-key argument
     * order and the same asynchronous apply.
     */
    public static void setStatusLong2(long statusValue, String statusKey) {
        com.bumptech.glide.e_2.r("Popcorn_SamsungAnalyticsUtil", "setStatusLong() : " + statusKey + " = " + statusValue + " (" + getStatusName(statusKey) + ")");
        Context context = Application.instance;
        SharedPreferences sharedPreference = context.getSharedPreferences("preference_samsung_analytics", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putLong(statusKey, statusValue);
        editor.apply();
    }

    /**
     * True when either side qualifies: dimensionRatio or widthDefault equal to 1 or 2, or equal to
     * 4 while its matching old dimension is not 2. Example: dimensionRatio 4 with
     * oldVerticalDimension 2 and widthDefault 0 gives false; the same with widthDefault 1 gives
     * true.
     */
    public static boolean isSpecialLayout(int oldVerticalDimension, int oldHorizontalDimension, int dimensionRatio, int widthDefault) {
        return ((dimensionRatio == 1
                || dimensionRatio == 2
                || (dimensionRatio == 4 && oldVerticalDimension != 2)) ? true : false)
                || ((widthDefault == 1
                || widthDefault == 2
                || (widthDefault == 4 && oldHorizontalDimension != 2)) ? true : false);
    }

    /**
     * String counterpart of setStatusInt2, but with the key first and the value second, so callers
     * must not swap the arguments by analogy with the int and long versions.
     */
    public static void setStatusString2(String statusKey, String statusValue) {
        com.bumptech.glide.e_2.r("Popcorn_SamsungAnalyticsUtil", "setStatusString() : " + statusKey + " = " + statusValue + " (" + getStatusName(statusKey) + ")");
        Context context = Application.instance;
        SharedPreferences sharedPreference = context.getSharedPreferences("preference_samsung_analytics", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(statusKey, statusValue);
        editor.apply();
    }

    /**
     * Starts the manager app carrying only the connection state and the plugin marker; like
     * launchPlugin it finishes this task affinity and removes task history after a successful
     * start, but it plays no transition and catches only ActivityNotFoundException.
     */
    public static void startNewDeviceActivity2(Activity activity, boolean connectionState) {
        Log.i("Popcorn_UhmFwUtil", "startNewDeviceActivity() : " + connectionState);
        Intent intent = new Intent();
        intent.setPackage(PopcornUtil.getUhmPackageName2());
        intent.putExtra("connstatus", connectionState);
        intent.putExtra("isFromPlugin", true);
        intent.addFlags(268435456);

        try {
            activity.startActivity(intent);
            activity.finishAffinity();
            FeatureUtil.removeTaskHistory2(activity.getPackageName());
        } catch (ActivityNotFoundException e) {
            Log.e("Popcorn_UhmFwUtil", "can not find activity, intent[" + intent + ']');
        }
    }

    /**
     * From Android Q the call is made directly; on older releases it is tried once, and a
     * NoSuchMethodError clears suppressLayoutAvailable so later calls in the process do nothing.
     */
    public static void setLayoutSuppressed(ViewGroup viewGroup, boolean isSuppressed) {
        int i = Build.VERSION.SDK_INT;
        if (i >= Build.VERSION_CODES.Q) {
            viewGroup.suppressLayout(isSuppressed);
        } else if (suppressLayoutAvailable) {
            try {
                viewGroup.suppressLayout(isSuppressed);
            } catch (NoSuchMethodError noSuchMethodError) {
                suppressLayoutAvailable = false;
            }
        }
    }

    /**
     * Looks up the pen hovering setting name through ReflectUtil: a hidden method from Android Q
     * and a hidden field before it. Any non-String result, null from a missing method or field
     * included, falls back to the literal pen_hovering.
     */
    public static String getPenHoveringSettingName() {
        Object resVal = null;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.Q) {
            Class clz = Settings.System.class;
            Method method = ReflectUtil.getHiddenMethod(clz, "hidden_SEM_PEN_HOVERING");
            if (method != null) {
                resVal = ReflectUtil.invokeMethod(null, method);
            }
        } else {
            Class clz = Settings.System.class;
            Field hiddenField = ReflectUtil.getHiddenField(clz, "SEM_PEN_HOVERING");
            if (hiddenField != null) {
                resVal = ReflectUtil.getFieldValue(null, hiddenField);
            }
        }

        if (resVal instanceof String) {
            return (String)resVal;
        }

        return "pen_hovering";
    }

    /**
     * Returns whatever e_2.e0 yields for the last_bt_address key with a null second argument and
     * "manager" as the third.
     */
    public static String getLastBtAddress() {
        String pref = "launch_activity.last_bt_address";
        String info = null;
        String type = "manager";
        return com.bumptech.glide.e_2.e0(pref, info, type);
    }

    /**
     * Builds the sentence read aloud for a notification and returns null when the TTS engine
     * cannot speak the chosen locale, after showing a toast. Type 4869 joins the app name, message
     * and channel; 4864, the incoming-call type and 4865 build alarm, call and schedule sentences;
     * any other type yields text only for the TTS_simpleText marker and "" otherwise.
     */
    public static String buildNotificationMessage(NotificationMessage currentMessage, Context context, TextToSpeech tts) {
        String[] msgArr = new String[3];
        String message = "";
        Resources res = context.getResources();

        // The engine's default voice locale comes first; when it is missing the system
        // configuration locale is used, but only for the local variable, so later getTtsLocale
        // calls still return null.
        Locale loc = getTtsLocale(tts);

        com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCoreUtil", "getNotificationMessageString():getTTSLanguage(mTTS) = " + getTtsLocale(tts));
        if (loc == null) {
            loc = context.getResources().getConfiguration().locale;
            com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCoreUtil", "if TTS locale is null, set System Language to TTS Language. locale = " + loc);
        }

        // The chosen language code is passed to e_2.H0 under the notification language key on
        // every call, before the availability check, so it is stored even when this method later
        // returns null.
        com.bumptech.glide.e_2.H0("preference_notification.language",
                loc.getLanguage());

        com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCoreUtil", "getNotificationMessageString():locale.getLanguage() = " + loc.getLanguage());
        // setLanguage runs inside this log line and again on the next statement, so the engine's
        // language is set twice before the result is checked.
        com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCoreUtil", "TTS engine : " + tts.getDefaultEngine()
                + ", set lang result = " + tts.setLanguage(loc) + " lang available result = " + tts.isLanguageAvailable(loc));

        // A negative setLanguage result means the language could not be set. Availability is
        // accepted either for one specific default engine on devices where the FeatureUtil device
        // check holds, or when isLanguageAvailable reports at least LANG_AVAILABLE.
        boolean languageSet = tts.setLanguage(loc) >= 0;
        boolean languageAvailable = (FeatureUtil.isSamsungDevice() && "com.samsung.SMT".equals(tts.getDefaultEngine()))
                || tts.isLanguageAvailable(loc) >= TextToSpeech.LANG_AVAILABLE;
        if (!languageSet || !languageAvailable) {
            com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCoreUtil", "Not available locales for TTS");
            Toast.makeText(context, res.getString(R.string.no_tts_voice_data), Toast.LENGTH_SHORT).show();
            return null;
        } else {
            com.bumptech.glide.e_2.a1("Popcorn_NotificationTTSCoreUtil", "available locales for TTS");

            // Slot 0 holds the app name, slot 1 the title or phone number and slot 2 the channel;
            // the branches below read these slots and may overwrite them.
            msgArr[0] = currentMessage.appName; // Application Name
            LogHelper.logBuilder(new StringBuilder("VN msg.getAppName() = "), msgArr[0], "Popcorn_NotificationTTSCoreUtil");
            msgArr[1] = currentMessage.message; // Title or Phone Number

            msgArr[2] = currentMessage.channel; // Channel

            int type = currentMessage.type;

            // Type 4869 takes the joining branch at the end; every other type goes through the
            // switch, which reads when only for alarm and schedule.
            if (type != 4869) {
                long time = currentMessage.when;

                switch (type) {
                    // The alarm time is packed as hour times 100 plus minute, so 730 becomes 7:30
                    // and 1945 becomes 19:45; only the time part of the built Date is shown. A
                    // zero time leaves the sentence empty, so only the app name is returned.
                    case 4864: // alarm
                        if (time != 0) {
                            int value = (int) time;
                            int hour = value / 100;
                            int minute = value % 100;

                            Calendar calendar = Calendar.getInstance();
                            int currentYear = calendar.get(Calendar.YEAR);
                            int currentMonth = calendar.get(Calendar.MONTH) + 1;
                            int currentDate = calendar.get(Calendar.DATE);

                            String timeString = DateFormat.getTimeFormat(context).format(new Date(currentYear, currentMonth, currentDate, hour, minute));
                            String alarmLabel = msgArr[2];
                            // A non-empty channel is treated as the alarm label and selects the
                            // two-argument string; otherwise the label-free string is used. The
                            // leading space separates the sentence from the app name prepended
                            // below.
                            if (alarmLabel != null && !alarmLabel.equals("")) {
                                message = " " + String.format(res.getString(R.string.vn_alarm_string2), alarmLabel, timeString);
                            } else {
                                message = " " + String.format(res.getString(R.string.vn_alarm_string), timeString);
                            }
                        }
                        message = msgArr[0] + message;
                        com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCoreUtil", "VN TYPE_ALARM.");
                        break;

                    // A null caller reads only the app name. An empty caller reads the
                    // unknown-caller string, the literal PRIVATE NUMBER reads the private-number
                    // string, and any other number is replaced by its contact name or, when there
                    // is none, by its digits spaced out.
                    case NotificationCoreService.TYPE_INCOMING_CALL: // call
                        String caller = msgArr[1];
                        if (caller != null) {
                            if (caller.length() == 0 || caller.equals("")) {
                                com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCoreUtil", "VN TYPE_CALL. number is blank");
                                caller = res.getString(R.string.notification_call_unknown);
                            } else {
                                if (caller.equals("PRIVATE NUMBER")) {
                                    caller = res.getString(R.string.notification_call_privatenum);
                                } else {
                                    // Example: "010-1234" with no matching contact becomes "0 1 0
                                    // 1 2 3 4 " through arrangeCallerName.
                                    String name = getContactName(context, caller);

                                    if (name == null || name.equals("")) {
                                        com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCoreUtil", "VN TYPE_CALL. number has no contact name");
                                        name = arrangeCallerName(caller);
                                    }
                                    caller = name;
                                }
                            }
                            message = String.format(res.getString(R.string.vn_call_string), caller);
                        } else {
                            message = msgArr[0];
                        }
                        com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCoreUtil", "VN TYPE_CALL.");
                        break;

                    // A null title with a zero time reads only the app name. A non-empty title
                    // uses the titled sentence. Anything else, a null title with a time or an
                    // empty title, uses the plain schedule sentence. The time is filled in only
                    // while the engine reports a locale; otherwise "" is passed.
                    case 4865: // schedule
                        if ((msgArr[1] == null) && (time == 0)) {
                            message = msgArr[0];
                            com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCoreUtil", "read app name");
                        } else if ((msgArr[1] != null) && (!msgArr[1].equals(""))) {
                            if (getTtsLocale(tts) == null) {
                                message = String.format(res.getString(R.string.vn_schedule_with_title_string), msgArr[1], "");
                            } else {
                                message = String.format(res.getString(R.string.vn_schedule_with_title_string), msgArr[1],
                                        DateFormat.getTimeFormat(context).format(new Date(time)));
                            }
                        } else {
                            if (getTtsLocale(tts) == null) {
                                message = String.format(res.getString(R.string.vn_schedule_string), "");
                            } else {
                                message = String.format(res.getString(R.string.vn_schedule_string),
                                        DateFormat.getTimeFormat(context).format(new Date(time)));
                            }
                        }

                        com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCoreUtil", "VN TYPE_SCHEDULE.");
                        break;

                    default:
                        // Only the literal app name TTS_simpleText turns the message text into the
                        // sentence; for every other app name the result stays "".
                        if (msgArr[0].equals("TTS_simpleText")) {
                            message = msgArr[1];
                        }
                        break;
                }
            } else {
                // A missed call in detail mode drops the app name and reads a missed-call sentence
                // with the contact name or spaced digits. Any other setting replaces the app name
                // with the generic missed-call string and clears the message slot, because
                // detailText is still null.
                if (currentMessage.pkgName.equals("missed call")) {
                    String phoneNumber = msgArr[1];
                    String detailText = null;
                    String setting = NotificationSettings.getSetting("missed call");

                    if (setting.equals("detail")) {
                        msgArr[0] = null;

                        String name = getContactName(context, phoneNumber);
                        if (name == null || name.equals("")) {
                            com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCoreUtil", "VN TYPE_MISSEDCALL. number has no contact name");
                            name = arrangeCallerName(phoneNumber);
                        }
                        detailText = context.getString(R.string.vn_missedcall_string, name);
                    } else {
                        msgArr[0] = context.getResources().getString(R.string.notification_missed_call);
                    }
                    msgArr[1] = detailText;
                }
                // Each non-null slot is prefixed with a comma and a space, so the result starts
                // with ", ". Example: app Mail, message Hi and a null channel give ", Mail, Hi".
                for (int i = 0; i < 3; i++) {
                    if (msgArr[i] != null) {
                        message += ", " + msgArr[i];
                    }
                }
                com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCoreUtil", "VN TYPE_NORMAL");
            }
        }
        return message;
    }

    /**
     * A null number returns null, while a number with no match, or any exception such as a refused
     * contacts query, returns "", so callers test for both null and empty. Only the first matching
     * row is read, and the cursor is closed on both paths.
     */
    public static String getContactName(Context context, String number) {
        String name = "";
        Cursor cursor = null;

        if (number == null) {
            return null;
        }
        com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCoreUtil", "getContactName()");
        // The number is URI-encoded because it is appended as a path segment, and characters such
        // as '+' or '#' would otherwise change the lookup URI.
        String encodeNumber = Uri.encode(number);

        try {
            String[] projection = {
                    ContactsContract.PhoneLookup._ID,
                    ContactsContract.PhoneLookup.DISPLAY_NAME
            };
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, encodeNumber);
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                if (index != -1) {
                    name = cursor.getString(index);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            if (cursor != null) {
                cursor.close();
            }
        }

        return name;
    }

    /**
     * Maps a touchpad option value to its analytics code. Value 1 depends on the FeatureUtil voice
     * agent check. Values 5 and 6 read the stored left or right package and map it through
     * mapPackageToCode; with nothing stored the code is the number itself, "5" or "6".
     */
    public static String getTouchpadOptionCode(int value) {
        String result = null;
        switch (value) {
            case 1:
                if (FeatureUtil.isBixbyDefaultVoiceAgent()) {
                    return "a";
                }
                return "c";

            case 2:
                result = "d";
                break;

            case 3:
                result = "b";
                break;

            case 4:
                result = "e";
                break;

            case 5:
                result = com.bumptech.glide.e_2.d0("preference_touchpad_other_option_left.package_name", null);

                // A stored package outside the four known ones comes back unchanged, so the code
                // is then the package name itself rather than a letter.
                result = mapPackageToCode(result);
                if (result == null) {
                    result = String.valueOf(value);
                }
                break;

            case 6:
                result = com.bumptech.glide.e_2.d0("preference_touchpad_other_option_right.package_name", null);
                result = mapPackageToCode(result);
                if (result == null) {
                    result = String.valueOf(value);
                }
                break;

            default:
                result = String.valueOf(value);
                break;
        }

        return result;
    }

    /**
     * 1, 2 and 3 map to b, a and c, and 4 to 6 all share d; any other value, 0 included, becomes
     * its decimal text such as "0" or "7".
     */
    public static String mapIntToLetter(int value) {
        String result;

        switch (value) {
            case 1:
                result = "b";
                break;

            case 2:
                result = "a";
                break;

            case 3:
                result = "c";
                break;

            case 4:
            case 5:
            case 6:
                result = "d";
                break;

            default:
                result = String.valueOf(value);
                break;
        }
        return result;
    }

    /**
     * Four listed package names map to the single letters g, f, h and i; any other name is
     * returned unchanged and null stays null, so callers cannot tell an unknown package from a
     * code by type alone.
     */
    public static String mapPackageToCode(String pkgName) {
        if (pkgName != null) {
            switch (pkgName) {
                case "com.ktmusic.geniemusic":
                    pkgName = "g";
                    break;
                case "com.iloen.melon":
                    pkgName = "f";
                    break;
                case "skplanet.musicmate":
                    pkgName = "h";
                    break;
                case "com.neowiz.android.bugs":
                    pkgName = "i";
                    break;
            }
        }
        return pkgName;
    }

    /**
     * The overload without a default throws SettingNotFoundException when the setting is absent,
     * which is logged and turned into 0; any other exception, such as one from a null context,
     * reaches the caller.
     */
    public static int getPinnedEdgeWidth(Context context) {
        int result = 0;
        try {
            result = Settings.System.getInt(context.getContentResolver(), "pinned_edge_width");
        } catch (Settings.SettingNotFoundException e) {
            Log.w("SeslDisplayUtils", "Failed get EdgeWidth " + e.toString());
        }
        return result;
    }

    /**
     * 0, 1 and 2 map to b, a and c; any other value returns the four-letter text "null", not a
     * null reference.
     */
    public static String getAltCodeLetter(int value) {
        switch (value) {
            case 0:
                return "b";
            case 1:
                return "a";
            case 2:
                return "c";
            default:
                return "null";
        }
    }

    /**
     * 0 to 4 map to a to e in order; anything else becomes its decimal text, so -1 gives "-1" and
     * 5 gives "5".
     */
    public static String toCodeLetter(int value) {
        switch (value) {
            case 0:
                return "a";
            case 1:
                return "b";
            case 2:
                return "c";
            case 3:
                return "d";
            case 4:
                return "e";
            default:
                return String.valueOf(value);
        }
    }

    /**
     * 0 maps to f and 1 to 5 map to a to e; any other value becomes its decimal text, for example
     * 6 gives "6".
     */
    public static String toModeLetter(int value) {
        switch (value) {
            case 0:
                return "f";
            case 1:
                return "a";
            case 2:
                return "b";
            case 3:
                return "c";
            case 4:
                return "d";
            case 5:
                return "e";
            default:
                return String.valueOf(value);
        }
    }

    /**
     * Every bit set in source must also be set in the event's source. Example: an event source of
     * 6 matches a source of 2, but not a source of 3, because bit 1 is missing.
     */
    public static boolean isFromSource(MotionEvent event, int source) {
        return (event.getSource() & source) == source;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return u2_2.a().c(context, resId);
    }

    /**
     * Reverse lookup for log text: returns the name of the first public SA$Screen field whose
     * value equals screenPath, or null for a null path or no match.
     */
    public static String getScreenName(String screenPath) {
        if (screenPath == null) {
            return null;
        }
        Field[] fields = SA$Screen.class.getFields();
        for (Field field : fields) {
            try {
                final String pkgPath = (String) field.get(null);
                if (pkgPath != null && pkgPath.equals(screenPath)) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same reverse lookup over SA$Status; a null key never equals a field value, so it returns
     * null without a separate check.
     */
    public static String getStatusName(String statusKey) {
        Field[] fields = SA$Status.class.getFields();
        for (Field field : fields) {
            try {
                final String key = (String) field.get(null);
                if (key != null && key.equals(statusKey)) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Runs in two halves that use the same condition: the report flag is on and
     * AgreementHolder.isAgreed() is false. When it holds, uncaught-exception logging is configured
     * and enabled and every SA$Status key is registered with the analytics manager; otherwise the
     * previous default handler is restored, an empty setting map is registered and app data
     * deletion is requested.
     */
    public static void updateSdkConfiguration2() {
        com.bumptech.glide.e_2.r("Popcorn_SamsungAnalyticsUtil", "updateSdkConfiguration()");
        boolean hasActivatedCollectService = com.bumptech.glide.e_2.B("preference_setup_wizard.report_diagnostic_info", false);
        boolean hasRegisteredAllSettingStatusInfos = false;

        if (hasActivatedCollectService) {
            boolean hasApprovedMMS = AgreementHolder.isAgreed();
            // The agreement result is passed as text to c_2.b with the key d before the condition
            // is derived from it.
            com.bumptech.glide.c_2.b("d", String.valueOf(hasApprovedMMS));
            hasRegisteredAllSettingStatusInfos = !hasApprovedMMS;
        }

        Log.w("Popcorn_SamsungAnalyticsUtil", "initUncaughtExceptionLogging() : " + hasRegisteredAllSettingStatusInfos);
        if (hasRegisteredAllSettingStatusInfos) {
            final Context context = Application.instance;
            AppUtils.initLogger(context, "YOUR_DIAGMON_SERVICE_ID");
            // Configuration is skipped when configType is 3 or a configuration already exists;
            // otherwise it depends on the installed diagnostics agent, whose version code reads as
            // 0 when the package is missing, and 0 stops configuration with a warning.
            if (DiagMonState.configType == 3) {
                AppUtils.warn("setDefaultConfiguration can't be used because CustomLogging is using");
            } else if (DiagMonState.configuration != null) {
                AppUtils.warn("setDefaultConfiguration is already set");
            } else {
                int versionCode;
                try {
                    versionCode = context.getPackageManager().getPackageInfo("com.sec.android.diagmonagent", 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    AppUtils.error("DMA Client is not exist");
                    versionCode = 0;
                }
                if (versionCode == 0) {
                    Log.w(DmaUtils.TAG, "It is not supported : NO_DMA");
                } else {
                    // The agreement is always D at this point. With DMA version type 1 the field i
                    // receives the agreement, with S turned into Y, and h becomes true only for Y
                    // or D; otherwise enabled is true only for D or S. In this flow both paths end
                    // up true.
                    DiagConfig config = new DiagConfig(context);
                    config.serviceId = "YOUR_DIAGMON_SERVICE_ID";
                    config.agreement = "D";
                    if (DmaUtils.getDmaVersionType(context) == 1) {
                        u agreementState = (u) config.agreementState;
                        String agreement = (String) config.agreement;
                        agreementState.i = agreement;
                        if ("S".equals(agreement)) {
                            agreementState.i = "Y";
                        }
                        if (!((String) agreementState.i).isEmpty()) {
                            if (!"Y".equals((String) agreementState.i) && !"D".equals((String) agreementState.i)) {
                                Log.w(DmaUtils.TAG, "Wrong agreement : " + agreement);
                                agreementState.h = false;
                            } else {
                                agreementState.h = true;
                            }
                        } else {
                            Log.w(DmaUtils.TAG, "Empty agreement");
                            agreementState.h = false;
                        }
                    } else if (!"D".equals((String) config.agreement) && !"S".equals((String) config.agreement)) {
                        config.enabled = false;
                    } else {
                        config.enabled = true;
                    }
                    // Storing the configuration and setting configType to 2 happen before
                    // applyConfiguration, and they are what make the already-set check above stop
                    // a second configuration on a later call.
                    DiagMonState.configuration = config;
                    DiagMonState.configType = 2;
                    AppUtils.info("setConfiguration type : ".concat(BroadcastUtil.typeName(2)));
                    DiagMonState.applyConfiguration();
                }
            }

            final Application application = Application.instance;
            try {
                // Enabling needs a stored configuration, which can still be null here when the
                // agent is missing. configType 1 and an already-enabled state only log a warning.
                // Otherwise the current default handler is saved before the new one is installed,
                // so the new handler can pass exceptions on and the disable branch can restore it.
                DiagConfig configuration = DiagMonState.configuration;
                if (configuration == null) {
                    Log.w(DmaUtils.TAG, "UncaughtExceptionLogging can't be enabled because Configuration is null");
                } else {
                    AppUtils.initLogger((Context) configuration.context, (String) configuration.serviceId);
                    if (DiagMonState.configType == 1) {
                        AppUtils.warn("You first have to call configuration method");
                    } else if (DiagMonState.uncaughtLoggingEnabled) {
                        AppUtils.warn("UncaughtExceptionLogging is already enabled");
                    } else {
                        DiagMonState.uncaughtLoggingEnabled = true;
                        DiagMonState.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(application, DiagMonState.defaultHandler, DiagMonState.configuration));
                    }
                }
            } catch (Exception e) {
                AppUtils.error("failed to enableUncaughtExceptionLogging" + e);
            }
        } else {
            // Restores the handler saved when logging was enabled and marks logging as off;
            // without a saved handler nothing changes. The saved handler is kept, so a later
            // enable saves the current default again.
            try {
                Thread.UncaughtExceptionHandler defaultHandler = DiagMonState.defaultHandler;
                if (defaultHandler != null) {
                    DiagMonState.uncaughtLoggingEnabled = false;
                    Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
                }
            } catch (NullPointerException e) {
                AppUtils.error(e.getMessage());
            } catch (Exception e) {
                AppUtils.error(e.getMessage());
            }
        }

        // The same condition is evaluated again, with a second agreement query and another c_2.b
        // call, to choose between clearing and registering the status keys.
        if (com.bumptech.glide.e_2.B("preference_setup_wizard.report_diagnostic_info", false)) {
            final boolean arePrivacyAgreed = AgreementHolder.isAgreed();
            com.bumptech.glide.c_2.b("d", String.valueOf(arePrivacyAgreed));
            hasRegisteredAllSettingStatusInfos = !arePrivacyAgreed;
        } else {
            hasRegisteredAllSettingStatusInfos = false;
        }

        // Clearing registers an empty setting map first and then requests DELETE_APP_DATA through
        // a CommandRunnable; a NullPointerException in that request, for example from missing
        // settings, is passed with AnalyticsManager.class to e_2.g instead of being thrown.
        if (!hasRegisteredAllSettingStatusInfos) {
            Log.w("Popcorn_SamsungAnalyticsUtil", "ignored registerSettingStatusInfo() : clear all status info");
            AnalyticsManager manager = AnalyticsManager.getInstance();
            HashMap<String, Set<String>> emptyPref = new HashMap<>();
            com.bumptech.glide.e_2.f(emptyPref.toString());
            manager.registerSettings(new HashMap<>(emptyPref));
            AnalyticsManager currentManager = AnalyticsManager.getInstance();
            try {
                AnalyticsSettings settings = currentManager.settings;
                AnalyticsAction action = AnalyticsAction.DELETE_APP_DATA;
                EmptySpatialSensorManager.getInstance().submit(new CommandRunnable(settings, action, 12));
            } catch (NullPointerException e) {
                com.bumptech.glide.e_2.g(AnalyticsManager.class, e);
            }
        } else {
            // Every non-null public SA$Status value becomes a key in one set under the analytics
            // status preference file, the same file the setStatus methods write to. Empty keys are
            // reported through logFailure but still added.
            final HashMap<String, Set<String>> settingPref = new HashMap<>();
            final Field[] fields = SA$Status.class.getFields();
            for (final Field field : fields) {
                try {
                    final String keyName = (String) field.get(null);
                    if (keyName != null) {
                        if (TextUtils.isEmpty(keyName)) {
                            ArgumentChecks.logFailure("Failure to build logs [setting preference] : Setting key cannot be null.");
                        }
                        // The preference name literal is never empty, so the first key creates the
                        // set and every later key reuses it.
                        if (!settingPref.containsKey("preference_samsung_analytics")
                                && !TextUtils.isEmpty("preference_samsung_analytics")) {
                            settingPref.put("preference_samsung_analytics", new HashSet<>());
                        } else if (TextUtils.isEmpty("preference_samsung_analytics")) {
                            ArgumentChecks.logFailure("Failure to build logs [setting preference] : Preference name cannot be null.");
                        }
                        settingPref.get("preference_samsung_analytics").add(keyName);
                        if (Application.isDebuggable) {
                            com.bumptech.glide.e_2.r("Popcorn_SamsungAnalyticsUtil",
                                    "addKey() : " + keyName + " (" + field.getName() + ")");
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            com.bumptech.glide.e_2.f(settingPref.toString());
            HashMap<String, Set<String>> registeredPref = new HashMap<>(settingPref);
            // When SA$Status holds no non-null String field the map stays empty and a
            // RuntimeException is thrown, which also escapes setupAnalyticsConfiguration and
            // setReportDiagnosticInfo2.
            if (registeredPref.isEmpty()) {
                Log.e("Popcorn_SamsungAnalyticsUtil", "SettingPref is empty !!!");
                throw new RuntimeException("SettingPref is empty !!!");
            }
            AnalyticsManager.getInstance().registerSettings(registeredPref);
        }
    }

    /**
     * Structural equality of reflective types, so separate Type objects for the same generic type
     * compare equal. Class is compared with equals. Parameterized types need the same owner, with
     * null on both sides counting as equal, the same raw type and equal argument arrays. Arrays
     * recurse on their component, wildcards compare both bound arrays, type variables need the
     * same declaration and name, and any other kind gives false.
     */
    public static boolean equalTypes(Type lhs, Type rhs) {
        if (lhs == rhs) {
            return true;

        } else if (lhs instanceof Class) {
            return lhs.equals(rhs);

        } else if (lhs instanceof ParameterizedType) {
            if (!(rhs instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType lp = (ParameterizedType) lhs;
            ParameterizedType rp = (ParameterizedType) rhs;
            // For ParameterizedTypeImpl the argument array is read from the field instead of
            // through getActualTypeArguments; Arrays.equals then compares each pair with equals,
            // not with equalTypes.
            Type lta[] = lp instanceof ParameterizedTypeImpl
                    ? ((ParameterizedTypeImpl) lp).actualTypeArguments
                    : lp.getActualTypeArguments();
            Type rta[] = rp instanceof ParameterizedTypeImpl
                    ? ((ParameterizedTypeImpl) rp).actualTypeArguments
                    : rp.getActualTypeArguments();
            Type lo = lp.getOwnerType();
            Type ro = rp.getOwnerType();
            return (lo == ro || (lo != null && lo.equals(ro)))
                    && lp.getRawType().equals(rp.getRawType())
                    && Arrays.equals(lta, rta);

        } else if (lhs instanceof GenericArrayType) {
            if (!(rhs instanceof GenericArrayType)) {
                return false;
            }
            GenericArrayType lg = (GenericArrayType) lhs;
            GenericArrayType rg = (GenericArrayType) rhs;
            return equalTypes(lg.getGenericComponentType(), rg.getGenericComponentType());

        } else if (lhs instanceof WildcardType) {
            if (!(rhs instanceof WildcardType)) {
                return false;
            }
            WildcardType lw = (WildcardType) lhs;
            WildcardType rw = (WildcardType) rhs;
            return Arrays.equals(lw.getUpperBounds(), rw.getUpperBounds())
                    && Arrays.equals(lw.getLowerBounds(), rw.getLowerBounds());

        } else if (lhs instanceof TypeVariable) {
            if (!(rhs instanceof TypeVariable)) {
                return false;
            }
            TypeVariable<?> lv = (TypeVariable<?>) lhs;
            TypeVariable<?> rv = (TypeVariable<?>) rhs;
            return lv.getGenericDeclaration() == rv.getGenericDeclaration()
                    && lv.getName().equals(rv.getName());

        } else {
            return false;
        }
    }

    /**
     * Converts a type into this package's own implementation classes so that later comparisons see
     * consistent objects. An array class becomes nested GenericArrayTypeImpl, so String[][] turns
     * into an array type of an array type of String. Instances that are already implementation
     * classes, plain classes, type variables and unknown kinds are returned unchanged, so a second
     * call returns its argument.
     */
    public static Type canonicalizeType(Type type) {
        if (type instanceof Class) {
            Class<?> c = (Class<?>) type;
            return c.isArray()
                    ? new GenericArrayTypeImpl(canonicalizeType(c.getComponentType()))
                    : c;

        } else if (type instanceof ParameterizedType) {
            if (type instanceof ParameterizedTypeImpl) {
                return type;
            }
            ParameterizedType p = (ParameterizedType) type;
            return new ParameterizedTypeImpl(p.getOwnerType(),
                    p.getRawType(),
                    p.getActualTypeArguments());

        } else if (type instanceof GenericArrayType) {
            if (type instanceof GenericArrayTypeImpl) {
                return type;
            }
            GenericArrayType g = (GenericArrayType) type;
            return new GenericArrayTypeImpl(g.getGenericComponentType());

        } else if (type instanceof WildcardType) {
            if (type instanceof WildcardTypeImpl) {
                return type;
            }
            WildcardType w = (WildcardType) type;
            return new WildcardTypeImpl(w.getUpperBounds(), w.getLowerBounds());

        } else {
            return type;
        }
    }

    /**
     * Rejects primitive classes such as int.class with a message-less IllegalArgumentException;
     * wrapper classes such as Integer.class and all non-Class types pass.
     */
    public static void checkNotPrimitive(Type type) {
        if (type instanceof Class<?> && ((Class<?>) type).isPrimitive()) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * From API 28 the platform sets the first baseline distance directly. Before that, top padding
     * is derived from the font metric that includes or excludes the font padding, both negative
     * above the baseline. Example: ascent -28 and pxFromTop 40 give top padding 12; with pxFromTop
     * 20 nothing changes, since padding would be negative.
     */
    public static void setFontTopPadding(TextView textView, int pxFromTop) {
        com.bumptech.glide.c_2.f(pxFromTop);
        if (Build.VERSION.SDK_INT >= 28) {
            TextViewApi.setFirstBaselineToTop(textView, pxFromTop);
            return;
        }
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        int fontMetricsTop = FontPaddingCompat.isIncludeFontPadding(textView)
                ? fontMetricsInt.top
                : fontMetricsInt.ascent;
        if (pxFromTop > Math.abs(fontMetricsTop)) {
            textView.setPadding(textView.getPaddingLeft(), pxFromTop + fontMetricsTop,
                    textView.getPaddingRight(), textView.getPaddingBottom());
        }
    }

    /**
     * The bottom metric or descent is positive below the baseline, so the padding is pxFromBottom
     * minus it. Example: descent 7 and pxFromBottom 20 give bottom padding 13; 5 leaves the
     * padding unchanged. Unlike the top variant there is no API 28 path.
     */
    public static void setFontBottomPadding(TextView textView, int pxFromBottom) {
        com.bumptech.glide.c_2.f(pxFromBottom);
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        int fontMetricsBottom = FontPaddingCompat.isIncludeFontPadding(textView)
                ? fontMetricsInt.bottom
                : fontMetricsInt.descent;
        if (pxFromBottom > Math.abs(fontMetricsBottom)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(),
                    textView.getPaddingRight(), pxFromBottom - fontMetricsBottom);
        }
    }

    /**
     * The flag is stored before updateSdkConfiguration2 runs, so the uncaught-exception handler
     * and the registered status keys follow the new value during this call, not at the next start.
     */
    public static void setReportDiagnosticInfo2(boolean approve) {
        Log.w("Popcorn_SamsungAnalyticsUtil", "setReportDiagnosticInfo() : " + approve);
        com.bumptech.glide.e_2.D0("preference_setup_wizard.report_diagnostic_info", approve);

        updateSdkConfiguration2();
    }

    /**
     * Adds a widget to a group for one orientation, 0 meaning horizontal. A widget already in the
     * passed group returns it at once. One tagged with another group switches to that group,
     * merging and removing the passed group. With no group at all, a Helper reuses the first group
     * found among its members, or a new Dispatcher is created and added.
     */
    public static Dispatcher addToWidgetGroup(Widget widget, int orientation, ArrayList<Dispatcher> widgetGroups, Dispatcher group) {
        int groupId;
        if (orientation == 0) {
            groupId = widget.horizontalGroupId;
        } else {
            groupId = widget.verticalGroupId;
        }
        // This early exit is what ends the recursion: once a widget holds the group's id for this
        // orientation, reaching it again from another anchor returns without walking its anchors a
        // second time.
        if (groupId != -1 && (group == null || groupId != group.id)) {
            for (int i = 0; i < widgetGroups.size(); i++) {
                Dispatcher cgroup = widgetGroups.get(i);
                if (cgroup.id == groupId) {
                    if (group != null) {
                        group.mergeInto(orientation, cgroup);
                        widgetGroups.remove(group);
                    }
                    group = cgroup;
                    break;
                }
            }
        } else if (groupId != -1) {
            return group;
        }
        // A Helper takes the first of its member widgets that already has a group id in this
        // orientation and reuses that group; if none has one, or no listed group carries that id,
        // a new group is created.
        if (group == null) {
            if (widget instanceof Helper) {
                Helper helper = (Helper) widget;
                int id = -1;
                int j = 0;
                while (true) {
                    if (j >= helper.widgetCount) {
                        break;
                    }
                    Widget cw = helper.widgets[j];
                    if (orientation == 0 && cw.horizontalGroupId != -1) {
                        id = cw.horizontalGroupId;
                        break;
                    } else if (orientation == 1 && cw.verticalGroupId != -1) {
                        id = cw.verticalGroupId;
                        break;
                    }
                    j++;
                }
                if (id != -1) {
                    for (int k = 0; k < widgetGroups.size(); k++) {
                        Dispatcher cgroup = widgetGroups.get(k);
                        if (cgroup.id == id) {
                            group = cgroup;
                            break;
                        }
                    }
                }
            }
            if (group == null) {
                group = new Dispatcher(orientation);
            }
            widgetGroups.add(group);
        }

        boolean added = false;
        if (!group.members.contains(widget)) {
            group.members.add(widget);
            added = true;
        }

        // Dependents are walked only when the widget was newly added; for a Guideline its own
        // anchor is walked in the opposite orientation, 0 becoming 1 and anything else 0.
        if (added) {
            if (widget instanceof Guideline) {
                Guideline guideline = (Guideline) widget;
                int guidelineOrientation = guideline.orientation == 0 ? 1 : 0;
                guideline.anchor.collectDependents(guidelineOrientation, group, widgetGroups);
            }
            // The widget receives the group's id before its side and center anchors are walked, so
            // any path that comes back to it stops at the id check.
            int groupId2 = group.id;
            if (orientation == 0) {
                widget.horizontalGroupId = groupId2;
                widget.leftAnchor.collectDependents(orientation, group, widgetGroups);
                widget.rightAnchor.collectDependents(orientation, group, widgetGroups);
            } else {
                widget.verticalGroupId = groupId2;
                widget.topAnchor.collectDependents(orientation, group, widgetGroups);
                widget.bottomAnchor.collectDependents(orientation, group, widgetGroups);
                widget.baselineAnchor.collectDependents(orientation, group, widgetGroups);
            }
            widget.centerAnchor.collectDependents(orientation, group, widgetGroups);
        }
        return group;
    }

    /**
     * Handler.post only queues the task, so it runs later on the main thread even when this is
     * called from the main thread; a new Handler is made on every call.
     */
    public void postToMainThread(int id) {
        new Handler(Looper.getMainLooper()).post(new MainThreadTask(id, 2, this));
    }

    /**
     * Same queueing as postToMainThread, passing this and the typeface to a TaskRunnable with code
     * 3 instead of the id.
     */
    public void applyTypefaceOnMain(Typeface typeFace) {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 3, typeFace));
    }

    /**
     * Default answers for subclasses that do not override them: not supported, no back
     * interception, key events not consumed, no presenter and not animating.
     */
    public boolean isSupported() {
        return false;
    }

    public boolean shouldInterceptBack() {
        return false;
    }

    public boolean handleKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    public Presenter createPresenter(PresenterContext presenterCtx) {
        return null;
    }

    public boolean isAnimating() {
        return false;
    }

    /**
     * Subclasses must supply these view-state hooks; no method of this class calls them directly.
     */
    public abstract Context getContext();

    public abstract int getLayoutId();

    public abstract void setChecked(boolean checked);

    public abstract void setEditable(boolean editable);

    public abstract void setIcon(Drawable drawable);

    public abstract void setIconResource(int resId);

    public abstract void setLoading(boolean loading);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitle(String title);

    public abstract void setTypeface(Typeface typeface);

    public abstract void setVisibilityFlag(boolean visible);

    public abstract boolean handleKey(int keyCode, KeyEvent keyEvent);

    /**
     * Lifecycle hooks with empty defaults, so subclasses override only the ones they need.
     */
    public void onStop() {
    }

    public void onStart() {
    }

    public abstract void refreshView();

    /**
     * Takes and returns raw Lists, so the element type is not checked by the compiler and rests on
     * the contract between the subclass and its callers.
     */
    public abstract List filterItems(String query, List items);

    public abstract void reset();

    public abstract boolean isConnected();

}
