/*
 * Static helpers for the in-app settings search. isSearchItemSupported decides which indexed items
 * the connected device can show, using feature flags and device checks. Other helpers read the
 * bundled search_db.xml, keep the stored XML version in a preference, and turn suggestion JSON
 * into SearchSuggestion objects. When a screen is opened from a search result, the click id in the
 * intent extras is resolved through R.id to a view. That view is scrolled or collapsed into reach,
 * gets a touch-down event, and 250 ms later gets the shared highlightTask posted on the class-wide
 * handler.
 */
package app.popcorn.live;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.popcorn.HighlightTask;

import com.samsung.accessory.hearablemgr.core.searchable.db.SearchProviderOperationHelper;

import app.device2.AppEventReceiver;

import com.bumptech.glide.e_2;
import com.google.android.material.appbar.AppBarLayout;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.aom.AomManager;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDatabaseUpdater;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDeviceInfoUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;

import app.feature.service.FeatureManager;
import app.feature.service.Feature;

import app.bluetooth.CommonUtils;

import app.device3.DeviceUtil;

import tips.TipsUtil;

import suggestion.SearchSuggestion;

import ui.ActivityHost;

import java.io.InputStream;
import java.lang.reflect.Field;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class SearchUtil {
    private static final String TAG = "Popcorn_SearchUtil";

    /**
     * new Handler() binds to the Looper of the thread that first loads this class, so that thread
     * runs the delayed highlight posts; loading the class on a thread with no Looper throws.
     */
    public static final Handler handler = new Handler();
    /**
     * This one task is shared by every highlight request and is only retargeted by setting its
     * view field, so at most one highlight can be pending at a time.
     */
    public static volatile HighlightTask highlightTask;
    public static final AppEventReceiver dbExecutor;

    static {
        CommonUtils.logInfo(TAG, "==STATIC BLOCK==");
        // The task is created here, before any caller can reach simulateButtonPress; the null
        // check there only guards against it being cleared later.
        highlightTask = new HighlightTask();
        dbExecutor = new AppEventReceiver(0x1);
    }

    /**
     * Any key not listed falls to default and counts as supported, so search items are shown
     * unless a case below says otherwise. A null key throws NullPointerException from the String
     * switch.
     */
    public static boolean isSearchItemSupported(String key) {
        switch (key) {
            case "layout_item_neck_stretch":
                return FeatureManager.isSupported(Feature.NECK_POSTURE_TRACKING);
            case "layout_item_labs":
                return DeviceUtil.isGamingModeSupported()
                        || FeatureManager.isSupported(Feature.DOUBLE_TAP_SIDE)
                        || FeatureManager.isSupported(Feature.PASS_THROUGH);
            case "layout_item_bixby_wake_up":
                if (FeatureManager.isSupported(Feature.BIXBY_VOICE_WAKEUP)) {
                    boolean debuggable = Application.isDebuggable;
                    // A model without an AomManager has no voice wake-up.
                    AomManager aomManager = Application.getAomManager();
                    // If there is no AomManager, the result is false even when the feature flag is
                    // on.
                    return aomManager != null && aomManager.checkEnabledBixby();
                }
                return false;
            case "hearing_enhancements_layout":
            case "extra_ambient_switch_layout":
                return FeatureManager.isSupported(Feature.EXTRA_HEARING_ENHANCEMENT_LV5);
            case "layout_item_about_earbuds":
                return !com.bumptech.glide.d_2.M();
            case "layout_item_360_audio":
            case "layout_360_audio":
                if (FeatureManager.isSupported(Feature._360_AUDIO)) {
                    return com.samsung.accessory.hearablemgr.core.service.SpatialSensorManager.isSupported(Application.instance);
                }
                return false;
            case "layout_gaming_mode":
                return DeviceUtil.isGamingModeSupported();
            case "extra_clear_call_sound_layout":
                return FeatureManager.isSupported(Feature.EXTRA_CLEAR_CALL_SOUND);
            case "fragment_tips_charging":
                return TipsUtil.isChargingTipSupported();
            case "layout_item_diagnostics":
                // The checks short-circuit, so the database lookup and the package checks run only
                // after the SELF_DIAGNOSTIC flag passes. All four checks must hold for the item to
                // be searchable.
                return FeatureManager.isSupported(Feature.SELF_DIAGNOSTIC)
                        && SDDatabaseUpdater.getDBValue(Application.instance, SDDeviceInfoUtil.getDeviceInfo()).equals("SUPPORTED")
                        && SDUtil.isPackageInstalled(Application.instance)
                        && SDUtil.isSamsungMemberAvailable(Application.instance);
            default:
                return true;
        }
    }

    /**
     * A missing controlstate element or a missing ctrl attribute makes the chain throw. That
     * exception is caught, logged and turned into "", so callers never see an exception from this
     * method.
     */
    public static String getControlStateValue(Element element) {
        String value;
        try {
            value = element.getElementsByTagName("controlstate").item(0).getAttributes().getNamedItem("ctrl").getNodeValue();
        }
        catch(Exception e) {
            e.printStackTrace();
            CommonUtils.logError(TAG, "getAttributeValue Exception: " + e.getMessage());
            value = "";
        }

        return value;
    }

    public static String getXmlVersion(Context context) {
        String version;
        // try-with-resources closes the asset stream on every path. A missing asset, a parse error
        // or a failure to build the parser all end in the catch below.
        try (InputStream stream = context.getAssets().open("search_db.xml")) {
            Element documentElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement();
            documentElement.normalize();
            version = documentElement.getAttribute("version");
        }
        catch(Exception e) {
            CommonUtils.logError(TAG, "Exception: " + e.getMessage());
            version = "";
        }

        return version;
    }

    /**
     * All six keys are required; a missing key or a value that cannot be converted throws
     * JSONException. Fields are filled as the search index columns map them (see app.search.h_2).
     */
    public static SearchSuggestion parseSuggestion(JSONObject object) throws JSONException {
        String fragment = object.getString("fragment");
        String depth = object.getString("depth");
        int menuType = object.getInt("menutype");
        int menuId = object.getInt("menuid");
        int state = object.getInt("state");
        String clickId = object.getString("clickid");
        SearchSuggestion suggestion = new SearchSuggestion();
        suggestion.fifth = fragment;
        suggestion.fourth = depth;
        suggestion.count = menuType;
        suggestion.position = menuId;
        suggestion.priority = state;
        suggestion.label = clickId;
        return suggestion;
    }

    public static String getValue(String tagName, Element element) {
        // Only the text of the first child of the first matching element is read. An element with
        // no child nodes returns "" instead of null.
        Node node = element.getElementsByTagName(tagName).item(0).getChildNodes().item(0);
        if(node == null) {
            return "";
        }

        return node.getNodeValue();
    }

    /**
     * recreateSearchDB runs whenever checkSearchDbVersion returns normally, whichever path it
     * took. An IllegalStateException from either call skips recreation and is only logged.
     */
    public static void initializeSearchDB(Context context) {
        CommonUtils.logWarnPermission(TAG, "initializeSearchDB");
        com.bumptech.glide.c_2.p(context, dbExecutor, 2);
        try {
            checkSearchDbVersion(context);
            CommonUtils.logWarnPermission(TAG, "Search DB is not updated, xml version changed recreating search db");
            SearchProviderOperationHelper.getInstance().recreateSearchDB();
        }
        catch(IllegalStateException e) {
            CommonUtils.logWarnSearch(TAG, "IllegalStateException " + e.getLocalizedMessage());
        }
    }

    /**
     * Returns true only when the extras hold launch_type_search set to true. A null intent,
     * missing extras or a missing flag all give false.
     */
    public static boolean isIntentDataForSearch(Intent intent) {
        CommonUtils.logInfo(TAG, "isIntentDataForSearch");
        if(intent != null) {
            BaseBundle extras = intent.getExtras();
            CommonUtils.logInfo(TAG, "checkIntentDataForSearch bun : " + extras);
            if(extras != null && extras.getBoolean("launch_type_search", false)) {
                CommonUtils.logInfoSearch(TAG, "checkIntentDataForSearch launch from the search result");
                return true;
            }
        }

        return false;
    }

    /**
     * Synchronized on the class, so two threads cannot interleave the preference read and the
     * write below. For example, a stored value "3" with an XML version "4" writes "4". A stored
     * value of null behaves like a mismatch and is overwritten.
     */
    public static synchronized void checkSearchDbVersion(Context context) {
        String currentVersion = getXmlVersion(context);
        String prefVersion = e_2.d0("preference_search.version", null);
        CommonUtils.logWarnPermission(TAG, "currentVersion " + currentVersion + " prefVersion " + prefVersion);
        // Returns early, leaving the preference untouched, only when a non-empty stored version
        // equals the current XML version.
        if(!TextUtils.isEmpty(prefVersion) && TextUtils.equals(currentVersion, prefVersion)) {
            return;
        }

        e_2.H0("preference_search.version", currentVersion);
    }

    /**
     * The click id must name a static field of R.id whose int value is a view id in the
     * host. Unknown names are logged and ignored; a view that is not found makes
     * simulateButtonPress return early.
     */
    public static void performHighlightFeedback(ActivityHost host, Intent intent) {
        CommonUtils.logInfo(TAG, "getClickIdFromIntent");
        String clickId = null;
        // This gate matches isIntentDataForSearch; click_id is read only from intents launched
        // from a search result.
        if(intent != null) {
            BaseBundle extras = intent.getExtras();
            CommonUtils.logInfo(TAG, "checkIntentDataForSearch bun : " + extras);
            if(extras != null && extras.getBoolean("launch_type_search", false)) {
                CommonUtils.logInfoSearch(TAG, "getClickIdFromIntent returning the click id");
                clickId = extras.getString("click_id", null);
            }
        }

        CommonUtils.logInfo(TAG, "performHighlightFeedback view id : " + clickId);
        if(!TextUtils.isEmpty(clickId)) {
            try {
                // The click id must exactly match a field name in R.id, such as "button_x"
                // resolving to R.id.button_x. Because the field is static, the object passed to
                // getInt is ignored. A view id that the host does not contain gives null, which
                // simulateButtonPress handles.
                Field field = com.samsung.accessory.popcornmgr.R.id.class.getDeclaredField(clickId);
                simulateButtonPress(host.findViewById(field.getInt(field)));
            }
            catch(NoSuchFieldException | IllegalAccessException e) {
                CommonUtils.logInfo(TAG, "onActivityResult Exception " + e.getMessage());
                e.printStackTrace();
            }
        }
        else {
            CommonUtils.logInfo(TAG, "onActivityResult: SEARCH_RESULT_ACTIVITY_REQUEST_CODE clickId is not present");
        }
    }

    /**
     * The screens that are no ActivityHost (home, labs, touchpad, settings) replay a search hit
     * through the searchable helper, which does the same for any Activity.
     */
    public static void highlightClickedView(android.app.Activity activity, Intent intent) {
        com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil.performHighlightFeedback(activity, intent);
    }

    /**
     * A null view is ignored. Otherwise the view is collapsed into reach if needed, focused, and
     * touched once. After that, the highlight is posted, replacing any highlight still pending.
     */
    public static void simulateButtonPress(View view) {
        CommonUtils.logInfoSearch(TAG, "simulateButtonPress view: " + view);
        if(view == null) {
            return;
        }

        try {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int onScreen;
            // The view's top edge is compared with the full display height from the system
            // resources. With a display height of 2340 px, a view at y=2500 counts as off-screen,
            // while one at y=2000 does not.
            if(location[1] >= Resources.getSystem().getDisplayMetrics().heightPixels) {
                onScreen = 0;
            }
            else {
                onScreen = 1;
            }

            if(onScreen == 0) {
                // View lies below the screen: collapse the app bar of the enclosing CoordinatorLayout
                ViewParent parent = view.getParent();
                // Walks up to the nearest CoordinatorLayout ancestor. If there is none, parent
                // ends null and no app bar is collapsed.
                while(parent != null && !(parent instanceof CoordinatorLayout)) {
                    parent = parent.getParent();
                }

                AppBarLayout appBarLayout = null;
                if(parent != null) {
                    ViewGroup coordinator = (CoordinatorLayout) parent;
                    // Children are scanned from last to first, so the last AppBarLayout child of
                    // the coordinator is the one collapsed.
                    for(int index = coordinator.getChildCount() - 1; index >= 0; --index) {
                        View child = coordinator.getChildAt(index);
                        if(child instanceof AppBarLayout) {
                            appBarLayout = (AppBarLayout) child;
                            break;
                        }
                    }
                }

                if(appBarLayout != null) {
                    appBarLayout.setExpanded(false);
                }
            }

            // Asks the parent chain to give the view focus, which scrolling parents use to bring
            // it into view. A view with no parent throws here, and the catch below logs it.
            view.getParent().requestChildFocus(view, view);
            long now = SystemClock.uptimeMillis();
            // The coordinates are local to the view: a 200x80 view is touched at (100, 40). No
            // ACTION_UP follows.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
            if(highlightTask == null) {
                return;
            }

            // Removing before posting means a second press within 250 ms cancels the first pending
            // highlight, so only the latest view gets highlighted.
            handler.removeCallbacks(highlightTask);
            highlightTask.view = view;
            handler.postDelayed(highlightTask, 250);
        }
        catch(Exception e) {
            CommonUtils.logError(TAG, "simulateButtonPress exception: " + e.getMessage());
        }
    }

    /**
     * Looks the name up as a string resource in the app's own package. An unknown name returns 0,
     * not an exception.
     */
    public static int getStringIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
