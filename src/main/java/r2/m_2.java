package r2;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Request queue of the account requests. Its queues, cache, network, delivery and dispatcher
 * threads are open fields, because PopcornUtil.createRequestQueue starts the dispatchers itself.
 */
public class m_2 extends RequestQueue implements network.RequestDispatcher {

    /** Requests that may be answered from the cache. */
    public final PriorityBlockingQueue<Request<?>> e = new PriorityBlockingQueue<>();
    /** Requests that go to the network. */
    public final PriorityBlockingQueue<Request<?>> f = new PriorityBlockingQueue<>();
    public final s2.d_2 g;
    public final c6.h_2 h;
    public final m2.c_2 i = new m2.c_2(new Handler(Looper.getMainLooper()));
    /** Network dispatchers; four run at once. */
    public final h_2[] j = new h_2[4];
    /** The running cache dispatcher. */
    public Thread k;

    private final AtomicInteger sequence = new AtomicInteger();

    public m_2(s2.d_2 cache, c6.h_2 network) {
        super(cache, network);
        this.g = cache;
        this.h = network;
    }

    @Override
    public <T> Request<T> add(Request<T> request) {
        request.setRequestQueue(this);
        request.setSequence(sequence.incrementAndGet());
        request.addMarker("add-to-queue");
        if (request.shouldCache()) {
            e.add(request);
        } else {
            f.add(request);
        }
        return request;
    }
}
