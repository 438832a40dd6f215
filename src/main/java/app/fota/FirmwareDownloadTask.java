/*
 * Downloads a firmware file over HTTP into the app's external downloads folder and reports
 * progress, success or failure to the update service. urlWithFileName and callback must be set
 * before execute. onPreExecute picks the target folder and file name, doInBackground streams the
 * response body into that file and publishes throttled percentages, and onProgressUpdate forwards
 * each new percentage. onPostExecute or onCancelled then sends the outcome. lastProgress is reset
 * to 0 however the run ends.
 */
package app.fota;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.fota.WFOTAUpdateIntentService;

import app.command.FragmentUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

public final class FirmwareDownloadTask extends AsyncTask<String, Integer, File> {

    // Fields
    public long fileSize;
    /**
     * Holds the last percentage forwarded to the callback. Repeats are dropped by comparing
     * against it, and onCancelled reports a failure only when it is above 0.
     */
    public int lastProgress;

    public File downloadDir = null;
    public String fileName = null;

    /**
     * Only the text after its last '=' is used, as the file name: "...?name=fw.bin" gives fw.bin,
     * and a string with no '=' is used whole.
     */
    public String urlWithFileName;
    /**
     * Cast to WFOTAUpdateIntentService wherever an outcome is reported, so it must be that type.
     */
    public DeviceSwCallback callback;

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        String[] urlParts = this.urlWithFileName.split("=");
        this.downloadDir = Application.instance.getExternalFilesDir(
                Environment.DIRECTORY_DOWNLOADS);
        this.fileName = urlParts[urlParts.length - 1];
        StringBuilder sb = new StringBuilder();
        sb.append("mFwDownloadPath: ");
        sb.append(this.downloadDir);
        sb.append(", mFwFileName: ");
        FragmentUtils.appendStringAndLog(
                sb,
                this.fileName,
                "Popcorn_DeviceSWDownload_FOTA"
        );
    }

    @Override
    public final File doInBackground(String[] params) {
        URL url;
        try {
            url = new URL(params[0]);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        FragmentUtils.logStringPair(
                "requestUrl: ",
                params[0],
                "Popcorn_DeviceSWDownload_FOTA"
        );
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setInstanceFollowRedirects(true);
            for (Map.Entry entry : connection.getRequestProperties().entrySet()) {
                e_2.r(
                        "Popcorn_DeviceSWDownload_FOTA",
                        ((String) entry.getKey()) + ": " + entry.getValue()
                );
            }
            e_2.r("Popcorn_DeviceSWDownload_FOTA", "\n");
            for (Map.Entry entry2 : connection.getHeaderFields().entrySet()) {
                e_2.r(
                        "Popcorn_DeviceSWDownload_FOTA",
                        ((String) entry2.getKey()) + ": " + entry2.getValue()
                );
            }
            e_2.r("Popcorn_DeviceSWDownload_FOTA", "\n");

            try {
                if (200 != connection.getResponseCode()) {
                    throw new IOException(
                            "status code " + connection.getResponseCode() + " != 200"
                    );
                }
                long contentLength = connection.getContentLength();
                // An unknown length (-1) ends the run with null, because the percentage computed
                // in the loop divides by this value.
                if (contentLength != -1) {
                    this.fileSize = contentLength;
                    e_2.r(
                            "Popcorn_DeviceSWDownload_FOTA",
                            "mFileSize: " + this.fileSize
                    );
                    e_2.r(
                            "Popcorn_DeviceSWDownload_FOTA",
                            "2- mFwDownloadPath: " + this.downloadDir +
                                    ", mFwFileName: " + this.fileName
                    );

                    File file = new File(this.downloadDir, this.fileName);
                    // Registered for removal when the VM exits normally; a broken transfer is
                    // removed sooner, through needRemove below.
                    file.deleteOnExit();
                    InputStream inputStream = null;
                    OutputStream outputStream = null;
                    // Stays true unless the read loop reaches end of stream. Any IOException while
                    // reading or writing therefore causes the partial file to be deleted and null
                    // to be returned.
                    boolean needRemove = true;
                    try {
                        inputStream = new BufferedInputStream(connection.getInputStream(), 8192);
                        outputStream = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        long currentTime = System.currentTimeMillis();
                        long downloadedBytes = 0;
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            downloadedBytes += read;
                            // Example: 512 of 2048 bytes gives 512*100/2048 = 25. downloadedBytes
                            // is a long, so the product does not overflow int on large files.
                            int progressPercent = (int) ((downloadedBytes * 100) / contentLength);
                            // Report progress at most every 200 ms, and always once 100% is reached
                            if (System.currentTimeMillis() - currentTime > 200) {
                                // The percentage is published before this chunk is written, so 100
                                // can be reported while the final write is still pending.
                                publishProgress(progressPercent);
                                currentTime = System.currentTimeMillis();
                            } else if (progressPercent == 100) {
                                publishProgress(progressPercent);
                            }
                            outputStream.write(buffer, 0, read);
                        }
                        needRemove = false;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on success and on failure, so the file and connection are released
                        // either way. The output is flushed before closing so every written byte
                        // is in the file that gets returned.
                        if (outputStream != null) {
                            try {
                                outputStream.flush();
                                outputStream.close();
                            } catch (IOException e3) {
                                e3.printStackTrace();
                            }
                        }

                        if (connection != null) {
                            connection.disconnect();
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e4) {
                                e4.printStackTrace();
                            }
                        }
                    }

                    if (!needRemove) {
                        return file;
                    } else {
                        // Tries up to three deletes and returns null whether or not one succeeds,
                        // so a broken transfer never hands back the partial file.
                        int i = 0;
                        while (i < 3) {
                            if (!file.delete()) {
                                i++;
                            } else {
                                return null;
                            }
                        }
                        return null;
                    }
                }
                // Reached only when the response carried no length.
                connection.disconnect();
                return null;
            } catch (IOException e5) {
                e5.printStackTrace();
                connection.disconnect();
                return null;
            }
        } catch (IOException e6) {
            e6.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        e_2.r(
                "Popcorn_DeviceSWDownload_FOTA",
                "DeviceSWDownload AsyncTask is canceled"
        );
        // Clears the per-run state so a later run does not see the cancelled file's folder, name
        // or size.
        this.downloadDir = null;
        this.fileName = null;
        this.fileSize = 0L;
        // A cancel before any percentage was forwarded sends nothing; after one, it sends the same
        // -1 progress and result codes as a failed download.
        if (this.lastProgress > 0) {
            WFOTAUpdateIntentService failService = (WFOTAUpdateIntentService) this.callback;
            e_2.r("Popcorn_WFOTAUpdateIntentService", "<<onDownloadDeviceSwFail>>");
            e_2.r(
                    "Popcorn_WFOTAUpdateIntentService",
                    "sendBroadcast - progress: -1, download is failed"
            );
            failService.sendProgress(-1);
            failService.sendResult(61463, 61458);
        }
        this.lastProgress = 0;
    }

    @Override
    public final void onPostExecute(File file) {
        super.onPostExecute(file);
        // Null stands for every failure in doInBackground: a bad URL, a non-200 status, an unknown
        // length, or a broken transfer.
        if (file == null) {
            this.fileSize = 0L;
            WFOTAUpdateIntentService failService = (WFOTAUpdateIntentService) this.callback;
            e_2.r("Popcorn_WFOTAUpdateIntentService", "<<onDownloadDeviceSwFail>>");
            e_2.r(
                    "Popcorn_WFOTAUpdateIntentService",
                    "sendBroadcast - progress: -1, download is failed"
            );
            failService.sendProgress(-1);
            failService.sendResult(61463, 61458);
        } else {
            // The folder path and file name travel as a two-element array under "resultData", in
            // that order, with code 61462.
            String path = this.downloadDir.toString();
            WFOTAUpdateIntentService popcornService =
                    (WFOTAUpdateIntentService) this.callback;
            e_2.r(
                    "Popcorn_WFOTAUpdateIntentService",
                    "<<onDownloadDeviceSwSuccess>>"
            );
            e_2.r(
                    "Popcorn_WFOTAUpdateIntentService",
                    String.format(Locale.US,
                            "mFOTANotificationProcessState: 0x%X",
                            popcornService.status)
            );
            String[] resultData = {path, this.fileName};
            Bundle bundle = new Bundle();
            bundle.putStringArray("resultData", resultData);
            // When resultReceiver is null, the success is not delivered anywhere.
            if (popcornService.resultReceiver != null) {
                popcornService.resultReceiver.send(
                        61462,
                        bundle
                );
            } else {
                e_2.r(
                        "Popcorn_WFOTAUpdateIntentService",
                        "mReceiver is null"
                );
            }
        }
        // Reset on both outcomes, so the next run forwards its first value even if it equals this
        // run's last one.
        this.lastProgress = 0;
    }

    @Override
    public final void onProgressUpdate(Integer[] values) {
        super.onProgressUpdate(values);
        // Drops repeats: published values 25, 25, 30 forward only 25 and 30, because throttling
        // can publish the same percentage more than once.
        if (this.lastProgress != values[0]) {

            e_2.r(
                    "Popcorn_DeviceSWDownload_FOTA",
                    "onProgressUpdate: " + values[0]
            );
            int progress = values[0];
            WFOTAUpdateIntentService popcornService =
                    (WFOTAUpdateIntentService) this.callback;
            e_2.r(
                    "Popcorn_WFOTAUpdateIntentService",
                    "<<onUpdateDownloadingProgress>> - " + progress + "%"
            );
            popcornService.sendProgress(progress);
            this.lastProgress = values[0];
        }
    }
}
