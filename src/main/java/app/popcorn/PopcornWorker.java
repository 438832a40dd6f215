/*
 * Several unrelated helpers share this one class, and each constructor sets kind and fills owner
 * and data for one role. The roles are search-screen touch and history callbacks, byte-array
 * building, underlined-span text, a SQLite log store, HTTP response conversion and callback relay,
 * account token storage followed by a user-info request, bottom-sheet inset handling, receiver and
 * notification-listener binding, and an equalizer home item. Methods cast owner and data to the
 * types their role needs, so call a method only on an instance built by a constructor that stores
 * those types. Several methods overwrite data as a cache, so it is mutable state shared across
 * calls.
 */
package app.popcorn;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.service.notification.NotificationListenerService;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.p0_2;

import sesl.material.BottomSheetBehavior;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.bixbyroutine.RoutineActionProvider;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.hearablemgr.core.searchable.view.OnClickSearchHistoryItem;
import com.samsung.accessory.hearablemgr.core.service.AmbientSoundDuringCallNotiReceiver;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.core.service.CoreServiceListener;
import com.samsung.accessory.hearablemgr.core.service.EmptySpatialSensorManager;
import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;
import com.samsung.accessory.hearablemgr.module.home.HomeClickListener;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.hearablemgr.module.elsanor.server.response.SaAuthInfoResponse;
import com.samsung.accessory.hearablemgr.module.elsanor.server.response.SaJsonErrorResponse;
import com.samsung.accessory.hearablemgr.module.elsanor.view.webview.SaWebViewRelayActivity;
import com.samsung.accessory.popcornmgr.R;
import com.samsung.accessory.popcornmgr.core.notification.NotificationListener;

import analytics.AnalyticsConfig;
import analytics.AnalyticsSettings;
import feature.PopcornUtil;
import app.command.FragmentUtils;
import app.bluetooth.CommonUtils;
import app.device.Constants;
import app.ui.SingleClickListener;
import app.popcorn.ui.ListenerClickableSpan;
import app.popcorn.live.Callback;
import app.searchresult.SearchResultPresenter;
import searchresult.SearchResultView;
import app.task.Task;
import app.home.items.ItemBinder;
import app.notify.NotificationSettings;
import popcorn.util.Record;
import app.elsanor.handler.UserInfoHandler;
import app.util.ApiRequest;
import app.util.FilterableReceiver;
import app.device2.PopcornEventReceiver;
import app.broadcast.EventReceiver;
import app.broadcast.BottomSheetInsetsCallback;
import profile.util.ElsaNorLog;
import profile.util.ServiceHolder;
import settings.SettingsBroadcastReceiver;
import device.DeviceVersionUtil;
import display.CutoutUtil;
import graphics.InsetValues;
import http.HttpCall;
import http.HttpResponse;
import http.ResponseCallback;
import http.ResponseConverter;
import io.ByteSource;
import json.JsonStreamReader;
import logs.LogDatabase;
import net.CharsetReader;
import net.ContentType;
import net.RawResponse;
import net.ResponseContent;
import network.RequestDispatcher;
import prefs.PreferenceStore;
import text.TextCharsets;
import ui.LayoutUtils;

import insets.InsetsImpl;
import insets.InsetsConsumer;
import insets.InsetsListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The interfaces stand for the roles an instance can play. Which implementation is meaningful
 * depends on kind and on what the constructor placed in owner and data.
 */
public final class PopcornWorker implements InsetsListener, ItemBinder, Task, ResponseConverter, OnClickSearchHistoryItem
{
    /**
     * Role selector set by every constructor. The switch statements read it, and when no case
     * matches they take the default branch.
     */
    public int kind;
    /**
     * Primary collaborator of the role, such as a context, a weak reference, a database helper, a
     * byte order, a callback or a spannable.
     */
    public Object owner;
    /**
     * Secondary state of the role, such as a receiver, a byte list, extracted span texts, a record
     * queue, a cached view, or the last object fetched from a weak reference.
     */
    public Object data;

    /**
     * Kind 8 creates a receiver and registers it as a CoreService listener. dispatch later removes
     * the same receiver, so data must not be replaced in between.
     */
    public PopcornWorker(CoreService coreService)
    {
        kind = 8;
        AmbientSoundDuringCallNotiReceiver receiver = new AmbientSoundDuringCallNotiReceiver();
        data = receiver;

        owner = coreService;
        // The listener is added only after owner and data are set, so dispatch can always find the
        // service and the receiver to unregister.
        coreService.addListener(receiver);
    }

    /**
     * Kind 9 only stores the given object in owner; no method here branches on kind 9.
     */
    public PopcornWorker(androidx.fragment.app.v_2 v)
    {
        kind = 9;
        owner = v;
    }

    /**
     * Holding the activity weakly keeps this callback from keeping the screen alive. Each use must
     * handle get() returning null once the activity is collected.
     */
    public PopcornWorker(SearchResultActivity searchResultActivity)
    {
        kind = 6;
        owner = new WeakReference<SearchResultActivity>(searchResultActivity);
    }

    /**
     * Kind 7 holds the presenter weakly for the same reason; onTouchHideKeyboard and
     * saveSearchQuery dereference it on each call.
     */
    public PopcornWorker(SearchResultPresenter searchResultPresenter)
    {
        kind = 7;
        owner = new WeakReference<SearchResultPresenter>(searchResultPresenter);
    }

    /**
     * Case 6 hides the keyboard through the activity. Every other kind is treated as the presenter
     * variant and reaches the activity through the presenter's view.
     */
    public final void onTouchHideKeyboard()
    {
        SearchResultActivity searchResultActivity;
        switch(kind)
        {
            case 6:
                CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "OnClickSearchHistoryItemClass onTouchListener");
                // The dereferenced object is cached in data, so a collected referent leaves data
                // null and the call does nothing.
                if ((WeakReference)owner != null)
                {
                    data = ((WeakReference<SearchResultActivity>)owner).get();
                }

                // This null check covers both a collected activity and a missing reference.
                if ((SearchResultActivity)data != null)
                {
                    CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", "onTouchListener hide keyboard");
                    searchResultActivity = (SearchResultActivity)data; 
                    searchResultActivity.hideKeyboard();
                }

                return; 
            // The default branch assumes owner wraps a SearchResultPresenter, which only the kind
            // 7 constructor guarantees.
            default:
                CommonUtils.logInfoSearch("Popcorn_SearchResultPresenter", "onTouchListener: ");
                if ((WeakReference)owner != null)
                {
                    data = ((WeakReference<SearchResultPresenter>)owner).get();
                }

                if ((SearchResultPresenter)data != null)
                {
                    // The presenter's view is cast straight to the activity, so this path only
                    // works while the view is that activity. The getClass call on the next line
                    // throws if the view is null.
                    searchResultActivity = (SearchResultActivity)((SearchResultPresenter)data).view; 
                    searchResultActivity.getClass();
                    CommonUtils.logInfo("Popcorn_SearchResultActivity", "onTouchListenerFromPresenter hide keyboard");
                    searchResultActivity.hideKeyboard();
                }

                return; 
        }
    }

    /**
     * The touch callback forwards to onTouchHideKeyboard, so the kind decides whether the activity
     * or the presenter path runs.
     */
    @Override
    public final void onTouchListener()
    {
        onTouchHideKeyboard();
    }

    /**
     * Kind 6, the recent-queries list of the search screen: a tapped query is searched again.
     */
    @Override
    public final void onClick(String query)
    {
        // If the activity has been collected the tap is ignored instead of raising an error.
        SearchResultActivity searchResultActivity = ((WeakReference<SearchResultActivity>)owner).get();
        if (searchResultActivity != null)
        {
            searchResultActivity.onHistoryItemClick(query);
        }
    }

    /**
     * Removal needs both a live activity and its history manager; if either is missing, the query
     * stays stored.
     */
    @Override
    public final void removeFromHistory(String query)
    {
        // The history manager is checked too, because the activity can still be alive before or
        // after its manager is set.
        SearchResultActivity searchResultActivity = ((WeakReference<SearchResultActivity>)owner).get();
        if (searchResultActivity != null && searchResultActivity.searchHistoryManager != null)
        {
            searchResultActivity.searchHistoryManager.removeQuery(query);
        }
    }

    /**
     * An empty history hides the recent-queries card.
     */
    @Override
    public final void searchHistoryIsEmpty(boolean empty)
    {
        // true hides the card (GONE, taking no space) and false shows it.
        SearchResultActivity searchResultActivity = ((WeakReference<SearchResultActivity>)owner).get();
        if (searchResultActivity != null)
        {
            searchResultActivity.recentSearchesLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Used by the presenter role: the query is handed to the presenter's view, which must be the
     * activity, and is dropped if the presenter or its view is gone.
     */
    public final void saveSearchQuery(String query)
    {
        CommonUtils.logInfoSearch("Popcorn_SearchResultPresenter", "saveSearchQuery: query: " + query);
        // As in onTouchHideKeyboard, data caches the referent, so a collected presenter makes data
        // null and nothing is saved.
        if ((WeakReference)owner != null)
        {
            data = ((WeakReference<SearchResultPresenter>)owner).get();
        }

        if ((SearchResultPresenter)data != null)
        {
            SearchResultPresenter presenter = (SearchResultPresenter)data;
            presenter.getClass();
            CommonUtils.logInfoSearch("Popcorn_SearchResultPresenter", "saveSearchQuery: SAVE HISTORY QUERY: " + query);
            // The view may be detached, so a null view skips saving rather than failing.
            SearchResultView view = presenter.view;
            if (view != null)
            {
                ((SearchResultActivity)view).saveSearchQuery(query);
            }
        }
    }

    /**
     * The Context constructor chooses its role by i. Value 5 registers a PopcornEventReceiver, 13
     * sets up the log table, and any other value takes the default branch, which enables or
     * disables the routine provider component and registers an EventReceiver.
     */
    public PopcornWorker(Context context, int i)
    {
        kind = i;
        // default is written first but still matches only values other than 5 and 13; the case 13
        // branch is last, so it needs no break.
        switch(i)
        {
            default:
                data = new EventReceiver(4, this);
                owner = context;
                com.bumptech.glide.e_2.r("Popcorn_RoutineReceiverManager", "onCreate()");
                Context ctx = (Context)owner; 
                com.bumptech.glide.e_2.r("Popcorn_RoutineUtils", "initialize()");
                ComponentName routineComponentName = new ComponentName(ctx, RoutineActionProvider.class);
                // Whether the routine action provider component is enabled depends only on this
                // version check. DONT_KILL_APP on the next call keeps the process running while
                // the state changes.
                boolean isSupported = DeviceVersionUtil.isSupported(ctx, 110100);
                FragmentUtils.logBoolean("changeComponentEnableState :: ", isSupported, "Popcorn_RoutineUtils");
                int mode;
                if(isSupported)
                {
                    mode = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
                }
                else
                {
                    mode = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
                }

                // The state is set on every construction in either direction, so an older device
                // also ends up with the component disabled.
                Application.instance.getPackageManager().setComponentEnabledSetting(routineComponentName, mode,
                        PackageManager.DONT_KILL_APP);

                IntentFilter filter = new IntentFilter();
                filter.addAction("com.samsung.android.game.gos.ACTION_GAME_RESUME_PAUSE");
                // The receiver listens for the single action added to the filter, with the
                // permission passed as the broadcaster requirement.
                Constants.registerReceiver((Context)owner, (BroadcastReceiver)data, filter, "android.permission.WRITE_SECURE_SETTINGS", 2);
                break;

            // The receiver gets this instance, and dispatch's kind 5 branch later passes the same
            // receiver out again.
            case 5:
                PopcornEventReceiver receiver = new PopcornEventReceiver(2, this);
                data = receiver;

                owner = context;
                com.bumptech.glide.c_2.p(context, receiver, 4);
                break;

            // Same setup as the LogDatabase constructor: create the table if missing, then prune
            // old rows.
            case 13:
                data = new LinkedBlockingQueue<Record>();
                LogDatabase logDatabase = new LogDatabase(context);
                owner = logDatabase;

                logDatabase.getWritableDatabase()
                        .execSQL("CREATE TABLE IF NOT EXISTS logs_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, logtype TEXT, data TEXT)");
                // Deletes every row whose timestamp is at most 5, so only rows stored with very
                // small timestamps are removed.
                deleteLogsBefore(5L);
        }
    }

    /**
     * Kind 4 collects bytes into an ArrayList. owner holds a File rather than a ByteOrder, so only
     * addByte and toByteArray apply here.
     */
    public PopcornWorker(File file)
    {
        kind = 4;
        data = new ArrayList<Byte>();
        owner = file;
    }

    /**
     * Kind 11 turns a format string with i pairs of placeholders into styled text and records the
     * text of each resulting span.
     */
    public PopcornWorker(int i, String s)
    {
        kind = 11;
        // The arguments alternate opening and closing underline tags. For i = 2 they are <u>,
        // </u>, <u>, </u>, so in "%s A %s and %s B %s" the words A and B each end up inside one
        // underline pair.
        Object[] args = new Object[i * 2];
        for(int j = 0; j < args.length; j++)
        {
            String tag;
            if(j % 2 == 0)
                tag = "<u>";
            else
                tag = "</u>";

            args[j] = tag;
        }

        // Html.fromHtml turns the tags into spans, and the SpannableString copy lets applySpan add
        // more spans later.
        owner = new SpannableString(Html.fromHtml(String.format(s, args)));
        // Spans of every type are collected in the order getSpans returns them, and that index is
        // the one getStringAt and applySpan use.
        Object[] spans = ((SpannableString)owner).getSpans(0, ((SpannableString)owner).length(), Object.class);
        if(spans != null)
        {
            String[] spanTexts = new String[spans.length];
            for(int j = 0; j < spans.length; j++)
            {
                SpannableString spannable = (SpannableString)owner;

                // Each entry is the covered substring. In the example above, index 0 holds "A" and
                // index 1 holds "B".
                spanTexts[j] = spannable.subSequence(spannable.getSpanStart(spans[j]), ((SpannableString)owner).getSpanEnd(spans[j])).toString();
            }

            data = spanTexts;
        }
        else
        {
            data = new String[0];
        }
    }

    /**
     * Creates the logs_v2 table if it is missing, so later inserts and queries can rely on it.
     * Then rows with timestamps up to 5 are pruned.
     */
    public PopcornWorker(LogDatabase logDatabase)
    {
        kind = 13;
        data = new LinkedBlockingQueue<Record>();
        owner = logDatabase;
        logDatabase.getWritableDatabase()
                .execSQL("CREATE TABLE IF NOT EXISTS logs_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, logtype TEXT, data TEXT)");
        deleteLogsBefore(5L);
    }

    /**
     * Deletes each logs_v2 row whose timestamp is at most l. The string built here is the WHERE
     * clause, and there are no bound arguments.
     */
    public final void deleteLogsBefore(long l)
    {
        String nullColumnHack = FragmentUtils.concatLong("timestamp <= ", l);
        ((LogDatabase)owner).getWritableDatabase().delete("logs_v2", nullColumnHack, null);
    }

    /**
     * The value is autoboxed into the list held in data. Any kind with a byte list in data (2 or
     * 4) can use this.
     */
    public final void addByte(byte b)
    {
        ((List)data).add(b);
    }

    /**
     * Appends the whole backing array whatever the buffer's position, so buffers must be sized
     * exactly to what was written, as putInt and putShort do.
     */
    public final void appendBytes(ByteBuffer byteBuffer)
    {
        // array() needs a heap buffer with an accessible array, which ByteBuffer.allocate
        // provides.
        byte[] bytes = byteBuffer.array();
        for(int i = 0; i < bytes.length; i++)
        {
            ((List)data).add(bytes[i]);
        }

    }

    /**
     * Adds characterStyle over the same range as the i-th span currently on the text. An index
     * past the end is ignored, and a negative index throws.
     */
    public final void applySpan(int i, CharacterStyle characterStyle)
    {
        Object[] spans = ((SpannableString)owner).getSpans(0, ((SpannableString)owner).length(), Object.class);
        // Spans are fetched again on each call, so spans added by earlier applySpan calls are part
        // of the array being indexed.
        if(spans != null && i < spans.length)
        {
            Object span = spans[i];
            ((SpannableString)owner).setSpan(characterStyle, ((SpannableString)owner).getSpanStart(span),
                    ((SpannableString)owner).getSpanEnd(span), 33);
        }

    }

    /**
     * Makes the i-th span both bold and clickable; clicks go to singleClickListener through
     * ListenerClickableSpan.
     */
    public final void applyStyledSpans(int i, SingleClickListener singleClickListener)
    {
        // StyleSpan(1) uses Typeface.BOLD. The flag 33 used by applySpan is
        // SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not styled.
        applySpan(i, new StyleSpan(1));
        applySpan(i, new ListenerClickableSpan(singleClickListener));
    }

    /**
     * Teardown matching the constructors: kind 5 passes its receiver to c_2.q, and every other
     * kind assumes the kind 8 state and removes the receiver from the CoreService.
     */
    public final void dispatch()
    {
        switch(kind)
        {
            case 5:
                com.bumptech.glide.c_2.q((Context)owner, (FilterableReceiver)data);
                break;
            // Reaching this branch from any kind other than 8 fails at the CoreService cast.
            default:
                ((CoreService)owner).removeListener((CoreServiceListener)data);
                break;
        }
    }

    /**
     * Binds the equalizer home item: it caches the description TextView for release to update, and
     * clicks go to a HomeClickListener of type 6 that holds this binder.
     */
    @Override
    public final void bind(View view)
    {
        // data is overwritten here, so release must run after bind or its TextView cast fails.
        data = view.findViewById(R.id.text_description_equalizer);
        view.findViewById(R.id.layout_item_equalizer).setOnClickListener(new HomeClickListener(6, this));
    }

    /**
     * Relays one raw HTTP response: it parses with the HttpCall in data, then hands the result to
     * the ResponseCallback in owner.
     */
    public final void handleResponse(RawResponse response)
    {
        HttpResponse result; 
        try
        {
            // If parsing fails, onFailure is reported and onResponse is never called, so the
            // callback sees exactly one outcome.
            result = ((HttpCall)data).parseResponse(response);
        }
        catch(Throwable e)
        {
            // The error goes to CutoutUtil.throwIfFatal before anything else, and only then is it
            // reported as a failure.
            CutoutUtil.throwIfFatal(e);
            notifyFailure(e);
            return;
        }

        try
        {
            ((ResponseCallback)owner).onResponse((HttpCall)data, result);
        }
        catch(Throwable e)
        {
            // A throw inside the callback's onResponse is printed but not reported as a failure,
            // so onFailure cannot follow onResponse.
            CutoutUtil.throwIfFatal(e);
            e.printStackTrace();
        }
        
    }

    /**
     * Both the default and case 15 labels reach the same code, so every kind delegates to
     * parseBody, which makes the real choice.
     */
    @Override
    public final Object convert(Object object)
    {
        switch(kind)
        {
           default:
           case 15:
               ResponseContent body = (ResponseContent) object;
               return parseBody(body);
        }
    }

    /**
     * Case 15 decodes through the Callback in owner into the Class in data. Other kinds read JSON
     * with the parser in owner and the adapter in data. Both close the body in finally, even when
     * decoding throws.
     */
    public final Object parseBody(ResponseContent responseBody)
    {
        switch(kind)
        {
            // The body is closed whether decode returns or throws, so callers must not read
            // responseBody afterwards.
            case 15:
                try
                {
                    ByteSource source = responseBody.source();

                    return ((Callback)owner).decode(source, (Class)data);
                }
                finally
                {
                    responseBody.close();
                }
            // The gson objects have short names, so they are used only as the code shows: owner
            // supplies strictness, and data reads the value.
            default:

                com.google.gson.j_2 gson = (com.google.gson.j_2)owner;
                CharsetReader reader = responseBody.reader;
                // The reader is created once and cached on the body, so a second read of the same
                // body reuses it.
                if(reader == null)
                {
                    ByteSource source = responseBody.source();
                    ContentType contentType = responseBody.contentType();
                    Charset charset;
                    // The charset comes from the content type, with UTF-8 used when the type is
                    // missing or names no charset. For example, a body declared as text/plain with
                    // no charset is read as UTF-8.
                    if(contentType == null || (charset = contentType.charset(TextCharsets.UTF8)) == null)
                    {
                        charset = TextCharsets.UTF8;
                    }
                    reader = new CharsetReader(source, charset);
                    responseBody.reader = reader;
                }
                gson.getClass();
                JsonStreamReader jsonReader = new JsonStreamReader(reader);
                // The reader takes the parser's strictness, so lenient or strict parsing matches
                // the configured parser.
                jsonReader.strictness = gson.j;

                Object result;
                try
                {
                    result = ((com.google.gson.a0_2) data).b(jsonReader);
                    // After the value is read, a peek result other than 10 throws, which rejects
                    // bodies with content left after the first JSON value.
                    if (jsonReader.peek() != 10)
                    {
                        throw new com.google.gson.n_2("JSON document was not fully consumed.");
                    }
                }
                finally
                {
                    responseBody.close();
                }
                return result;
        }
    }

    /**
     * Returns the text of span i recorded by the kind 11 constructor. Indexes past the end give
     * null, and a negative index throws.
     */
    public final String getStringAt(int i)
    {
        if(i > ((String[])data).length - 1)
            return null;

        return ((String[])data)[i];
    }

    /**
     * Stores one record in logs_v2. The id is left out, so the AUTOINCREMENT key assigns it.
     */
    public final void insertLog(Record record)
    {
        SQLiteDatabase db = ((LogDatabase)owner).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("timestamp", record.timestamp);
        values.put("data", record.data);
        // The numeric log type is stored as text through FragmentUtils.targetName, and queryLogs
        // reads that text back.
        values.put("logtype", FragmentUtils.targetName(record.logType));

        db.insert("logs_v2", null, values);
    }

    /**
     * Exceptions from the callback's onFailure are printed, not thrown, so failure reporting never
     * propagates back into handleResponse.
     */
    public final void notifyFailure(Throwable th)
    {
        try
        {
            ((ResponseCallback)owner).onFailure((HttpCall)data, th);
        }
        catch(Throwable e)
        {
            CutoutUtil.throwIfFatal(e);
            e.printStackTrace();
        }
    }

    /**
     * A fixed priority of 0 for every kind.
     */
    @Override
    public final int getPriority()
    {
        return 0;
    }

    /**
     * data must be the SaWebViewRelayActivity. The error is logged, and the activity is always
     * finished with result 0.
     */
    public final void handleTokenError(SaJsonErrorResponse errorResponse)
    {
        StringBuilder message = new StringBuilder();
        message.append("requestAccessToken error : ");
        message.append(errorResponse.errorDescription);
        message.append(" ");
        message.append(errorResponse.errorCode);

        ElsaNorLog.logError("SaWebViewRelayActivity", message.toString());
        // Only this exact error code clears both account preference stores. Other errors keep the
        // stored tokens.
        if(errorResponse.errorCode.equals("AUT_1803"))
        {
            ServiceHolder accountPrefs = ((SaWebViewRelayActivity) data).accountPrefs;
            ((SharedPreferences) accountPrefs.primaryManager.preferences).edit().clear().apply();
            ((SharedPreferences) accountPrefs.secondaryManager.preferences).edit().clear().apply();
        }

        // Runs after the optional clearing, so the stores are already empty when the activity
        // finishes.
        SaWebViewRelayActivity.setResultAndFinish((SaWebViewRelayActivity) data, 0);
    }

    /**
     * Saves the token fields, then always requests the user profile, even when the auth info is
     * null. owner must be a Context and data the activity.
     */
    public final void onAuthInfoReceived(SaAuthInfoResponse saAuthInfoResponse)
    {
        ElsaNorLog.logInfo("SaWebViewRelayActivity", "GetAccessTokenRequest: onTokenInfoUpdated");
        PreferenceStore prefHelper =  ((SaWebViewRelayActivity)data).accountPrefs.primaryManager;
        ElsaNorLog.logInfo("SaDataHelper", "setAuthInfo()");
        // A null response skips storage but still falls through to the profile request.
        if(saAuthInfoResponse == null)
        {
            ElsaNorLog.logInfo("SaDataHelper", "setAuthInfo() auth info is null");
        }
        else
        {
            try
            {
                long accessTokenExpiresIn = saAuthInfoResponse.accessTokenExpiresIn;
                long refreshTokenExpiresIn = saAuthInfoResponse.refreshTokenExpiresIn;


                prefHelper.putString("access_token", saAuthInfoResponse.accessToken);
                prefHelper.putString("refresh_token", saAuthInfoResponse.refreshToken);
                prefHelper.putLong(accessTokenExpiresIn, "access_token_expires_in");
                prefHelper.putLong(refreshTokenExpiresIn, "refresh_token_expires_in");
                prefHelper.putString("userId", saAuthInfoResponse.userId);

                long saves_in = -1L;
                long accessTokenCreationTime = accessTokenExpiresIn != -1L ? System.currentTimeMillis() : -1L;
                // -1 means unknown and is kept as -1. Otherwise the lifetime in seconds becomes
                // milliseconds, and the creation time becomes the current clock: 3600 stores
                // 3600000 with a creation time of now.
                long tokenExpiryTime = accessTokenExpiresIn != -1L ? accessTokenExpiresIn * 1000L : -1L;
                long refreshTokenCreationTime = refreshTokenExpiresIn != saves_in ? System.currentTimeMillis() : saves_in;
                long refreshTokenExpiryTime = refreshTokenExpiresIn != saves_in ? refreshTokenExpiresIn * 1000L : -1L;
                prefHelper.putLong(accessTokenCreationTime, "access_token_creation_time");
                prefHelper.putLong(tokenExpiryTime, "access_token_expiry_time");
                prefHelper.putLong(refreshTokenCreationTime, "refresh_token_creation_time");
                prefHelper.putLong(refreshTokenExpiryTime, "refresh_token_expiry_time");
            }
            catch(Exception e)
            {
                ElsaNorLog.logError("SaDataHelper", "setAuthInfo() Exception: " + e);
            }

        }

        SaWebViewRelayActivity saWebViewRelayActivity = (SaWebViewRelayActivity)data;
        Context ctx = (Context) owner;

        saWebViewRelayActivity.getClass();
        
        ElsaNorLog.logInfo("SaWebViewRelayActivity", "requestUserProfileInfo");
        EmptySpatialSensorManager spatialHolder = new EmptySpatialSensorManager(4);

        Uri.Builder uriBuilder = new Uri.Builder().scheme("https");
        SharedPreferences elsaNorPrefs = ctx.getSharedPreferences("samsung_account_prefs", 0);

        ctx.getSharedPreferences("samsung_account_prefs", 0);


        Uri.Builder userinfoUriBuilder = uriBuilder.authority(elsaNorPrefs.getString("auth_server_url", ""))
                .appendPath("v2")
                .appendPath("profile")
                .appendPath("user")
                .appendPath("userinfo");

        ElsaNorLog.logDebug("SaUrlManager", "getUrlForUserInfo " + userinfoUriBuilder.build().toString());

        String userInfoUrl = userinfoUriBuilder.build().toString();
        relay.Callback callback = new relay.Callback(13, saWebViewRelayActivity);

        ElsaNorLog.logInfo("SaGetUserInfoRequest", "requestUserInfo");

        ServiceHolder accountPreferencesHolder = new ServiceHolder(ctx);
        // The request queue is a lazily created static shared through CutoutUtil, so only the
        // first request builds it.
        if (CutoutUtil.requestQueue == null) {
            ElsaNorLog.logInfo("VolleyHelper", "Volley request queue created.");
            CutoutUtil.requestQueue = PopcornUtil.createRequestQueue(Application.instance);
        }

        RequestDispatcher requestQueue = CutoutUtil.requestQueue;


        accountPreferencesHolder.primaryManager.getString("access_token");
        // When no queue is available the profile request is skipped silently.
        if (requestQueue != null) {
            // Both the success and the error listener are UserInfoHandler instances around the
            // same callback, so either outcome reaches the activity through callback 13.
            ApiRequest request = new ApiRequest(spatialHolder,
                    0,
                    userInfoUrl,
                    new UserInfoHandler(spatialHolder, callback),
                    new UserInfoHandler(spatialHolder, callback),
                    accountPreferencesHolder,
                    1);
            requestQueue.add(request);
        }

    }

    /**
     * Writes four bytes in the byte order held in owner. In little-endian, 1 appends 01 00 00 00,
     * and in big-endian 00 00 00 01.
     */
    public final void putInt(int i)
    {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        // owner must be a ByteOrder, which the ByteOrder constructor and the int constructor with
        // 2 provide.
        byteBuffer.order((ByteOrder)owner);
        byteBuffer.putInt(i);
        // The buffer is exactly four bytes, so appendBytes appending the whole array adds nothing
        // extra.
        appendBytes(byteBuffer);
    }

    /**
     * Two-byte version of putInt: in little-endian, 0x0102 appends 02 01.
     */
    public final void putShort(short s)
    {
        ByteBuffer byteBuffer = ByteBuffer.allocate(2);
        byteBuffer.order((ByteOrder)owner);
        byteBuffer.putShort(s);
        appendBytes(byteBuffer);
    }

    /**
     * Copies the boxed list into a new array in list order; the list itself is kept, so later
     * calls keep appending.
     */
    public final byte[] toByteArray()
    {
        byte[] byteArray = new byte[((List)data).size()];
        Iterator iterator = ((List)data).iterator();
        int i = 0;
        while(iterator.hasNext())
        {
            byteArray[i] = (Byte)iterator.next();
            i++;
        }

        return byteArray;
    }

    /**
     * owner holds the BottomSheetInsetsCallback and data the view's original padding. New padding
     * is each inset plus the original padding, so repeated inset passes do not stack.
     */
    @Override
    public final InsetsConsumer onApplyWindowInsets(View view, InsetsConsumer insetsConsumer)
    {
        BottomSheetInsetsCallback insetsCallback = (BottomSheetInsetsCallback)owner;
        p0_2 recyclerViewPadding = (p0_2) data;
        // The original left, right and bottom padding come from fields a, c and d.
        int leftPadding = recyclerViewPadding.a;
        int rightPadding = recyclerViewPadding.c;
        int bottomPadding = recyclerViewPadding.d;

        insetsCallback.getClass();
        InsetsImpl windowInsetsCompat = insetsConsumer.impl;
        InsetValues systemBars = windowInsetsCompat.getInsets(7);
        InsetValues gestureInsets = windowInsetsCompat.getInsets(32);
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)insetsCallback.behavior;
        // The top system-bar inset is stored on the behavior each time, whatever the flags.
        bottomSheetBehavior.v = systemBars.top;
        boolean isRtl = LayoutUtils.isRtl(view);
        int someHorizontalPadding = view.getPaddingLeft();
        int someVerticalPadding = view.getPaddingBottom();
        int anotherHorizontalPadding = view.getPaddingRight();
        int someLeft = systemBars.left;
        int someRight = systemBars.right;
        // When flag n is set, bottom padding becomes the consumer's bottom inset plus the original
        // bottom padding, and the inset is also saved in u.
        if(bottomSheetBehavior.n)
        {
            bottomSheetBehavior.u = insetsConsumer.getBottomInset();
            someVerticalPadding = bottomSheetBehavior.u + bottomPadding;
        }

        // In RTL the leading edge is on the right, so the left inset gets the original right
        // padding: left inset 40 with original left 16 gives 56 in LTR, and 40 plus the original
        // right in RTL.
        if(bottomSheetBehavior.o)
        {
            int somePaddingLeft = someLeft;
            if(isRtl)
                somePaddingLeft += rightPadding;
            else
                somePaddingLeft += leftPadding;

            someHorizontalPadding = somePaddingLeft;
        }

        // Mirror of the left case: the right inset gets the original right padding in LTR and the
        // original left padding in RTL.
        if(bottomSheetBehavior.p)
        {
            int somePaddingRight = someRight;
            if(!isRtl)
                somePaddingRight += rightPadding;
            else
                somePaddingRight += leftPadding;

            anotherHorizontalPadding = somePaddingRight;
        }

        // Despite its name this tracks margin changes. It starts true so that a changed left
        // margin counts, and the else branch resets it.
        boolean paddingChanged = true;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        if(bottomSheetBehavior.r && marginLayoutParams.leftMargin != someLeft)
        {
            marginLayoutParams.leftMargin = someLeft;
        }
        else
        {
            paddingChanged = false;
        }

        if(bottomSheetBehavior.s && marginLayoutParams.rightMargin != someRight)
        {
            marginLayoutParams.rightMargin = someRight;
            paddingChanged = true;
        }

        if(bottomSheetBehavior.t && marginLayoutParams.topMargin != systemBars.top)
        {
            marginLayoutParams.topMargin = systemBars.top;
            paddingChanged = true;
        }

        // Layout params are set again only when a margin actually changed, which avoids an extra
        // layout pass.
        if(paddingChanged)
            view.setLayoutParams(marginLayoutParams);

        // Padding is always set, and the top padding is kept as is.
        view.setPadding(someHorizontalPadding, view.getPaddingTop(), anotherHorizontalPadding, someVerticalPadding);

        int bottom = gestureInsets.bottom;
        // The gesture bottom inset reaches the behavior only when the callback handles gesture
        // insets.
        if(insetsCallback.handleGestureInsets)
            bottomSheetBehavior.l = bottom;


        // I() runs only when the bottom inset or the gesture inset may have changed.
        if(bottomSheetBehavior.n || insetsCallback.handleGestureInsets)
            bottomSheetBehavior.I();


        return insetsConsumer;
    }

    /**
     * Generic constructor: the first argument goes into owner and the last into data. The other
     * three-argument constructor puts them the other way round.
     */
    public PopcornWorker(Object object, int i, Object object2)
    {
        kind = i;
        owner = object;
        data = object2;
    }

    /**
     * Kind 2 with a caller-chosen byte order, using a LinkedList for appends.
     */
    public PopcornWorker(ByteOrder byteOrder)
    {
        kind = 2;
        data = new LinkedList<Byte>();
        owner = byteOrder;
    }

    /**
     * Value 2 gives a little-endian byte builder, and 16 builds the digit tables. Other values set
     * only kind and leave owner and data null.
     */
    public PopcornWorker(int i)
    {
        kind = i;
        if(i == 2)
        {
            data = new LinkedList<Byte>();
            owner = ByteOrder.LITTLE_ENDIAN;
        }
        else if(i == 16)
        {
            // lowercase hex digits and a reverse lookup table indexed by character code
            byte[] digits = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
            owner = digits;
            // The table has one slot per 7-bit character code, so any code outside the table is
            // not covered.
            byte[] lookup = new byte[128];
            data = lookup;
            // Every slot starts at -1, so a character not listed maps to -1.
            for(int j = 0; j < lookup.length; j++)
            {
                lookup[j] = -1;
            }

            // Each digit code points back to its index in owner, so looking up owner[j] gives j.
            for(int j = 0; j < digits.length; j++)
            {
                lookup[digits[j]] = (byte)j;
            }

            // Slots 65 to 70 copy the values of slots 97 to 102, so these codes give the same
            // results as their counterparts.
            lookup[65] = lookup[97];
            lookup[66] = lookup[98];
            lookup[67] = lookup[99];
            lookup[68] = lookup[100];
            lookup[69] = lookup[101];
            lookup[70] = lookup[102];
        }
    }

    /**
     * The first argument goes into data and the second into owner, the reverse of the other
     * three-argument constructor.
     */
    public PopcornWorker(Object object, Object object2, int i)
    {
        kind = i;
        data = object;
        owner = object2;
    }

    /**
     * Reads four bytes as an unsigned little-endian integer: bytes 78 56 34 12 give 0x12345678.
     * Only an immediate end of stream, read returning -1, throws IOException.
     */
    public static long readUnsignedInt(BufferedInputStream input) throws IOException
    {
        byte[] integerBuffer = new byte[4];
        if (input.read(integerBuffer) == -1) throw new IOException();
        // Each byte is masked into a long, so FF FF FF FF becomes 4294967295 instead of -1 through
        // sign extension.
        long result = (( 0xFFL & integerBuffer[3]) << 24) | (( 0xFFL & integerBuffer[2]) << 16) |
                (( 0xFFL & integerBuffer[1]) << 8) | (( 0xFFL & integerBuffer[0]));
        return result;
    }

    /**
     * null streams are ignored, and a close failure is printed instead of thrown, so this can run
     * in cleanup paths.
     */
    public static void closeQuietly(InputStream inputStream)
    {
        if(inputStream != null)
        {
            try
            {
                inputStream.close();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests unbinding only while the listener reports a connection; otherwise it just logs.
     */
    public static void unbindNotificationListener()
    {
        com.bumptech.glide.e_2.r("Popcorn_NotificationListenerBindManagerV2", "deactivateService()");
        if(NotificationListener.isConnected())
        {
            com.bumptech.glide.e_2.r("Popcorn_NotificationListener", "tryToRequestUnbind()");
            try
            {
                NotificationListenerService listenerService;
                // The instance is read under the class lock, and requestUnbind is called outside
                // it. A null instance or any other failure lands in the catch and is only logged.
                synchronized(NotificationListener.class)
                {
                    listenerService = NotificationListener.instance;
                }
                listenerService.requestUnbind();
            }
            catch(Throwable throwable)
            {
                Log.e("Popcorn_NotificationListener", "tryToRequestUnbind() : Exception : " + throwable.getMessage());
            }
        }
        else
        {
            Log.e("Popcorn_NotificationListener", "tryToRequestUnbind() : isConnected() == false");
        }
    }

    /**
     * Runs caller-supplied SQL. The result needs _id, data, timestamp and logtype columns for the
     * getColumnIndex lookups to succeed.
     */
    public final Queue queryLogs(String command)
    {
        ((Queue)data).clear();

        // The same queue is cleared and refilled on each call, so a returned queue is emptied by
        // the next query and should be copied if it must be kept.
        SQLiteDatabase db = ((LogDatabase)owner).getReadableDatabase();

        Cursor cursor = db.rawQuery(command, null);

        while (cursor.moveToNext()) {
            Record record = new Record();
            record.id = cursor.getString(cursor.getColumnIndex("_id"));
            record.data = cursor.getString(cursor.getColumnIndex("data"));
            record.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
            // "dvc" maps to type 1, and any other stored text maps to 2.
            record.logType = (cursor.getString(cursor.getColumnIndex("logtype")).equals("dvc")) ? 1 : 2;
            ((Queue)data).add(record);
        }

        cursor.close();

        // The cursor is closed before returning, and the records are plain copies of the rows.
        return (Queue) data;
    }

    /**
     * Kind 12 only touches the analytics client; every other kind applies and then stores the
     * config from the settings receiver.
     */
    @Override
    public final void run()
    {
        switch(kind)
        {
            case 12:
                ((AnalyticsSettings)data).client.getClass();
                break;
            // applyConfig runs before storeConfig, each with owner as Context and the config held
            // in the receiver's ref.
            default:
                ArgumentChecks.applyConfig((Context)owner, (AnalyticsConfig)((SettingsBroadcastReceiver)data).ref);
                ArgumentChecks.storeConfig((Context)owner, (AnalyticsConfig)((SettingsBroadcastReceiver)data).ref);
                break;
        }
    }

    /**
     * Refreshes the TextView cached by bind with the preset name for the stored equalizer_type
     * value.
     */
    @Override
    public final void release()
    {
        String name = EqualizerActivity.getPresetName(com.bumptech.glide.e_2.N(0, "preference_equalizer.equalizer_type"));
        ((TextView) data).setText(name);
    }

    /**
     * Inverse of unbindNotificationListener: rebind is requested only while the listener is not
     * connected, and owner must be a Context.
     */
    public final void activateNotificationListener()
    {
        com.bumptech.glide.e_2.r("Popcorn_NotificationListenerBindManagerV2", "activateService()");
        Context ctx = (Context)owner;

        if(!NotificationListener.isConnected()) {
            com.bumptech.glide.e_2.r("Popcorn_NotificationListener", "tryToRequestRebind()");
            try
            {
                Class<?> notificationSettingsKotlinClass = NotificationSettings.getListenerClass();
                // The listener component is named from NotificationSettings.getListenerClass. Any
                // failure, including a missing class, is caught and logged.
                NotificationListenerService.requestRebind(new ComponentName(ctx, notificationSettingsKotlinClass));
            }
            catch(Throwable throwable)
            {
                Log.e("Popcorn_NotificationListener", "tryToRequestRebind() : Exception : " + throwable.getMessage());
            }
        }
        else
        {
            Log.e("Popcorn_NotificationListener", "tryToRequestRebind() : isConnected() == true");
        }
    }

}
