package m2;

import android.os.Handler;

import com.android.volley.ExecutorDelivery;

/**
 * Hands responses of the account requests back on the given handler's thread.
 */
public class c_2 extends ExecutorDelivery {

    public c_2(Handler handler) {
        super(handler);
    }
}
