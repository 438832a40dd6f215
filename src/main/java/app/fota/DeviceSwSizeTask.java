package app.fota;

import android.os.AsyncTask;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.core.fota.WFOTAUpdateIntentService;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;


/**
 * Reads the firmware size from the response Content-Length. A positive size is stored in
 * preferences and then passed to the callback, which must be a WFOTAUpdateIntentService.
 */
public final class DeviceSwSizeTask extends AsyncTask<String, Integer, Long> {

    public DeviceSwCallback callback;

    @Override
    public final Long doInBackground(String[] paramArrayOfString) {
        Long result;
        long contentLength;
        try {
            String str = paramArrayOfString[0];
            URL uRL = new URL(str);
            e_2.r(
                    "Popcorn_DeviceSWInfoRequest",
                    "requestUrl: " + str
            );
            HttpURLConnection httpURLConnection =
                    (HttpURLConnection) uRL.openConnection();
            try {
                httpURLConnection.setInstanceFollowRedirects(true);
                int i = httpURLConnection.getResponseCode();
                if (200 != i) {
                    throw new IOException(
                            "status code " + httpURLConnection.getResponseCode() + " != 200"
                    );
                } else {
                    // getContentLength returns an int, and it gives -1 when the length is unknown or
                    // above Integer.MAX_VALUE.
                    contentLength = httpURLConnection.getContentLength();
                    return contentLength;
                }
            } finally {
                httpURLConnection.disconnect();
            }
        } catch (MalformedURLException malformedUrlException) {
            malformedUrlException.printStackTrace();
            result = 0L;
        } catch (IOException e) {
            e.printStackTrace();
            result = 0L;
        }
        return result;
    }

    @Override
    public final void onPostExecute(Long result) {
        Long l = result;
        super.onPostExecute(l);
        // Zero and -1 both take the failure path, which reports size 0.
        if (l > 0) {
            long longValue = l;
            WFOTAUpdateIntentService service = (WFOTAUpdateIntentService) this.callback;
            e_2.r("Popcorn_WFOTAUpdateIntentService", "<<onGetDeviceSwSize>> size: " + longValue);
            if (longValue > 0L) {
                e_2.r("Popcorn_WFotaUtil", "setLatestSWVersionDownloadSize(): " + longValue);
                // The size is written under preference_device_sw_version.device_sw_size before the
                // service is told.
                e_2.G0("preference_device_sw_version.device_sw_size", longValue,
                        popcorn.util.PopcornUtil.getLastBtAddress(), false);
                service.sendDeviceSwSize(longValue);
            } else {
                service.sendDeviceSwSize(0L);
            }
        } else {
            WFOTAUpdateIntentService service = (WFOTAUpdateIntentService) this.callback;
            e_2.r("Popcorn_WFOTAUpdateIntentService", "<<onCheckDeviceSwSizeFailed>>");
            service.sendDeviceSwSize(0L);
        }
    }
}
