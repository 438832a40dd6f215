package transport;

import com.android.volley.toolbox.ByteArrayPool;

/**
 * Pool of byte buffers reused for reading response bodies.
 */
public class BufferPool extends ByteArrayPool {

    public BufferPool(int sizeLimit) {
        super(sizeLimit);
    }

    /** A buffer of at least len bytes. */
    public byte[] getBuffer(int len) {
        return getBuf(len);
    }

    /** Gives a buffer back for reuse; null is ignored. */
    public void returnBuffer(byte[] buffer) {
        returnBuf(buffer);
    }
}
