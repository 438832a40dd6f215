/*
 * Walks the user through downloading and then installing a software update on a connected
 * accessory. onStart reads the stored size, status code and release notes through e_2, fills the
 * information texts, and switches on the status code to pick a layout through updateViewForStatus.
 * For the two progress layouts, updateViewForStatus calls handleStatusChange, which either starts
 * the install on the core service or shows its progress. onResume registers a receiver for four
 * update progress actions and onDestroy removes it, with broadcastRegistered guarding both. The
 * dialog manager reports back through onCancelFotaDialog and onDismissFotaDialog, and all paths
 * share the mutable processStatus and screenState fields.
 */
package com.samsung.accessory.hearablemgr.module.softwareupdate;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.device.Constants;
import app.fota.FotaUtil;
import app.softwareupdate.click.DownloadAndInstallClickListener;
import app.util2.AppUtils;
import fota.FotaNotificationManager;
import fota.WfotaMainManager;
import fota.FotaDialogManager;
import settings.SettingsBroadcastReceiver;
import fotadialog.FotaController;
import base.BaseActivity;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.popcornmgr.R;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class DownloadAndInstallActivity extends BaseActivity implements FotaController
{
    private static final String TAG = "Popcorn_DownloadAndInstallActivity";
    public Application application;
    public DownloadAndInstallActivity activity;
    public boolean broadcastRegistered = false;
    /**
     * Layout state from 0 to 3, set in onStart and updateViewForStatus; getScreenEventId,
     * onBackPressed and checkUpdateStatus read it.
     */
    public int screenState;
    public LinearLayout buttonLayout;
    public FotaDialogManager fotaController;
    public TextView fotaStatusText;
    public TextView fotaStatusContent;
    public ImageView whatsNewCheck;
    public boolean whatsNewFolded;
    public TextView whatNewContent;
    public TextView sizeInformationContent;
    public TextView versionInformationContent;
    public ImageView cautionCheck;
    public TextView cautionsContent1;
    public TextView cautionsContent2;
    public LinearLayout cautionsLayout;
    public boolean cautionsEnabled;
    public Button laterButton;
    public Button downloadButton;
    public FotaNotificationManager updateManager;
    public RelativeLayout downloadProgressLayout;
    public ProgressBar downloadProgressBar;
    /**
     * totalSizeText and sizeUnit are only set in onStart when updateSize is positive, and
     * updateProgress reuses both for its size text.
     */
    public String totalSizeText;
    public String sizeUnit;
    public TextView downloadedFileSize;
    public TextView downloadedPercentage;
    public long updateSize;
    /**
     * Status code loaded in onStart with bit 0x10 cleared, rewritten by several handlers, and
     * reset to 0 in onStop.
     */
    public int processStatus;
    public String[] updateContents;

    @Override
    public final void onCreate(Bundle avp)
    {
        super.onCreate(avp);
        e_2.r(TAG, "DownloadAndInstallActivity");
        setContentView(R.layout.activity_download_and_install);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        application = Application.instance;
        activity = this;
        fotaController = new FotaDialogManager(this);
        fotaController.setListener(this);
        updateManager = FotaNotificationManager.getInstance();
        fotaStatusText = findViewById(R.id.fota_status_text);
        fotaStatusContent = findViewById(R.id.fota_status_content);
        buttonLayout = findViewById(R.id.button_layout);
        downloadProgressLayout = findViewById(R.id.download_progress_layout);
        downloadedFileSize = findViewById(R.id.downloaded_file_size);
        downloadedPercentage = findViewById(R.id.downloaded_percentage);
        sizeInformationContent = findViewById(R.id.size_information_content);
        versionInformationContent = findViewById(R.id.version_information_content);
        whatNewContent = findViewById(R.id.what_new_content);
        // Starting folded makes the first updateWhatsNew call show at most three lines.
        whatsNewFolded = true;
        whatsNewCheck = findViewById(R.id.whats_new_check);
        // The four clickable views share one listener class, each built with its own index from 0
        // to 3.
        whatsNewCheck.setOnClickListener(new DownloadAndInstallClickListener(this, 0));
        cautionsEnabled = true;
        cautionsLayout = findViewById(R.id.cautions_layout);
        cautionCheck = findViewById(R.id.caution_check);
        cautionsContent1 = findViewById(R.id.cautions_content1);
        cautionsContent2 = findViewById(R.id.cautions_content2);
        downloadProgressBar = findViewById(R.id.download_progressbar);
        cautionCheck.setOnClickListener(new DownloadAndInstallClickListener(this, 1));
        laterButton = findViewById(R.id.later_button);
        laterButton.setOnClickListener(new DownloadAndInstallClickListener(this, 2));
        downloadButton = findViewById(R.id.download_button);
        downloadButton.setOnClickListener(new DownloadAndInstallClickListener(this, 3));
    }

    @Override
    public final void onDestroy()
    {
        e_2.r(TAG, "onDestroy()");
        try
        {
            e_2.r(TAG, "broadcastFlag : " + broadcastRegistered);
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so both the flag and the catch keep a second teardown from crashing.
            if (broadcastRegistered)
            {
                application.unregisterReceiver(progressReceiver);
                broadcastRegistered = false;
            }
        }
        catch (IllegalArgumentException ex)
        {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        e_2.r(TAG, "onResume: registerReceiver - mFOTAUpdateProgressEvent");
        e_2.r(TAG, "broadcastFlag : " + broadcastRegistered);
        // The receiver is only removed in onDestroy, so without this guard every pause and resume
        // cycle would register it again.
        if (!broadcastRegistered)
        {
            IntentFilter iF = new IntentFilter();
            iF.addAction("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_DOWNLOADING");
            iF.addAction("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPYING");
            iF.addAction("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT");
            iF.addAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_DOWNLOADED");
            Constants.registerReceiverCompat(application, progressReceiver, iF, null, 4);
            broadcastRegistered = true;
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        e_2.r(TAG, "onStart");
        // 0 is View.VISIBLE and 8 is View.GONE in every visibility call in this class.
        laterButton.setVisibility(0);
        downloadButton.setVisibility(0);
        updateSize = e_2.W();
        // Bit 0x10 of the stored status is ignored here
        processStatus = (e_2.L() & 0xffef);
        updateContents = e_2.V();
        e_2.r(TAG, String.format(Locale.US,
                "mProcessStatus: 0x%X", new Object[] {
                        Integer.valueOf(processStatus)
                }));
        e_2.r(TAG, "size: " + updateSize);
        // Reset so that statuses which change no layout (0, 2, 7) leave the screen in state 0.
        screenState = 0;
        String version = "• " + application.getString(R.string.download_update_version) + " : " + e_2.G();
        versionInformationContent.setText(version);
        cautionsContent1.setText("• " + getString(R.string.caution_content1));
        cautionsContent2.setText("• " + getString(R.string.caution_content2));
        // With a size of zero or less, the size text, release notes and status switch are all
        // skipped, and totalSizeText and sizeUnit stay null.
        if (updateSize > 0)
        {
            String[] units = FotaUtil.sizeUnits;
            // The thresholds are 1024 and 1024 × 1024: 512 bytes takes units[0], 2048 takes
            // units[1], 5,000,000 takes units[2].
            if (updateSize < 1024)
                sizeUnit = units[0];
            else if (updateSize < 1048576)
                sizeUnit = units[1];
            else
                sizeUnit = units[2];
            totalSizeText = FotaUtil.formatSize(updateSize, sizeUnit);
            sizeInformationContent.setText(String.format(Locale.US, "• " + application.getString(R.string.download_update_size) + " : %s %s", new Object[] {
                    totalSizeText, sizeUnit
            }));
            updateWhatsNew();
            switch (processStatus)
            {
                // Status 11 fills the bar to 100, then view status 4 sets result code 101 and
                // finishes the activity.
                case 11:
                    updateProgress(100);
                    updateViewForStatus(4);
                    finish();
                    break;
                // Statuses 0 and 2 only store the current time through e_2.R0 and keep the initial
                // layout.
                case 0:
                    e_2.R0(Calendar.getInstance().getTimeInMillis());
                    break;
                case 2:
                    e_2.R0(Calendar.getInstance().getTimeInMillis());
                    break;
                // processStatus becomes 5 whether or not the binary exists. The check looks for
                // the update binary in the app's external Downloads directory, and only a present
                // file moves on to the connection and battery checks.
                case 7:
                    processStatus = 5;
                    String filePath = FotaUtil.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + FotaUtil.getFotaBinaryName();
                    File file = new File(filePath);
                    if (file.exists())
                        startCopyIfReady();
                    else
                        e_2.r(TAG, "file is not exists");
                    break;
                // Status 3 maps to layout 1, status 6 to layout 3, and statuses 5 and 8 to layout
                // 2. Status 8 also raises dialog 3 inside layout 2.
                case 3:
                    screenState = 1;
                    updateViewForStatus(1);
                    break;
                case 6:
                    screenState = 3;
                    updateViewForStatus(3);
                    break;
                case 5:
                    screenState = 2;
                    updateViewForStatus(2);
                    break;
                case 8:
                    screenState = 2;
                    updateViewForStatus(2);
                    break;
                // Any other status closes the screen.
                default:
                    e_2.r(TAG, "unknown value");
                    activity.finish();
                    break;
            }
        }
        // Runs on every start, after the switch, so the page id reflects the screenState the
        // switch chose.
        popcorn.util.PopcornUtil.sendPage2(getScreenEventId());
    }

    @Override
    public final void onStop()
    {
        e_2.r(TAG, "onStop()");
        // After a stop, handleStatusChange takes the 0/5/2 branch until onStart reloads the stored
        // status.
        processStatus = 0;
        super.onStop();
    }

    /**
     * Checks the accessory before installing and ends in one of three outcomes. It starts the
     * install (1), or shows the no-connection dialog (4) or the low-battery dialog (6) and returns
     * to the install layout.
     */
    public final void startCopyIfReady()
    {
        // When d_2.r() is true, the connection is taken as present and the relaxed battery rule
        // below applies.
        boolean gearConnectionStatus = false;
        int gearBatteryStatus = 1;
        if (!d_2.r())
        {
            // Counts as connected only with a device state, a live connection and battery values
            // marked valid.
            gearConnectionStatus = (Application.coreService.deviceState != null && Application.coreService.isConnected() && Application.coreService.deviceState.batteryValid);
        }
        else
        {
            gearConnectionStatus = true;
        }
        int status = 1;
        if (gearConnectionStatus)
        {
            // Both sides need 15% normally, one side is enough on the special device path
            if (!d_2.r())
            {
                // With left at 20 and right at 10, this path yields 0 and leads to dialog 11. The
                // other path yields 1 because the left side reaches 15.
                gearBatteryStatus = (Application.coreService.deviceState.leftBattery < 15 || Application.coreService.deviceState.rightBattery < 15) ? 0 : 1;
            }
            else
            {
                gearBatteryStatus = (Application.coreService.deviceState.leftBattery >= 15 || Application.coreService.deviceState.rightBattery >= 15) ? 1 : 0;
            }
            if (gearBatteryStatus == 0)
                status = 6;
        }
        else
        {
            status = 4;
        }
        e_2.r(TAG, "checkGearBatteryLevelAndStartCopyProcess() - status: " + status);
        // status starts at 1 and is only changed to 4 or 6, so exactly one case runs.
        switch (status)
        {
            case 1:
                // After processStatus is set to 5, view status 3 calls handleStatusChange(3),
                // which takes the install branch and calls startFota with the binary path.
                updateManager.showSelectedNotification(6);
                processStatus = 5;
                updateViewForStatus(3);
                break;
            case 4:
                fotaController.showDialog(12);
                updateViewForStatus(2);
                break;
            case 6:
                fotaController.showDialog(11);
                updateViewForStatus(2);
                break;
        }
    }

    /**
     * Built when the instance is created, so it exists before onResume registers it and onDestroy
     * removes it.
     */
    public final SettingsBroadcastReceiver progressReceiver = new SettingsBroadcastReceiver(1, this);
    public final androidx.picker.widget.e_2 listener = new androidx.picker.widget.e_2(6, this);

    /**
     * updateViewForStatus passes its screenState (1 or 3) as code, so code 1 comes from the
     * download layout and code 3 from the install layout. processStatus picks what happens: 0, 5
     * or 2 reset the bar and may start work, 3 or 6 show the fotaManager's current progress, and
     * any other value does nothing.
     */
    public final void handleStatusChange(int code)
    {
        // A code of 3 while processStatus is 3 and e_2.K() is false means the install layout was
        // reached mid-download. Switching to 5 routes the call into the install branch below.
        if (code == 3 && processStatus == 3 &&
                !e_2.K())
        {
            processStatus = 5;
            Log.e(TAG, "Exceptional case: UPDATE_DOWNLOADING -> UPDATE_READY_TO_INSTALL");
        }
        String downloadUrl = e_2.X();
        e_2.r(TAG, String.format(Locale.US,
                "status: %d mProcessStatus: 0x%X", new Object[] {
                        Integer.valueOf(code), Integer.valueOf(processStatus)
                }));
        switch (processStatus)
        {
            case 0:
            case 5:
            case 2:
                updateProgress(0);
                if (code == 1)
                {
                    // e_2.S0(0) runs only when the value from e_2.X() is not empty.
                    if (!"".equals(downloadUrl))
                        e_2.S0(0);
                    break;
                }
                if (code == 3)
                {
                    e_2.r(TAG, "Progress_Status.MSG_SOFTWARE_COPY_TO_DEVICE_START");
                    // Uses the same Downloads path as onStart's status 7 check, so install uses
                    // the file that check found.
                    String path = FotaUtil.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + FotaUtil.getFotaBinaryName();
                    CoreService coreService = Application.coreService;
                    e_2.r("Popcorn_CoreService", "startFotaInstall : " + path);
                    coreService.fotaManager.startFota(path);
                }
                break;
            case 3:
            case 6:
                updateProgress(Application.coreService.fotaManager.getProgress());
                break;
        }
    }

    /**
     * Switches the screen among layouts. 0 is the first download prompt, 1 is download progress, 2
     * is ready to install, 3 is install progress with back blocked, and 4 returns result 101 and
     * finishes.
     */
    public final void updateViewForStatus(int status)
    {
        switch (status)
        {
            case 0:
                buttonLayout.setVisibility(0);
                downloadProgressLayout.setVisibility(8);
                fotaStatusText.setText(application.getString(R.string.update_process_content1));
                downloadButton.setText(application.getString(R.string.download));
                cautionsLayout.setVisibility(8);
                break;
            case 1:
                // screenState is set before handleStatusChange so that the code passed matches
                // this layout.
                screenState = 1;
                fotaStatusText.setText(application.getString(R.string.update_process_content2));
                fotaStatusContent.setVisibility(8);
                cautionsLayout.setVisibility(8);
                buttonLayout.setVisibility(8);
                downloadProgressLayout.setVisibility(0);
                handleStatusChange(screenState);
                break;
            case 2:
                screenState = 2;
                fotaStatusContent.setVisibility(8);
                cautionsLayout.setVisibility(0);
                buttonLayout.setVisibility(0);
                downloadProgressLayout.setVisibility(8);
                fotaStatusText.setText(application.getString(R.string.update_process_content4));
                downloadButton.setText(application.getString(R.string.install_now));
                // Once e_2.U() reaches 3, the later button reads cancel.
                if (e_2.U() >= 3)
                {
                    laterButton.setText(application.getString(R.string.cancel));
                }
                // Setting processStatus to 5 after showing dialog 3 keeps it from showing again
                // the next time this layout is entered.
                if (processStatus == 8)
                {
                    fotaController.showDialog(3);
                    processStatus = 5;
                }
                break;
            case 3:
                screenState = 3;
                fotaStatusText.setText(application.getString(R.string.update_process_content3));
                fotaStatusContent.setVisibility(8);
                cautionsLayout.setVisibility(0);
                buttonLayout.setVisibility(8);
                downloadProgressLayout.setVisibility(0);
                handleStatusChange(screenState);
                break;
            case 4:
                Intent intent = new Intent();
                activity.setResult(101, intent);
                activity.finish();
                break;
            default:
                e_2.r(TAG, "current status: " + status);
                break;
        }
    }

    /**
     * screenState 0 or 1 gives "701", and 2 or 3 gives "702".
     */
    public final String getScreenEventId()
    {
        boolean flag = (screenState < 2);
        return flag ? "701" : "702";
    }

    /**
     * Needs updateContents from onStart and a language index inside its bounds. A null entry or
     * the text "null" clears the view. With more than three lines the toggle shows, and the folded
     * form keeps three lines. For example, "a\nb\nc\nd" folds to "a\nb\nc ...". Three lines or
     * fewer show in full with the toggle hidden.
     */
    public final void updateWhatsNew()
    {
        int nation = FotaUtil.getLanguageIndex(application.getResources().getConfiguration().locale);
        if (!"null".equals(updateContents[nation]) && updateContents[nation] != null)
        {
            String foldedText = "";
            String[] lines = updateContents[nation].split("\n");
            e_2.r(TAG, "mWhatsNewStatus : " + whatsNewFolded);
            if (lines.length > 3)
            {
                whatsNewCheck.setVisibility(0);
                if (whatsNewFolded)
                {
                    e_2.r(TAG, "What's New Fold status");
                    for (int i = 0; i < 3; i++)
                        if (i == 2)
                            foldedText = foldedText + lines[i] + " ...";
                        else
                            foldedText = foldedText + lines[i] + '\n';
                    whatNewContent.setText(foldedText);
                }
                else
                {
                    e_2.r(TAG, "What's New Expand status");
                    whatNewContent.setText(updateContents[nation]);
                }
            }
            else
            {
                whatsNewCheck.setVisibility(8);
                whatNewContent.setText(updateContents[nation]);
            }
            e_2.r(TAG, "mUpdateContent[" + nation + "]\n" + updateContents[nation]);
        }
        else
        {
            whatNewContent.setText("");
            e_2.r(TAG, "mUpdateContent[nation] is null");
        }
    }

    /**
     * The downloaded amount is progress percent of updateSize. For example, 40 with 2,000,000
     * bytes gives 800,000, formatted in the same unit as the total and shown with no spaces, as
     * sizeUnit before and after the slash.
     */
    public final void updateProgress(int progress)
    {
        // Reloads the size if onStart skipped it because the stored size was zero.
        if (updateSize == 0)
            updateSize = e_2.W();
        downloadProgressBar.setProgress(progress);
        downloadedPercentage.setText(String.format(Locale.US, "%d%%", new Object[] {
                Integer.valueOf(progress)
        }));
        String downloadedSize = FotaUtil.formatSize((long) (progress * 0.01D * updateSize), sizeUnit);
        downloadedFileSize.setText(String.format(Locale.US, "%s%s/%s%s", new Object[] {
                downloadedSize, sizeUnit, totalSizeText, sizeUnit
        }));
        e_2.r(TAG, progress + "% , (" + downloadedSize + "/" + totalSizeText + ")");
    }

    @Override
    public final void onCancelFotaDialog(int type)
    {
        // Only dialog type 2 is handled, and it returns to the install layout.
        if (type == 2)
        {
            e_2.r(TAG, "onCancelFOTADialog() - NOT_COUPLED_DIALOG");
            updateViewForStatus(2);
        }
    }

    @Override
    public final void onDismissFotaDialog(int type)
    {
        switch (type)
        {
            case 3:
                // At three or more failures, the whole update process is reset and the screen
                // closes. Below that, e_2.P0(8) runs and the install layout returns. processStatus
                // is already 5 by then, so dialog 3 does not reopen.
                int failedCount = e_2.M();
                e_2.r(TAG, "FAIL_TO_COPY_DIALOG - onDismissFOTADialog() - failedCount: " + failedCount);
                updateProgress(0);
                processStatus = 5;
                if (failedCount >= 3)
                {
                    WfotaMainManager.getInstance().initializeFotaProcess();
                    activity.finish();
                }
                else
                {
                    e_2.P0(8);
                    updateViewForStatus(2);
                }
                break;
            case 7:
                // showDialog gets whatever checkUpdateStatus returns, including 0 when no dialog
                // status was chosen.
                int status = checkUpdateStatus();
                fotaController.showDialog(status);
                break;
        }
    }

    @Override
    public final void onBackPressed()
    {
        e_2.r(TAG, String.format(Locale.US, "onBackPressed() - mProcessStatus: 0x%X", new Object[] {
                Integer.valueOf(processStatus)
        }));
        // Back is ignored while the install progress layout (state 3) is showing.
        if (screenState == 3)
        {
            AppUtils.showSnackbar(this, getString(R.string.cannot_use_back_button), 0);
            e_2.r(TAG, "Ignore Back Key input");
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onToolbarNavigateUp()
    {
        // The event is sent even when onBackPressed then ignores the back press.
        popcorn.util.PopcornUtil.sendEvent2("1000", getScreenEventId(), null, null);
        onBackPressed();
        return true;
    }

    /**
     * Maps the value from e_2.l() to a dialog status: 2 gives 7 and 3 gives 6. A value of 1
     * instead shows notification 3 and switches to the download progress layout, returning 0, as
     * does any other value.
     */
    public final int checkUpdateStatus()
    {
        int connectionType = e_2.l();
        e_2.r(TAG, "checkStatus: " + connectionType);
        int ret = 0;
        switch (connectionType)
        {
            case 2:
                ret = 7;
                break;
            case 3:
                ret = 6;
                break;
            case 1:
                screenState = 1;
                updateManager.showSelectedNotification(3);
                updateViewForStatus(screenState);
                break;
            default:
                ret = 0;
                break;
        }
        return ret;
    }
}
