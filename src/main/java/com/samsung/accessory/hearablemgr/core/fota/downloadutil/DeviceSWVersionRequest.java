/*
 * Fetches a firmware description XML document over HTTP or HTTPS on a background thread and turns
 * it into a DeviceStubData with the version, the download URL and the per-language descriptions. A
 * caller sets the URL and the listener, then calls run(). doInBackground downloads and parses the
 * body. onPostExecute passes the result to the listener on the main thread, or reports a failure
 * when the request or the parsing failed. Text from the Description and DescriptionKor elements
 * goes into one shared array, and the result object holds a reference to that array.
 */
package com.samsung.accessory.hearablemgr.core.fota.downloadutil;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

class DeviceSWVersionRequest extends AsyncTask<String, Void, DeviceStubData> {

    private static final String TAG = "Popcorn_" + DeviceSWVersionRequest.class.getSimpleName();

    private static final String FW_DESCRIPTION_TAG = "Description";
    private static final String FW_KOR_DESCRIPTION_TAG = "DescriptionKor";
    private static final String FW_VERSION_TAG = "FWVersion";
    private static final String FW_DOWNLOAD_URL_TAG = "DownloadURL";

    private String url;
    /**
     * Indexed by DeviceStubUtil.Nation_Type. Both description elements write into this same array,
     * and the result keeps a reference to it, so a later write still shows in the returned data.
     */
    private String description[] = new String[DeviceStubUtil.TOTAL_SUPPORTED_LANGUAGE];
    private DeviceStubListener listener;

    void setUrl(String url) {
        this.url = url;
    }

    public void setListener(DeviceStubListener listener) {
        this.listener = listener;
    }

    /**
     * Runs the task on AsyncTask's shared thread pool, so it may run alongside other tasks. setUrl
     * must be called first, because the url field is passed as the task's only parameter.
     */
    public void run() {
        this.executeOnExecutor(THREAD_POOL_EXECUTOR, url);
    }

    @Override
    protected DeviceStubData doInBackground(String... strings) {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        DeviceStubData data = new DeviceStubData();

        try {
            final int OK = 200;
            String urlStr = strings[0];
            URL url = new URL(urlStr);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setInstanceFollowRedirects(true);
            // Only HTTPS connections get the strict hostname verifier. Plain HTTP URLs are opened
            // without one.
            if ("https".equals(url.getProtocol())) {
                ((HttpsURLConnection) urlConnection).setHostnameVerifier(
                        new StrictHostnameVerifier());
            }

            // Any status other than 200 is turned into an IOException, so the task returns null
            // and the listener gets onCheckDeviceVersionFailed.
            int responseCode = urlConnection.getResponseCode();
            if (OK != responseCode)
                throw new IOException("status code " + responseCode + " != " + OK);

            // The whole body is buffered before parsing. Each line gets its newline back, so
            // multi-line description text keeps its line breaks for descriptionParser.
            StringBuilder buffer = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));

            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line).append("\n");
            }

            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(buffer.toString()));
            int xmlEvent = parser.getEventType();
            while (xmlEvent != XmlPullParser.END_DOCUMENT) {
                if (xmlEvent == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    // Tag names match case-insensitively. nextText consumes the element's text,
                    // and any unrecognised element is passed over.
                    if (tag.equalsIgnoreCase(FW_VERSION_TAG)) {
                        data.setSWVersion(parser.nextText());
                    } else if (tag.equalsIgnoreCase(FW_DOWNLOAD_URL_TAG)) {
                        data.setDownloadURL(parser.nextText());
                    } else if (tag.equalsIgnoreCase(FW_DESCRIPTION_TAG)) {
                        String enDescription = parser.nextText();
                        descriptionParser(enDescription);
                        data.setDescription(description);
                    } else if (tag.equalsIgnoreCase(FW_KOR_DESCRIPTION_TAG)) {
                        String korDescription = parser.nextText();
                        // Korean text comes only from this element, because descriptionParser
                        // never maps the KOR code.
                        description[DeviceStubUtil.Nation_Type.KOREA] = korDescription;
                        data.setDescription(description);
                    }
                }
                xmlEvent = parser.next();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Cleanup runs on success and on failure alike. An error while closing is only printed
            // and does not change the result.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return data;
    }

    @Override
    protected void onPostExecute(DeviceStubData data) {
        // Runs on the main thread. A null result means one of the caught failures happened in
        // doInBackground.
        if (data != null) {
            listener.onGetDeviceVersion(data);
        } else {
            listener.onCheckDeviceVersionFailed();
        }
    }

    /**
     * A four-state scanner over inline language tags. Tracing "<ENG>\nHi\n</ENG>": state 0 sees
     * '<' and moves to 1; state 1 collects ENG and, at '>', moves to 2 while i++ also skips the
     * '\n' right after it; state 2 collects Hi and drops the newline before '<'; at '<' it stores
     * description[ENGLISH] = "Hi" and moves to 3, which skips /ENG up to '>' and returns to 0.
     */
    private void descriptionParser(String result) {
        String tagName = "";
        int tagState = 0;
        String value = "";
        int nationType;

        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (tagState == 0 && c == '<')
                tagState = 1;
            else if (tagState == 1)
                if (c != '>')
                    tagName = tagName + c;
                else {
                    tagState = 2;
                    i++;
                }
            else if (tagState == 2)
                if (c != '<') {
                    if (c == '\n') {
                        // A newline is kept only when it is not followed by '<'. Breaks inside a
                        // value survive, and the one just before a closing tag is dropped.
                        if (result.charAt(i + 1) != '<')
                            value = value + c;
                    } else {
                        value = value + c;
                    }
                } else {
                    nationType = selectedNationType(tagName);
                    // Unknown tag names are read but discarded. In either case both buffers reset
                    // for the next tag.
                    if (nationType != -1) {
                        description[nationType] = value;
                    }
                    tagName = "";
                    value = "";
                    tagState = 3;
                }
            else if (tagState == 3 && c == '>')
                tagState = 0;
        }
    }

    /**
     * Returns the NATION_CODE index of an exact, case-sensitive match, or -1. The scan starts at
     * ENGLISH, so "KOR" is never matched here.
     */
    private int selectedNationType(String nationTag) {
        if ("".equals(nationTag))
            return -1;

        for (int i = DeviceStubUtil.Nation_Type.ENGLISH; i <= DeviceStubUtil.Nation_Type.VIETNAM; i++) {
            if (DeviceStubUtil.NATION_CODE[i].equals(nationTag))
                return i;
        }

        return -1;
    }
}
