/*
 * Downloads a device software image from an HTTP URL into the app's external Downloads directory
 * on a background thread, and reports progress, success or failure to a DeviceStubListener.
 * Callers set the URL and the listener, then call run(). onPreExecute derives the target file name
 * from the URL, and doInBackground checks the response and streams the body to disk.
 * onProgressUpdate, onPostExecute and onCancelled then pass the results to the listener on the
 * main thread. Fields filled in one callback are read in later ones, and an AsyncTask can execute
 * only once, so each instance serves a single download.
 */
package com.samsung.accessory.hearablemgr.core.fota.downloadutil;

import android.os.AsyncTask;
import android.os.Environment;

import com.samsung.accessory.hearablemgr.Application;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import seccompat.android.util.Log;

public class DeviceSWDownload extends AsyncTask<String, Integer, File> {

    private static final String TAG = "Popcorn_DeviceSWDownload_FOTA";
    private String mUrl;
    private DeviceStubListener mListener;
    //download information
    private File mFwDownloadPath = null;
    private String mFwFileName = null;
    /**
     * Last percentage passed to the listener; it filters repeated values and, in onCancelled,
     * decides whether the listener is told of a failure.
     */
    private int mPreProgress;

    //extra data
    private String mFilePath;
    private String mFileName;
    /**
     * Filled from Content-Length in doInBackground and read on the main thread in onPostExecute.
     */
    private long mFileSize;

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setListener(DeviceStubListener listener) {
        mListener = listener;
    }

    /**
     * Progress tracking is reset so that a cancel before any progress update reports no failure.
     * Without a URL the task is cancelled instead of started, because onPreExecute splits mUrl.
     */
    public void run() {
        mPreProgress = 0;

        if (mUrl != null) {
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUrl);
        } else {
            Log.d(TAG, "mUrl is null");
            cancel(true);
        }
    }

    public void stop() {
        cancel(true);
    }

    @Override
    protected void onPreExecute( ) {
        super.onPreExecute();

        String[] result = mUrl.split("=");
        int size = result.length;
        String fileName = result[size-1];

        // If this returns null, new File(null, name) resolves against the working directory, and
        // isInsideDirectory compares against that same directory.
        mFwDownloadPath = Application.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        mFwFileName = fileName;

        Log.d(TAG, "mFwDownloadPath: " + mFwDownloadPath + ", mFwFileName: " + mFwFileName);
    }

    @Override
    protected File doInBackground(String... url) {
        String requestUrl = url[0];
        HttpURLConnection httpUrlConnection = null;
        URL httpUrl = null;

        try {
            httpUrl = new URL(requestUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        Log.d(TAG, "requestUrl: " + requestUrl);

        try {
            httpUrlConnection = (HttpURLConnection) httpUrl.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        httpUrlConnection.setInstanceFollowRedirects(true);

        // Request properties are read before the connection is made; getHeaderFields below sends
        // the request, after which getRequestProperties would throw IllegalStateException.
        Map<String, List<String>> header = httpUrlConnection.getRequestProperties();

        for (Map.Entry<String, List<String>> entry : header.entrySet()) {
            Log.d(TAG, entry.getKey() + ": " + entry.getValue());
        }

        Log.d(TAG, "\n");

        header = httpUrlConnection.getHeaderFields();

        for (Map.Entry<String, List<String>> entry : header.entrySet()) {
            Log.d(TAG, entry.getKey() + ": " + entry.getValue());
        }

        Log.d(TAG, "\n");

        try {
            // A non-200 status becomes an IOException so it shares the disconnect-and-return-null
            // path with network errors; a null result makes onPostExecute report failure.
            if (HttpURLConnection.HTTP_OK != httpUrlConnection.getResponseCode())
                throw new IOException("status code " +
                        httpUrlConnection.getResponseCode() +
                        " != " +
                        HttpURLConnection.HTTP_OK);
        } catch (IOException e) {
            e.printStackTrace();
            httpUrlConnection.disconnect();
            return null;
        }

        //Get file size
        long fileSize = httpUrlConnection.getContentLength();
        // getContentLength gives -1 when the length is unknown; the download is abandoned then,
        // because the percentage below divides by this size.
        if (fileSize != -1)
            mFileSize = fileSize;
        else {
            httpUrlConnection.disconnect();
            return null;
        }

        Log.d(TAG, "mFileSize: " + mFileSize);

        //Download and Save to file

        //File path
        Log.d(TAG, "2- mFwDownloadPath: "+ mFwDownloadPath + ", mFwFileName: " + mFwFileName);
        File outputFile = new File(mFwDownloadPath, mFwFileName);
        // Rejects names such as "../x.bin" that would resolve outside the download directory.
        if (!isInsideDirectory(mFwDownloadPath, outputFile)) {
            Log.d(TAG, "invalid file name: " + mFwFileName);
            httpUrlConnection.disconnect();
            return null;
        }
        // This only schedules deletion for when the VM exits, so the file is still there for the
        // listener after a successful download.
        outputFile.deleteOnExit();

        boolean writeFileSuccess = true;
        InputStream in = null;
        OutputStream out = null;
        long dataTransfered = 0;
        int progressPercentage;
        long lastRoutineTime = System.currentTimeMillis();
        // Minimum time between progress callbacks, so a fast connection does not flood the main
        // thread.
        long ROUTINE_GAP_MS = 200;

        try {
            in = new BufferedInputStream(httpUrlConnection.getInputStream(), 8192);
            out = new FileOutputStream(outputFile);
            byte data[] = new byte[1024];
            int count;

            while ((count = in.read(data)) != -1) {
                dataTransfered += count;
                // Percentage of bytes received so far: 512 of 2048 bytes gives 512*100/2048 = 25;
                // the product is formed in long before the int cast, so large files do not
                // overflow.
                progressPercentage = (int) ((dataTransfered * 100) / fileSize);
                if (System.currentTimeMillis() - lastRoutineTime > ROUTINE_GAP_MS) {
                    publishProgress(progressPercentage);
                    lastRoutineTime = System.currentTimeMillis();
                }
                else if (progressPercentage == 100) {
                    publishProgress(progressPercentage);
                }
                out.write(data, 0, count);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            writeFileSuccess = false;
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Disconnecting in finally releases the connection on both success and failure.
            httpUrlConnection.disconnect();
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // A partly written file is deleted with up to three attempts; the result is null either
        // way, so the listener is told the download failed.
        if (!writeFileSuccess) {
            for (int i = 0; i < 3; i++) { //3 trials
                if (outputFile.delete()) {
                    outputFile = null;
                    break;
                }
            }
            outputFile = null;
        }

        return outputFile;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * The base gets a trailing separator so that "/d/Download2/f" does not match the base
     * "/d/Download". A null dir means the working directory, and any IOException counts as
     * outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = (dir != null ? dir : new File("")).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);

        // AsyncTask delivers this on the main thread; a value equal to the last one passed on is
        // dropped.
        if (mPreProgress != progress[0]) {
            Log.d(TAG, "onProgressUpdate: " + progress[0]);
            mListener.onUpdateDownloadingProgress(progress[0]);
            mPreProgress = progress[0];
        }
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        // A null file covers every failing step of doInBackground, so the extra data is cleared
        // and the failure callback sent.
        if (file == null) {
            mFilePath = null;
            mFileName = null;
            mFileSize = 0;
            mListener.onDownloadDeviceSwFail();
        } else {
            // The directory and the file name are reported separately, together with the size from
            // Content-Length.
            mFilePath = mFwDownloadPath.toString();
            mFileName = mFwFileName;
            mListener.onDownloadDeviceSwSuccess(mFilePath, mFileName, mFileSize);
        }

        mPreProgress = 0;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        Log.d(TAG, "DeviceSWDownload AsyncTask is canceled");
        mFwDownloadPath = null;
        mFwFileName = null;

        mFilePath = null;
        mFileName = null;
        mFileSize = 0;

        // The listener is told of a failure only when some progress had already been reported; a
        // cancel before that is silent.
        if (mPreProgress > 0) {
            mListener.onDownloadDeviceSwFail();
        }

        mPreProgress = 0;
    }
}
