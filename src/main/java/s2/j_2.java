package s2;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * A request of the account request queue.
 */
public abstract class j_2<T> extends Request<T> {

    public j_2(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }
}
