/*
 * Decodes a GIF from an InputStream by reading the whole stream into memory and passing it,
 * wrapped in a ByteBuffer, to the ByteBuffer-based decoder given at construction. It accepts a
 * stream only when animation is not disabled in the options and the header parsers identify the
 * data as GIF.
 */
package app.gif;

import android.util.Log;

import app.cutout.CutoutUtil;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import app.load.Options;
import app.load.ResourceDecoder;

import app.engine.Resource;

import app.pool.ArrayPool;

public final class StreamGifDecoder implements ResourceDecoder {
    public final List parsers;
    public final ResourceDecoder decoder;
    public final ArrayPool byteArrayPool;

    public StreamGifDecoder(List list, ByteBufferGifDecoder byteBufferGifDecoder, ArrayPool byteArrayPool) {
        this.parsers = list;
        this.decoder = byteBufferGifDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final Resource decode(Object obj, int i, int i2, Options options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        // Reads in 16 KB chunks until read returns -1, so the whole image is held in memory before
        // decoding.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        byte[] byteArray;
        try {
            byte[] bArr = new byte[16384];
            while (true) {
                int i4 = inputStream.read(bArr);
                if (i4 == (-1)) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, i4);
            }
            byteArrayOutputStream.flush();
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            byteArray = null;
        }
        if (byteArray == null) {
            return null;
        }
        // Width, height and options pass through unchanged.
        return this.decoder.decode(ByteBuffer.wrap(byteArray), i, i2, options);
    }

    @Override
    public final boolean handles(Object obj, Options options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        // The option is checked first, so with animation disabled the stream is never inspected.
        return !((Boolean) options.get(GifOptions.DISABLE_ANIMATION)).booleanValue() && CutoutUtil.getImageType(this.byteArrayPool, inputStream, this.parsers) == ImageHeaderParser.ImageType.GIF;
    }
}
