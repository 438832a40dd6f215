/*
 * Dispatches Android messages to one of several owner objects, picking the branch from the integer
 * a and casting b to the class that branch expects. Type 0 refreshes the date picker's header text
 * and arrow states, type 1 runs the app bar slide animation, type 2 starts or stops speech, type 3
 * drives the search result screen, types 4 and 5 finish notification list retrieval, and every
 * other type drives the download and install screen. A caller must pair each type with an owner of
 * the matching class, or handleMessage throws ClassCastException on the first message. Messages
 * run on the Looper the handler was bound to at construction.
 */
package androidx.picker.widget;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.SeslImmersiveScrollBehavior;
import com.samsung.accessory.hearablemgr.core.searchable.util.TextHighlightUtil;
import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.hearablemgr.module.notification.NewManageNotificationActivity;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;
import com.samsung.accessory.hearablemgr.module.softwareupdate.DownloadAndInstallActivity;
import com.samsung.accessory.popcornmgr.R;
import accessibility.LabelHelper;
import app.bluetooth.CommonUtils;
import app.popcorn.PopcornWorker;
import fota.WfotaMainManager;
import logging.LogHelper;
import logging.LogUtil;
import app.notify.NotificationServiceHolder;
import app.notify.TtsController;
import res.PickerStrings;
import scroll.ImmersiveScrollListener;
import app.searchresult.ResultCard;
import app.searchresult.SearchQueryTask;
import app.searchresult.SearchResultPresenter;
import searchresult.SearchResultView;
import app.settings.SettingItemsAdapter;
import app.settings.SettingsView;
import tips.TipsView;
import views.ViewUtils;

import java.util.ArrayList;

public final class e_2 extends Handler {
    // Selects which owner this handler serves; b is that owner.
    public int a;
    public final Object b;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * called on a thread that has one, or Handler throws at construction.
     */
    public e_2(int type, Object owner) {
        super();
        this.a = type;
        this.b = owner;
    }

    /**
     * Fixes the type to 3 so messages go to the search branch. Like the two-argument form, it
     * binds to the calling thread's Looper.
     */
    public e_2(SearchResultPresenter searchResultPresenter) {
        this.a = 3;
        this.b = searchResultPresenter;
    }

    /**
     * Delegates to the two-argument constructor with type 4, so messages go to the
     * manage-notifications branch and the handler binds to the calling thread's Looper.
     */
    public e_2(NewManageNotificationActivity newManageNotificationActivity) {
        this(4, newManageNotificationActivity);
        this.a = 4;
    }

    /**
     * Binds to the given Looper instead of the caller's, so messages can be handled on another
     * thread. Note the argument order: owner first and type last, unlike the two-argument
     * constructor.
     */
    public e_2(Object owner, Looper looper, int type) {
        super(looper);
        this.a = type;
        this.b = owner;
    }

    /**
     * Both branches send an empty Message that carries only what and targets this handler. It is
     * queued and later delivered to handleMessage on this handler's Looper, never run inline.
     */
    public final void a(int what) {
        switch (this.a) {
            case 4:
                sendMessage(Message.obtain(this, what));
                return;
            default:
                sendMessage(Message.obtain(this, what));
                return;
        }
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        switch (this.a) {
            case 0: {
                super.handleMessage(msg);
                Object target = this.b;
                int what = msg.what;
                // For what 1000, nothing happens unless t.get(1) lies within getMinYear() to
                // getMaxYear(), inclusive at both ends.
                if (what == 1000) {
                    SeslDatePicker seslDatePicker = (SeslDatePicker) target;
                    if (seslDatePicker.t.get(1) <= seslDatePicker.getMaxYear() && seslDatePicker.t.get(1) >= seslDatePicker.getMinYear()) {
                        String dateText = SeslDatePicker.b(seslDatePicker, seslDatePicker.t);
                        seslDatePicker.W.setText(dateText);
                        // The announcement is skipped when the text built from t equals the text
                        // built from q, so an unchanged value is not spoken again.
                        if (!SeslDatePicker.b(seslDatePicker, seslDatePicker.t).equals(SeslDatePicker.b(seslDatePicker, seslDatePicker.q))) {
                            seslDatePicker.U.announceForAccessibility(seslDatePicker.W.getText());
                        }
                        // The content description is the header text, a comma and a string chosen
                        // by x: the switch-to-month-day-year description when x is 0, and the
                        // switch-to-calendar description otherwise.
                        int descriptionId = seslDatePicker.x == 0
                                ? PickerStrings.sesl_date_picker_switch_to_month_day_year_view_description
                                : PickerStrings.sesl_date_picker_switch_to_calendar_description;
                        seslDatePicker.W.setContentDescription(dateText + ", " + seslDatePicker.h.getString(descriptionId));
                        break;
                    }
                } else if (what == 1001) {
                    SeslDatePicker seslDatePicker2 = (SeslDatePicker) target;
                    // When x is 1, d and a are both called with 0 and false. W then sends
                    // accessibility event type 8, which is TYPE_VIEW_FOCUSED.
                    if (seslDatePicker2.x == 1) {
                        SeslDatePicker.d(seslDatePicker2, 0.0f, false);
                        SeslDatePicker.a(seslDatePicker2, 0.0f, false);
                        seslDatePicker2.W.sendAccessibilityEvent(8);
                        break;
                    } else {
                        // The labelFor link is set only when LabelHelper returns an id other than
                        // -1.
                        int labelForId = LabelHelper.getLabelForId();
                        if (labelForId != -1) {
                            ViewUtils.setLabelFor(seslDatePicker2.i0, labelForId);
                            ViewUtils.setLabelFor(seslDatePicker2.j0, labelForId);
                        }
                        com.bumptech.glide.e_2.T0(seslDatePicker2.i0, seslDatePicker2.getResources().getString(PickerStrings.sesl_date_picker_decrement_month));
                        com.bumptech.glide.e_2.T0(seslDatePicker2.j0, seslDatePicker2.getResources().getString(PickerStrings.sesl_date_picker_increment_month));
                        int currentPosition = seslDatePicker2.O;
                        // The pair of calls depends on where O sits in a range of P positions. An
                        // interior O passes 1.0 and true to both d and a. P of 1 passes 0.4 and
                        // false to both. O of 0 gives d 0.4/false and a 1.0/true, and O of P-1
                        // gives the reverse. For example, with P=5, O=0 takes the first-edge case
                        // and O=2 the interior one. With P=2, O=0 fails the interior test and
                        // lands on the O==0 case. An O outside 0..P-1 matches no case and calls
                        // nothing, not even l().
                        if (currentPosition > 0 && currentPosition < seslDatePicker2.P - 1) {
                            SeslDatePicker.d(seslDatePicker2, 1.0f, true);
                            SeslDatePicker.a(seslDatePicker2, 1.0f, true);
                        } else {
                            int positionCount = seslDatePicker2.P;
                            if (positionCount == 1) {
                                SeslDatePicker.d(seslDatePicker2, 0.4f, false);
                                SeslDatePicker.a(seslDatePicker2, 0.4f, false);
                                seslDatePicker2.l();
                            } else if (currentPosition == 0) {
                                SeslDatePicker.d(seslDatePicker2, 0.4f, false);
                                SeslDatePicker.a(seslDatePicker2, 1.0f, true);
                                seslDatePicker2.l();
                            } else if (currentPosition == positionCount - 1) {
                                SeslDatePicker.d(seslDatePicker2, 1.0f, true);
                                SeslDatePicker.a(seslDatePicker2, 0.4f, false);
                                seslDatePicker2.l();
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case 1:
                if (msg.what == 100) {
                    SeslImmersiveScrollBehavior behavior = (SeslImmersiveScrollBehavior) this.b;
                    // Only message 100 is handled, and only while S() returns true. Otherwise the
                    // message is dropped without animating.
                    if (behavior.S()) {
                        int scrollRange = -behavior.D.getUpNestedPreScrollRange();
                        CoordinatorLayout coordinatorLayout = behavior.E;
                        AppBarLayout appBarLayout = behavior.D;
                        behavior.b0 = scrollRange;
                        // A cubic Bezier easing with control points (0.17, 0.17) and (0.2, 1.0),
                        // used for the 150 ms slide below.
                        PathInterpolator interpolator = new PathInterpolator(0.17F, 0.17F, 0.2F, 1.0F);
                        float offset = behavior.D.g();
                        float endValue = -behavior.D.getHeight() + offset;
                        int[] lastValue = {0};
                        ValueAnimator animator = behavior.c0;
                        // The animator is created once and keeps its update listener. Later
                        // messages reuse it and cancel any run in progress before restarting.
                        if (animator == null) {
                            (behavior.c0 = new ValueAnimator()).addUpdateListener(new ImmersiveScrollListener(behavior, lastValue, coordinatorLayout, appBarLayout));
                        } else {
                            animator.cancel();
                        }
                        behavior.c0.addListener(new androidx.appcompat.widget.e_2(3, behavior));
                        behavior.c0.setDuration(150L);
                        behavior.c0.setInterpolator(interpolator);
                        behavior.c0.setStartDelay(0L);
                        // The animation ends at -height + g(), cast to int. It starts from -height
                        // when Z is set and from the end value otherwise. For example, with height
                        // 200 and g() 50 the end is -150: with Z set it animates from -200 to
                        // -150, and without Z it starts and ends at -150.
                        behavior.c0.setIntValues(behavior.Z ? -behavior.D.getHeight() : (int) endValue, (int) endValue);
                        behavior.c0.start();
                    }
                }
                break;
            case 2: {
                LogUtil.logWithInt(new StringBuilder("mTTSControlHandler() : "), msg.what, "Popcorn_NotificationTTSCore");
                Object ttsTarget = this.b;
                int ttsWhat = msg.what;
                // What 0 calls start(true) on the owner. What 1 first removes any queued what 0
                // message, so a start still waiting in the queue cannot run after the stop. Other
                // values are only logged.
                if (ttsWhat == 0) {
                    com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCore", "TTS_START");
                    ((TtsController) ttsTarget).start(true);
                    break;
                } else if (ttsWhat == 1) {
                    com.bumptech.glide.e_2.r("Popcorn_NotificationTTSCore", "TTS_STOP");
                    removeMessages(0);
                    TtsController ttsController = (TtsController) ttsTarget;
                    // stop(true) runs only while the controller reports it is speaking.
                    if (ttsController.isSpeaking()) {
                        ttsController.stop(true);
                        break;
                    }
                }
                break;
            }
            case 3: {
                CommonUtils.logInfoSearch("Popcorn_SearchResultPresenter", "SearchResult handleMessage what: " + msg.what);
                int searchWhat = msg.what;
                // Query must be non-empty here, because charAt(0) throws on an empty string.
                if (searchWhat == 0) {
                    // A leading '#' switches to the tag search of setting items.
                    if (((SearchResultPresenter) this.b).query.charAt(0) == '#') {
                        SearchResultPresenter searchResultPresenter = (SearchResultPresenter) this.b;
                        // The '#' is stripped and stored back into the presenter, so later reads
                        // of query see the stripped text. For example, "#volume" becomes "volume".
                        searchResultPresenter.query = searchResultPresenter.query.substring(1);
                        String tagQuery = searchResultPresenter.query;
                        CommonUtils.logInfoSearch("Popcorn_SearchResultPresenter", "startSettingItemsForTagsSearch");
                        SearchQueryTask tagsTask = searchResultPresenter.tagsSearchTask;
                        Handler searchHandler = searchResultPresenter.handler;
                        if (tagsTask == null) {
                            searchResultPresenter.tagsSearchTask = new SearchQueryTask(searchResultPresenter, tagQuery, 1);
                        } else {
                            // A reused task in mode 0 gets the trimmed query unless trimming
                            // leaves nothing. For example, "  abc " becomes "abc", but "   " is
                            // kept as it is. Any other mode stores the query unchanged.
                            switch (tagsTask.mode) {
                                case 0:
                                    tagsTask.query = !tagQuery.trim().isEmpty() ? tagQuery.trim() : tagQuery;
                                    break;
                                default:
                                    tagsTask.query = tagQuery;
                                    break;
                            }
                            // Any pending post of this same runnable is removed before posting
                            // again, so a burst of queries leaves at most one queued tag search. A
                            // newly created task has nothing to remove.
                            searchHandler.removeCallbacks(searchResultPresenter.tagsSearchTask);
                        }
                        searchHandler.post(searchResultPresenter.tagsSearchTask);
                        break;
                    } else {
                        SearchResultPresenter searchResultPresenter = (SearchResultPresenter) this.b;
                        String searchQuery = searchResultPresenter.query;
                        CommonUtils.logInfoSearch("Popcorn_SearchResultPresenter", "startSearching");
                        SearchQueryTask searchTask = searchResultPresenter.searchTask;
                        if (searchTask == null) {
                            searchResultPresenter.searchTask = new SearchQueryTask(searchResultPresenter, searchQuery, 0);
                        } else {
                            switch (searchTask.mode) {
                                case 0:
                                    searchTask.query = !searchQuery.trim().isEmpty() ? searchQuery.trim() : searchQuery;
                                    break;
                                default:
                                    searchTask.query = searchQuery;
                                    break;
                            }
                        }
                        Handler searchHandler = searchResultPresenter.handler;
                        // Unlike the tag path, this clears every pending callback and message on
                        // the presenter's handler, including a queued tag search, before posting
                        // the plain search.
                        searchHandler.removeCallbacksAndMessages(null);
                        searchHandler.post(searchResultPresenter.searchTask);
                        break;
                    }
                } else if (searchWhat == 1) {
                    SearchResultActivity searchResultActivity = (SearchResultActivity) ((SearchResultPresenter) this.b).view;
                    // The result list is cleared and the adapter refreshed while holding the
                    // activity's monitor, so code that synchronizes on the activity never sees a
                    // cleared list before the refresh.
                    synchronized (searchResultActivity) {
                        searchResultActivity.searchResults.clear();
                        searchResultActivity.refreshAdapter();
                    }
                    break;
                } else if (searchWhat == 2) {
                    ((SearchResultActivity) ((SearchResultPresenter) this.b).view).setInitialViewVisible(false);
                    BaseBundle data = msg.getData();
                    // msg.getData() creates an empty Bundle when none was attached, so a message
                    // without data reads visibility as false and hides the text (8 is GONE, 0 is
                    // VISIBLE).
                    if (data.getBoolean("visibility")) {
                        SearchResultView searchResultView = ((SearchResultPresenter) this.b).view;
                        String query = data.getString("query");
                        SearchResultActivity searchResultActivity = (SearchResultActivity) searchResultView;
                        searchResultActivity.matchedQueryText.setVisibility(0);
                        // The query is formatted into the candidate-word string resource, then the
                        // query's occurrences are highlighted in that text.
                        CharSequence spanned = TextHighlightUtil.highlightText(searchResultActivity, query,
                                String.format(searchResultActivity.getResources()
                                .getString(R.string.search_candidate_word_initial_text), query));
                        searchResultActivity.matchedQueryText.setText(spanned);
                        break;
                    } else {
                        ((SearchResultActivity) ((SearchResultPresenter) this.b).view).matchedQueryText.setVisibility(8);
                        break;
                    }
                } else if (searchWhat == 3) {
                    ((SearchResultActivity) ((SearchResultPresenter) this.b).view).setInitialViewVisible(false);
                    SearchResultPresenter searchResultPresenter = (SearchResultPresenter) this.b;
                    SearchResultView searchResultView = searchResultPresenter.view;
                    SettingsView settingsView = searchResultPresenter.suggestionsAdapter;
                    CommonUtils.logDebug("Popcorn_SettingsView", "createView: inside");
                    ArrayList items = settingsView.filteredItems;
                    String query = settingsView.currentQuery;
                    PopcornWorker listener = settingsView.itemCallbacks;
                    Context context = settingsView.context;
                    // A new adapter is built on each message from the settings view's filtered
                    // items, callbacks, query and context. It replaces the old adapter together
                    // with a new vertical LinearLayoutManager.
                    SettingItemsAdapter adapter = settingsView.adapter = new SettingItemsAdapter(items, listener, query, context);
                    settingsView.recyclerView.setAdapter(adapter);
                    settingsView.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    try {
                        // The shown count is one less than the list size; for example, 4 items
                        // show "3". Any exception while setting the text is logged and not
                        // rethrown, so the card is still attached.
                        String count = String.format("%d", Integer.valueOf(settingsView.filteredItems.size() - 1));
                        settingsView.numberTitleView.setText(count);
                    } catch (Exception e) {
                        CommonUtils.logError("Popcorn_SettingsView",
                                "SettingsView Exception in setting text " + e.getMessage());
                    }
                    View rootView = settingsView.rootView;
                    ResultCard resultCard = new ResultCard(rootView);
                    ((SearchResultActivity) searchResultView).setAppsView(resultCard, 0);
                    break;
                } else if (searchWhat == 4) {
                    ((SearchResultActivity) ((SearchResultPresenter) this.b).view).setInitialViewVisible(false);
                    SearchResultPresenter searchResultPresenter = (SearchResultPresenter) this.b;
                    SearchResultView searchResultView = searchResultPresenter.view;
                    TipsView tipsView = searchResultPresenter.menusAdapter;
                    CommonUtils.logDebug("Popcorn_TipsView", "createView: inside");
                    ArrayList items = tipsView.items;
                    PopcornWorker listener = tipsView.listener;
                    // The tips view fields are cast to String, Context, RecyclerView, TextView and
                    // View here. A field holding another type throws ClassCastException on this
                    // message.
                    String query = (String) tipsView.query;
                    Context context = (Context) tipsView.context;
                    SettingItemsAdapter adapter = new SettingItemsAdapter(items, listener, query, context);
                    tipsView.adapter = adapter;
                    ((RecyclerView) tipsView.recyclerView).setAdapter(adapter);
                    ((RecyclerView) tipsView.recyclerView).setLayoutManager(new LinearLayoutManager(context));
                    try {
                        String count = String.format("%d", Integer.valueOf(tipsView.items.size() - 1));
                        ((TextView) tipsView.countView).setText(count);
                    } catch (Exception e) {
                        CommonUtils.logError("Popcorn_TipsView",
                                "SettingsView Exception in setting text " + e.getMessage());
                    }
                    View rootView = (View) tipsView.rootView;
                    ResultCard resultCard = new ResultCard(rootView, 1);
                    ((SearchResultActivity) searchResultView).setAppsView(resultCard, 1);
                    break;
                } else if (searchWhat == 5) {
                    ((SearchResultActivity) ((SearchResultPresenter) this.b).view).setInitialViewVisible(false);
                    SearchResultActivity searchResultActivity = (SearchResultActivity) ((SearchResultPresenter) this.b).view;
                    CommonUtils.logDebug("Popcorn_SearchResultActivity", "checkConditionAndShowEmptyResult: inside");
                    // The empty-results layout becomes visible (0) only when searchResults is
                    // empty, and is hidden (8) otherwise.
                    if (searchResultActivity.searchResults.isEmpty()) {
                        searchResultActivity.noResultsLayout.setVisibility(0);
                        break;
                    }
                    searchResultActivity.noResultsLayout.setVisibility(8);
                    break;
                } else if (searchWhat == 6) {
                    SearchResultView searchResultView = ((SearchResultPresenter) this.b).view;
                    // A message with no "category" key reads 0, so the view for category 0 is
                    // removed.
                    int category = msg.getData().getInt("category");
                    SearchResultActivity searchResultActivity2 = (SearchResultActivity) searchResultView;
                    searchResultActivity2.removeView(category);
                    break;
                } else {
                    CommonUtils.logWarn("Popcorn_SearchResultPresenter", "Default case");
                    break;
                }
            }
            case 4: {
                final NewManageNotificationActivity newManageNotificationActivity = (NewManageNotificationActivity) this.b;
                int manageWhat = msg.what;
                // What 1 ends a retrieval: it clears isRetrieving, refreshes the list and
                // dismisses the retrieve dialog if it is showing. What 2 reloads notifications
                // before updateList so the list shows fresh data. What 3 passes the locale key and
                // the current locale string to H0, refreshes app names and then the list. What 1
                // and 3 act only while the activity is neither finishing nor destroyed; what 2 has
                // no such check.
                if (manageWhat != 1) {
                    if (manageWhat != 2) {
                        if (manageWhat == 3 && !newManageNotificationActivity.isFinishing() && !newManageNotificationActivity.isDestroyed()) {
                            com.bumptech.glide.e_2.r("Popcorn_ManageNotificationsActivity", "MSG_RETRIEVE_APPNAME_UPDATE");
                            com.bumptech.glide.e_2.H0("preference_notification.locale", newManageNotificationActivity.getResources().getConfiguration().locale.toString());
                            NotificationServiceHolder.getInstance(newManageNotificationActivity.context).updateAppNames(newManageNotificationActivity.context);
                            newManageNotificationActivity.isRetrieving = false;
                            newManageNotificationActivity.updateList();
                        }
                    } else {
                        com.bumptech.glide.e_2.r("Popcorn_ManageNotificationsActivity", "MSG_RETRIEVE_LIST_UPDATE");
                        newManageNotificationActivity.isRetrieving = false;
                        NotificationServiceHolder.getInstance(newManageNotificationActivity.context).reloadNotifications(newManageNotificationActivity.context);
                        newManageNotificationActivity.updateList();
                    }
                } else {
                    com.bumptech.glide.e_2.r("Popcorn_ManageNotificationsActivity", "MSG_RETRIEVE_LIST_COMPLETE");
                    if (!newManageNotificationActivity.isFinishing() && !newManageNotificationActivity.isDestroyed()) {
                        newManageNotificationActivity.isRetrieving = false;
                        newManageNotificationActivity.updateList();
                        // The dialog is dismissed only when it exists and is showing.
                        if (newManageNotificationActivity.retrieveDialog != null && newManageNotificationActivity.retrieveDialog.isShowing()) {
                            com.bumptech.glide.e_2.r("Popcorn_ManageNotificationsActivity", "retrieveDialog = isShowing() && not null -> dismiss");
                            newManageNotificationActivity.retrieveDialog.dismiss();
                        }
                    }
                }
                break;
            }
            case 5: {
                NewNotificationActivity newNotificationActivity = (NewNotificationActivity) this.b;
                int notificationWhat = msg.what;
                // This branch repeats the type 4 logic for NewNotificationActivity. It logs with
                // Log.i instead of r, and only what 2 skips the finishing and destroyed check.
                if (notificationWhat != 1) {
                    if (notificationWhat != 2) {
                        if (notificationWhat == 3 && !newNotificationActivity.isFinishing() && !newNotificationActivity.isDestroyed()) {
                            Log.i("Popcorn_NotificationActivity", "MSG_RETRIEVE_APPNAME_UPDATE");
                            String locale = newNotificationActivity.getResources().getConfiguration().locale.toString();
                            com.bumptech.glide.e_2.H0("preference_notification.locale", locale);
                            NotificationServiceHolder.getInstance(newNotificationActivity.context).updateAppNames(newNotificationActivity.context);
                            newNotificationActivity.isRetrieving = false;
                            newNotificationActivity.updateList();
                        }
                    } else {
                        Log.i("Popcorn_NotificationActivity", "MSG_RETRIEVE_LIST_UPDATE");
                        newNotificationActivity.isRetrieving = false;
                        NotificationServiceHolder.getInstance(newNotificationActivity.context).reloadNotifications(newNotificationActivity.context);
                        newNotificationActivity.updateList();
                    }
                } else {
                    Log.i("Popcorn_NotificationActivity", "MSG_RETRIEVE_LIST_COMPLETE");
                    if (!newNotificationActivity.isFinishing() && !newNotificationActivity.isDestroyed()) {
                        newNotificationActivity.isRetrieving = false;
                        newNotificationActivity.updateList();
                        if (newNotificationActivity.retrieveDialog != null && newNotificationActivity.retrieveDialog.isShowing()) {
                            Log.i("Popcorn_NotificationActivity", "retrieveDialog = isShowing() && not null -> dismiss");
                            Dialog dialog = newNotificationActivity.retrieveDialog;
                            dialog.dismiss();
                        }
                    }
                }
                break;
            }
            default: {
                int downloadWhat = msg.what;
                Object downloadTarget = this.b;
                // What 1 finishes the activity every time. Before that, and only when screenState
                // is 2, it compares the count from U() with 3.
                if (downloadWhat == 1) {
                    DownloadAndInstallActivity downloadAndInstallActivity = (DownloadAndInstallActivity) downloadTarget;
                    if (downloadAndInstallActivity.screenState == 2) {
                        int laterButtonClickCount = com.bumptech.glide.e_2.U();
                        LogHelper.logValue("current laterButtonClickCount: ", laterButtonClickCount, "Popcorn_DownloadAndInstallActivity");
                        // At 3 or more the fota process is reset and M0 receives false. Below 3
                        // the count is incremented through S0, so a count of 2 is stored as 3 and
                        // the next message takes this branch. Both paths set result code 102.
                        if (laterButtonClickCount >= 3) {
                            com.bumptech.glide.e_2.r("Popcorn_DownloadAndInstallActivity", "Cancel button is clicked!!");
                            WfotaMainManager.getInstance();
                            WfotaMainManager.initializeFotaProcess();
                            downloadAndInstallActivity.activity.setResult(102, new Intent());
                            com.bumptech.glide.e_2.M0(false);
                        } else {
                            downloadAndInstallActivity.updateManager.showSelectedNotification(5);
                            downloadAndInstallActivity.activity.setResult(102, new Intent());
                            com.bumptech.glide.e_2.S0(laterButtonClickCount + 1);
                            com.bumptech.glide.e_2.P0(5);
                        }
                    }
                    downloadAndInstallActivity.activity.finish();
                } else if (downloadWhat == 2) {
                    DownloadAndInstallActivity downloadAndInstallActivity2 = (DownloadAndInstallActivity) downloadTarget;
                    int status = downloadAndInstallActivity2.screenState;
                    // What 2 shows the update status dialog when screenState is 0 and calls
                    // startCopyIfReady when it is 2. Any other state does nothing.
                    if (status == 0) {
                        downloadAndInstallActivity2.fotaController.showDialog(downloadAndInstallActivity2.checkUpdateStatus());
                    } else if (status == 2) {
                        downloadAndInstallActivity2.startCopyIfReady();
                    }
                }
                break;
            }
        }
    }
}
