package r2;

import com.android.volley.CacheDispatcher;
import com.android.volley.Request;

import java.util.concurrent.BlockingQueue;

/**
 * Thread that answers account requests from the cache where it can and passes the rest on to
 * the network queue.
 */
public class c_2 extends CacheDispatcher {

    /** Requests the cache could not answer, passed on to the network dispatchers. */
    public final BlockingQueue h;

    public c_2(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue, s2.d_2 cache, m2.c_2 delivery) {
        super(cacheQueue, networkQueue, cache, delivery);
        this.h = networkQueue;
    }

    /** Stops the thread. */
    public void b() {
        quit();
    }
}
