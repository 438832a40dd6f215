package r2;

import com.android.volley.NetworkDispatcher;
import com.android.volley.Request;

import java.util.concurrent.BlockingQueue;

/**
 * Thread that sends account requests over the network.
 */
public class h_2 extends NetworkDispatcher {

    /** Set when the thread is asked to stop, together with an interrupt. */
    public boolean k;

    public h_2(BlockingQueue<Request<?>> queue, c6.h_2 network, s2.d_2 cache, m2.c_2 delivery) {
        super(queue, network, cache, delivery);
    }

    /** A stop request set through k ends the thread like quit(); quit() interrupts again. */
    @Override
    public void interrupt() {
        if (k) {
            k = false;
            quit();
            return;
        }
        super.interrupt();
    }
}
