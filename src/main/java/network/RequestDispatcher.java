package network;

import com.android.volley.Request;

/**
 * Queue the account requests are sent through.
 */
public interface RequestDispatcher {
    <T> Request<T> add(Request<T> request);
}
