/*
 * Reads two 14-byte fields, left then right, from a received frame's body and passes both as text
 * to e_2.r.
 */
package app.fota.message;

import java.nio.ByteBuffer;

import com.bumptech.glide.e_2;

public final class MsgDebugSku extends MessagePacket {
    public MsgDebugSku(byte[] data) {
        super(data);
        ByteBuffer byteBuffer = getBodyBuffer();

        byte[] spp_sku_left = new byte[14];
        boolean left_sku_empty = true;

        // A field made only of zero bytes is reported as null rather than as a string.
        for (int i = 0; i < 14; i++) {
            byte b = byteBuffer.get();
            spp_sku_left[i] = b;
            if (b != 0) {
                left_sku_empty = false;

            }
        }

        String left_sku = null;
        if (!left_sku_empty) {
            // Uses the platform default charset, and any zero bytes stay in the string.
            left_sku = new String(spp_sku_left);
        }

        byte[] spp_sku_right = new byte[14];
        boolean right_sku_empty = true;

        // Starts right after the left field, at body offset 14, so a body shorter than 28 bytes
        // throws.
        for (int i = 0; i < 14; i++) {
            byte b = byteBuffer.get();
            spp_sku_right[i] = b;
            if (b != 0) {
                right_sku_empty = false;

            }
        }

        String right_sku = null;
        if (!right_sku_empty) {
            right_sku = new String(spp_sku_right);
        }

        e_2.r("Popcorn_MsgDebugSKU",
                "spp_SKU- Left : " + left_sku + " Right : " + right_sku);
    }
}
