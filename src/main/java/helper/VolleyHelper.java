package helper;

import queue.RequestQueue;

/**
 * The one request queue of the account relay, created on its first request and shared after.
 */
public final class VolleyHelper {
    public static RequestQueue requestQueue;
}
