package transport;

import java.util.List;
import java.util.Map;

import http.HeaderField;

/**
 * A request with the cached answer it may be revalidated against.
 */
public class HttpRequest {

    /** A cached answer: its body and headers, as a list or, from older caches, as a map. */
    public static class CacheEntry {
        public byte[] data;
        public List<HeaderField> headerList;
        public Map<String, String> headerMap;
    }

    public static class RetryPolicy {
        /** How many times the request was sent again. */
        public int retryCount;
    }

    public CacheEntry cacheEntry;
    public final RetryPolicy retryPolicy = new RetryPolicy();
}
