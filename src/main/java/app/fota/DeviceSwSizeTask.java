/*
 * Fetches the byte length of a remote device software file on a background thread and delivers it
 * to the update service on the main thread. doInBackground returns the Content-Length of a 200
 * response, or 0 on any failure. onPostExecute passes a positive size to e_2.G0 under the
 * device_sw_size key, along with PopcornUtil.getLastBtAddress(), and forwards it to the callback;
 * any other value is sent as 0.
 */
package app.fota;

import android.os.AsyncTask;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.core.fota.WFOTAUpdateIntentService;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;


public final class DeviceSwSizeTask extends AsyncTask<String, Integer, Long> {

    /**
     * Must be set before execute and be a WFOTAUpdateIntentService, because onPostExecute casts it
     * and any other DeviceSwCallback throws ClassCastException.
     */
    public DeviceSwCallback callback;

    @Override
    public final Long doInBackground(String[] urls) {
        Long result;
        long contentLength;
        try {
            String requestUrl = urls[0];
            URL url = new URL(requestUrl);
            e_2.r(
                    "Popcorn_DeviceSWInfoRequest",
                    "requestUrl: " + requestUrl
            );
            HttpURLConnection httpURLConnection =
                    (HttpURLConnection) url.openConnection();
            try {
                httpURLConnection.setInstanceFollowRedirects(true);
                int responseCode = httpURLConnection.getResponseCode();
                if (200 != responseCode) {
                    throw new IOException(
                            "status code " + httpURLConnection.getResponseCode() + " != 200"
                    );
                } else {
                    // getContentLength returns an int and gives -1 when the length is unknown;
                    // that -1 reaches onPostExecute and is treated as a failure, the same as the 0
                    // returned from the catch blocks.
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
        super.onPostExecute(result);
        // Example: 5242880 is passed to e_2.G0 and sent to the service; 0 or -1 skips e_2.G0 and
        // sends 0.
        if (result > 0) {
            long size = result;
            WFOTAUpdateIntentService service = (WFOTAUpdateIntentService) this.callback;
            e_2.r("Popcorn_WFOTAUpdateIntentService", "<<onGetDeviceSwSize>> size: " + size);
            if (size > 0L) {
                e_2.r("Popcorn_WFotaUtil", "setLatestSWVersionDownloadSize(): " + size);
                e_2.G0("preference_device_sw_version.device_sw_size", size,
                        popcorn.util.PopcornUtil.getLastBtAddress(), false);
                service.sendDeviceSwSize(size);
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
