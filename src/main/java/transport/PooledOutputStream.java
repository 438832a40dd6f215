package transport;

import com.android.volley.toolbox.PoolingByteArrayOutputStream;

/**
 * Output stream whose growing buffer comes from, and goes back to, a BufferPool.
 */
public class PooledOutputStream extends PoolingByteArrayOutputStream {

    public PooledOutputStream(BufferPool pool, int size) {
        super(pool, size);
    }
}
