package s2;

import com.android.volley.toolbox.HurlStack;

/**
 * HTTP stack of the account requests: the platform's HttpURLConnection.
 */
public class h_2 extends HurlStack {
}
