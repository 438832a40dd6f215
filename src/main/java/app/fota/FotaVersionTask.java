/*
 * Fetches a firmware-update descriptor over HTTP(S) on a background thread, parses its XML into a
 * FotaVersionInfo and then acts on it on the main thread according to the service's current
 * request type. doInBackground fills in the version and download URL, and hands the multi-language
 * block to parseDescription; both write into the shared descriptions array. onPostExecute either
 * stores the URL and descriptions and starts a DeviceSwSizeTask, or compares the server and device
 * versions and sends a result. The service field must hold a WFOTAUpdateIntentService before
 * execution, because onPostExecute casts it.
 */
package app.fota;

import android.os.AsyncTask;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.fota.WFOTAUpdateIntentService;

import common.BroadcastUtil;
import deviceinfo.DeviceState;
import logging.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class FotaVersionTask extends AsyncTask {

    /**
     * One slot per languageCodes entry. Slot 0 (KOR) is filled only from a DescriptionKor element,
     * and slots 1 to 14 only by parseDescription.
     */
    public final String[] descriptions = new String[15];
    public ServiceHandle service;

    // Splits text of the form <LANG>text</LANG> into the descriptions, indexed by language code.
    public final void parseDescription(String s) {
        // State 0 looks for '<', 1 collects the tag name, 2 collects text up to the next '<', and
        // 3 skips the closing tag up to '>'. For example, "<ENG>\nHello\n</ENG>" stores "Hello" in
        // slot 1.
        int state = 0;
        String tag = "";
        String text = "";
        for (int i = 0; i < s.length(); ++i) {
            final char ch = s.charAt(i);
            if (state == 0 && ch == '<') {
                state = 1;
            }
            else if (state == 1) {
                if (ch != '>') {
                    tag = tag + ch;
                }
                else {
                    // Skips the character right after '>', normally the newline that follows an
                    // opening tag.
                    ++i;
                    state = 2;
                }
            }
            else if (state == 2) {
                if (ch != '<') {
                    // A newline is kept only when more text follows, so the line break before a
                    // closing tag is not stored.
                    if (ch == '\n') {
                        if (s.charAt(i + 1) != '<') {
                            text = text + ch;
                        }
                    }
                    else {
                        text = text + ch;
                    }
                }
                else {
                    int index = -1;
                    if (!"".equals(tag)) {
                        // The search starts at 1, so a KOR tag here is ignored. Unknown or empty
                        // tags are dropped, and a repeated tag overwrites the earlier text.
                        for (int j = 1; j <= 14; ++j) {
                            if (FotaUtil.languageCodes[j].equals(tag)) {
                                index = j;
                                break;
                            }
                        }
                    }
                    if (index != -1) {
                        this.descriptions[index] = text;
                    }
                    tag = "";
                    text = "";
                    state = 3;
                }
            }
            else if (state == 3 && ch == '>') {
                state = 0;
            }
        }
    }

    @Override
    public final Object doInBackground(final Object[] params) {
        // Only the first URL is used.
        final String[] urls = (String[])params;
        final FotaVersionInfo fotaVersionInfo = new FotaVersionInfo();
        BufferedReader bufferedReader = null;
        HttpURLConnection httpURLConnection = null;
        try {
            final URL url = new URL(urls[0]);
            httpURLConnection = (HttpURLConnection)url.openConnection();
            httpURLConnection.setInstanceFollowRedirects(true);
            // HTTPS connections get strict host-name checking; plain HTTP is read without it.
            if ("https".equals(url.getProtocol())) {
                ((HttpsURLConnection)httpURLConnection).setHostnameVerifier(new StrictHostnameVerifier());
            }
            // Any status other than 200 becomes an IOException, so the task yields null and
            // onPostExecute reports failure.
            if (200 != httpURLConnection.getResponseCode()) {
                throw new IOException("status code " + httpURLConnection.getResponseCode() + " != 200");
            }
            final StringBuilder sb = new StringBuilder();
            bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"));
            while (true) {
                final String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // Lines are rejoined with '\n', which normalises line endings before the text
                // reaches parseDescription.
                sb.append(line);
                sb.append("\n");
            }
            final XmlPullParser pullParser = XmlPullParserFactory.newInstance().newPullParser();
            pullParser.setInput(new StringReader(sb.toString()));
            // 1 and 2 are XmlPullParser END_DOCUMENT and START_TAG. Element names match regardless
            // of case, and a later duplicate overwrites an earlier value.
            for (int eventType = pullParser.getEventType(); eventType != 1; eventType = pullParser.next()) {
                if (eventType == 2) {
                    final String name = pullParser.getName();
                    if (name.equalsIgnoreCase("FWVersion")) {
                        fotaVersionInfo.version = pullParser.nextText();
                    }
                    else if (name.equalsIgnoreCase("DownloadURL")) {
                        fotaVersionInfo.downloadUrl = pullParser.nextText();
                    }
                    else if (name.equalsIgnoreCase("Description")) {
                        this.parseDescription(pullParser.nextText());
                    }
                    else if (name.equalsIgnoreCase("DescriptionKor")) {
                        this.descriptions[0] = pullParser.nextText();
                        // This is the only place the result's descriptions is set. Without
                        // DescriptionKor it stays null, and onPostExecute falls back to this
                        // task's own array, which is the same object.
                        fotaVersionInfo.descriptions = this.descriptions;
                    }
                }
            }
            return fotaVersionInfo;
        }
        catch (IOException | XmlPullParserException ex) {
            ex.printStackTrace();
            return null;
        }
        finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    @Override
    public final void onPostExecute(final Object o) {
        final FotaVersionInfo fotaVersionInfo = (FotaVersionInfo)o;
        // Stays 61458 unless the version check finds a newer server version, which changes it to
        // 61457.
        int result = 61458;
        if (fotaVersionInfo != null) {
            final WFOTAUpdateIntentService wfotaUpdateIntentService = (WFOTAUpdateIntentService)this.service;
            e_2.r("Popcorn_WFOTAUpdateIntentService", String.format(Locale.US, "<<onGetDeviceVersion>> mCurrentRequestType: 0x%X", wfotaUpdateIntentService.requestType));
            switch (wfotaUpdateIntentService.requestType) {
                case 61441: {
                    final String downloadUrl = fotaVersionInfo.downloadUrl;
                    e_2.r("Popcorn_WFotaUtil", "setLatestSWVersionDownloadUrl()");
                    // The URL is stored before the extension check, so it is kept even when the
                    // request is rejected below.
                    e_2.G0("preference_device_sw_version.device_sw_download_url", downloadUrl, popcorn.util.PopcornUtil.getLastBtAddress(), false);
                    // An empty binary name splits into one empty element, so a non-empty URL then
                    // fails the "bin" check.
                    final String[] split = FotaUtil.getFotaBinaryName().split("\\.");
                    if (split.length > 0 && !"".equals(downloadUrl)) {
                        final String extension = split[split.length - 1];
                        e_2.r("Popcorn_WFOTAUpdateIntentService", "extension: " + extension);
                        if (!"bin".equals(extension)) {
                            // Leaves the switch before the descriptions are stored or the size
                            // request starts.
                            wfotaUpdateIntentService.sendResult(61463, 61458);
                            break;
                        }
                    }
                    final String[] descriptions = fotaVersionInfo.descriptions != null ? fotaVersionInfo.descriptions : this.descriptions;
                    LogUtil.logWithInt(new StringBuilder("setLatestSWVersionDownloadDescription size : "), descriptions.length, "Popcorn_WFotaUtil");
                    for (int i = 0; i < descriptions.length; ++i) {
                        if (descriptions[i] != null) {
                            e_2.G0(BroadcastUtil.concat("preference_device_sw_version.device_sw_description", i), descriptions[i], popcorn.util.PopcornUtil.getLastBtAddress(), false);
                            LogUtil.logWithString(new StringBuilder("setLatestSWVersionDownloadDescription(): "), descriptions[i], "Popcorn_WFotaUtil");
                        }
                    }
                    // A non-empty URL starts an asynchronous size request on the thread pool with
                    // the service as callback. An empty URL reports a size of 0 at once.
                    if (!downloadUrl.isEmpty()) {
                        if ("SM-R175".equals(FotaUtil.supportedModels[0])) {
                            final DeviceSwSizeTask sizeTask = new DeviceSwSizeTask();
                            sizeTask.callback = wfotaUpdateIntentService;
                            sizeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { downloadUrl });
                        }
                        break;
                    }
                    wfotaUpdateIntentService.sendLongResult(0L);
                    break;
                }
                case 61442: {
                    final String version = fotaVersionInfo.version;
                    e_2.r("Popcorn_WFOTAUpdateIntentService", "onGetDeviceVersion : REQUEST_DEVICE_SW_VERSION : " + version);
                    e_2.N0(version);
                    final String[] supportedModels = FotaUtil.supportedModels;
                    // The value from e_2.H() wins; the core service's DeviceState is consulted
                    // only when it is null.
                    String deviceVersion = e_2.H();
                    final boolean checkFotaUpdate = e_2.C();
                    if (deviceVersion == null) {
                        final DeviceState deviceState = Application.coreService.deviceState;
                        if (deviceState != null) {
                            deviceVersion = deviceState.swVersion;
                        }
                    }
                    e_2.r("Popcorn_DeviceStubUtil", "DeviceSWVersion : " + deviceVersion);
                    e_2.r("Popcorn_DeviceStubUtil", "DeviceSWVersion_InServer : " + version);
                    e_2.r("Popcorn_DeviceStubUtil", "TipsFotaCard - " + checkFotaUpdate);
                    e_2.N0(version);
                    final int activeNetworkType = feature.PopcornUtil.getActiveNetworkType();
                    boolean networkAvailable;
                    // A negative type means no active network, so updateAvailable stays false and
                    // result keeps its default whatever the versions are.
                    if (activeNetworkType < 0) {
                        networkAvailable = false;
                    }
                    else {
                        networkAvailable = true;
                    }
                    boolean updateAvailable = networkAvailable;
                    if (networkAvailable) {
                        final int compareVersions = FotaUtil.compareVersions(deviceVersion, version);
                        // Only 2, meaning the server is newer, counts as an update. For example,
                        // device "...A1C" against server "...A1D" gives 2.
                        if (compareVersions <= 1) {
                            updateAvailable = false;
                        }
                    }
                    if (updateAvailable) {
                        result = 61457;
                    }
                    wfotaUpdateIntentService.sendResult(61460, result);
                    break;
                }
                // Any other request type gets no result sent.
                default: {
                    e_2.r("Popcorn_WFOTAUpdateIntentService", "Unknown Request_Type");
                    break;
                }
            }
        }
        else {
            // A null info from a network, status or parse error is reported with the same 61460
            // and 61458 pair.
            final WFOTAUpdateIntentService wfotaUpdateIntentService = (WFOTAUpdateIntentService)this.service;
            e_2.r("Popcorn_WFOTAUpdateIntentService", "<<onCheckDeviceVersionFailed>>");
            wfotaUpdateIntentService.sendResult(61460, 61458);
        }
    }
}
