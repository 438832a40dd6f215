/*
 * Locates a redirect message's body in the raw payload by skipping a 5-byte header and dropping
 * trailing bytes. It offers the body as a copied array or as a little-endian ByteBuffer view; both
 * return null when the payload is null.
 */
package app.popcorn.redirect;

import app.fota.message.MessagePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public abstract class RedirectMsgBase extends MessagePacket {
    public RedirectMsgBase(byte[] _payload) {
        super(_payload);
    }

    @Override
    public final byte[] getBody() {
        byte[] bArr = this.payload;
        if (bArr == null) {
            return null;
        }
        // For a 12-byte payload, this copies indices 5 through 8, since the end index 9 is
        // exclusive.
        return Arrays.copyOfRange(bArr, 5, (bArr.length - 2) - 1);
    }

    @Override
    public final ByteBuffer getBodyBuffer() {
        byte[] bArr = this.payload;
        if (bArr == null) {
            return null;
        }
        ByteBuffer wrap = ByteBuffer.wrap(bArr, 5, ((bArr.length - 2) - 1) - 4);
        // Little-endian order makes multi-byte reads from the body take their low byte first.
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        return wrap;
    }
}
