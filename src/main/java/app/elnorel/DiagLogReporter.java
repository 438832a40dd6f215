/*
 * Gathers several unrelated jobs behind four untyped slots (context, config, eventData,
 * eventParams). Each constructor fills these slots with different objects, and each method casts
 * them back to the types its matching constructor stored, so a method only works on an instance
 * built for it. The diagnostic path starts in run(), which checks the log directory. It then
 * either zips the logs and hands an event bundle with a read-only file descriptor to a content
 * provider, or sends the log path and broadcasts a legacy intent. The registration path in
 * sendRequest() posts a JSON body signed by buildAuthHeader() and reads a token and heartbeat
 * settings from the XML reply. Other methods keep fragment lists and maps, adapt action-mode
 * callbacks, pick a button background or order a dependency graph.
 */
package app.elnorel;

import app.command.FragmentUtils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.emoji2.text.q_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.p0_2;
import androidx.fragment.app.r0_2;
import androidx.fragment.app.t0_2;
import androidx.fragment.app.u0_2;
import androidx.fragment.app.v_2;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import javax.net.ssl.HttpsURLConnection;

import actionmode.ActionModeWrapper;
import actionmode.CompatActionMode;
import actionmode.CompatActionModeCallback;

import registration.RequestType;

import menu.ActionMenu;
import menu.MenuAdapter;
import menu.MenuItemAdapter;

import menusupport.CompatMenuItem;

import viewsupport.ViewBackgroundSupport;
import viewsupport.ViewSupport;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import collection.ArrayBackedMap;
import collection.CompactArray;
import collection.CompactMap;

import pool.IndexedVariable;
import pool.ObjectPool;

import flatbuffer.MetadataItem;
import flatbuffer.MetadataList;

import app.support2.AppUtils;
import app.bluetooth.CommonUtils;
import app.bluetooth.ViewDragCallback;
import app.task.Task;
import feature.DeviceVO;
import feature.DeviceVOJson;
import feature.ChecksumUtil;
import profile.util.CryptoUtil;
import diagmon.DiagMonHelper;
import diagconfig.DiagMonConfiguration;
import archive.ZipUtils;
import analytics.AnalyticsConfig;
import stream.DataReader;
import stream.DataWriter;
import service.ServiceConnector;
import remote.RemoteCallback;
import setup.SetupConfig;
import setup.SetupHandler;

/**
 * Implements both the compat action-mode callback (forwarding to a platform ActionMode.Callback
 * held in context) and Task (run plus getPriority). Which role an instance actually plays is fixed
 * by the constructor that built it.
 */
public final class DiagLogReporter implements CompatActionModeCallback, Task {
    /**
     * Holds a different object per constructor, for example the Application, the added-fragment
     * list, the platform callback, the request URL, a View or an ObjectPool. Being final, it
     * cannot change role after construction.
     */
    public final Object context;
    public Object config;
    public Object eventData;
    public Object eventParams;
    /** Under-14 check: the screen it runs on, and what stops the screen's waiting progress. */
    public Object activity;
    public Object callback;

    /**
     * Sets up a registration-type instance: eventData starts null and eventParams holds
     * SEND_PREVIOUS_REGISTRATION_INFO. The getClass() call makes a null config fail here with a
     * NullPointerException instead of later.
     */
    public DiagLogReporter(Application application, AnalyticsConfig analyticsConfig) {
        RequestType requestType = RequestType.SEND_PREVIOUS_REGISTRATION_INFO;
        this.context = application;
        this.config = analyticsConfig;
        analyticsConfig.getClass();
        this.eventData = null;
        this.eventParams = requestType;
    }

    /**
     * Reads the XML error body from the error stream and only logs it. Event type 2 is START_TAG,
     * 3 is END_TAG and 1 is END_DOCUMENT. Text of the code, message and retryPeriod tags is
     * captured on start tags, and the errorVO end tag logs them and returns early. Reaching the
     * document end without that tag logs a format warning instead.
     */
    public static void parseErrorResponse(int i, HttpsURLConnection httpsURLConnection) throws IOException, XmlPullParserException {
        e_2.r("Popcorn_AccessoryClient", "ResponseCode : " + i);
        XmlPullParser pullParserNewPullParser = Xml.newPullParser();
        pullParserNewPullParser.setInput(httpsURLConnection.getErrorStream(), "UTF-8");
        String string = "";
        String string2 = "";
        // Stays -1 in the log when no retryPeriod tag is present.
        long retryPeriod = -1;
        for (int eventType = pullParserNewPullParser.getEventType(); eventType != 1; eventType = pullParserNewPullParser.next()) {
            if (eventType != 2) {
                if (eventType == 3) {
                    String name = pullParserNewPullParser.getName();
                    if ("errorVO".equals(name)) {
                        e_2.r("Popcorn_AccessoryClient", "code : " + string2 + ", message : " + string + ", retryPeriod : " + retryPeriod);
                        return;
                    }
                }
            } else {
                String name2 = pullParserNewPullParser.getName();
                if ("code".equals(name2)) {
                    string2 = pullParserNewPullParser.nextText();
                }
                if ("message".equals(name2)) {
                    string = pullParserNewPullParser.nextText();
                }
                if ("retryPeriod".equals(name2)) {
                    retryPeriod = Long.parseLong(pullParserNewPullParser.nextText());
                }
            }
        }
        e_2.r("Popcorn_AccessoryClient", "Wrong Error Format");
    }

    /**
     * A path that does not exist is ignored; a failed delete is only logged, so the caller is
     * never told.
     */
    public static void deleteZipFile(String str) {
        File file = new File(str);
        if (file.exists()) {
            if (file.delete()) {
                AppUtils.logDebug("Removed zipFile : " + str);
                return;
            }
            AppUtils.logDebug("Couldn't removed zipFile : " + str);
        }
    }

    /**
     * 268435456 is ParcelFileDescriptor.MODE_READ_ONLY. On any open failure the fileDescriptor key
     * still gets null, which the finally block in reportEvent checks before closing.
     */
    public static void attachZipFile(Bundle bundle, String str) {
        ParcelFileDescriptor parcelFileDescriptor;
        try {
            parcelFileDescriptor = ParcelFileDescriptor.open(new File(str), 268435456);
            AppUtils.logDebug("Zipping logs is completed");
            AppUtils.logDebug("Zipped file size : " + parcelFileDescriptor.getStatSize());
        } catch (Exception e) {
            AppUtils.logError(e.getMessage());
            parcelFileDescriptor = null;
        }
        bundle.putParcelable("fileDescriptor", parcelFileDescriptor);
    }

    /**
     * Returns full years since a yyyyMMdd birth date: the difference of the year numbers, less one
     * if this year's birthday is still ahead. For example, a difference of 14 with a birth month
     * and day later than today returns 13. A string not in that pattern throws
     * DateTimeParseException.
     */
    public static int calcAmericanAge2(String str) {
        LocalDate localDateNow = LocalDate.now();
        LocalDate localDateParse = LocalDate.parse(str, DateTimeFormatter.ofPattern("yyyyMMdd"));
        // Subtracting the birth year from today and reading the year gives the plain difference of
        // the two year numbers.
        int year = localDateNow.minusYears(localDateParse.getYear()).getYear();
        if (localDateParse.plusYears(year).isAfter(localDateNow)) {
            year--;
        }
        if (com.samsung.accessory.hearablemgr.Application.isDebuggable) {
            e_2.r("Popcorn_Under14YearsOldProcess", "calcAmericanAge() : " + year + " (birthday=" + localDateParse + ", now=" + localDateNow + ")");
        }
        return year;
    }

    /**
     * Zips the logs into files/zip/<currentTimeMillis>.zip and returns that path. A null or empty
     * logPath throws IOException before any file is touched, and zip errors are logged and
     * rethrown unchanged. The result of mkdir is ignored, so an existing zip directory is
     * accepted.
     */
    public static String zipLogs(Context context, String logPath) throws Exception {
        if (TextUtils.isEmpty(logPath)) {
            AppUtils.logWarning("No Log Path, You have to set LogPath to report logs");
            throw new IOException("Not found");
        }
        try {
            String zipDir = context.getFilesDir().getAbsolutePath() + "/zip";
            new File(zipDir).mkdir();
            String zipName = System.currentTimeMillis() + ".zip";
            String zipPath = zipDir + "/" + zipName;
            ZipUtils.zip(logPath, zipPath);
            return zipPath;
        } catch (Exception e) {
            AppUtils.logWarning("Zipping failure");
            AppUtils.logWarning("Exception : " + e.getMessage());
            throw e;
        }
    }

    /**
     * Fragment-store layout (int 6 constructor): context is the added list. A fragment already in
     * the list throws IllegalStateException. Otherwise the fragment is appended under the list's
     * lock and its q flag is set afterwards.
     */
    public final void addFragment(v_2 fragment) {
        if (((ArrayList) this.context).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized (((ArrayList) this.context)) {
            ((ArrayList) this.context).add(fragment);
        }
        fragment.q = true;
    }

    /**
     * eventData is a String-keyed HashMap of saved states. A null state removes the key instead of
     * storing null. Either way, the previous value or null is returned.
     */
    public final t0_2 setFragmentState(String str, t0_2 state) {
        if (state != null) {
            return (t0_2) ((HashMap) this.eventData).put(str, state);
        }
        return (t0_2) ((HashMap) this.eventData).remove(str);
    }

    /**
     * Reads the system setting show_button_background through the resolver in config, with a
     * default of 0. Only the value 1 picks eventParams, which is the first drawable given to the
     * View constructor; any other value picks the second drawable, kept in eventData.
     */
    public final void applyButtonBackground() {
        int showButtonBackground = Settings.System.getInt((ContentResolver) this.config, "show_button_background", 0);
        View view = (View) this.context;
        Drawable drawable = showButtonBackground == 1 ? (Drawable) this.eventParams : (Drawable) this.eventData;
        WeakHashMap weakHashMap = ViewSupport.viewMap;
        ViewBackgroundSupport.setBackground(view, drawable);
    }

    /**
     * Bridges to the platform callback with cached wrappers, so repeated calls for the same mode
     * or menu pass the same wrapper objects.
     */
    @Override
    public final boolean onCreateActionMode2(CompatActionMode mode, ActionMenu menuBuilder) {
        return ((ActionMode.Callback) this.context).onCreateActionMode(getActionModeWrapper(mode), getMenuWrapper(menuBuilder));
    }

    @Override
    public final boolean onPrepareActionMode2(CompatActionMode mode, ActionMenu menuBuilder) {
        return ((ActionMode.Callback) this.context).onPrepareActionMode(getActionModeWrapper(mode), getMenuWrapper(menuBuilder));
    }

    /**
     * Drops active-map entries whose value is the null placeholder left by makeInactive, so that
     * afterwards the map holds only live managers.
     */
    public final void removeNullFragments() {
        ((HashMap) this.config).values().removeAll(Collections.singleton(null));
    }

    /**
     * The menu item gets a fresh MenuItemAdapter on each click, unlike the mode and menu wrappers,
     * which are cached; config supplies its Context.
     */
    @Override
    public final boolean onActionItemClicked2(CompatActionMode mode, MenuItem menuItem) {
        return ((ActionMode.Callback) this.context).onActionItemClicked(getActionModeWrapper(mode),
                new MenuItemAdapter((Context) this.config, (CompatMenuItem) menuItem));
    }

    /**
     * Fixed priority 0 for the Task interface.
     */
    @Override
    public final int getPriority() {
        return 0;
    }

    /**
     * Forwards the end of the mode; the mode's wrapper stays in eventData's list.
     */
    @Override
    public final void onDestroyActionMode2(CompatActionMode mode) {
        ((ActionMode.Callback) this.context).onDestroyActionMode(getActionModeWrapper(mode));
    }

    /**
     * Copies the access_token response header into the body's device token, which buildAuthHeader
     * adds to later headers. Only whether a token arrived is logged, never its value. An empty or
     * absent header leaves the stored token as it was and returns false.
     */
    public final boolean readAccessToken(HttpsURLConnection httpsURLConnection) {
        String headerField = httpsURLConnection.getHeaderField("access_token");
        e_2.r("Popcorn_AccessoryClient", "token received = " + !TextUtils.isEmpty(headerField));
        if (TextUtils.isEmpty(headerField)) {
            return false;
        }
        ((DeviceVOJson) this.eventData).deviceInfo.token = headerField;
        return true;
    }

    /**
     * Walks the success body, keeping the text of the cycle and serviceURL tags. The timeRangeFrom
     * and timeRangeTo tags are read only to move the parser past their text. Both kept values go
     * to G0 with the device's Bluetooth address after the document ends, so a reply without
     * serviceURL passes an empty URL.
     */
    public final void parseRegisterResult(HttpsURLConnection httpsURLConnection) throws IOException, XmlPullParserException {
        e_2.r("Popcorn_AccessoryClient", "Receive result: success in NetActionRegisterDevice");
        XmlPullParser pullParserNewPullParser = Xml.newPullParser();
        pullParserNewPullParser.setInput(httpsURLConnection.getInputStream(), "UTF-8");
        String serviceUrl = "";
        String cycle = "";
        for (int eventType = pullParserNewPullParser.getEventType(); eventType != 1; eventType = pullParserNewPullParser.next()) {
            if (eventType != 2) {
                if (eventType == 3) {
                    String name2 = pullParserNewPullParser.getName();
                    if ("deviceHeartbeatConfVO".equals(name2)) {
                        FragmentUtils.logStringPair("deviceHeartbeatConfVO cycle : ", cycle, "Popcorn_AccessoryClient");
                    }
                }
            } else {
                String name3 = pullParserNewPullParser.getName();
                if ("cycle".equals(name3)) {
                    cycle = pullParserNewPullParser.nextText();
                }
                if ("timeRangeFrom".equals(name3)) {
                    pullParserNewPullParser.nextText();
                }
                if ("timeRangeTo".equals(name3)) {
                    pullParserNewPullParser.nextText();
                }
                if ("serviceURL".equals(name3)) {
                    serviceUrl = pullParserNewPullParser.nextText();
                }
            }
        }
        String str2 = ((DeviceVOJson) this.eventData).deviceInfo.bluetoothAddress;
        e_2.G0("preference_sell_out.heartbeat_url", serviceUrl, str2, true);
        // the cycle is given in days
        try {
            // Now plus cycle days in milliseconds: a cycle of 7 adds 7 × 86400000 = 604800000 ms.
            // The long literal keeps the product out of int overflow. An empty or non-numeric
            // cycle only logs and passes no time.
            e_2.G0("preference_sell_out.heartbeat_time", Integer.parseInt(cycle) * 86400000L + Calendar.getInstance().getTime().getTime(), str2, false);
        } catch (NumberFormatException e) {
            e_2.r("Popcorn_AccessoryClient", "invalid cycle : " + cycle);
        }
    }

    /**
     * Calls update_path on the provider whose authority is a fixed prefix plus the service ID,
     * passing the log directory from the builder's b field. Any failure, including an unknown
     * authority, is logged and swallowed, so the legacy broadcast still goes out afterwards.
     */
    public final void sendLogPath() {
        try {
            String serviceId = (String) ((DiagMonConfiguration) this.config).serviceId;
            String sdkVersionName = DiagMonHelper.sdkVersionName;
            String authority = "com.sec.android.log." + serviceId;
            ((Context) this.context).getContentResolver().call(Uri.parse("content://" + authority), "update_path", (String) ((com.google.android.material.datepicker.d_2) this.eventParams).b, (Bundle) null);
        } catch (Exception e) {
            AppUtils.logWarning("fail to send log path: " + e.getMessage());
        }
    }

    /**
     * Returns a copy taken under the list's lock, so callers can iterate it while fragments are
     * added. An empty list yields the immutable Collections.emptyList, so the result must not be
     * modified.
     */
    public final List getAddedFragments() {
        if (((ArrayList) this.context).isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList arrayList = (ArrayList) this.context;
        synchronized (arrayList) {
            return new ArrayList((ArrayList) this.context);
        }
    }

    /**
     * Returns the active map's values without the null placeholders left by makeInactive.
     */
    public final ArrayList getActiveFragments() {
        ArrayList arrayList = new ArrayList();
        Iterator it = ((HashMap) this.config).values().iterator();
        while (it.hasNext()) {
            u0_2 stateManager = (u0_2) it.next();
            if (stateManager != null) {
                arrayList.add(stateManager);
            }
        }
        return arrayList;
    }

    /**
     * Unlike getActiveFragments, adds null for each placeholder, so the result has one slot per
     * map entry.
     */
    public final ArrayList getFragments() {
        ArrayList arrayList = new ArrayList();
        Iterator it = ((HashMap) this.config).values().iterator();
        while (it.hasNext()) {
            u0_2 stateManager = (u0_2) it.next();
            if (stateManager != null) {
                arrayList.add(stateManager.c);
            } else {
                arrayList.add(null);
            }
        }
        return arrayList;
    }

    /**
     * Keeps one MenuAdapter per ActionMenu in the ArrayBackedMap, so create and prepare see the
     * same Menu object. A cache miss creates an adapter with config's Context and stores it.
     */
    public final Menu getMenuWrapper(ActionMenu menuBuilder) {
        Menu obj = (Menu) ((ArrayBackedMap) this.eventParams).getOrDefault(menuBuilder, null);
        if (obj == null) {
            obj = new MenuAdapter((Context) this.config, menuBuilder);
            ((ArrayBackedMap) this.eventParams).put(menuBuilder, obj);
        }
        return obj;
    }

    /**
     * Keys the active map by the fragment's k. An existing non-null manager wins, and the call
     * returns without logging; a null placeholder under that key is replaced.
     */
    public final void makeActive(u0_2 stateManager) {
        v_2 fragment = stateManager.c;
        String str = fragment.k;
        if ((((HashMap) this.config).get(str) != null ? 1 : 0) != 0) {
            return;
        }
        ((HashMap) this.config).put(fragment.k, stateManager);
        Log.d("FragmentManager", this + " put " + fragment + " to Active Fragments, mActive size: " + ((HashMap) this.config).size());
        if (p0_2.H(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    /**
     * Fragments with retainInstance set are first passed to e on the object in eventParams. The
     * entry is then set to null rather than removed, so the key stays until removeNullFragments
     * runs. The verbose log appears only when a manager was actually there.
     */
    public final void makeInactive(u0_2 stateManager) {
        v_2 fragment = stateManager.c;
        if (fragment.getRetainInstance()) {
            ((r0_2) this.eventParams).e(fragment);
        }
        HashMap map = (HashMap) this.config;
        String str = fragment.k;
        u0_2 previous = (u0_2) map.put(str, null);
        Log.d("FragmentManager", this + "put null to Active Fragments, mActive size: " + ((HashMap) this.config).size() + ", fragment: " + fragment);
        if (previous == null) {
            return;
        }
        if (p0_2.H(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    // depth-first visit that appends each node after its dependencies
    public final void visitNode(Object obj, ArrayList arrayList, HashSet hashSet) {
        // arrayList is the output order and hashSet holds the nodes on the current path. A node
        // already output is skipped, while a node still on the path means a loop, so A→B→A throws.
        if (arrayList.contains(obj)) {
            return;
        }
        if (hashSet.contains(obj)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(obj);
        // config maps each node to the list of nodes it depends on (int 4 layout), and a node with
        // no entry is a leaf. For example, with A→[B] and B→[C], visiting A outputs C, B, A.
        ArrayList arrayList2 = (ArrayList) ((ArrayBackedMap) this.config).getOrDefault(obj, null);
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                visitNode(arrayList2.get(i), arrayList, hashSet);
            }
        }
        // Leaving the path before appending lets a node reached again through another branch hit
        // the first check and be skipped, instead of being reported as a cycle.
        hashSet.remove(obj);
        arrayList.add(obj);
    }

    /**
     * Looks up by k directly; a missing key and a null placeholder both return null.
     */
    public final v_2 findActiveFragment(String str) {
        u0_2 stateManager = (u0_2) ((HashMap) this.config).get(str);
        if (stateManager != null) {
            return stateManager.c;
        }
        return null;
    }

    /**
     * Compares str with the k field, the same key the active map uses, rather than any tag value.
     */
    public final v_2 findFragmentByTag(String str) {
        Iterator it = ((HashMap) this.config).values().iterator();
        while (it.hasNext()) {
            u0_2 stateManager = (u0_2) it.next();
            if (stateManager != null) {
                v_2 fragment = stateManager.c;
                // Each active entry is checked against k first, then its child fragments are
                // searched recursively. The first match wins, in HashMap iteration order.
                if (!str.equals(fragment.k)) {
                    // The child search may return null, in which case the loop moves on to the
                    // next active entry.
                    fragment = findChildFragment(fragment, str);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first over the child manager's fragments: a v_2 child with a matching k is returned at
     * once; otherwise that child's own children are searched before its next sibling.
     */
    private static v_2 findChildFragment(Fragment parent, String str) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            v_2 fragment = child instanceof v_2 && str.equals(((v_2) child).k) ? (v_2) child : findChildFragment(child, str);
            if (fragment != null) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Searches eventData's list linearly, comparing each wrapper's mode by identity and skipping
     * null entries. A miss creates a wrapper with config's Context and appends it, so each
     * distinct mode gets one wrapper.
     */
    public final ActionModeWrapper getActionModeWrapper(CompatActionMode mode) {
        int size = ((ArrayList) this.eventData).size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) ((ArrayList) this.eventData).get(i);
            if (wrapper != null && wrapper.actionMode == mode) {
                return wrapper;
            }
        }
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) this.config, mode);
        ((ArrayList) this.eventData).add(wrapper);
        return wrapper;
    }

    /**
     * Runs on the DiagMonConfiguration layout. It returns quietly when diagnostics are disabled,
     * and warns and stops unless the log path is a directory with at least one entry. Status 1
     * takes the legacy broadcast, 2 the provider report, and 0 or any other value only logs. Any
     * Exception ends in a warning rather than leaving run.
     */
    @Override
    public final void run() {
        Object obj = this.context;
        try {
            if (DiagMonHelper.isDisabled()) {
                return;
            }
            String logPath = (String) ((com.google.android.material.datepicker.d_2) this.eventParams).b;
            boolean hasLogs = false;
            if (!TextUtils.isEmpty(logPath)) {
                File logFile = new File(logPath);
                if (logFile.isDirectory()) {
                    File[] logLists = logFile.listFiles();
                    // listFiles returns null for a directory it cannot read, which is treated the
                    // same as an empty one.
                    if (logLists != null && logLists.length >= 1) {
                        hasLogs = true;
                    }
                }
            }
            if (!hasLogs) {
                AppUtils.logWarning("You have to properly set LogPath");
                return;
            }
            boolean reported = false;
            int status = DiagMonHelper.getStatus((Context) obj);
            if (status != 0) {
                if (status != 1) {
                    if (status != 2) {
                        AppUtils.logWarning("Exceptional case");
                        AppUtils.logWarning("customEventReport is aborted");
                    } else {
                        reported = reportEvent((Context) obj, (DiagMonConfiguration) this.config, (com.google.android.material.datepicker.d_2) this.eventParams, (Bundle) this.eventData);
                    }
                } else {
                    AppUtils.logDebug("LEGACY DMA");
                    reported = reportLegacyEvent((Context) obj, (DiagMonConfiguration) this.config, (com.google.android.material.datepicker.d_2) this.eventParams);
                }
            } else {
                AppUtils.logWarning("not installed");
            }
            if (!reported) {
                AppUtils.logWarning("failed to customEventReport");
            }
        } catch (Exception e) {
            AppUtils.logWarning("failed to customEventReport" + e);
        }
    }

    // 1: success, 2: failure, 3: unauthorized
    public final int sendRequest() {
        HttpsURLConnection httpsUrlConnection = null;
        try {
            // Registration layout: context is the base URL joined with the path, config the HTTP
            // method and eventData the JSON body.
            httpsUrlConnection = (HttpsURLConnection) new URL((String) this.context).openConnection();
            httpsUrlConnection.setRequestMethod((String) this.config);
            httpsUrlConnection.setRequestProperty("Content-Type", "application/json");
            httpsUrlConnection.setRequestProperty("Accept", "application/xml");
            httpsUrlConnection.setRequestProperty("Authorization", buildAuthHeader());
            // Connect and read limits are 30 seconds each. A timeout arrives as an IOException and
            // maps to result 2.
            httpsUrlConnection.setConnectTimeout(30000);
            httpsUrlConnection.setReadTimeout(30000);
            httpsUrlConnection.setDoOutput(true);
            httpsUrlConnection.setDoInput(true);
            OutputStream outputStream = httpsUrlConnection.getOutputStream();
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
            // The body is fully written and its stream closed before getResponseCode, which sends
            // the request and waits for the reply.
            bufferedWriter.write(((JSONObject) this.eventData).toString());
            bufferedWriter.flush();
            bufferedWriter.close();
            outputStream.close();
            int responseCode = httpsUrlConnection.getResponseCode();
            e_2.r("Popcorn_RestfulClient", "response code: " + responseCode);
            if (com.samsung.accessory.hearablemgr.Application.isDebuggable) {
                e_2.r("Popcorn_RestfulClient", "request body : " + ((JSONObject) this.eventData).toString());
            }
            // On 200 the token header is read before the XML body is parsed; a missing token is
            // logged, but the result is still success.
            if (responseCode == 200) {
                if (!readAccessToken(httpsUrlConnection)) {
                    e_2.r("Popcorn_RestfulClient", "Header Fail, But response OK.");
                }
                parseRegisterResult(httpsUrlConnection);
                return 1;
            }
            // On 401 any token sent with the reply is saved, so the next header from
            // buildAuthHeader carries it, and the result is 3.
            if (responseCode == 401) {
                e_2.r("Popcorn_RestfulClient", "Get TOKEN from first HTTP_UNAUTHORIZED");
                if (!readAccessToken(httpsUrlConnection)) {
                    e_2.r("Popcorn_RestfulClient", "No TOKEN!");
                }
                return 3;
            }
            // On 403 the result is failure, and the body is not read.
            if (responseCode == 403) {
                e_2.r("Popcorn_AccessoryClient", "Receive result: block in NetActionRegisterDevice");
                return 2;
            }
            // Any other code still tries the token header, then logs the XML error body.
            e_2.r("Popcorn_RestfulClient", "response Fail. responseCode is :" + responseCode);
            if (!readAccessToken(httpsUrlConnection)) {
                e_2.r("Popcorn_RestfulClient", "Header Fail");
            }
            parseErrorResponse(responseCode, httpsUrlConnection);
            return 2;
        } catch (IOException | XmlPullParserException e) {
            e_2.r("Popcorn_RestfulClient", "error!!!!!!!!!!!!!!!");
            e.printStackTrace();
            return 2;
        } finally {
            // Runs on every path once a connection exists, including after the early returns
            // above.
            if (httpsUrlConnection != null) {
                e_2.r("Popcorn_RestfulClient", "urlConnection.disconnect()");
                httpsUrlConnection.disconnect();
            }
        }
    }

    /**
     * Builds the Authorization value from deviceVO.serialNumber in the JSON body. It returns null
     * when that value is missing or empty, or when it starts with TWID: and is exactly 11
     * characters long. Otherwise it derives a converted ID and joins it into a consumer string. It
     * then signs the consumer, the optional token and path:body, and returns the consumer_id,
     * optional access_token, signature and auth_type fields.
     */
    public final String buildAuthHeader() {
        String string;
        try {
            string = ((JSONObject) this.eventData).getJSONObject("deviceVO").getString("serialNumber");
        } catch (JSONException e) {
            e.printStackTrace();
            string = null;
        }
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        if (string.startsWith("TWID:") && string.length() == 11) {
            e_2.r("Popcorn_AccessoryClient", "id is invalid ".concat(string));
            return null;
        }
        StringBuilder consumerBuilder = new StringBuilder("APP_ID_PLACEHOLDER:APP_SECRET_PLACEHOLDER:").append(string).append(':');
        String convertedId;
        if (string != null) {
            int length = string.length();
            byte[] bytes = string.getBytes(Charset.defaultCharset());
            long productSum = 0L;
            long weightedSum = 0L;
            int index = 0;
            // Index runs from 0 to length-2, pairing each byte with its mirror at last-index; for
            // 4 bytes the pairs are 0/3, 1/2 and 2/1. CryptoUtil.weights needs at least length-1
            // entries. weightedSum adds byte times weight, and productSum adds byte times mirror
            // byte times weight.
            while (true) {
                int last = length - 1;
                if (index >= last) {
                    break;
                }
                long current = bytes[index];
                long weight = CryptoUtil.weights[index];
                productSum = current * bytes[last - index] * weight + productSum;
                index++;
                weightedSum = current * weight + weightedSum;
            }
            // The two sums are joined as decimal text with the weighted sum first, so 120 and 3456
            // give 1203456.
            String sums = String.valueOf(weightedSum) + String.valueOf(productSum);
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.reset();
                String seed = "APP_ID_PLACEHOLDER" + sums + string;
                byte[] hash = digest.digest(seed.getBytes(Charset.defaultCharset()));
                StringBuffer buffer = new StringBuffer();
                // The four hex digits come from nibbles of hash bytes 0, 2, 2 and 3. Masking after
                // the shift keeps each digit within 0 to f even for negative bytes.
                buffer.append(Integer.toHexString(hash[0] >> 4 & 0xf));
                buffer.append(Integer.toHexString(hash[2] & 0xf));
                buffer.append(Integer.toHexString(hash[2] >> 4 & 0xf));
                buffer.append(Integer.toHexString(hash[3] >> 4 & 0xf));
                // The checksum is keyed on the ID's last two characters followed by the seed from
                // its third character on.
                buffer.append(ChecksumUtil.encode(string.getBytes(Charset.defaultCharset()),
                        string.substring(length - 2) + seed.substring(2)));
                // interleave the second half of the characters into the first half, three times
                int total = buffer.length();
                // For an odd length the front half is one longer; for example, total 5 gives odd 1
                // and half 3. Each char from half onward moves to total-from-1+odd, and the chars
                // in between shift right by one. So one round turns abcde into aebdc.
                int odd = total % 2;
                int half = total / 2 + odd;
                for (int round = 0; round < 3; round++) {
                    for (int from = half; from < total; from++) {
                        char moved = buffer.charAt(from);
                        int to = total - from - 1 + odd;
                        int previous;
                        for (int position = from; position > to; position = previous) {
                            previous = position - 1;
                            buffer.setCharAt(position, buffer.charAt(previous));
                        }
                        buffer.setCharAt(to, moved);
                    }
                }
                convertedId = buffer.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                e_2.r("Popcorn_AccessoryUtil", "convert fail : ".concat(string));
                convertedId = "";
            }
        } else {
            e_2.r("Popcorn_AccessoryUtil", "null ID");
            convertedId = "";
        }
        StringBuilder consumer = consumerBuilder.append(convertedId);
        // Joins eventParams, the path kept by the URL constructor, to the JSON body with a colon.
        // This ties the signature to both.
        StringBuilder request = new StringBuilder().append((String) this.eventParams).append(':')
                .append(((JSONObject) this.eventData).toString());
        StringBuilder sb3 = new StringBuilder();
        // Flag 2 is Base64.NO_WRAP, which keeps each encoded piece on a single line inside the
        // header.
        sb3.append(new String(Base64.encode(CryptoUtil.toBytes(consumer.toString()), 2), Charset.defaultCharset()));
        sb3.append(':');
        DeviceVO deviceVO = ((DeviceVOJson) this.eventData).deviceInfo;
        // The token and its colon appear only after readAccessToken has saved a non-empty token.
        if (!TextUtils.isEmpty(deviceVO.token)) {
            sb3.append(deviceVO.token);
            sb3.append(':');
        }
        StringBuilder signed = sb3.append(new String(Base64.encode(CryptoUtil.toBytes(request.toString()), 2), Charset.defaultCharset()));
        StringBuilder sb4 = new StringBuilder("consumer_id=\"");
        sb4.append(string);
        if (!TextUtils.isEmpty(deviceVO.token)) {
            sb4.append("\",access_token=\"");
            sb4.append(deviceVO.token);
        }
        // The signature is the Base64 of the whole consumer, token and request string, so any
        // change to the path, body or token changes it.
        StringBuilder header = sb4.append("\",signature=\"")
                .append(new String(Base64.encode(CryptoUtil.toBytes(signed.toString()), 2), Charset.defaultCharset()))
                .append("\",auth_type=\"sha-256_v2\"");
        e_2.r("Popcorn_AccessoryClient", "trytoken=" + (TextUtils.isEmpty(deviceVO.token) ? "none" : "set"));
        return header.toString();
    }

    /**
     * Stores the two readers in context and config and the two writers in eventData and
     * eventParams, in argument order.
     */
    public DiagLogReporter(DataReader dataReader, DataReader dataReader2, DataWriter dataWriter, DataWriter dataWriter2) {
        this.context = dataReader;
        this.config = dataReader2;
        this.eventData = dataWriter;
        this.eventParams = dataWriter2;
    }

    /**
     * The URL joins base and path, yet the path alone is also kept in eventParams, because
     * buildAuthHeader signs it together with the body.
     */
    public DiagLogReporter(String baseUrl, String path, String method, DeviceVOJson requestBody) {
        this.context = FragmentUtils.concatTwo(baseUrl, path);
        this.config = method;
        this.eventData = requestBody;
        this.eventParams = path;
    }

    /**
     * Action-mode layout: config is the Context given to wrappers, context the platform callback,
     * eventData the list of mode wrappers and eventParams the menu-wrapper cache.
     */
    public DiagLogReporter(Context context, ActionMode.Callback callback) {
        this.config = context;
        this.context = callback;
        this.eventData = new ArrayList();
        this.eventParams = new ArrayBackedMap();
    }

    /**
     * The int picks a layout. A value of 4 gives a pool, a node-to-dependencies map, a list and a
     * set. A value of 6 gives the added list, the active map and the saved-state map, and leaves
     * eventParams null. A value of 7 gives four compact containers. Any other value gives three
     * ObjectPool(256, 0) instances and a 32-entry IndexedVariable array.
     */
    public DiagLogReporter(int i) {
        if (i != 4) {
            if (i != 6) {
                if (i != 7) {
                    this.context = new ObjectPool(256, 0);
                    this.config = new ObjectPool(256, 0);
                    this.eventData = new ObjectPool(256, 0);
                    this.eventParams = new IndexedVariable[32];
                    return;
                }
                this.context = new CompactMap();
                this.config = new SparseArray();
                this.eventData = new CompactArray();
                this.eventParams = new CompactMap();
                return;
            }
            this.context = new ArrayList();
            this.config = new HashMap();
            this.eventData = new HashMap();
            return;
        }
        this.context = new ObjectPool(10, 1);
        this.config = new ArrayBackedMap();
        this.eventData = new ArrayList();
        this.eventParams = new HashSet();
    }

    /**
     * Stores the connector in eventParams, the callback in context, the component in config and
     * the Context in eventData.
     */
    public DiagLogReporter(ServiceConnector serviceConnector, RemoteCallback remoteCallback, ComponentName componentName, Context context) {
        this.eventParams = serviceConnector;
        this.context = remoteCallback;
        this.config = componentName;
        this.eventData = context;
    }

    /**
     * The resolver comes from the view's own Context; it is read on each applyButtonBackground
     * call.
     */
    public DiagLogReporter(View view, Drawable drawable, Drawable drawable2) {
        this.context = view;
        this.config = view.getContext().getContentResolver();
        this.eventParams = drawable;
        this.eventData = drawable2;
    }

    public DiagLogReporter(Typeface typeface, MetadataList metadataList) {
        this.eventParams = typeface;
        this.context = metadataList;
        this.eventData = new androidx.emoji2.text.v_2(1024);
        // Field slot 6 holds a vector offset, and 0 means the field is absent, giving length 0.
        // Otherwise the stored relative offset is added to its own position to find the vector
        // start, whose first int is the element count.
        int listOffset = metadataList.offset(6);
        int length;
        if (listOffset != 0) {
            int vectorPosition = listOffset + metadataList.position;
            int vectorStart = metadataList.buffer.getInt(vectorPosition) + vectorPosition;
            length = metadataList.buffer.getInt(vectorStart);
        } else {
            length = 0;
        }
        // Two chars per entry leave room for code points that need a surrogate pair, since
        // Character.toChars writes one or two chars starting at index*2.
        this.config = new char[length * 2];
        int listOffset2 = metadataList.offset(6);
        int count;
        if (listOffset2 != 0) {
            int vectorPosition = listOffset2 + metadataList.position;
            int vectorStart = metadataList.buffer.getInt(vectorPosition) + vectorPosition;
            count = metadataList.buffer.getInt(vectorStart);
        } else {
            count = 0;
        }
        for (int index = 0; index < count; index++) {
            q_2 metadata = new q_2(this, index);
            MetadataItem item = metadata.c();
            int codepointOffset = item.offset(4);
            // Each entry's code point comes from field slot 4, or 0 when that field is absent.
            Character.toChars(codepointOffset != 0 ? item.buffer.getInt(codepointOffset + item.position) : 0, (char[]) this.config, index * 2);
            // Each entry goes to a on eventData with the range 0 to b()-1, after c_2.e is given
            // the condition b() > 0.
            com.bumptech.glide.c_2.e("invalid metadata codepoint length", metadata.b() > 0);
            ((androidx.emoji2.text.v_2) this.eventData).a(metadata, 0, metadata.b() - 1);
        }
    }

    public DiagLogReporter(TermsAndConditionsActivity termsAndConditionsActivity, SetupConfig setupConfig, SetupConfig setupConfig2) {
        // The SetupHandler receives this while context, config and eventData are still null.
        this.eventParams = new SetupHandler(this);
        this.context = termsAndConditionsActivity;
        this.config = setupConfig;
        this.eventData = setupConfig2;
    }

    /**
     * Report layout read by run(): context is the configuration's Context, eventData the settings
     * bundle whose wifiOnly flag both paths read, and eventParams the builder whose b field holds
     * the log path.
     */
    public DiagLogReporter(DiagMonConfiguration diagMonConfiguration, Bundle bundle, com.google.android.material.datepicker.d_2 eventBuilder) {
        this.context = (Context) diagMonConfiguration.context;
        this.config = diagMonConfiguration;
        this.eventData = bundle;
        this.eventParams = eventBuilder;
    }

    /**
     * Checks, in order, that a configuration exists, that the event bundle builds, and that the
     * settings and event bundles both pass validateAuthBundle. The first failure logs and returns
     * false. Then it copies wifiOnly (default true), zips the logs, attaches the descriptor and
     * calls event_report on DiagMon's content URI.
     */
    public final boolean reportEvent(Context context, DiagMonConfiguration diagMonConfiguration, com.google.android.material.datepicker.d_2 eventBuilder, Bundle bundle) {
        try {
            if (diagMonConfiguration == null) {
                AppUtils.logWarning("No Configuration");
                AppUtils.logWarning("You have to set DiagMonConfiguration");
                return false;
            }
            Bundle bundleBuildEventBundle = buildEventBundle(diagMonConfiguration, eventBuilder);
            if (bundleBuildEventBundle == null) {
                AppUtils.logWarning("No EventObject");
                return false;
            }
            if (!CommonUtils.validateAuthBundle(bundle)) {
                AppUtils.logWarning("Invalid SR object");
                return false;
            }
            if (!CommonUtils.validateAuthBundle(bundleBuildEventBundle)) {
                AppUtils.logWarning("Invalid ER object");
                return false;
            }
            AppUtils.logInfo("Valid SR, ER object");
            AppUtils.logInfo("Report your logs");
            AppUtils.logInfo("networkMode : " + bundle.getBoolean("wifiOnly", true));
            bundleBuildEventBundle.putBoolean("wifiOnly", bundle.getBoolean("wifiOnly", true));
            String zipPath = zipLogs(context, (String) eventBuilder.b);
            attachZipFile(bundleBuildEventBundle, zipPath);
            try {
                DiagMonHelper.handleResult(context.getContentResolver().call(DiagMonHelper.contentUri, "event_report", "eventReport", bundleBuildEventBundle));
            } finally {
                ParcelFileDescriptor fileDescriptor = bundleBuildEventBundle.getParcelable("fileDescriptor");
                if (fileDescriptor != null) {
                    fileDescriptor.close();
                }
            }
            // zipLogs always returns a non-empty path, so after a successful call the zip is
            // always removed.
            if (!zipPath.isEmpty()) {
                deleteZipFile(zipPath);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Needs a valid configuration and a non-empty result code in the builder's d field. With both
     * present, it sends the log path first and then broadcasts the upload intent. Any exception
     * returns false.
     */
    public final boolean reportLegacyEvent(Context context, DiagMonConfiguration diagMonConfiguration, com.google.android.material.datepicker.d_2 eventBuilder) {
        boolean validBuilder = true;
        try {
            if (CommonUtils.isConfigValid(diagMonConfiguration)) {
                String str = (String) eventBuilder.d;
                if (TextUtils.isEmpty(str)) {
                    AppUtils.logWarning("No Result code - you have to set");
                    validBuilder = false;
                }
                if (validBuilder) {
                    AppUtils.logDebug("Valid EventBuilder");
                    sendLogPath();
                    context.sendBroadcast(buildIntent(context, diagMonConfiguration, eventBuilder));
                    AppUtils.logDebug("Report your logs");
                    return true;
                }
                AppUtils.logWarning("Invalid EventBuilder");
                return false;
            }
            AppUtils.logWarning("Invalid DiagMonConfiguration");
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Flattens configuration and builder fields into string extras; extension is the JSON text of
     * h, or empty when h is null. Any exception returns null, which reportEvent treats as no
     * event.
     */
    public final Bundle buildEventBundle(DiagMonConfiguration diagMonConfiguration, com.google.android.material.datepicker.d_2 eventBuilder) {
        Bundle bundle = new Bundle();
        try {
            bundle.putString("serviceId", (String) diagMonConfiguration.serviceId);
            bundle.putString("serviceVersion", (String) diagMonConfiguration.serviceVersion);
            bundle.putString("serviceDefinedKey", (String) eventBuilder.c);
            bundle.putString("errorCode", (String) eventBuilder.d);
            bundle.putString("errorDesc", (String) eventBuilder.e);
            bundle.putString("relayClientVersion", (String) eventBuilder.f);
            bundle.putString("relayClientType", (String) eventBuilder.g);
            JSONObject paint = eventBuilder.h;
            bundle.putString("extension", paint == null ? "" : ((JSONObject) (Object) paint).toString());
            bundle.putString("deviceId", (String) diagMonConfiguration.deviceId);
            bundle.putString("serviceAgreeType", diagMonConfiguration.getServiceAgreeType());
            String strValueOf = "";
            try {
                strValueOf = String.valueOf(605080);
            } catch (Exception unused) {
            }
            bundle.putString("sdkVersion", strValueOf);
            Context context = (Context) this.context;
            // FOREGROUND is Yes only when a running process named after this package has
            // importance 100, which is IMPORTANCE_FOREGROUND.
            Iterator<ActivityManager.RunningAppProcessInfo> it = context.getSystemService(ActivityManager.class).getRunningAppProcesses().iterator();
            String foreground;
            while (true) {
                if (!it.hasNext()) {
                    foreground = "No";
                    break;
                }
                ActivityManager.RunningAppProcessInfo next = it.next();
                if (next.importance == 100 && next.processName.equals(context.getPackageName())) {
                    foreground = "Yes";
                    break;
                }
            }
            bundle.putString("FOREGROUND", foreground);
            bundle.putString("sdkType", "S");
            // A JSONException keeps whatever keys were added before it, so memory may be just {}.
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("VM", com.google.android.material.datepicker.d_2.c());
                jSONObject.put("NATIVE", com.google.android.material.datepicker.d_2.b());
                AppUtils.logDebug(jSONObject.toString());
            } catch (JSONException unused2) {
            }
            bundle.putString("memory", jSONObject.toString());
            bundle.putString("storage", com.google.android.material.datepicker.d_2.a().toString());
            AppUtils.logDebug("Generated EventObject");
            return bundle;
        } catch (Exception e) {
            return null;
        }
    }

    public final Intent buildIntent(Context context, DiagMonConfiguration diagMonConfiguration, com.google.android.material.datepicker.d_2 eventBuilder) {
        Bundle bundle;
        JSONObject jSONObject = new JSONObject();
        // uid 1000 is the system UID, which gets the V2 action; other apps get the app action.
        // Flag 32 is FLAG_INCLUDE_STOPPED_PACKAGES, so receivers in stopped packages are included.
        Intent intent = context.getApplicationInfo().uid == 1000 ? new Intent("com.sec.android.diagmonagent.intent.REPORT_ERROR_V2") : new Intent("com.sec.android.diagmonagent.intent.REPORT_ERROR_APP");
        Bundle bundle2 = new Bundle();
        intent.addFlags(32);
        // The extras nest as DiagMon, then CFailLogUpload, then Ext. ServiceID sits in
        // CFailLogUpload and every later value in Ext. RelayClient, RelayClientV and EventID are
        // added only when non-empty, while ResultCode and UiMode are always set.
        bundle2.putBundle("DiagMon", new Bundle());
        bundle2.getBundle("DiagMon").putBundle("CFailLogUpload", new Bundle());
        String str = (String) diagMonConfiguration.serviceId;
        bundle2.getBundle("DiagMon").getBundle("CFailLogUpload").putString("ServiceID", str);
        bundle2.getBundle("DiagMon").getBundle("CFailLogUpload").putBundle("Ext", new Bundle());
        String versionName = ViewDragCallback.getVersionName(context);
        bundle2.getBundle("DiagMon").getBundle("CFailLogUpload").getBundle("Ext").putString("ClientV", versionName);
        String str2 = (String) eventBuilder.g;
        if (!TextUtils.isEmpty(str2)) {
            bundle2.getBundle("DiagMon").getBundle("CFailLogUpload").getBundle("Ext").putString("RelayClient", str2);
        }
        String str3 = (String) eventBuilder.f;
        if (!TextUtils.isEmpty(str3)) {
            bundle2.getBundle("DiagMon").getBundle("CFailLogUpload").getBundle("Ext").putString("RelayClientV", str3);
        }
        bundle2.getBundle("DiagMon").getBundle("CFailLogUpload").getBundle("Ext").putString("UiMode", "0");
        String str4 = (String) eventBuilder.d;
        bundle2.getBundle("DiagMon").getBundle("CFailLogUpload").getBundle("Ext").putString("ResultCode", str4);
        String str5 = (String) eventBuilder.c;
        if (!TextUtils.isEmpty(str5)) {
            bundle2.getBundle("DiagMon").getBundle("CFailLogUpload").getBundle("Ext").putString("EventID", str5);
        }
        // The JSON goes into Description as text. A JSONException only logs and keeps the keys
        // already added.
        try {
            jSONObject.put("SasdkV", "6.05.080");
            String sdkVersionName = DiagMonHelper.sdkVersionName;
            String strValueOf = "";
            try {
                strValueOf = String.valueOf(605080);
            } catch (Exception unused) {
            }
            jSONObject.put("SdkV", strValueOf);
            jSONObject.put("TrackingID", (String) diagMonConfiguration.trackingId);
            jSONObject.put("Description", (String) eventBuilder.e);
        } catch (JSONException e) {
            AppUtils.logError(e.getMessage());
        }
        bundle2.getBundle("DiagMon").getBundle("CFailLogUpload").getBundle("Ext").putString("Description", jSONObject.toString());
        // wifiOnly defaults to true, so a settings bundle without the key yields WifiOnlyFeature
        // 1.
        if (((Bundle) this.eventData).getBoolean("wifiOnly", true)) {
            bundle = bundle2;
            bundle2.getBundle("DiagMon").getBundle("CFailLogUpload").getBundle("Ext").putString("WifiOnlyFeature", "1");
        } else {
            bundle = bundle2;
            bundle.getBundle("DiagMon").getBundle("CFailLogUpload").getBundle("Ext").putString("WifiOnlyFeature", "0");
        }
        intent.putExtra("uploadMO", bundle);
        // setFlags replaces every flag with 32, the same flag addFlags set earlier.
        intent.setFlags(32);
        AppUtils.logInfo("EventObject is generated");
        return intent;
    }
}
