/*
 * Builds the in-app search index from an XML asset and helps screens opened from a search result
 * point out the matching control. getXMLData parses the asset into SearchItems, each listed once
 * in document order and again under every localized tag, and initializeSearchDB records the
 * asset's version before asking the provider helper to rebuild the database. A static locale
 * receiver, registered by initializeSearchDB and removed by unRegisterDB, rebuilds the index when
 * the language changes. For highlighting, performHighlightFeedback reads the launch extras,
 * resolves the click id to a view and hands it to simulateButtonPress, which shares one handler
 * and one runnable across all calls.
 */
package com.samsung.accessory.hearablemgr.core.searchable.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.fmm.utils.FmmUtils;
import com.samsung.accessory.hearablemgr.core.gamemode.GameModeManager;
import com.samsung.accessory.hearablemgr.core.searchable.data.SuggestionList;
import com.samsung.accessory.hearablemgr.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;
import com.samsung.accessory.hearablemgr.core.service.SpatialSensorManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SearchUtil {

    private static final String TAG = "Popcorn_SearchUtil";

    /**
     * Bound to the main Looper, so the delayed cancel runs on the UI thread whichever thread first
     * initializes this class (the index rebuild loads it on a pool thread).
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    static {
        SearchLog.d(TAG, "==STATIC BLOCK==");
    }

    /**
     * One shared instance is reused by every press; each new simulateButtonPress call repoints it
     * at the newest view, so only one CANCEL is ever pending.
     */
    private static volatile ButtonPressRunnable buttonPressRunnable = new ButtonPressRunnable();
    /**
     * Holds the synthetic DOWN event only while it is being dispatched; simulateButtonPress sets
     * it back to null afterwards.
     */
    static MotionEvent pressEvent;
    /**
     * Holds the synthetic CANCEL event only while ButtonPressRunnable dispatches it, then is
     * cleared.
     */
    static MotionEvent cancelEvent;

    /**
     * Boolean extra key; only a true value marks an intent as a search-result launch, and both
     * intent readers below check it first.
     */
    public static final String LAUNCH_TYPE_SEARCH = "launch_type_search";
    /**
     * Extra key whose string value must be an exact R.id field name, because
     * performHighlightFeedback looks it up by reflection.
     */
    public static final String CLICK_ID = "click_id";
    /**
     * Shares the same key string, so writing either constant sets the same extra.
     */
    public static final String CONDITIONAL_CLICK_ID = CLICK_ID;
    public static final String FRAGMENT_NAME = "fragment_name";
    public static final String SELECT_WATCH_FACE_TAB = "select_watch_face_tab";


    /**
     * Asset parsed by both getXMLData and getCurrentXMLVersion; each call opens and parses it
     * again.
     */
    public static final String SEARCH_XML = "search_db.xml";

    /* XML item attributes and tags */
    public static final String SEARCH_XML_TAG_VERSION = "version";
    public static final String SEARCH_XML_TAG_ITEM = "item";
    public static final String SEARCH_XML_TAG_TARGET = "target";
    public static final String SEARCH_XML_TAG_TITLE = "title";
    public static final String SEARCH_XML_TAG_SUBTITLE = "subtitle";
    public static final String SEARCH_XML_TAG_PATH = "path";
    public static final String SEARCH_XML_TAG_TAG_VALUE = "tagvalue";
    public static final String SEARCH_XML_TAG_DEPTH = "depth";
    public static final String SEARCH_XML_TAG_FRAGMENT = "fragment";
    public static final String SEARCH_XML_TAG_ICONPATH = "iconpath";
    public static final String SEARCH_XML_TAG_VALID = "valid";
    public static final String SEARCH_XML_TAG_MENUTYPE = "menutype";
    public static final String SEARCH_XML_TAG_MENUID = "menuid";
    public static final String SEARCH_XML_TAG_STATE = "state";
    /**
     * Attribute name on the controlstate element, read only for items whose control state is 2.
     */
    public static final String SEARCH_XML_TAG_CTRL_ATTR = "ctrl";
    public static final String SEARCH_XML_TAG_CLICK = "clickid";
    public static final String SEARCH_XML_TAG_CONTROL_STATE = "controlstate";


    public static final int SEARCH_RESULT_ACTIVITY_REQUEST_CODE = 77;


    public static final int MAX_SAVED_SEARCH_QUERY = 6;

    /**
     * Maps a layout or fragment name to whether its search entry should be offered on this device;
     * any name not listed counts as valid. The argument must not be null, since a switch on a null
     * String throws NullPointerException.
     */
    public static boolean checkItemIsValid(String itemName) {
        switch (itemName) {
            case "layout_item_neck_stretch":
                return FeatureManager.has(Feature.NECK_POSTURE_TRACKING);
            case "layout_item_labs":
                // Valid when at least one of the three capabilities is present.
                return GameModeManager.isSupportDevice() ||
                        FeatureManager.has(Feature.DOUBLE_TAP_SIDE) ||
                        FeatureManager.has(Feature.PASS_THROUGH);
            case "layout_item_bixby_wake_up":
                // Needs both the feature flag and the wake-up setting to be on.
                return FeatureManager.has(Feature.BIXBY_VOICE_WAKEUP)
                        && Application.getAomManager().checkEnabledBixby();
            // Both names fall through to the same feature check.
            case "hearing_enhancements_layout":
            case "extra_ambient_switch_layout":
                return FeatureManager.has(Feature.EXTRA_HEARING_ENHANCEMENT_LV5);
            case "layout_item_about_earbuds":
                // Hidden while the device is reported as lost.
                return !FmmUtils.isLostDevice();
            case "layout_item_360_audio":
            case "layout_360_audio":
                // Both 360 audio names need the feature flag and spatial sensor support together.
                return FeatureManager.has(Feature._360_AUDIO) && SpatialSensorManager.isSupported(Application.getContext());
            case "layout_gaming_mode":
                return GameModeManager.isSupportDevice();
            case "extra_clear_call_sound_layout":
                return FeatureManager.has(Feature.EXTRA_CLEAR_CALL_SOUND);
            case "fragment_tips_charging":
                return Util.isFloatingFeatureForPowerSharing();
            case "layout_item_diagnostics":
                return SDUtil.isSupportedDiagnostics();
        }
        return true;
    }


    public static final int ON_SAVED_QUERIES_CLICK = 101;
    public static final int ON_SUGGESTION_ITEM_CLICK = 102;

    public interface SettingsItemID {
        int APPS = 1;
        int TIPS_AND_USER_MANUAL = 2;
        int NOTIFICATIONS = 16;

        int MOBILE_NETWORKS = 22;

        int LABS = 29;

        int SAMSUNG_PAY = 31;
        int BIXBY = 32;
        int FALL_DETECTION = 93;
        int NEW_SOS_REQUEST = 92;
        int EMERGENCY_CONTACT = 94;
        int SOS_CALL_FD_SUPPORT = 95;
        int SOS_CALL_FD_SUPPORT_SOS_SCREEN = 99;
        int SOS_CONTACT_FD_NOTSUPPORT = 96;
        int SOS_SILENT_CALL_FD_NOTSUPPORT = 97;
        int SOS_DELAY_TIME_FD_NOTSUPPORT = 98;
        int SOS_DELAY_TIME_FD_SUPPORT = 100;
        int ADD_CONTENT_2ND_ADD_TRACKS = 101;
        int ADD_CONTENT_2ND_AUTO_SEND = 102;
        int ADD_CONTENT_2ND_SEND_IMAGE = 103;
        int ADD_CONTENT_2ND_AUTO_SYNC = 104;
        int ADD_CONTENT_2ND_IMAGE_LIMIT = 105;
        int ADD_CONTENT_2ND_ALBUM_TO_SYNC = 108;
        int LABS_SOUND = 161;
        int LABS_CALLS = 162;

        int LEGAL_INFORMATION_CMC_PRIVACY_POLICY = 172;
        int LEGAL_INFORMATION_VOICE_SERVICE = 173;

        int RUNESTONE_MAIN_MENU = 146;
        int RUNESTONE_TOGGLE = 147;
        int RUNESTONE_SUPPORTED_APPS = 148;
        int RUNESTONE_DATA_MANAGEMENT = 149;
    }

    /**
     * Five distinct ids, 1 to 5, so each loader or task started with them is kept apart.
     */
    public static final class SearchLoaderId {
        public static final int SEARCH_RESULT = 1;
        public static final int SAVE_QUERY_TASK = 2;
        public static final int REMOVE_QUERY_TASK = 3;
        public static final int SAVED_QUERIES = 4;
        public static final int REMOVE_ONLY_QUERY_TASK = 5;
    }

    /**
     * Drops the shared runnable's pending post; if this runs before the 250 ms delay ends, the
     * view that got the DOWN event receives no CANCEL from this class.
     */
    public static void removeButtonHandler() {
        SearchLog.i(TAG, "inside removeButtonHandler");

        mHandler.removeCallbacks(buttonPressRunnable);
    }

    /**
     * Sends an ACTION_CANCEL to whichever view was set last, ending the gesture started by the
     * synthetic DOWN without producing a click.
     */
    private static final class ButtonPressRunnable implements Runnable {

        private View view;

        public void setView(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            if (view != null) {
                try {
                    final long time = SystemClock.uptimeMillis();
                    // Uses the same centre point as the DOWN event, e.g. a 200 by 80 view gives
                    // (100, 40), so both events describe one gesture; meta state is 0.
                    cancelEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, view.getWidth() / 2.0f, view.getHeight() / 2.0f, 0);
                    view.dispatchTouchEvent(cancelEvent);
                    cancelEvent = null;
                } catch (Exception e) {
                    SearchLog.e(TAG, "ButtonPressRunnable exception: " + e.getMessage());
                }
            } else {
                // Reached only when run fires before setView was ever called.
                SearchLog.e(TAG, "view is null " + "ButtonPressRunnable");
            }
        }
    }

    /**
     * Static receiver for locale changes only. Titles, paths and tag keys are resolved to strings
     * in the current locale while parsing, so the index must be rebuilt when the language changes.
     */
    private static final BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter filter) {
            filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            SearchLog.d(TAG, "onReceive() : " + intent.getAction());
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_LOCALE_CHANGED:
                    // initializeSearchDB registers this same receiver again before rebuilding.
                    initializeSearchDB(context);
                    break;
            }
        }
    };

    /**
     * Walks up the parents until the first CoordinatorLayout and returns null if the root is
     * reached without one. Only that coordinator's direct children are checked, so an AppBarLayout
     * nested deeper or under an outer coordinator is not found.
     */
    public static AppBarLayout findAppBarLayout(final View v) {
        ViewParent p = v.getParent();

        while (true) {
            if (p != null) {
                if (p instanceof CoordinatorLayout) {
                    break;
                }
            } else {
                return null;
            }

            p = p.getParent();
        }

        if (p != null && p instanceof CoordinatorLayout) {
            final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) p;
            // Scans from the last child down, so if a coordinator held two AppBarLayouts the
            // later-added one would be returned.
            for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
                final View child = coordinatorLayout.getChildAt(i);
                if (child instanceof AppBarLayout) {
                    return (AppBarLayout) child;
                }
            }
        }
        return null;
    }

    /**
     * Checks only the view's top edge against the full display height. Example: a top at y=2100 on
     * a 2000 px display gives false, while a view above the screen (negative y) still counts as in
     * bounds.
     */
    private static boolean isInViewBounds(final View v) {
        final int[] location = new int[2];
        v.getLocationOnScreen(location);
        final int viewHeight = location[1];
        // System resources give the default display's height, not the height of this window.
        final int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        return viewHeight < screenHeight;
    }

    public static void simulateButtonPress(View view) {
        SearchLog.i(TAG, "simulateButtonPress view: " + view);
        if (view == null) {
            return;
        }
        // Presses with a DOWN event now and posts a CANCEL 250 ms later, so the view shows its
        // pressed state briefly, but a cancelled gesture never completes a click. Any exception
        // here is logged, not thrown, so a missing parent only skips the highlight.
        try {
            // When the view starts below the screen, collapsing the app bar gives the scrolling
            // content more vertical room before focus is requested.
            if (!isInViewBounds(view)) {
                AppBarLayout appBarLayout = findAppBarLayout(view);
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false);
                }
            }
            // Lets a scrolling ancestor, such as a ScrollView, bring the view into sight before
            // the press is shown.
            view.getParent().requestChildFocus(view, view);
            final long time = SystemClock.uptimeMillis();
            // Touch coordinates are relative to the view, so half its width and height hit its
            // centre.
            pressEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.getWidth() / 2.0f, view.getHeight() / 2.0f, 0);
            view.dispatchTouchEvent(pressEvent);
            // Removing any earlier post before reusing the runnable means two quick calls yield
            // one CANCEL, sent to the newer view only.
            if (buttonPressRunnable != null) {
                mHandler.removeCallbacks(buttonPressRunnable);
                buttonPressRunnable.setView(view);
                mHandler.postDelayed(buttonPressRunnable, 250);
            }
            pressEvent = null;
        } catch (Exception e) {
            SearchLog.e(TAG, "simulateButtonPress exception: " + e.getMessage());
        }
    }

    /**
     * Returns true only when the extras carry LAUNCH_TYPE_SEARCH set to true; a null intent,
     * missing extras or a false flag all give false.
     */
    public static boolean isIntentDataForSearch(Intent intent) {
        SearchLog.d(TAG, "isIntentDataForSearch");
        if (intent != null) {
            Bundle bun = intent.getExtras();
            SearchLog.d(TAG, "checkIntentDataForSearch bun : " + bun);
            if (bun != null) {
                boolean isIntentDataForSearch = bun.getBoolean(LAUNCH_TYPE_SEARCH, false);
                if (isIntentDataForSearch) {
                    SearchLog.i(TAG, "checkIntentDataForSearch launch from the search result");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the click id only for search-result launches; when the flag is absent or false it
     * returns null even if CLICK_ID is present.
     */
    public static String getClickIdFromIntent(Intent intent) {
        SearchLog.d(TAG, "getClickIdFromIntent");
        String clickId;
        if (intent != null) {
            Bundle bun = intent.getExtras();
            SearchLog.d(TAG, "checkIntentDataForSearch bun : " + bun);
            if (bun != null) {
                boolean isIntentDataForSearch = bun.getBoolean(LAUNCH_TYPE_SEARCH, false);
                if (isIntentDataForSearch) {
                    SearchLog.i(TAG, "getClickIdFromIntent returning the click id");
                    clickId = bun.getString(CLICK_ID, null);
                    return clickId;
                }
            }
        }
        return null;
    }

    /**
     * Returns 0 when no string resource has that name; a later context.getString(0) then throws
     * Resources.NotFoundException, which in getXMLData skips that item.
     */
    public static int getStringIdentifier(final Context context, final String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static List<String> getEntryTagList(final Context context) {
        return SuggestionList.get(context);
    }

    /**
     * Returns the text of the first child node of the first descendant with this tag, e.g.
     * <title>abc</title> gives "abc". An empty element gives "". An absent tag makes item(0) null
     * and throws, which getXMLData's per-item catch turns into a skipped item.
     */
    private static String getValue(String tag, Element element) {
        NodeList additionalResourceNodes = element.getElementsByTagName(tag);
        Element lineElement = (Element) additionalResourceNodes.item(0);
        NodeList textFNList = lineElement.getChildNodes();
        Node nd = textFNList.item(0);
        if (nd == null) return "";
        return textFNList.item(0).getNodeValue();
    }

    /**
     * Any missing piece (tag, element or attribute) is caught and logged, and the result stays "".
     */
    private static String getAttributeValue(String tag, String attrName, Element element) {
        String attrValue = "";
        try {
            NodeList additionalResourceNodes = element.getElementsByTagName(tag);
            final Element controlStateElement = (Element) additionalResourceNodes.item(0);
            final NamedNodeMap attributes = controlStateElement.getAttributes();
            final Node namedItem = attributes.getNamedItem(attrName);
            attrValue = namedItem.getNodeValue();
        } catch (Exception e) {
            e.printStackTrace();
            SearchLog.e(TAG, "getAttributeValue Exception: " + e.getMessage());
        }

        return attrValue;
    }

    /**
     * Returns a pair of a tag-to-items map and the list of all accepted items. One SearchItem
     * instance is shared by the list and every tag list it appears in. If the asset cannot be
     * opened or parsed, both collections come back empty rather than an exception being thrown.
     */
    public static Pair<HashMap<String, List<SearchItem>>, List<SearchItem>> getXMLData(Context context) {
        HashMap<String, List<SearchItem>> tagItems = new HashMap<>();
        List<SearchItem> compItems = new ArrayList<>();
        Pair<HashMap<String, List<SearchItem>>, List<SearchItem>> xmlData = new Pair<>(tagItems, compItems);
        try (InputStream open = context.getAssets().open(SEARCH_XML)) {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder;
            dBuilder = dbFactory.newDocumentBuilder();
            Document doc;
            doc = dBuilder.parse(open);
            // Merges adjacent text nodes so getValue, which reads only the first child, sees an
            // element's whole text.
            doc.getDocumentElement().normalize();
            NodeList nList = doc.getElementsByTagName(SEARCH_XML_TAG_ITEM);
            for (int i = 0; i < nList.getLength(); i++) {
                Node nNode = nList.item(i);
                // Failures are caught per item, so one malformed entry drops only itself and the
                // loop continues.
                try {
                    if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                        SearchItem item = new SearchItem();
                        Element element = (Element) nNode;
                        // get the target tag value and check if it has the name "popcorn"
                        String target = getValue(SEARCH_XML_TAG_TARGET, element);
                        SearchLog.d(TAG, "getXMLData target : " + target);
                        // Items with no target, or whose target contains that marker, are kept;
                        // all others are skipped.
                        if (TextUtils.isEmpty(target) || target.contains("popcorn")) {
                            String title = getValue(SEARCH_XML_TAG_TITLE, element);
                            SearchLog.d(TAG, "getXMLData title: " + title);
                            if (!TextUtils.isEmpty(title)) {
                                // The XML stores resource names, so the title shown is the string
                                // for the current locale.
                                item.setTitle(context.getString(SearchUtil.getStringIdentifier(context, title)));
                            }
                            SearchLog.d(TAG, "getXMLData subTitle start");
                            String subTitle = getValue(SEARCH_XML_TAG_SUBTITLE, element);
                            SearchLog.d(TAG, "getXMLData subTitle:" + subTitle);
                            if (!TextUtils.isEmpty(subTitle)) {
                                item.setSubtext(context.getString(SearchUtil.getStringIdentifier(context, subTitle)));
                            }
                            String path = getValue(SEARCH_XML_TAG_PATH, element);
                            SearchLog.d(TAG, "getXMLData path : " + path);
                            if (!TextUtils.isEmpty(path)) {
                                // Each '#'-separated name is resolved and joined with " > ", e.g.
                                // "a#b#c" with strings A, B and C gives "A > B > C".
                                if (path.contains("#")) {
                                    final String[] split = path.split("#");
                                    StringBuilder builder = new StringBuilder();
                                    boolean firstPath = true;
                                    for (String url : split) {
                                        SearchLog.d(TAG, "getXMLData: path: " + url);
                                        if (!firstPath) {
                                            builder.append(" > ");
                                        }
                                        final String value = context.getString(SearchUtil.getStringIdentifier(context, url));
                                        builder.append(value);
                                        firstPath = false;
                                    }
                                    item.setPath(builder.toString());
                                } else {
                                    item.setPath(context.getString(SearchUtil.getStringIdentifier(context, path)));
                                }
                            }
                            item.setDepth(getValue(SEARCH_XML_TAG_DEPTH, element));
                            item.setFragment(getValue(SEARCH_XML_TAG_FRAGMENT, element));
                            item.setIcon(getValue(SEARCH_XML_TAG_ICONPATH, element));
                            // These numeric fields must hold integer text; empty or missing text
                            // throws NumberFormatException and the item is skipped.
                            final int valid = Integer.parseInt(getValue(SEARCH_XML_TAG_VALID, element));
                            // Only the value 1 marks the item as valid; any other integer marks it
                            // invalid.
                            if (valid == 1) {
                                item.setValid(true);
                            } else {
                                item.setValid(false);
                            }
                            item.setMenuType(Integer.parseInt(getValue(SEARCH_XML_TAG_MENUTYPE, element)));
                            item.setMenuId(Integer.parseInt(getValue(SEARCH_XML_TAG_MENUID, element)));
                            item.setState(Integer.parseInt(getValue(SEARCH_XML_TAG_STATE, element)));
                            String clickId = getValue(SEARCH_XML_TAG_CLICK, element);
                            if (!TextUtils.isEmpty(clickId)) {
                                item.setClickId(clickId);
                            }
                            int controlState = Integer.parseInt(getValue(SEARCH_XML_TAG_CONTROL_STATE, element));
                            SearchLog.d(TAG, "controlState : " + controlState);
                            item.setControlState(controlState);
                            // The ctrl attribute is read only for control state 2; other states
                            // leave it unset.
                            if (controlState == 2) {
                                item.setCtrlAttr(getAttributeValue(SEARCH_XML_TAG_CONTROL_STATE, SEARCH_XML_TAG_CTRL_ATTR, element));
                            }

                            // check for the tag value and add the item to the hashmap suggestion list
                            String tagvalue = getValue(SEARCH_XML_TAG_TAG_VALUE, element);
                            if (!TextUtils.isEmpty(tagvalue)) {
                                // Each resolved tag becomes a map key, so an item with "x#y" is
                                // appended under both strings. Different resource names that
                                // resolve to the same text share one list.
                                if (tagvalue.contains("#")) {
                                    final String[] tags = tagvalue.split("#");
                                    for (String tag : tags) {
                                        final String tagName = context.getString(SearchUtil.getStringIdentifier(context, tag));
                                        List<SearchItem> itemList = new ArrayList<>();
                                        // Reuses the existing list for the tag, or starts a new
                                        // one, then stores it back.
                                        if (tagItems.containsKey(tagName)) {
                                            itemList = tagItems.get(tagName);
                                        }
                                        itemList.add(item);
                                        tagItems.put(tagName, itemList);
                                    }
                                } else {
                                    String tagName = context.getString(SearchUtil.getStringIdentifier(context, tagvalue));
                                    List<SearchItem> itemList = new ArrayList<>();
                                    if (tagItems.containsKey(tagName)) {
                                        itemList = tagItems.get(tagName);
                                    }
                                    itemList.add(item);
                                    tagItems.put(tagName, itemList);
                                }
                            }

                            SearchLog.d(TAG, item.toString());
                            // Reached only after every field parsed, so the list holds complete
                            // items in document order.
                            compItems.add(item);
                        } else {
                            SearchLog.d(TAG, "It's not target : popcorn");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            SearchLog.i(TAG, "getXMLData xmlData: " + xmlData.toString());
        } catch (Exception e) {
            SearchLog.ew(TAG, "getXMLData Exception " + e.getMessage());
        }
        return xmlData;
    }

    /**
     * Registers the locale receiver, stores the asset's current version and asks the provider
     * helper to rebuild the database. An IllegalStateException from the rebuild is logged rather
     * than propagated.
     */
    public static void initializeSearchDB(Context context) {
        SearchLog.iw(TAG, "initializeSearchDB");
        BroadcastReceiverUtil.register(context, mReceiver);
        try {
            // stores the current xml version; the search db is recreated in any case
            isSearchXmlVersionMismatched(context);
            SearchLog.iw(TAG, "Search DB is not updated, xml version changed recreating search db");
            SearchProviderOperationHelper searchOperationHelper = SearchProviderOperationHelper.getInstance();
            searchOperationHelper.recreateSearchDB();
        } catch (IllegalStateException e) {
            SearchLog.ew(TAG, "IllegalStateException " + e.getLocalizedMessage());
        }
    }

    /**
     * Counterpart to initializeSearchDB; removes the locale receiver so language changes stop
     * triggering rebuilds.
     */
    public static void unRegisterDB(Context context) {
        BroadcastReceiverUtil.unregister(context, mReceiver);
    }

    /**
     * Resolves to "preference_search.version".
     */
    private static final String SEARCH_XML_TAG_VERSION_PREF = "preference_search." + SEARCH_XML_TAG_VERSION;

    /**
     * Stores the asset version and returns true when no version was saved or it differs, e.g.
     * saved "3" and asset "4" stores "4" and returns true, and the next call returns false.
     * Synchronized so the read-compare-write runs as one step across callers; an unreadable asset
     * stores "", which makes every later call return true.
     */
    public synchronized static boolean isSearchXmlVersionMismatched(Context context) {
        boolean isChanged = false;
        final String currentVersion = getCurrentXMLVersion(context);
        final String prefVersion = Preferences.getString(SEARCH_XML_TAG_VERSION_PREF, null);
        SearchLog.iw(TAG, "currentVersion " + currentVersion + " prefVersion " + prefVersion);
        if (TextUtils.isEmpty(prefVersion) || !TextUtils.equals(currentVersion, prefVersion)) {
            Preferences.putString(SEARCH_XML_TAG_VERSION_PREF, currentVersion);
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * Returns the root element's version attribute; DOM gives "" when the attribute is absent, and
     * any read or parse error also leaves "".
     */
    public static String getCurrentXMLVersion(Context context) {
        String version = "";
        try (InputStream open = context.getAssets().open(SEARCH_XML)) {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder;
            dBuilder = dbFactory.newDocumentBuilder();
            Document doc;
            doc = dBuilder.parse(open);
            Element element = doc.getDocumentElement();
            element.normalize();
            version = element.getAttribute(SEARCH_XML_TAG_VERSION);

        } catch (Exception e) {
            SearchLog.e(TAG, "Exception: " + e.getMessage());
        }
        return version;
    }

    /**
     * Uses the XML tag names as JSON keys; every key is required, and a missing one throws
     * JSONException. Title, subtitle, path, icon and validity are left unset on the returned item.
     */
    public static SearchItem getSettingsItemDataFromBundle(JSONObject bundle) throws JSONException {
        String fragment = bundle.getString(SEARCH_XML_TAG_FRAGMENT);
        String depth = bundle.getString(SEARCH_XML_TAG_DEPTH);
        int menu_type = bundle.getInt(SEARCH_XML_TAG_MENUTYPE);
        int menu_id = bundle.getInt(SEARCH_XML_TAG_MENUID);
        int state = bundle.getInt(SEARCH_XML_TAG_STATE);
        String click_id = bundle.getString(SEARCH_XML_TAG_CLICK);

        final SearchItem item = new SearchItem();
        item.setFragment(fragment);
        item.setDepth(depth);
        item.setMenuType(menu_type);
        item.setMenuId(menu_id);
        item.setState(state);
        item.setClickId(click_id);

        return item;
    }

    /**
     * Looks up the click id as a static R.id field by reflection, so the name must match exactly;
     * an unknown name is logged. If the activity has no view with that id, findViewById returns
     * null and simulateButtonPress returns at once.
     */
    public static void performHighlightFeedback(Activity activity, Intent intent) {
        String viewIdName = getClickIdFromIntent(intent);
        SearchLog.d(TAG, "performHighlightFeedback view id : " + viewIdName);
        if (!TextUtils.isEmpty(viewIdName)) {
            try {
                int resourceId = R.id.class.getDeclaredField(viewIdName).getInt(null);
                View viewToHighlight = activity.findViewById(resourceId);
                simulateButtonPress(viewToHighlight);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                SearchLog.d(TAG, "onActivityResult Exception " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            SearchLog.d(TAG, "onActivityResult: " +
                    "SEARCH_RESULT_ACTIVITY_REQUEST_CODE clickId is not present");
        }
    }
}
