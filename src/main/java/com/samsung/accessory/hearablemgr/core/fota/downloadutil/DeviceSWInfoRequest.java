/*
 * Asks an HTTP server for the size of a device software file without reading the response body,
 * and reports it to a DeviceStubListener. run() hands the URL to doInBackground on the thread
 * pool, which returns the Content-Length, or 0 on any error. onPostExecute sends positive sizes to
 * onGetDeviceSwSize and everything else to onCheckDeviceSwSizeFailed.
 */
package com.samsung.accessory.hearablemgr.core.fota.downloadutil;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import seccompat.android.util.Log;

public class DeviceSWInfoRequest extends AsyncTask<String, Void, Long> {

    private static final String TAG = "Popcorn_DeviceSWInfoRequest";
    private String url;
    private DeviceStubListener listener;

    // url setter
    void setUrl(String strUrl) {
        url = strUrl;
    }

    public void setListener(DeviceStubListener deviceStubListener) {
        listener = deviceStubListener;
    }

    /**
     * setUrl must be called first; the stored string becomes doInBackground's argument.
     */
    public void run() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    @Override
    protected Long doInBackground(String... url) {

        try {
            String requestUrl = url[0];
            URL httpUrl = null;
            httpUrl = new URL(requestUrl);
            Log.d(TAG, "requestUrl: " + requestUrl);

            long contentLength = 0;
            HttpURLConnection httpUrlConnection = null;
            httpUrlConnection = (HttpURLConnection) httpUrl.openConnection();
            httpUrlConnection.setInstanceFollowRedirects(true);

            // getResponseCode sends the request; only the status and the Content-Length header are
            // used.
            int responseCode = httpUrlConnection.getResponseCode();
            if (HttpURLConnection.HTTP_OK != responseCode) {
                httpUrlConnection.disconnect();
                throw new IOException("status code " +
                        responseCode +
                        " != " +
                        HttpURLConnection.HTTP_OK);
            }
            // This is -1 when the server gives no length, which onPostExecute counts as a failure,
            // like the 0 returned on errors.
            contentLength = httpUrlConnection.getContentLength();
            httpUrlConnection.disconnect();
            return contentLength;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    @Override
    protected void onPostExecute(Long size) {
        super.onPostExecute(size);

        // Both -1 and 0 lead to the failure callback, so a server reporting an empty file also
        // counts as a failed check.
        if (size > 0) {
            listener.onGetDeviceSwSize(size);
        } else {
            listener.onCheckDeviceSwSizeFailed();
        }
    }
}
