package earbuds;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.BitSet;

/**
 * Part of the earbuds stand-in (the earbuds are a device, which can't be had here): the buds' side
 * of the device-log transfer. Within a session (0x3A open, 0x3B close) each bud hands over its
 * trace log (0x34 size, 0x35 fragments by offset, 0x39 when a request is served, 0x36 once all
 * of it went out) and then its core dump (0x31, 0x32, 0x38, 0x33), the primary bud first; a role
 * switch (0x37) hands over to the other bud once. The trace is what the buds were told over the
 * link, the core dump their state as the status messages carry it.
 */
final class LogSender {
    /**
     * Bytes of log per fragment.
     */
    static final int FRAGMENT = 242;

    private final EarbudsDevice device;
    private boolean open;
    private int side;
    private boolean switched;
    /**
     * The log being handed over, the id its fragments go under, and which of its bytes went out.
     */
    private byte[] log;
    private int dataId;
    private BitSet sent;
    private boolean complete;

    LogSender(EarbudsDevice device) {
        this.device = device;
    }

    void onRequest(int id, byte[] data) {
        EarbudsState state = device.state;
        switch (id) {
            case 0x3A:
                open = true;
                side = state.primary;
                switched = false;
                device.send(0x3A, new byte[]{0}, true);
                return;
            case 0x3B:
                open = false;
                log = null;
                device.send(0x3B, new byte[]{0}, true);
                return;
            case 0x37:
                boolean other = open && !switched;
                if (other) {
                    switched = true;
                    side = side == EarbudsState.PRIMARY_LEFT ? EarbudsState.PRIMARY_RIGHT : EarbudsState.PRIMARY_LEFT;
                }
                device.send(0x37, new byte[]{(byte) (other ? 1 : 0)}, true);
                return;
            case 0x34:
                if (open) {
                    String trace = "side " + (side == EarbudsState.PRIMARY_LEFT ? "L" : "R") + ", " + state.swVersion + "\n" + state.trace;
                    start(0x35, trace.getBytes(StandardCharsets.US_ASCII));
                    device.send(0x34, header(10).put((byte) (side == EarbudsState.PRIMARY_LEFT ? 1 : 0))
                            .put((byte) (side == state.primary ? 1 : 0)).array(), true);
                }
                return;
            case 0x31:
                if (open) {
                    byte[] status = state.extendedStatus();
                    byte[] info = state.deviceInfo();
                    start(0x32, ByteBuffer.allocate(status.length + info.length).put(status).put(info).array());
                    device.send(0x31, header(8).array(), true);
                }
                return;
            default:
                if (log != null && id == dataId && data.length >= 8) {
                    ByteBuffer request = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                    sendRange(request.getInt(), request.getInt());
                }
        }
    }

    private void start(int id, byte[] bytes) {
        log = bytes;
        dataId = id;
        sent = new BitSet(bytes.length);
        complete = false;
    }

    /**
     * The log's size, its number of fragments and the fragment size, with room for more.
     */
    private ByteBuffer header(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(log.length).putShort((short) ((log.length + FRAGMENT - 1) / FRAGMENT)).putShort((short) FRAGMENT);
    }

    private void sendRange(int offset, int length) {
        int end = Math.min(log.length, offset + Math.max(length, 0));
        for (int at = Math.max(offset, 0); at < end; at += FRAGMENT) {
            int size = Math.min(FRAGMENT, end - at);
            device.send(dataId, ByteBuffer.allocate(4 + size).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(at).put(log, at, size).array(), false);
            sent.set(at, at + size);
        }
        boolean trace = dataId == 0x35;
        device.send(trace ? 0x39 : 0x38, new byte[0], false);
        if (!complete && sent.cardinality() == log.length) {
            complete = true;
            if (trace) {
                device.send(0x36, new byte[0], false);
            } else {
                device.send(0x33, new byte[]{0}, false);
            }
        }
    }
}
