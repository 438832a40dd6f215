/*
 * Runs one deferred action picked by an integer tag, so that a single Runnable type can be posted
 * to handlers or executors for many unrelated jobs. Each case casts the payload to the type it
 * expects and then acts on it: it refreshes or highlights UI, closes streams and sockets, hands a
 * stored result to listener lists, recreates an activity, rebuilds the search index from an XML
 * asset, runs an age check, or restarts a routine queue. Both fields are final and set once by the
 * constructor, so an instance always does the same thing each time it runs. A payload whose type
 * does not match its tag fails with a ClassCastException only when run is called.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothSocket;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import androidx.recyclerview.widget.s0_2;

import app.util.RequestCodes;
import util.CommonUtil;
import app.elnorel.DiagLogReporter;
import feature.PopcornUtil;
import app.bluetooth.CommonUtils;
import parentalcare.ReporterClickListener;
import parentalcare.UnderageHolder;
import routine.AdultVerifyDialogListener;
import routine.RoutineQueue;
import app.popcorn.live.SearchUtil;
import app.search.PrefsIndexColumns;
import app.search.h_2;
import app.search.TagColumns;
import app.search.TagEntryColumns;
import app.search.WordColumns;
import setupwizard.terms.TermsConditionsPresenter;
import suggestion.SearchSuggestion;
import app.popcorn.ui.DetailRow;

import com.samsung.accessory.hearablemgr.module.aboutmenu.LabsActivity;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.hearablemgr.module.home.card.CardDisconnected;
import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.TouchpadActivity;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import com.samsung.accessory.popcornmgr.R;

import d2.b0_2;
import d2.c0_2;
import d2.x_2;
import d2.z_2;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Semaphore;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements Runnable so that the tag and payload can be queued together and acted on later, on
 * whatever thread runs them.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; 7, 8 and every value without its own case fall to the default
     * branch.
     */
    public final int kind;
    /**
     * Untyped on purpose: each branch casts it to the single type that branch expects.
     */
    public final Object payload;

    /**
     * Does no checking; a wrong kind and payload pair is accepted here and fails only when run
     * executes.
     */
    public DispatchRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Dispatch goes by value only; the cases are not in numeric order, and each one returns on
        // its own.
        switch (kind) {
            case 0: {
                ComponentActivity activity = (ComponentActivity) payload;
                activity.invalidateOptionsMenu();
                return;
            }
            case 1: {
                ((android.app.Dialog) payload).onBackPressed();
                return;
            }
            case 2: {
                ((q_2) payload).b();
                return;
            }
            // Cases 15, 18 and 20 do the same work: each passes the activity and the intent that
            // launched it to SearchUtil.highlightClickedView.
            case 15: {
                LabsActivity activity = (LabsActivity) payload;
                SearchUtil.highlightClickedView(activity, activity.getIntent());
                return;
            }
            case 18: {
                TouchpadActivity activity = (TouchpadActivity) payload;
                SearchUtil.highlightClickedView(activity, activity.getIntent());
                return;
            }
            case 20: {
                SettingsActivity activity = (SettingsActivity) payload;
                SearchUtil.highlightClickedView(activity, activity.getIntent());
                return;
            }
            case 4: {
                InputStream stream = (InputStream) payload;
                // Lottie's closeQuietly swallows any exception from close, so a stream that fails
                // to close does not stop the caller.
                com.airbnb.lottie.utils.Utils.closeQuietly(stream);
                return;
            }
            case 6: {
                c0_2 task = (c0_2) payload;
                // With no stored result in task.d, nothing is delivered and no listener is called.
                b0_2 result = task.d;
                if (result == null) {
                    return;
                }
                // A non-null first field of the result picks the listeners in task.a, and they get
                // that value; otherwise the listeners in task.b get result.b.
                if (result.a != null) {
                    Object value = result.a;
                    // The lock on task guards the two listener lists, and the copy means callbacks
                    // iterate a snapshot, so a listener that changes the list does not break the
                    // loop.
                    synchronized (task) {
                        ArrayList<z_2> listeners = new ArrayList<>(task.a);
                        for (z_2 listener : listeners) {
                            listener.a(value);
                        }
                    }
                    return;
                }
                Throwable error = result.b;
                synchronized (task) {
                    ArrayList<z_2> listeners2 = new ArrayList<>(task.b);
                    // When the task.b list is empty, the error is logged as a warning rather than
                    // being dropped without trace.
                    if (!listeners2.isEmpty()) {
                        for (z_2 listener2 : listeners2) {
                            listener2.a(error);
                        }
                        return;
                    }
                    com.airbnb.lottie.utils.Logger.warning("Lottie encountered an error but no failure listener was added:", error);
                    return;
                }
            }
            case 3: {
                Activity activity = (Activity) payload;
                // An activity that is already finishing is left alone, because recreating it would
                // bring back a screen that is going away.
                if (activity.isFinishing()) {
                    return;
                }
                int sdk_int = Build.VERSION.SDK_INT;
                boolean recreated = false;
                // On API 28 and above the plain framework recreate is used and the reflective path
                // is skipped entirely.
                if (sdk_int >= 28) {
                    activity.recreate();
                    recreated = true;
                } else {
                    // API 26/27 relaunch through the activity thread, older versions recreate while the
                    // lifecycle callbacks watch for the stop of the old instance
                    boolean needsRelaunch = sdk_int == 26 || sdk_int == 27;
                    Method requestRelaunch = c0.g_2.f;
                    // On 26 and 27 the method in c0.g_2.f must be non-null, and on every version
                    // at least one of c0.g_2.e or c0.g_2.d must be non-null. For example, SDK 27
                    // with f null goes straight to the plain recreate fallback.
                    if ((!needsRelaunch || requestRelaunch != null) && (c0.g_2.e != null || c0.g_2.d != null)) {
                        try {
                            // The token and the object read through c0.g_2.b are both needed; if
                            // either is null, recreated stays false and the fallback below runs.
                            Object token = c0.g_2.c.get(activity);
                            if (token != null) {
                                Object activityThread = c0.g_2.b.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    c0.f_2 callbacks = new c0.f_2(activity);
                                    // The callbacks are registered before the relaunch or
                                    // recreate, so they are already in place when the old instance
                                    // goes through its lifecycle changes.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = c0.g_2.g;
                                    handler.post(new androidx.appcompat.widget.k_2(callbacks, token, 2));
                                    try {
                                        if (needsRelaunch) {
                                            // Nine arguments are passed, so they must match the
                                            // parameter list of the method stored in c0.g_2.f
                                            // exactly, or invoke throws and the fallback runs.
                                            requestRelaunch.invoke(activityThread, token, null, null, 0, Boolean.FALSE,
                                                    null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                        recreated = true;
                                    } finally {
                                        // Posting from finally makes sure this second message is
                                        // queued even when invoke or recreate throws.
                                        handler.post(new androidx.appcompat.widget.k_2(application, callbacks, 3));
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            // Any reflective failure, including access and invocation errors, is
                            // treated as no recreation and is not propagated.
                            recreated = false;
                        }
                    }
                }
                // Fallback used when the reflective route was not possible or failed; the activity
                // is still recreated in every path that reaches here.
                if (!recreated) {
                    activity.recreate();
                    return;
                }
                return;
            }
            case 5: {
                x_2 drawable = (x_2) payload;
                Semaphore sem = drawable.O;
                l2.c_2 layer = drawable.u;
                // When drawable.u is null there is nothing to call, so the semaphore is never
                // touched.
                if (layer == null) {
                    return;
                }
                try {
                    // The semaphore makes the call to layer.t exclusive with any other code that
                    // holds drawable.O.
                    sem.acquire();
                    layer.t(drawable.h.d());
                } catch (InterruptedException e) {
                } finally {
                    // The release runs even when acquire was interrupted, and the interrupt itself
                    // is swallowed.
                    sem.release();
                }
                return;
            }
            case 13: {
                // Builds the search index from assets/search_db.xml and stores it in the search provider
                Context context = (Context) ((h_2) payload).holder;
                HashMap<String, List<SearchSuggestion>> hashMap = new HashMap<>();
                ArrayList<SearchSuggestion> arrayList = new ArrayList<>();
                // The pair holds the tag map and the full list. If the asset cannot be opened or
                // parsed, both stay empty, and the tables below are still cleared and refilled
                // with nothing.
                Pair<HashMap<String, List<SearchSuggestion>>, List<SearchSuggestion>> result1 = new Pair<>(hashMap, arrayList);
                try {
                    InputStream inputStream = context.getAssets().open("search_db.xml");
                    Document document;
                    try {
                        document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);
                    } finally {
                        // The stream is closed in finally, so a parse failure does not leak the
                        // asset handle.
                        inputStream.close();
                    }
                    document.getDocumentElement().normalize();
                    NodeList nodList = document.getElementsByTagName("item");
                    int i2 = 0;
                    while (i2 < nodList.getLength()) {
                        Node node = nodList.item(i2);
                        // Node type 1 is the DOM ELEMENT_NODE, so text and comment nodes are
                        // skipped before the cast to Element.
                        if (node.getNodeType() == 1) {
                            // The try is per item, so one bad item, such as a non-numeric valid or
                            // menuid, is skipped with a stack trace while the rest still load.
                            try {
                                SearchSuggestion searchSuggestion = new SearchSuggestion();
                                Element element = (Element) node;
                                String tmpClientCode = SearchUtil.getValue("target", element);
                                CommonUtils.logInfo("Popcorn_SearchUtil", "getXMLData target : " + tmpClientCode);
                                // An empty target, or one containing "popcorn", is accepted. For
                                // example, "popcorn_x" is kept while "other" is only logged and
                                // skipped.
                                if (!TextUtils.isEmpty(tmpClientCode) && !tmpClientCode.contains("popcorn")) {
                                    CommonUtils.logInfo("Popcorn_SearchUtil", "It's not target : popcorn");
                                } else {
                                    String tmpTitle = SearchUtil.getValue("title", element);
                                    CommonUtils.logInfo("Popcorn_SearchUtil", "getXMLData title: " + tmpTitle);
                                    if (!TextUtils.isEmpty(tmpTitle)) {
                                        // Title, subtitle, path and tag values in the XML are
                                        // string resource names, resolved through
                                        // getStringIdentifier and then localized with getString.
                                        searchSuggestion.first = context.getString(SearchUtil.getStringIdentifier(context, tmpTitle));
                                    }
                                    CommonUtils.logInfo("Popcorn_SearchUtil", "getXMLData subTitle start");
                                    String tmpSubTitle = SearchUtil.getValue("subtitle", element);
                                    CommonUtils.logInfo("Popcorn_SearchUtil", "getXMLData subTitle:" + tmpSubTitle);
                                    if (!TextUtils.isEmpty(tmpSubTitle)) {
                                        searchSuggestion.second = context.getString(SearchUtil.getStringIdentifier(context, tmpSubTitle));
                                    }
                                    String tmpPath = SearchUtil.getValue("path", element);
                                    CommonUtils.logInfo("Popcorn_SearchUtil", "getXMLData path : " + tmpPath);
                                    if (!TextUtils.isEmpty(tmpPath)) {
                                        // A multi-level path is joined from its localized parts.
                                        // For example, "a#b#c" becomes "A > B > C", where each
                                        // letter is the localized string for that part.
                                        if (tmpPath.contains("#")) {
                                            String[] split = tmpPath.split("#");
                                            StringBuilder stringBuilder = new StringBuilder();
                                            boolean isFirst = true;
                                            for (String s : split) {
                                                CommonUtils.logInfo("Popcorn_SearchUtil", "getXMLData: path: " + s);
                                                if (!isFirst) {
                                                    stringBuilder.append(" > ");
                                                }
                                                stringBuilder.append(context.getString(SearchUtil.getStringIdentifier(context, s)));
                                                isFirst = false;
                                            }
                                            searchSuggestion.third = stringBuilder.toString();
                                        } else {
                                            searchSuggestion.third = context.getString(SearchUtil.getStringIdentifier(context, tmpPath));
                                        }
                                    }
                                    searchSuggestion.fourth = SearchUtil.getValue("depth", element);
                                    searchSuggestion.fifth = SearchUtil.getValue("fragment", element);
                                    searchSuggestion.sixth = SearchUtil.getValue("iconpath", element);
                                    // Only the number 1 enables the item; 0 or any other number
                                    // disables it, and a missing or non-numeric value throws,
                                    // which skips the item.
                                    if (Integer.parseInt(SearchUtil.getValue("valid", element)) == 1) {
                                        searchSuggestion.enabled = true;
                                    } else {
                                        searchSuggestion.enabled = false;
                                    }
                                    // menutype, menuid and state are all required integers, so any
                                    // of them failing to parse drops the whole item.
                                    searchSuggestion.count = Integer.parseInt(SearchUtil.getValue("menutype", element));
                                    searchSuggestion.position = Integer.parseInt(SearchUtil.getValue("menuid", element));
                                    searchSuggestion.priority = Integer.parseInt(SearchUtil.getValue("state", element));
                                    String tmpClickId = SearchUtil.getValue("clickid", element);
                                    if (!TextUtils.isEmpty(tmpClickId)) {
                                        searchSuggestion.label = tmpClickId;
                                    }
                                    int controlStateValue = Integer.parseInt(SearchUtil.getValue("controlstate", element));
                                    CommonUtils.logInfo("Popcorn_SearchUtil", "controlState : " + controlStateValue);
                                    searchSuggestion.kind = controlStateValue;
                                    // An extra value is read through getControlStateValue only
                                    // when controlstate is 2.
                                    if (controlStateValue == 2) {
                                        searchSuggestion.tag = SearchUtil.getControlStateValue(element);
                                    }
                                    String tagValue = SearchUtil.getValue("tagvalue", element);
                                    if (!TextUtils.isEmpty(tagValue)) {
                                        // The same suggestion object is filed under each localized
                                        // tag. For example, "x#y" puts it in the lists for both X
                                        // and Y, and a tag repeated in one value adds it twice.
                                        if (tagValue.contains("#")) {
                                            String[] split2 = tagValue.split("#");
                                            for (String str : split2) {
                                                String localTagValue = context.getString(SearchUtil.getStringIdentifier(context, str));
                                                List<SearchSuggestion> tmpSuggestions = new ArrayList<>();
                                                // Gets the existing list or starts a new one, then
                                                // puts it back, so each key collects every
                                                // suggestion tagged with it.
                                                if (hashMap.containsKey(localTagValue)) {
                                                    tmpSuggestions = hashMap.get(localTagValue);
                                                }
                                                tmpSuggestions.add(searchSuggestion);
                                                hashMap.put(localTagValue, tmpSuggestions);
                                            }
                                        } else {
                                            String localTagValue2 = context.getString(SearchUtil.getStringIdentifier(context, tagValue));
                                            List<SearchSuggestion> tmpSuggestions2 = new ArrayList<>();
                                            if (hashMap.containsKey(localTagValue2)) {
                                                tmpSuggestions2 = hashMap.get(localTagValue2);
                                            }
                                            tmpSuggestions2.add(searchSuggestion);
                                            hashMap.put(localTagValue2, tmpSuggestions2);
                                        }
                                    }
                                    CommonUtils.logInfo("Popcorn_SearchUtil", searchSuggestion.toString());
                                    // Only items that passed the target check and parsed without
                                    // error reach the list that feeds the database.
                                    arrayList.add(searchSuggestion);
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                        i2++;
                    }
                    CommonUtils.logDebug("Popcorn_SearchUtil", "getXMLData xmlData: " + result1.toString());
                } catch (Exception e3) {
                    CommonUtils.logWarnSearch("Popcorn_SearchUtil", "getXMLData Exception " + e3.getMessage());
                }
                HashMap<String, List<SearchSuggestion>> tagItems = result1.first;
                List<SearchSuggestion> suggestions = result1.second;
                // Uses the application instance rather than the payload's context to read the
                // fixed tag names.
                Context context2 = com.samsung.accessory.hearablemgr.Application.instance;
                // The four built-in tag names are written to the tag entry table whatever the XML
                // contains.
                ArrayList<String> tagItems2 = new ArrayList<>();
                tagItems2.add(context2.getString(R.string.search_tag_sound));
                tagItems2.add(context2.getString(R.string.search_tag_call));
                tagItems2.add(context2.getString(R.string.search_tag_earbudstouch));
                tagItems2.add(context2.getString(R.string.search_tag_connectivity));
                h_2 helper = h_2.getInstance();
                HashSet<String> words = new HashSet<>();
                for (SearchSuggestion searchSuggestion2 : suggestions) {
                    // The regex removes every punctuation character except hyphen, and the text is
                    // then split on single spaces. For example, "Noise-control, On!" gives
                    // "noise-control" and "on"; double spaces add an empty string to the set.
                    words.addAll(Arrays.asList(searchSuggestion2.first.replaceAll("[^\\P{P}\\-]+", "").toLowerCase().split(" ")));
                    words.addAll(Arrays.asList(searchSuggestion2.second.replaceAll("[^\\P{P}\\-]+", "").toLowerCase().split(" ")));
                }
                try {
                    // All four tables are cleared before any insert. A RemoteException at any step
                    // is logged and stops the remaining steps.
                    helper.delete(PrefsIndexColumns.contentUri, null, null);
                    helper.delete(WordColumns.contentUri, null, null);
                    helper.delete(TagColumns.contentUri, null, null);
                    helper.delete(TagEntryColumns.contentUri, null, null);
                    int id = helper.bulkInsertItems(suggestions);
                    int the_id = helper.bulkInsertTagItems(tagItems);
                    // The array is sized from the set, so each word is inserted once; HashSet
                    // order is arbitrary, so the order of the rows is not defined.
                    ContentValues[] values = new ContentValues[words.size()];
                    int i3 = 0;
                    for (String str2 : words) {
                        ContentValues value = new ContentValues();
                        value.put("wordvalue", str2);
                        values[i3] = value;
                        i3++;
                    }
                    // helper.source is cast to ContentResolver here to bulk insert the word rows
                    // directly.
                    int tagId = ((ContentResolver) helper.source).bulkInsert(WordColumns.contentUri, values);
                    ContentValues[] values2 = new ContentValues[tagItems2.size()];
                    int i4 = 0;
                    for (String str3 : tagItems2) {
                        ContentValues value2 = new ContentValues();
                        value2.put("tagname", str3);
                        values2[i4] = value2;
                        i4++;
                    }
                    int tagEntryId = ((ContentResolver) helper.source).bulkInsert(TagEntryColumns.contentUri, values2);
                    // The four counts returned by the inserts are only logged; nothing checks
                    // them.
                    CommonUtils.logInfo("Popcorn_SearchProviderOperationHelper", "DB Result = id : " + id + " tagId : " + the_id + " wordId : " + tagId + " entryTagId : " + tagEntryId);
                    return;
                } catch (RemoteException e4) {
                    e4.printStackTrace();
                    CommonUtils.logWarnSearch("Popcorn_SearchProviderOperationHelper", "problem in inserting in db");
                    return;
                }
            }
            case 21: {
                // Under-14 check: Samsung kid accounts confirm through the family organizer, others get a dialog
                DiagLogReporter reporter = ((UnderageHolder) payload).reporter;
                Activity activity = (Activity) reporter.activity;
                com.bumptech.glide.e_2.r("Popcorn_Under14YearsOldProcess", "checkParentalCare");
                // With no active network the flow ends at once: the no-network dialog shows and
                // the optional callback runs on the activity's UI thread.
                if (PopcornUtil.getActiveNetworkType() < 0) {
                    CommonUtil.showNoNetworkDialog(activity);
                    Runnable callback = (Runnable) reporter.callback;
                    if (callback != null) {
                        ((Activity) reporter.activity).runOnUiThread(callback);
                    }
                    return;
                }
                // Flag 128 is PackageManager.GET_META_DATA, which is needed for info.metaData to
                // be filled in; a package that is not installed leaves info null.
                PackageManager packageManager = com.samsung.accessory.hearablemgr.Application.instance.getPackageManager();
                ApplicationInfo info = null;
                try {
                    info = packageManager.getApplicationInfo("com.sybebex.app.signin", 128);
                } catch (PackageManager.NameNotFoundException e) {
                }
                float version;
                Bundle metaData;
                if (info != null && (metaData = info.metaData) != null) {
                    // A missing meta-data entry reads as 0, and that sends the flow to the dialog
                    // below.
                    version = metaData.getFloat("AccountManagerProvider", 0.0F);
                } else {
                    version = 0.0F;
                }
                com.bumptech.glide.e_2.r("Popcorn_SamsungKidAccountUtil", "version : " + version);
                // The provider is asked only when a positive version was found; at 0 the account
                // check is skipped entirely.
                if (version > 0.0F) {
                    Context applicationContext = activity.getApplicationContext();
                    String appId = activity.getApplicationContext().getString(R.string.samsung_account_app_id);
                    ContentResolver contentResolver = applicationContext.getContentResolver();
                    boolean isChildAccount = false;
                    Bundle bundle = null;
                    try {
                        bundle = contentResolver.call(Uri.parse("content://com.samsung.android.elsanor.accountmanagerprovider"),
                                "isChildAccount", appId, null);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    if (bundle != null) {
                        int resultCode = bundle.getInt("result_code", 1);
                        String resultMessage = bundle.getString("result_message", "");
                        com.bumptech.glide.e_2.r("Popcorn_SamsungKidAccountUtil", "isChildAccount() resultCode : " + resultCode);
                        com.bumptech.glide.e_2.r("Popcorn_SamsungKidAccountUtil", "isChildAccount() resultMessage : " + resultMessage);
                        // result_code defaults to 1, so both a code of 0 and the exact lowercase
                        // "true" are needed. For example, code 0 with "TRUE" is not a child
                        // account.
                        isChildAccount = resultCode == 0 && "true".equals(resultMessage);
                    }
                    if (isChildAccount) {
                        com.bumptech.glide.e_2.r("Popcorn_Under14YearsOldProcess", "is Samsung Kid");
                        String packageName = activity.getApplicationContext().getPackageName();
                        Intent intent = new Intent("com.samsung.android.elsanor.action.FAMILY_ORGANIZER_CONFIRM_PASSWORD");
                        intent.setPackage("com.sybebex.app.signin");
                        intent.putExtra("client_id", activity.getApplicationContext().getString(R.string.samsung_account_app_id));
                        intent.putExtra("app_name", packageName);
                        intent.putExtra("first_launch", true);
                        // The confirmation result comes back to this activity under
                        // RequestCodes.REQUEST_CODE, and this branch returns without showing the
                        // dialog.
                        activity.startActivityForResult(intent, RequestCodes.REQUEST_CODE);
                        return;
                    }
                }
                com.bumptech.glide.e_2.r("Popcorn_Under14YearsOldProcess", "showDialog()");
                // Dialog path for every case that is not confirmed as a child account: the verify
                // button goes to AdultVerifyDialogListener and the cancel button to a
                // ReporterClickListener that holds the reporter.
                f.k_2 builder = new f.k_2(activity);
                builder.j(R.string.you_re_under_14_years_old);
                builder.c(R.string.you_can_use_this_app_after);
                builder.h(R.string.verify, new AdultVerifyDialogListener(activity, 1));
                builder.e(R.string.cancel, new ReporterClickListener(0, reporter));
                builder.n();
                return;
            }
            case 16: {
                CardDisconnected card = (CardDisconnected) payload;
                // Home is refreshed only when the service reports connection state 2; any other
                // state does nothing.
                if (com.samsung.accessory.hearablemgr.Application.coreService.getConnectionState() == 2) {
                    ((HomeActivity) card.activity).refreshHome();
                    return;
                }
                return;
            }
            case 17: {
                androidx.appcompat.widget.e_2 task3 = (androidx.appcompat.widget.e_2) payload;
                // Runs when no fit check result arrived in time; the progress is cleared before
                // the state changes.
                com.bumptech.glide.e_2.r("Popcorn_FitTestActivity", "Time out!!! It doesn't receive result about check the fit. Go to ready page");
                FitTestActivity act = (FitTestActivity) task3.b;
                act.clearProgress2();
                // With the tutorial flag set the screen goes to state 1, otherwise to state 2.
                if (act.showTutorial) {
                    act.setFitTestState(1);
                    return;
                } else {
                    act.setFitTestState(2);
                    return;
                }
            }
            case 19: {
                NewNotificationActivity task4 = (NewNotificationActivity) payload;
                task4.refresh();
                return;
            }
            case 9: {
                ((k4.d_2) payload).t(true);
                return;
            }
            case 10: {
                k4.i_2 state = (k4.i_2) payload;
                // The popup's showing state is read once, then both passed to t and stored in j,
                // so the two stay in agreement.
                boolean showing = state.e.isPopupShowing();
                state.t(showing);
                state.j = showing;
                return;
            }
            case 11: {
                ((com.google.android.material.timepicker.e_2) payload).m();
                return;
            }
            case 12: {
                RoutineQueue routineQueue = (RoutineQueue) payload;
                try {
                    // Blocks whichever thread runs this for 3000 ms; an interrupt cuts the wait
                    // short, and the rest of the case still runs.
                    Thread.sleep(3000L);
                } catch (InterruptedException e5) {
                    e5.printStackTrace();
                }
                // The queue starts only while a RoutineQueue instance is still set after the wait.
                if (RoutineQueue.instance != null) {
                    com.bumptech.glide.e_2.r("Popcorn_RoutineQueue", "QUEUE_REMOVED_TIME");
                    com.bumptech.glide.e_2.r("Popcorn_RoutineQueue", "startQueueAction()");
                    // The started flag makes the start happen once per queue object, however many
                    // times this task runs.
                    if (!routineQueue.started) {
                        routineQueue.started = true;
                        routineQueue.startQueueAction();
                        return;
                    }
                    return;
                }
                return;
            }
            case 14: {
                s0_2 task5 = (s0_2) payload;
                // The socket held in task5.b is closed without any close exception reaching this
                // code.
                PopcornUtil.closeQuietly((BluetoothSocket) task5.b);
                return;
            }
            default: {
                // Reached for kinds 7, 8 and every other value without a case, so any of them must
                // carry a TermsConditionsPresenter.
                TermsConditionsPresenter presenter = (TermsConditionsPresenter) payload;
                // The diagnostic preference defaults to false when it has never been stored, so
                // the box shows unchecked.
                boolean enabled = com.bumptech.glide.e_2.B("preference_setup_wizard.report_diagnostic_info", false);
                DetailRow e6 = presenter.diagnosticCheckBox;
                // The checkbox is updated only once the presenter has created it; before that, the
                // stored value is simply not shown.
                if (e6 != null) {
                    e6.setChecked(enabled);
                    return;
                }
                return;
            }
        }
    }
}
