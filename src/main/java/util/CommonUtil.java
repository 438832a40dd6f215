/*
 * Gathers static helpers for the app's UI, layout solver, Bluetooth LE Audio and sign-in client
 * checks. The view helpers recurse depth-first through a ViewGroup's children, and the layout
 * helper writes a child's edge positions into an EquationSystem as fixed equalities. Country and
 * language codes are looked up once under the class lock and then served from static fields.
 * Probes of other packages, system services and hidden platform methods fall back to false, 0, -1
 * or null when the target is missing, and many of them log their outcome through PopcornUtil.
 */
package util;

import android.app.Activity;
import android.app.UiModeManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import bluetooth.LeAudioProfile;
import app.util.DeviceAddressUtils;
import app.broadcast.AlertDialogBuilder;
import app.popcorn.live.Callback;
import region.RegionUtil;
import app.ui.DialogButtonListener;
import util.PopcornUtil;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import transform.TransformTarget;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import solver.EquationSystem;

import widgets.LayoutWidget;
import widgets.WidgetAnchor;
import widgets.WidgetContainer;

public abstract class CommonUtil {
    public static String sessionLabel = null;
    public static String deviceLabel = null;
    public static String statusText = null;
    public static String titleText = null;
    public static String subtitleText = null;
    public static final boolean[] flags = new boolean[3];
    public static String errorText = null;
    /**
     * Passed as-is to getDevicesMatchingConnectionStates, so getConnectedDevices returns devices
     * in every state listed here, not only the connected one.
     */
    public static final int[] connectionStates = {0, 1, 2, 3};
    /**
     * Filled on the first getLangCode call and reused afterwards.
     */
    public static String langCode = null;
    /**
     * Filled on the first getCountryCode call; an empty string counts as filled, so a missing
     * network country is not asked for again.
     */
    public static String countryCode = null;
    public static String regionCode = null;

    public static float dpToPx(float value) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result scales by the display density; on a
        // density of 2.0, 16 becomes 32 pixels.
        return TypedValue.applyDimension(1, value, Application.instance.getResources().getDisplayMetrics());
    }

    // Walks the view tree without acting on any view
    public static void visitChildren(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                visitChildren(parent.getChildAt(i));
            }
        }
    }

    public static String capitalize(String text) {
        // Null and empty input are returned unchanged, which keeps substring(0, 1) from failing.
        if (text == null || text.isEmpty()) {
            return text;
        }
        // The first character is upper-cased and the rest lower-cased, so "hELLO wORLD" becomes
        // "Hello world".
        return text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
    }

    // Pins a match-parent child directly to the container's edges, horizontally and vertically
    public static void applyMatchConstraints(WidgetContainer container, EquationSystem layoutSystem, LayoutWidget child) {
        // Both resolutions start at -1 and become 2 only for the axes handled below, so the caller
        // can tell which axes were fixed here.
        child.horizontalResolution = -1;
        child.verticalResolution = -1;
        int ditl = container.dimensionBehaviors[0];
        int ditt = child.dimensionBehaviors[0];
        // The horizontal axis is handled only when the container's behavior is not 2 and the
        // child's is 4; otherwise nothing is added for it.
        if (ditl != 2 && ditt == 4) {
            int l = child.leftAnchor.margin;
            // The right edge is measured from the container's far side: with width 300, left
            // margin 10 and right margin 20, l is 10 and r is 280.
            int r = container.getWidth() - child.rightAnchor.margin;
            WidgetAnchor dittlWidth = child.leftAnchor;
            // Each anchor gets a fresh solver variable before the equality is added, so the
            // equality is tied to the variable this call created.
            dittlWidth.variable = layoutSystem.createVariable(dittlWidth);
            WidgetAnchor dittrWidth = child.rightAnchor;
            dittrWidth.variable = layoutSystem.createVariable(dittrWidth);
            layoutSystem.addEquality(dittlWidth.variable, l);
            layoutSystem.addEquality(dittrWidth.variable, r);
            child.horizontalResolution = 2;
            child.x = l;
            int width = r - l;
            child.width = width;
            int minWidth = child.minWidth;
            // The width is r - l, here 270, but it is raised to minWidth when smaller; with
            // minWidth 300 the width becomes 300 while x stays 10.
            if (width < minWidth) {
                child.width = minWidth;
            }
        }
        if (container.dimensionBehaviors[1] != 2 && child.dimensionBehaviors[1] == 4) {
            int startX = child.topAnchor.margin;
            int endY = container.getHeight() - child.bottomAnchor.margin;
            WidgetAnchor dittlHeight = child.topAnchor;
            dittlHeight.variable = layoutSystem.createVariable(dittlHeight);
            WidgetAnchor dittrHeight = child.bottomAnchor;
            dittrHeight.variable = layoutSystem.createVariable(dittrHeight);
            layoutSystem.addEquality(dittlHeight.variable, startX);
            layoutSystem.addEquality(dittrHeight.variable, endY);
            // A baseline equality is added only when the child has a positive baseline distance or
            // its visibility is 8; it sits baselineDistance below the top edge.
            if (child.baselineDistance > 0 || child.visibility == 8) {
                WidgetAnchor baseline = child.baselineAnchor;
                baseline.variable = layoutSystem.createVariable(baseline);
                layoutSystem.addEquality(baseline.variable, child.baselineDistance + startX);
            }
            child.verticalResolution = 2;
            // The top margin, held in startX, becomes y, and the height gets the same minimum
            // clamp as the width.
            child.y = startX;
            int height = endY - startX;
            child.height = height;
            int minHeight = child.minHeight;
            if (height < minHeight) {
                child.height = minHeight;
            }
        }
    }

    public static StringBuilder collectText(View view) {
        StringBuilder text = new StringBuilder();
        // Each TextView adds its text and then a newline, before any children are visited.
        if (view instanceof TextView) {
            text.append(((TextView) view).getText());
            text.append("\n");
        }
        // Children are visited in index order and their text is appended in turn, so two TextViews
        // "A" and "B" give "A\nB\n"; a tree with no TextView gives an empty builder.
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                text.append(collectText(parent.getChildAt(i)));
            }
        }
        return text;
    }

    public static HashSet getConnectedDevices() {
        List<BluetoothDevice> connectedDevices;
        // Locking on the profile class serializes proxy setup and the query with other code that
        // locks the same class.
        synchronized (LeAudioProfile.class) {
            try {
                LeAudioProfile.ensureProxy();
                connectedDevices = LeAudioProfile.proxy.getDevicesMatchingConnectionStates(connectionStates);
            } catch (Throwable throwable) {
                LeAudioProfile.logError("getDevicesMatchingConnectionStates", throwable);
                connectedDevices = new LinkedList<>();
            }
        }
        // Copying into a HashSet drops duplicates but loses the order the profile returned.
        return new HashSet(connectedDevices);
    }

    public static synchronized String getCountryCode(Context context) {
        if (countryCode != null) {
            return countryCode;
        }
        // The ISO code comes from the current network; a null result is stored as an empty string
        // so the cache check above holds next time.
        countryCode = ((TelephonyManager) context.getSystemService("phone")).getNetworkCountryIso();
        if (countryCode == null) {
            countryCode = "";
        }
        PopcornUtil.logInfo("Util", "countryCode : " + countryCode);
        return countryCode;
    }

    public static float getHctStrokeWidth(Paint paint) {
        // The method is looked up by name at run time; when lookup gives null or the call yields
        // anything but a Float, 0 is returned.
        Method method = Callback.findMethod(Paint.class, "getHCTStrokeWidth");
        if (method != null) {
            Object result = Callback.invoke(paint, method);
            if (result instanceof Float) {
                return (Float) result;
            }
        }
        return 0f;
    }

    public static synchronized String getLangCode() {
        if (langCode != null) {
            return langCode;
        }
        langCode = Locale.getDefault().toString();
        PopcornUtil.logInfo("Util", "LangCodeBefore : " + langCode);
        // Locale strings longer than five characters are cut to five, so "en_US_POSIX" becomes
        // "en_US" while "en" or "de_DE" stay whole.
        if (langCode != null && langCode.length() > 5) {
            langCode = langCode.substring(0, 5);
        }
        PopcornUtil.logInfo("Util", "LangCodeAfter : " + langCode);
        return langCode;
    }

    public static BluetoothDevice getPairDevice2(BluetoothDevice device) {
        BluetoothDevice found = null;
        // Below API 33 no search is made and null is returned after logging.
        if (Build.VERSION.SDK_INT >= 33) {
            int groupId = LeAudioProfile.getGroupId(device);
            // A group id of -1 is logged as invalid and also leads to a null result.
            if (groupId != -1) {
                Iterator iterator = getConnectedDevices().iterator();
                while (iterator.hasNext()) {
                    BluetoothDevice connected = (BluetoothDevice) iterator.next();
                    // The device itself is skipped; the first other device in the set with the
                    // same group id is returned, and since a HashSet has no fixed order, which
                    // match wins is not fixed when there are several.
                    if (!device.equals(connected)) {
                        int connectedGroupId = LeAudioProfile.getGroupId(connected);
                        com.bumptech.glide.e_2.a1("Popcorn_BluetoothLeAudioStatic", "getPairDevice() : " + DeviceAddressUtils.toLogString(connected) + " : " + connectedGroupId);
                        if (groupId == connectedGroupId) {
                            found = connected;
                            break;
                        }
                    }
                }
            } else {
                Log.e("Popcorn_BluetoothLeAudioStatic", "getPairDevice() : groupId == GROUP_ID_INVALID");
            }
        }
        com.bumptech.glide.e_2.r("Popcorn_BluetoothLeAudioStatic", "getPairDevice() : " + DeviceAddressUtils.toLogString(device) + " -> " + DeviceAddressUtils.toLogString(found));
        return found;
    }

    public static boolean isStandAloneSupported(Context context) {
        boolean support = false;
        ApplicationInfo applicationInfo = null;
        try {
            // Flag 128 is PackageManager.GET_META_DATA, needed for metaData to be filled below.
            applicationInfo = context.getPackageManager().getApplicationInfo("com.sybebex.app.signin", 128);
        } catch (PackageManager.NameNotFoundException e) {
            PopcornUtil.logInfo("Util", "Stand alone client package is not installed");
        }
        // A missing package or a package with no meta-data leaves support false; otherwise the
        // SupportStandAlone boolean decides, defaulting to false.
        if (!(applicationInfo == null || applicationInfo.metaData == null)) {
            support = applicationInfo.metaData.getBoolean("SupportStandAlone", false);
        }
        PopcornUtil.logInfo("Util", "getSupportStandAloneFromMetaData : " + support);
        return support;
    }

    public static String getUiModeForWebView(Context context) {
        String uiMode;
        // Night mode value 2 is UiModeManager.MODE_NIGHT_YES and maps to "N"; every other mode,
        // including automatic, maps to "C".
        if (((UiModeManager) context.getSystemService("uimode")).getNightMode() == 2) {
            uiMode = "N";
        } else {
            uiMode = "C";
        }
        PopcornUtil.logInfo("Util", "getUiModeForWebView ? " + uiMode);
        return uiMode;
    }

    // True when the sign-in app is installed with at least the IoT-capable version
    public static boolean isIotSaAppInstalled(Context context) {
        // Starts true and is cleared when the package is absent or its version code is below the
        // threshold.
        boolean isIotSa = true;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.sybebex.app.signin", 0);
            PopcornUtil.logInfo("Util", "SA does exist");
        } catch (PackageManager.NameNotFoundException e) {
            PopcornUtil.logInfo("Util", "SA doesn't exist");
        } catch (Throwable throwable) {
            // Errors other than a missing package are logged with any version seen and then
            // rethrown to the caller.
            if (packageInfo != null) {
                PopcornUtil.logInfo("Util", "SA version = " + packageInfo.versionCode);
                if (packageInfo.versionCode >= 220267000) {
                    PopcornUtil.logInfo("Util", "iot SA version");
                } else {
                    PopcornUtil.logInfo("Util", "old SA version");
                }
            }
            throw throwable;
        }
        if (packageInfo != null) {
            PopcornUtil.logInfo("Util", "SA version = " + packageInfo.versionCode);
            // Only version codes at or above the threshold keep the result true.
            if (packageInfo.versionCode >= 220267000) {
                PopcornUtil.logInfo("Util", "iot SA version");
            } else {
                PopcornUtil.logInfo("Util", "old SA version");
                isIotSa = false;
            }
        } else {
            isIotSa = false;
        }
        PopcornUtil.logInfo("Util", "isIotSaAppInstalled ? " + isIotSa);
        return isIotSa;
    }

    public static boolean isStandAloneSaAppInstalled(Context context) {
        // Returns the same value as isStandAloneSupported; this call only adds its own log line.
        boolean support = isStandAloneSupported(context);
        PopcornUtil.logInfo("Util", "isStandAloneSaAppInstalled ? " + support);
        return support;
    }

    public static int getVibrationIndex(int i) {
        Method method;
        // API 29 and up uses the hidden lookup, API 28 the plain one, and older releases skip the
        // call and return -1.
        if (Build.VERSION.SDK_INT >= 29) {
            method = Callback.findHiddenMethod(HapticFeedbackConstants.class, "hidden_semGetVibrationIndex", Integer.TYPE);
        } else if (Build.VERSION.SDK_INT >= 28) {
            method = Callback.findMethod(HapticFeedbackConstants.class, "semGetVibrationIndex", Integer.TYPE);
        } else {
            method = null;
        }
        if (method != null) {
            // The method is called with a null receiver, so it is invoked as static with i boxed
            // as the only argument; any non-Integer result also gives -1.
            Object result = Callback.invoke(null, method, Integer.valueOf(i));
            if (result instanceof Integer) {
                return (Integer) result;
            }
        }
        return -1;
    }

    // The last target alpha is kept under this tag key so repeated calls don't restart the animation
    public static void setAnimatedAlpha(ImageView input, float alpha) {
        // The tag under this key must hold a Float; any other type stored there would fail the
        // cast. The first call finds no tag and always animates.
        if (input.getTag(-740835201) == null || ((Float) input.getTag(-740835201)).floatValue() != alpha) {
            input.setTag(-740835201, alpha);
            // The fade runs over 300 ms from the current alpha to the target.
            input.animate().setDuration(300).alpha(alpha).start();
        }
    }

    public static void setEnabledRecursive(View view, boolean enabled) {
        // A SwitchCompat stays enabled but stops taking clicks and is dimmed to alpha 0.4,
        // returning to 1.0 when enabled again.
        if (view instanceof SwitchCompat) {
            view.setClickable(enabled);
            SwitchCompat switchCompat = (SwitchCompat) view;
            if (!enabled) {
                switchCompat.setAlpha(0.4f);
            } else {
                switchCompat.setAlpha(1.0f);
            }
        } else {
            view.setEnabled(enabled);
        }
        // The same state is pushed to every descendant, so disabling a container disables its
        // whole subtree.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setEnabledRecursive(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    public static void hideToolbarText(Toolbar toolbar) {
        int i = 0;
        while (true) {
            // Only direct children are checked, and the loop stops after hiding the first
            // TextView, so a second one stays visible.
            if (i >= toolbar.getChildCount()) {
                break;
            } else if (toolbar.getChildAt(i) instanceof TextView) {
                // Visibility 8 is View.GONE, so the title also gives up its space.
                toolbar.getChildAt(i).setVisibility(8);
                break;
            } else {
                i++;
            }
        }
    }

    public static void setWidth(ViewGroup viewGroup, int width) {
        // The view must already have layout params; setting them again makes the view request a
        // new layout with the changed width.
        viewGroup.getLayoutParams().width = width;
        viewGroup.setLayoutParams(viewGroup.getLayoutParams());
    }

    public static void showNoNetworkDialog(Activity activity) {
        int i;
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setTitle(activity.getString(R.string.no_network_connect));
        // The description text depends on the region check, while the title and the OK button are
        // shared.
        if (RegionUtil.isChina()) {
            i = R.string.no_network_connect_description_chn;
        } else {
            i = R.string.no_network_connect_description;
        }
        builder.setMessage(activity.getString(i));
        builder.setPositiveButton(activity.getString(R.string.ok), new DialogButtonListener(0));
        builder.show();
    }

    public static final boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }

    public static String getSignInAction(int requestCode) {
        // Request code 112 is checked first; codes 103 to 108 each map to their own action and any
        // other code gives an empty string.
        if (requestCode == 112) {
            return "com.samsung.android.mobileservice.action.ACTION_WEBVIEW_WITH_PASSWORD_EXTERNAL";
        }
        switch (requestCode) {
            case 103:
                return "com.samsung.android.elsanor.action.REQUEST_SIGN_UP_FROM_WEB_SDK";
            case 104:
                return "com.samsung.android.elsanor.action.REQUEST_SIGN_UP_WITH_PARTNER_ACCOUNT_FROM_WEB_SDK";
            case 105:
                return "com.samsung.android.elsanor.action.REQUEST_SIGN_IN_FROM_WEB_SDK";
            case 106:
                return "com.samsung.android.elsanor.action.REQUEST_CONFIRM_PASSWORD_FROM_WEB_SDK";
            case 107:
                return "com.samsung.android.elsanor.action.REQUEST_SIGN_OUT_FROM_WEB_SDK";
            case 108:
                return "com.samsung.android.elsanor.action.REQUEST_CHANGE_PASSWORD_FROM_WEB_SDK";
            default:
                return "";
        }
    }

    public static String formatDateTime(long l) {
        // Gives the raw milliseconds followed by the same instant in the default locale's short
        // format and time zone, in parentheses.
        return String.valueOf(l) + " (" + new SimpleDateFormat().format(Long.valueOf(l)) + ")";
    }

    /**
     * The only instance member; every other member is static, so callers use the helpers without
     * an instance.
     */
    public abstract void applyTransform(float x, float y, TransformTarget target);
}
