/*
 * Handles firmware-update requests that arrive as intents, each carrying a request code and an
 * optional ResultReceiver, one at a time on the IntentService worker thread. Size and version
 * requests query the server through DeviceStubUtil, which answers through the DeviceStubListener
 * callbacks below. Download requests run DeviceSWDownload with this service as listener, and copy
 * requests pass the stored binary path to the core service's fotaManager. Results go back through
 * the ResultReceiver as Bundles keyed by RESULT_DATA, while download progress goes out as a
 * permission broadcast. The callbacks read mCurrentRequestType and mReceiver as set by
 * onHandleIntent, so they assume they answer the intent currently being handled.
 */
package com.samsung.accessory.hearablemgr.core.fota;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.fota.downloadutil.DeviceSWDownload;
import com.samsung.accessory.hearablemgr.core.fota.downloadutil.DeviceStubData;
import com.samsung.accessory.hearablemgr.core.fota.downloadutil.DeviceStubListener;
import com.samsung.accessory.hearablemgr.core.fota.downloadutil.DeviceStubUtil;
import com.samsung.accessory.hearablemgr.core.fota.util.WFotaUtil;

import java.util.Locale;

import seccompat.android.util.Log;

public class FOTAUpdateIntentService extends IntentService implements DeviceStubListener {
    private static final String TAG = "Popcorn_FOTAUpdateIntentService";

    /**
     * Set anew for each intent and read again by onGetDeviceVersion to choose between the size and
     * the version reply; it is 0 when the intent has no requestType extra.
     */
    private int mCurrentRequestType;
    private Context mContext;
	/**
	 * Snapshot of WFotaUtil.getFOTAStatus() taken per intent; it is only logged, in
	 * onDownloadDeviceSwSuccess.
	 */
	private int mFOTANotificationProcessState;

    public static final String REQUEST_TYPE = "requestType";    
    public static final String RESULT_MESSENGER = "FOTAUpdateIntentService.Messenger";
    public static final String RESULT_DATA = "resultData";

    /**
     * Replaced only when the intent has extras, so an intent without extras reuses the receiver
     * from the previous intent.
     */
    private ResultReceiver mReceiver = null;

    /**
     * Values the caller puts under REQUEST_TYPE.
     */
    public interface Request_Type {
        int REQUEST_DEVICE_SW_SIZE =            0xF001;         // get binary size
        int REQUEST_DEVICE_SW_VERSION =         0xF002;         // check device SW version (compare with Samsung SW version)
        int REQUEST_DEVICE_SW_DOWNLOAD =        0xF003;         // download SW version binary
        int REQUEST_DEVICE_SW_DOWNLOADING =     0xF004;         // downloading SW version binary
        int REQUEST_DEVICE_SW_COPY =     		0xF005;         // copy SW version binary to device
        int REQUEST_DEVICE_SW_COPYING =     	0xF006;         // copying SW version binary to device
    };

    /**
     * Result codes passed to ResultReceiver.send; RESPONSE_OK and RESPONSE_FAIL also serve as the
     * int payload of some replies.
     */
    public interface Response_Type {
        int RESPONSE_OK =                       0xF011;
        int RESPONSE_FAIL =                     0xF012;
        int RESPONSE_DEVICE_SW_SIZE =           0xF013;         // size in the server
        int RESPONSE_DEVICE_SW_VERSION =        0xF014;         // latest SW version on Samsung server
        int RESPONSE_DEVICE_SW_UPDATE_CONTENT = 0xF015;
        int RESPONSE_DEVICE_SW_DOWNLOAD_DONE = 	0xF016;			// download success
        int RESPONSE_DEVICE_SW_DOWNLOAD_FAIL = 	0xF017;			// download fail
        int RESPONSE_DEVICE_SW_COPY_FAIL =      0xF018;			// copy to device fail
    };

    public FOTAUpdateIntentService() {
        super(FOTAUpdateIntentService.class.getName());
        // With redelivery on, an intent whose handling was cut short by the process being killed
        // is delivered again.
        setIntentRedelivery(true);
    }


    @Override
    protected void onHandleIntent(Intent intent) {

        // Assigned before the null check so that sendBroadcastMessage always has a context once
        // handling starts.
        mContext = Application.getContext();
        
        Log.i(TAG,"FOTAUpdateIntentService is started!!");
        
        if (intent == null) {
            return;
        }

        // A missing extra yields 0, which matches no request code and ends in the default branch.
        mCurrentRequestType = intent.getIntExtra(REQUEST_TYPE, 0);

        if (intent.getExtras() != null) {
        	// Yields null when the extra is absent; every sendMessage overload then only logs.
        	mReceiver = intent.getParcelableExtra(RESULT_MESSENGER);
        }else { 
        	Log.i(TAG,"bundle is null");
        }

        Log.d(TAG, String.format(Locale.US, "mCurrentRequestType - 0x%X", mCurrentRequestType));


        if(mCurrentRequestType == Request_Type.REQUEST_DEVICE_SW_SIZE)
        {
        	Log.d(TAG, "REQUEST_DEVICE_SW_SIZE");
        }else if(mCurrentRequestType == Request_Type.REQUEST_DEVICE_SW_VERSION)
        {
        	Log.d(TAG, "REQUEST_DEVICE_SW_VERSION");
        }else if(mCurrentRequestType == Request_Type.REQUEST_DEVICE_SW_DOWNLOAD)
        {
        	Log.d(TAG, "REQUEST_DEVICE_SW_DOWNLOAD");
        }else if(mCurrentRequestType == Request_Type.REQUEST_DEVICE_SW_DOWNLOADING)
        {
        	Log.d(TAG, "REQUEST_DEVICE_SW_DOWNLOADING");
        }else if(mCurrentRequestType == Request_Type.REQUEST_DEVICE_SW_COPYING)
        {
        	Log.d(TAG, "REQUEST_DEVICE_SW_COPYING");
        }

        mFOTANotificationProcessState = WFotaUtil.getFOTAStatus();

        switch (mCurrentRequestType) {
        // Both requests fetch the same server record; onGetDeviceVersion tells them apart by
        // mCurrentRequestType.
        case Request_Type.REQUEST_DEVICE_SW_SIZE:
        case Request_Type.REQUEST_DEVICE_SW_VERSION:
            // This call is to check the latest device version; size, download URL, content
            DeviceStubUtil.checkLatestDeviceVersionInfo(this);
            break;
        // The copying and downloading codes do no work here and fall through to the finish log.
        case Request_Type.REQUEST_DEVICE_SW_COPYING:

        	break;

        case Request_Type.REQUEST_DEVICE_SW_DOWNLOADING:
        	
        	break;
            
        case Request_Type.REQUEST_DEVICE_SW_DOWNLOAD: {
            // Read from what onGetDeviceVersion stored during an earlier size request.
            String downloadURL = WFotaUtil.getLatestSWVersionDownloadUrl();
            if (!"".equals(downloadURL)) {
                DeviceSWDownload deviceDownload = new DeviceSWDownload();
                deviceDownload.setUrl(downloadURL);
                deviceDownload.setListener(this);
                // run() is called directly, so it executes on this worker thread, and its
                // callbacks report through this service.
                deviceDownload.run();
            }
            else{
            	Log.d(TAG, "sendBroadcast - progress: -1, url is not vaild!!");
            	// Progress -1 tells broadcast listeners that the download cannot start.
            	sendBroadcastMessage(-1);
            }

        } break;
   	
        case Request_Type.REQUEST_DEVICE_SW_COPY :{
        	Log.d(TAG, "REQUEST_DEVICE_SW_COPY");
        	String swVersionFolderPath = DeviceStubUtil.getFOTABinaryPath();
        	String swVersionFileName = DeviceStubUtil.getFOTABinaryName();

        	// The path is joined with a slash, so a folder "dir" and a name "a.bin" become
        	// "dir/a.bin".
        	Application.getCoreService().fotaManager.startFota(swVersionFolderPath + "/" + swVersionFileName);
        } 
        break;
        default: Log.d(TAG, "Unknown Request_Type - " + mCurrentRequestType); break; 
        }
        
        Log.i(TAG, "FOTAUpdateIntentService is finished!!");

    }
    
    
    /**
     * Each overload builds the Bundle even without a receiver and returns true in every case.
     */
    private boolean sendMessage(int resultCode, String[] result) {

        Bundle bundle = new Bundle();
        bundle.putStringArray(RESULT_DATA, result);
        if(mReceiver!=null) {
            mReceiver.send(resultCode, bundle);
        } else {
            Log.d(TAG, "mReceiver is null");
        }
        return true;
    }



    private boolean sendMessage(int resultCode, long result) {

        Bundle bundle = new Bundle();
        bundle.putLong(RESULT_DATA, result);
        if(mReceiver!=null){
            mReceiver.send(resultCode, bundle);
        } else {
            Log.d(TAG, "mReceiver is null");
        }
        return true;
    }

    private boolean sendMessage(int resultCode, int result) {

        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_DATA, result);
        if(mReceiver!=null) {
            mReceiver.send(resultCode, bundle);
        } else {
            Log.d(TAG, "mReceiver is null");
        }
        return true;
    }
    
    /**
     * Progress values from the downloader are sent unchanged; -1 is used here for an empty URL or
     * a failed download.
     */
    private void sendBroadcastMessage(int progress) {
    	Intent intent = new Intent("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_DOWNLOADING");
    	intent.putExtra("fota_progress", progress);
    	Util.sendPermissionBroadcast(mContext, intent);
    }



  /*-------------------------Service---------------------------*/
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Passes through, so the start mode follows the redelivery flag set in the constructor.
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void setIntentRedelivery(boolean enabled) {
        super.setIntentRedelivery(enabled);
    }


    /*-----------------DeviceStubListener Override interface------------------------------*/
    
    @Override
     public void onGetDeviceVersion(DeviceStubData deviceStubData) {

         Log.d(TAG, String.format(Locale.US, "<<onGetDeviceVersion>> mCurrentRequestType: 0x%X", mCurrentRequestType));

         switch (mCurrentRequestType) {
         case Request_Type.REQUEST_DEVICE_SW_SIZE: {
             // Stored before any check, so a later download request uses this URL even if the
             // extension check below fails.
             String downloadURL = deviceStubData.getDownloadURL();
             WFotaUtil.setLatestSWVersionDownloadUrl(downloadURL);

             String file_name = DeviceStubUtil.getFOTABinaryName();
             // For "fw.bin" the split gives ["fw", "bin"] and the last piece "bin" passes;
             // "fw.zip" ends in "zip" and fails. A name with no dot is compared whole.
             String[] split = file_name.split("\\.");
             // The extension check is skipped when the server gave an empty URL.
             if (split.length > 0 && !"".equals(downloadURL)) {
                 String extension = split[split.length -1];
                 Log.d(TAG, "extension: " + extension);
                 if (!"bin".equals(extension)) {
                     // Returns early, so the description is not stored and no size query is made;
                     // the caller gets a download-fail code with RESPONSE_FAIL as its payload.
                     sendMessage(Response_Type.RESPONSE_DEVICE_SW_DOWNLOAD_FAIL, Response_Type.RESPONSE_FAIL);
                     return;
                 }
             }

             WFotaUtil.setLatestSWVersionDownloadDescription(deviceStubData.getDescription());

             if(!downloadURL.isEmpty()) {
                 // The answer continues in onGetDeviceSwSize or onCheckDeviceSwSizeFailed.
                 DeviceStubUtil.checkLatestDeviceBinarySize(this, downloadURL);
             } else {
                 // A size of 0 tells the caller that no downloadable binary was offered.
                 sendMessage(Response_Type.RESPONSE_DEVICE_SW_SIZE, 0L);
             }
         } break;

         case Request_Type.REQUEST_DEVICE_SW_VERSION: {
             String serverVersion = deviceStubData.getSWVersion();

             Log.d(TAG, "onGetDeviceVersion : REQUEST_DEVICE_SW_VERSION : " + serverVersion);

             WFotaUtil.setDeviceSWVersionInfoInServer(serverVersion);
            
             // The payload is RESPONSE_OK when isLatestDeviceSWUpdated returns true for the server
             // version, otherwise RESPONSE_FAIL.
             sendMessage(Response_Type.RESPONSE_DEVICE_SW_VERSION,  DeviceStubUtil.isLatestDeviceSWUpdated(serverVersion) ?
                     Response_Type.RESPONSE_OK : Response_Type.RESPONSE_FAIL);
         } break;

         default: Log.d(TAG, "Unknown Request_Type"); break;
         }
     }


    @Override
    public void onCheckDeviceVersionFailed() {
        
        Log.d(TAG, "<<onCheckDeviceVersionFailed>>");

        // Sent as a version reply whichever request, size or version, caused the failed check.
        sendMessage(Response_Type.RESPONSE_DEVICE_SW_VERSION,  Response_Type.RESPONSE_FAIL);
        
    }

    @Override
    public void onDownloadDeviceSwFail() {

        Log.d(TAG, "<<onDownloadDeviceSwFail>>");

        Log.d(TAG, "sendBroadcast - progress: -1, download is failed");
    	// The broadcast comes before the receiver reply, so progress listeners and the caller both
    	// learn of the failure.
    	sendBroadcastMessage(-1);
        
        sendMessage(Response_Type.RESPONSE_DEVICE_SW_DOWNLOAD_FAIL, Response_Type.RESPONSE_FAIL);

        // Download fail
    }


    @Override
    public void onDownloadDeviceSwSuccess(
        String folderPath,    // folder of the downloaded binary
        String fileName ,     // file name of the downloaded binary
        long fileSize)        // size
    {
        Log.d(TAG, "<<onDownloadDeviceSwSuccess>>");

        Log.d(TAG, String.format(Locale.US, "mFOTANotificationProcessState: 0x%X", mFOTANotificationProcessState));

        // The payload is a two-element array: folder first, file name second.
        sendMessage(Response_Type.RESPONSE_DEVICE_SW_DOWNLOAD_DONE, new String[] {folderPath, fileName});
        
    }

    @Override
    public void onGetDeviceSwSize(long size) {

        Log.d(TAG, "<<onGetDeviceSwSize>> size: " + size);

        // Only a positive size is stored; zero or negative sizes reply 0 and leave the previously
        // stored size unchanged.
        if(size > 0) {
            WFotaUtil.setLatestSWVersionDownloadSize(size);

            sendMessage(Response_Type.RESPONSE_DEVICE_SW_SIZE, size);
        } else {
            sendMessage(Response_Type.RESPONSE_DEVICE_SW_SIZE, 0L);
        }
    }

    @Override
    public void onCheckDeviceSwSizeFailed() {
        
        Log.d(TAG, "<<onCheckDeviceSwSizeFailed>>");
        
        sendMessage(Response_Type.RESPONSE_DEVICE_SW_SIZE, 0L);
    }

    @Override
    public void onUpdateDownloadingProgress(int progress) {

        Log.d(TAG, "<<onUpdateDownloadingProgress>> - " + progress + "%");
        
        sendBroadcastMessage(progress);
     }
}
