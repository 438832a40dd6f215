/*
 * Handles firmware-update requests one intent at a time on the IntentService worker thread. Each
 * intent carries a request type and an optional ResultReceiver. Version and size requests start a
 * FotaVersionTask against the firmware server. A download request starts a FirmwareDownloadTask,
 * or broadcasts progress -1 when no URL is available. A copy request passes the file in the app's
 * downloads directory to the core service's FOTA manager. The background tasks report back through
 * this service's callbacks: results go to the stored ResultReceiver, and progress goes out as a
 * signed broadcast. Both tasks run on the shared AsyncTask thread pool, so onHandleIntent usually
 * returns before they finish.
 */
package com.samsung.accessory.hearablemgr.core.fota;

import app.command.FragmentUtils;
import app.fota.DeviceSwCallback;
import app.fota.FirmwareDownloadTask;
import app.fota.FotaUtil;
import app.fota.FotaVersionTask;
import app.fota.ServiceHandle;

import feature.PopcornUtil;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.Log;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.fota.util.WFotaUtil;
import com.samsung.accessory.hearablemgr.core.service.CoreService;

import java.io.File;
import java.util.Locale;

public class WFOTAUpdateIntentService extends IntentService implements ServiceHandle, DeviceSwCallback
{
  private static final String TAG = "Popcorn_WFOTAUpdateIntentService";
  public Context context;
  public int requestType;
  /**
   * Overwritten only when an intent carries extras, so a later intent without extras keeps the
   * previous receiver.
   */
  public ResultReceiver resultReceiver = null;
  public int status;

  public WFOTAUpdateIntentService ()
  {
    super(WFOTAUpdateIntentService.class.getName());
    // With redelivery on, an intent whose handling is cut short by process death is delivered
    // again.
    this.setIntentRedelivery(true);
  }

  /**
   * Sends the value under "resultData" with the fixed result code 61459; when no receiver is set,
   * it only logs.
   */
  public final void sendLongResult (long result)
  {
    Bundle bundle = new Bundle();
    bundle.putLong("resultData", result);
    if(this.resultReceiver != null) {
      this.resultReceiver.send(61459, bundle);
      return;
    }

    e_2.r(TAG, "mReceiver is null");
  }

  /**
   * The size task's name for reporting the firmware size.
   */
  public final void sendDeviceSwSize (long size)
  {
    sendLongResult(size);
  }

  /**
   * Unlike sendLongResult, the caller chooses the result code.
   */
  public final void sendResult (int resultCode, int result)
  {
    Bundle bundle = new Bundle();
    bundle.putInt("resultData", result);
    if(this.resultReceiver != null) {
      this.resultReceiver.send(resultCode, bundle);
      return;
    }

    e_2.r(TAG, "mReceiver is null");
  }

  /**
   * Reads context, which onHandleIntent sets, so this depends on an intent having been handled
   * first; -1 signals an invalid URL.
   */
  public final void sendProgress (int progress)
  {
    Context context = this.context;
    Intent intent = (new Intent()).setAction("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_DOWNLOADING").putExtra("fota_progress", progress);
    PopcornUtil.sendSignedBroadcast(context, intent);
  }

  @Override
  public final IBinder onBind (Intent intent)
  {
    return super.onBind(intent);
  }

  @Override
  public final void onCreate ()
  {
    super.onCreate();
  }

  @Override
  public final void onDestroy ()
  {
    super.onDestroy();
  }

  @Override
  public final void onHandleIntent (Intent intent)
  {
    // context is assigned before the null check, so sendProgress always has it once any intent has
    // arrived.
    this.context = Application.instance;
    Log.i(TAG, "WFOTAUpdateIntentService is started!!");
    if(intent == null) {
      return;
    }

    // A missing extra gives 0, which reaches the default branch and is logged as unknown.
    this.requestType = intent.getIntExtra("requestType", 0);
    if(intent.getExtras() != null) {
      this.resultReceiver = (ResultReceiver)intent.getParcelableExtra("WFOTAUpdateIntentService.Messenger");
    }
    else {
      Log.i(TAG, "bundle is null");
    }

    // For example, request type 61441 is logged as 0xF001.
    e_2.r(TAG, String.format(Locale.US, "mCurrentRequestType - 0x%X", new Object[]{Integer.valueOf(this.requestType)}));
    switch(this.requestType) {
      case 61441: {
        e_2.r(TAG, "REQUEST_DEVICE_SW_SIZE");
        break;
      }
      case 61442: {
        e_2.r(TAG, "REQUEST_DEVICE_SW_VERSION");
        break;
      }
      case 61443: {
        e_2.r(TAG, "REQUEST_DEVICE_SW_DOWNLOAD");
        break;
      }
      case 61444: {
        e_2.r(TAG, "REQUEST_DEVICE_SW_DOWNLOADING");
        break;
      }
      case 61446: {
        e_2.r(TAG, "REQUEST_DEVICE_SW_COPYING");
        break;
      }
    }

    this.status = e_2.L();
    switch(this.requestType) {
      case 61441:
      // Size and version requests share the same version lookup.
      case 61442: {
        String[] supportedModels = FotaUtil.supportedModels;
        e_2.r("Popcorn_DeviceStubUtil", "checkLatestDeviceVersionInfo ");
        // The lookup runs only when the first supported model matches this hard-coded model;
        // otherwise no task starts and no result is sent.
        if("SM-R175".equals(FotaUtil.supportedModels[0])) {
          Uri.Builder builder = Uri.parse(WFotaUtil.getFirmwareServerUrl("https://fw-update.example") + "/common/support/firmware/downloadUrlList.do?").buildUpon();
          String testFilePath = FotaUtil.testFilePath;
          boolean testFileExists = new File(testFilePath).exists();
          String dummyFilePath = FotaUtil.dummyFilePath;
          // A marker file on the device selects the QA or dummy firmware channel
          if(!testFileExists && !new File(dummyFilePath).exists()) {
            builder.appendQueryParameter("prd_mdl_name", "SM-R175FOTA").appendQueryParameter("loc", "global");
          }
          else if(new File(testFilePath).exists()) {
            builder.appendQueryParameter("prd_mdl_name", "SM-R175FOTA-QA").appendQueryParameter("loc", "global");
          }
          else if(new File(dummyFilePath).exists()) {
            builder.appendQueryParameter("prd_mdl_name", "SM-R175FOTA-DUMMY").appendQueryParameter("loc", "global");
          }

          e_2.r("Popcorn_DeviceStubUtil", "builder.toString() : " + builder.toString());
          FotaVersionTask versionTask = new FotaVersionTask();
          String versionUrl = builder.toString();
          // The task receives this service as its ServiceHandle so it can report results.
          versionTask.service = this;
          // The request runs on the shared pool, not on this intent's worker thread.
          versionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{versionUrl});
        }

        break;
      }
      case 61443: {
        String url = e_2.X();
        // An empty URL broadcasts progress -1; a null URL passes this check and is handled in the
        // branch below.
        if(!"".equals(url)) {
          FirmwareDownloadTask task = new FirmwareDownloadTask();
          task.urlWithFileName = url;
          task.callback = this;
          // Progress tracking starts from 0 for each new download.
          task.lastProgress = 0;
          if(url != null) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url});
            break;
          }

          e_2.r("Popcorn_DeviceSWDownload_FOTA", "mUrl is null");
          // The task was never started, so cancelling it only marks it as cancelled.
          task.cancel(true);
          break;
        }

        e_2.r(TAG, "sendBroadcast - progress: -1, url is not vaild!!");
        this.sendProgress(-1);
        break;
      }
      case 61444: {
        break;
      }
      case 61445: {
        e_2.r(TAG, "REQUEST_DEVICE_SW_COPY");
        // The result is a path ending in the app's own Download directory; filePath then appends
        // "/" and the binary name.
        String path = FotaUtil.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        String fileName = FotaUtil.getFotaBinaryName();
        CoreService coreService = Application.coreService;
        // The file name is the binary name from the download URL, so the download must have been
        // saved under that name.
        String filePath = path + "/" + fileName;
        FragmentUtils.logStringPair("startFotaInstall : ", filePath, "Popcorn_CoreService");
        // Installation starts synchronously on this worker thread, and it relies on
        // Application.coreService having been set.
        coreService.fotaManager.startFota(filePath);
        break;
      }
      case 61446: {
        break;
      }
      default: {
        // Catches type 0 and any value without a case, including 61459.
        FragmentUtils.appendIntAndLog(new StringBuilder("Unknown Request_Type - "), this.requestType, TAG);
        break;
      }
    }

    Log.i(TAG, "WFOTAUpdateIntentService is finished!!");
  }

  @Override
  public final void onStart (Intent intent, int startId)
  {
    super.onStart(intent, startId);
  }

  @Override
  public final int onStartCommand (Intent intent, int flags, int startId)
  {
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public final void setIntentRedelivery (boolean enabled)
  {
    super.setIntentRedelivery(enabled);
  }
}
