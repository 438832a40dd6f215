/*
 * One receiver class serves three roles chosen by the type given at construction, with ref cast to
 * the owner that role needs. Type 0 handles the profile-changed action for a SettingsActivity:
 * when signed in it fills the account row from a profile session or from stored preferences, and
 * otherwise resets the row. Type 1 maps four FOTA actions to progress updates, view states and
 * stored results on a DownloadAndInstallActivity. Any other type logs the action and, on power
 * connected, submits a PopcornWorker. ref is cast without a check, so it must match the type.
 */
package settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.command.FragmentUtils;
import app.popcorn.PopcornWorker;

import callback.ProfileCallbackHolder;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import feature.FeatureUtil;

import popcorn.util.PopcornUtil;

import profile.util.ProfileConnectionCallback;
import profile.util.ProfileNamePair;
import profile.util.ProfileSessionHolder;
import profile.util.ElsaNorLog;
import profile.util.ElsaNorUtil;

import util.BroadcastUtil;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.EmptySpatialSensorManager;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import com.samsung.accessory.hearablemgr.module.softwareupdate.DownloadAndInstallActivity;
import com.samsung.accessory.popcornmgr.R;
import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionFactory;
import com.samsung.android.sdk.mobileservice.util.SdkLog;

import java.util.Calendar;

public final class SettingsBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        int type = this.type;
        Object ref = this.ref;
        switch (type) {
            case 0: {
                // ✅ 逻辑分析：打印一条调试信息，方便在 Logcat 中追踪广播事件。
                e_2.r("Popcorn_SettingsActivity", "onReceive() : " + intent.getAction());
                String action = intent.getAction();

                // ✅ 逻辑分析：【分支判断】检查接收到的广播是否为“Samsung 账号 Profile 已更改”。
                switch (action) {
                    case "com.samsung.android.mobileservice.profile.ACTION_PROFILE_CHANGED": {
                        ElsaNorLog.logInfo("Popcorn_SettingsActivity", "Samsung account profile updated broadcast received");
                        SettingsActivity activity = (SettingsActivity) ref;
                        // The handler is created lazily on the main looper, so the signed-in
                        // branch always has one to clear.
                        if (activity.hintHandler == null) {
                            activity.hintHandler = new Handler(Looper.getMainLooper());
                        }
                        if (ElsaNorUtil.isSignedIn(activity)) {
                            ElsaNorLog.logInfo("Popcorn_SettingsActivity", "updateElsaNorView");
                            // Passing null removes everything pending on hintHandler, so nothing
                            // queued earlier runs after the signed-in view is drawn.
                            activity.hintHandler.removeCallbacksAndMessages(null);

                            TextView titleView = (TextView) activity.findViewById(R.id.sa_title_text);
                            TextView descView = (TextView) activity.findViewById(R.id.sa_desc_text);
                            ImageView imageView = (ImageView) activity.findViewById(R.id.sa_image_view);
                            ImageView defaultImageView = (ImageView) activity.findViewById(R.id.sa_image_default);

                            // The updater holds these four views and writes name, avatar and
                            // description once a ProfileNamePair reaches its onResult.
                            ElsaNorViewUpdater updater = new ElsaNorViewUpdater(activity, titleView, defaultImageView, imageView, descView);
                            ElsaNorLog.logInfo("SaUiUtils", "getFormattedDisplayName");

                            activity.getSharedPreferences("samsung_account_prefs", 0);
                            SharedPreferences prefs = activity.getSharedPreferences("samsung_account_prefs", 0);

                            // Two profile sources: here the updater is wrapped in
                            // ProfileCallbackHolder and ProfileConnectionCallback, so its result
                            // arrives through those callbacks; the else branch calls onResult
                            // directly with preference values.
                            if (FeatureUtil.isSamsungDevice()) {
                                // 通过 Profile 服务会话获取资料，结果交给 updater 显示
                                Context appContext = Application.instance;
                                ProfileCallbackHolder callbackHolder = new ProfileCallbackHolder(updater);
                                // ProfileSessionHolder.session is static, so while a session
                                // exists a new broadcast starts no second one, and the
                                // callbackHolder built for that broadcast is not used.
                                if (ProfileSessionHolder.session == null) {
                                    ElsaNorLog.logInfo("SaProfileServiceUtil", "creating new session to get profile data");
                                    SeMobileServiceSessionFactory factory = new SeMobileServiceSessionFactory(appContext, new ProfileConnectionCallback(callbackHolder));
                                    factory.a("ProfileService");
                                    String appId = appContext.getString(R.string.samsung_account_app_id);
                                    SdkLog.b("SeMobileServiceSessionFactory", "set " + appId + " in factory");
                                    // The resource app id is assigned to factory field d before
                                    // factory.b() is called; the returned session is stored in
                                    // ProfileSessionHolder.session before b() is called on it.
                                    factory.d = appId;
                                    (ProfileSessionHolder.session = factory.b()).b();
                                } else {
                                    ElsaNorLog.logInfo("SaProfileServiceUtil", "A session to get profile data is already in progress");
                                }
                            } else {
                                // 使用本地保存的名字与头像
                                String displayName = d_2.t(prefs.getString("given_name", ""), prefs.getString("family_name", ""));
                                String picture = prefs.getString("picture", "");
                                ProfileNamePair pair = new ProfileNamePair(displayName, picture);
                                updater.onResult(pair);
                            }
                        } else {
                            // Signed out: the title returns to the account label, the description
                            // shows the lost-earbuds hint in the list value color, retryCount
                            // resets to 0 and the default icon replaces the frame.
                            ElsaNorLog.logInfo("Popcorn_SettingsActivity", "resetElsaNorView");

                            ((TextView) activity.findViewById(R.id.sa_title_text)).setText(activity.getString(R.string.samsung_account));

                            TextView descView = (TextView) activity.findViewById(R.id.sa_desc_text);
                            activity.retryCount = 0;

                            String hint = activity.getString(R.string.sa_find_lost_earbuds);

                            descView.setText(hint);
                            activity.showSearchHint(descView);
                            descView.setTextColor(activity.getColor(R.color.selector_list_setting_value_color));

                            ((ImageView) activity.findViewById(R.id.sa_image_default)).setVisibility(View.VISIBLE);
                            // Matches the empty-picture case in ElsaNorViewUpdater: the
                            // frame is gone and the default image is visible.
                            activity.findViewById(R.id.sa_image_frame).setVisibility(View.GONE);
                        }
                        return;
                    }
                    default:
                        return;
                }
            }
            case 1: {
                final String action = intent.getAction();
                // Logged before the null check, so a null action is still recorded before
                // returning.
                FragmentUtils.logStringPair("mFOTAUpdateProgressEvent - action:", action, "Popcorn_DownloadAndInstallActivity");

                if (action == null) {
                    return;
                }
                // The action is first mapped to an index from 0 to 3, or -1 for any other action,
                // and the second switch acts on that index.
                int caseIndex;
                switch (action) {
                    case "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPYING":
                        caseIndex = 0;
                        break;
                    case "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_DOWNLOADED":
                        caseIndex = 1;
                        break;
                    case "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT":
                        caseIndex = 2;
                        break;
                    case "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_DOWNLOADING":
                        caseIndex = 3;
                        break;
                    default:
                        caseIndex = -1;
                        break;
                }

                switch (caseIndex) {
                    case 0: { // ACTION_FOTA_PROGRESS_COPYING
                        // A missing fota_progress extra reads as 0.
                        final int progress = intent.getIntExtra("fota_progress", 0);
                        FragmentUtils.logInt("ACTION_FOTA_PROGRESS_COPYING - progress: ", progress, "Popcorn_DownloadAndInstallActivity");
                        final DownloadAndInstallActivity activity = (DownloadAndInstallActivity) ref;

                        // Progress is applied only when the progress bar exists; otherwise this
                        // broadcast changes nothing.
                        if (activity.downloadProgressBar != null) {
                            activity.updateProgress(progress);
                            // The done log needs both progress 100 and screenState 3; for example,
                            // 100 with screenState 2 only updates the bar.
                            if (progress == 100 & activity.screenState == 3) {
                                Log.i("Popcorn_DownloadAndInstallActivity", "MSG_SOFTWARE_COPY_TO_DEVICE_DONE");
                            }
                        }

                        return;
                    }
                    case 1: { // ACTION_FOTA_UPDATE_DOWNLOADED
                        final DownloadAndInstallActivity activity = (DownloadAndInstallActivity) ref;
                        // Only when screenState is 1: the view moves to status 2 and the value
                        // from e_2.G() is stored under the download-version key for the last BT
                        // address.
                        if (activity.screenState == 1) {
                            activity.updateViewForStatus(2);
                            String versionInServer = e_2.G();
                            e_2.r("Popcorn_WFotaUtil", "setDownloadSWVersionInfoInServer(): " + versionInServer);
                            e_2.G0("preference_device_sw_version.download_device_sw_version_in_server", versionInServer, PopcornUtil.getLastBtAddress(), false);
                            Log.i("Popcorn_DownloadAndInstallActivity", "ACTION_FOTA_UPDATE_DOWNLOADED");
                        }

                        return;
                    }
                    case 2: { // ACTION_FOTA_PROGRESS_COPY_RESULT
                        // A missing fota_result reads as 0 and falls to the default branch; 1
                        // records the completed update and finishes the activity, and 3 shows
                        // dialog 3.
                        int copyResult = intent.getIntExtra("fota_result", 0);
                        FragmentUtils.logInt("ACTION_FOTA_PROGRESS_COPY_RESULT : ", copyResult, "Popcorn_DownloadAndInstallActivity");

                        switch (copyResult) {
                            case 1:
                                final DownloadAndInstallActivity activity = (DownloadAndInstallActivity) ref;
                                activity.updateViewForStatus(4);

                                // 1. 处理下载大小
                                long doneSize = e_2.W();
                                e_2.r("Popcorn_WFotaUtil", "setLastDoneSize(): " + doneSize);
                                e_2.G0("preference_device_sw_version.last_done_size", doneSize, PopcornUtil.getLastBtAddress(), false);

                                // 2. 处理完成时间
                                long doneTime = Calendar.getInstance().getTimeInMillis();
                                e_2.r("Popcorn_WFotaUtil", "setLastDoneTime(): " + doneTime);
                                e_2.G0("preference_device_sw_version.last_done_time", doneTime, PopcornUtil.getLastBtAddress(), false);

                                // 3. 处理完成后的描述信息
                                String[] descriptions = e_2.V();
                                // The loop covers indexes 0 to 14 regardless of the array, so
                                // descriptions must have at least 15 entries; a null entry leaves
                                // its key unwritten.
                                int descriptionCount = 15;
                                e_2.r("Popcorn_WFotaUtil", "setLastDoneDescription size : " + descriptionCount);

                                for (int i = 0; i < descriptionCount; i++) {
                                    if (descriptions[i] != null) {
                                        String keyBase = "preference_device_sw_version.last_done_description";
                                        // Each entry gets its own key, built by
                                        // BroadcastUtil.withIndex from the base key and i.
                                        String indexedKey = BroadcastUtil.withIndex(keyBase, i);
                                        String value = descriptions[i];

                                        e_2.G0(indexedKey, value, PopcornUtil.getLastBtAddress(), false);
                                        FragmentUtils.appendAndLog(new StringBuilder("setLastDoneDescription(): "), value, "Popcorn_WFotaUtil");
                                    }
                                }

                                // The activity finishes only after size, time and descriptions
                                // have all been written.
                                activity.finish();
                                return;

                            case 3:
                                ((DownloadAndInstallActivity) ref).fotaController.showDialog(3);
                                return;

                            default:
                                return;
                        }
                    }
                    case 3: { // ACTION_FOTA_PROGRESS_DOWNLOADING
                        int progress = intent.getIntExtra("fota_progress", 0);
                        FragmentUtils.logInt("ACTION_FOTA_PROGRESS_DOWNLOADING - progress: ", progress, "Popcorn_DownloadAndInstallActivity");
                        final DownloadAndInstallActivity activity = (DownloadAndInstallActivity) ref;
                        if (activity.downloadProgressBar != null) {
                            // A progress of -1 shows dialog 7 instead of updating the bar; as with
                            // copying, nothing happens when the bar is null.
                            if (progress != -1) {
                                activity.updateProgress(progress);
                            } else {
                                Log.e("Popcorn_DownloadAndInstallActivity", "ACTION_FOTA_PROGRESS_DOWNLOADING - failed");
                                activity.fotaController.showDialog(7);
                            }
                        }

                        return;
                    }
                    default:
                        return;
                }
            }
            default: {
                StringBuilder sb = new StringBuilder("receive BR ");
                String action;
                // intent may be null in this branch, so the log falls back to the text "null" and
                // the power check tests intent before reading its action.
                if (intent != null) {
                    action = intent.getAction();
                } else {
                    action = "null";
                }
                e_2.f(sb.append(action).toString());
                if (intent != null && "android.intent.action.ACTION_POWER_CONNECTED".equals(intent.getAction())) {
                    // On power connected, a PopcornWorker holding this receiver, the context and
                    // 14 is submitted to the EmptySpatialSensorManager instance; other actions are
                    // only logged.
                    EmptySpatialSensorManager.getInstance().submit(new PopcornWorker(this, context, 14));
                }
                return;
            }
        }
    }

    /**
     * Type 0 needs a SettingsActivity and type 1 a DownloadAndInstallActivity; other types never
     * read it.
     */
    public final Object ref;
    public final int type;

    public SettingsBroadcastReceiver(int type, Object ref) {
        super();
        this.type = type;
        this.ref = ref;
    }
}
