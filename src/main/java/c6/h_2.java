package c6;

import com.android.volley.toolbox.BasicNetwork;

/**
 * Network of the account request queue: runs each request on the given HTTP stack.
 */
public class h_2 extends BasicNetwork {

    public h_2(s2.h_2 stack) {
        super(stack);
    }
}
