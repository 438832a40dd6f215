/*
 * Handles clicks on the download-and-install screen, picking one action from the id fixed at
 * construction. Ids 0 and 1 each toggle an expandable section: they flip a flag on the activity
 * and swap the section's icon and accessibility text to match. Id 2 and every other id log the
 * click, send an event through PopcornUtil.sendEvent2 and post message 1 or 2 to the activity's
 * listener handler. All state lives in the activity; this listener only reads and writes its
 * fields.
 */
package app.softwareupdate.click;

import app.command.FragmentUtils;

import android.view.View;

import app.ui.SingleClickListener;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.module.softwareupdate.DownloadAndInstallActivity;
import com.samsung.accessory.popcornmgr.R;

public final class DownloadAndInstallClickListener extends SingleClickListener {
    /**
     * Selects the branch in onSingleClick2: 0, 1 and 2 are specific buttons, and any other value
     * is handled as the download button.
     */
    public final int actionId;
    public final DownloadAndInstallActivity activity;

    public DownloadAndInstallClickListener(DownloadAndInstallActivity activity, int i) {
        this.actionId = i;
        this.activity = activity;
    }

    @Override
    public final void onSingleClick2(View view) {
        // Every branch ends in return, so one click performs exactly one action.
        DownloadAndInstallActivity downloadAndInstallActivity = this.activity;
        switch (this.actionId) {
            case 0:
                e_2.r("Popcorn_DownloadAndInstallActivity", "Clicked mWhatsNewCheck Button");
                // The flag is inverted first, then the icon and content description are set to
                // match its new value. updateWhatsNew is called in both branches, so the activity
                // always sees the already-updated flag.
                if (downloadAndInstallActivity.whatsNewFolded) {
                    downloadAndInstallActivity.whatsNewFolded = false;
                    downloadAndInstallActivity.whatsNewCheck.setImageDrawable(downloadAndInstallActivity.getResources().getDrawable(R.drawable.gw_common_list_ic_expand_open));
                    downloadAndInstallActivity.whatsNewCheck.setContentDescription(downloadAndInstallActivity.application.getString(R.string.va_collapse));
                    downloadAndInstallActivity.updateWhatsNew();
                } else {
                    downloadAndInstallActivity.whatsNewFolded = true;
                    downloadAndInstallActivity.whatsNewCheck.setImageDrawable(downloadAndInstallActivity.getResources().getDrawable(R.drawable.tw_common_list_ic_expand_close));
                    downloadAndInstallActivity.whatsNewCheck.setContentDescription(downloadAndInstallActivity.application.getString(R.string.va_expand));
                    downloadAndInstallActivity.updateWhatsNew();
                }
                return;
            case 1:
                e_2.r("Popcorn_DownloadAndInstallActivity", "Clicked mCautionCheck Button");
                // Here a true flag means the caution text is hidden. Clearing the flag makes both
                // content views VISIBLE (0), and setting it makes them GONE (8). The icon and
                // description follow the same open/close pattern as case 0.
                if (downloadAndInstallActivity.cautionsEnabled) {
                    downloadAndInstallActivity.cautionsEnabled = false;
                    downloadAndInstallActivity.cautionCheck.setImageDrawable(downloadAndInstallActivity.getResources().getDrawable(R.drawable.gw_common_list_ic_expand_open));
                    downloadAndInstallActivity.cautionCheck.setContentDescription(downloadAndInstallActivity.application.getString(R.string.va_collapse));
                    downloadAndInstallActivity.cautionsContent1.setVisibility(0);
                    downloadAndInstallActivity.cautionsContent2.setVisibility(0);
                    return;
                }
                downloadAndInstallActivity.cautionsEnabled = true;
                downloadAndInstallActivity.cautionCheck.setImageDrawable(downloadAndInstallActivity.getResources().getDrawable(R.drawable.tw_common_list_ic_expand_close));
                downloadAndInstallActivity.cautionCheck.setContentDescription(downloadAndInstallActivity.application.getString(R.string.va_expand));
                downloadAndInstallActivity.cautionsContent1.setVisibility(8);
                downloadAndInstallActivity.cautionsContent2.setVisibility(8);
                return;
            case 2:
                StringBuilder stringBuilder = new StringBuilder("Clicked Later Button - mFOTAProgressStatus: ");
                stringBuilder.append(downloadAndInstallActivity.screenState);
                e_2.r("Popcorn_DownloadAndInstallActivity", stringBuilder.toString());
                // Sends event 7005 with the activity's screen event id, then posts message 1 to
                // the activity's handler; the listener itself leaves screenState unchanged.
                popcorn.util.PopcornUtil.sendEvent2("7005", downloadAndInstallActivity.getScreenEventId(), null, null);
                downloadAndInstallActivity.listener.sendEmptyMessage(1);
                return;
            default:
                // Any id other than 0, 1 or 2 lands here. The event code depends on progress: a
                // screenState below 2, e.g. 1, sends 7004, while 2 or more, e.g. 3, keeps 7006.
                // Message 2 is then posted in both cases.
                boolean beforeDownload = false;
                FragmentUtils.appendAndLog(new StringBuilder("Clicked Download Button - mFOTAProgressStatus: "),
                        downloadAndInstallActivity.screenState, "Popcorn_DownloadAndInstallActivity");
                String eventId = "7006";
                if (downloadAndInstallActivity.screenState < 2) {
                    beforeDownload = true;
                }
                if (beforeDownload) {
                    eventId = "7004";
                }
                popcorn.util.PopcornUtil.sendEvent2(eventId, downloadAndInstallActivity.getScreenEventId(), null, null);
                downloadAndInstallActivity.listener.sendEmptyMessage(2);
                return;
        }
    }
}
