package earbuds;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * Part of the earbuds stand-in (the earbuds are a device, which can't be had here): the buds' side
 * of a FOTA 2 transfer. The app opens it with the image's entries (id, size, CRC-32); the buds
 * send their MTU and then, entry by entry, the entry they want (control 0xBC, which the app
 * echoes) and ask for its bytes a few fragments at a time by offset (0xBD), reporting progress
 * (0xBE). A whole entry must match its CRC-32. Once every entry is in, the buds take the image's
 * firmware version (the 12-character version string the image carries, of this model) and,
 * when the app acknowledges the final state, run it and report it (0xB4).
 */
final class FotaReceiver {
    /**
     * Bytes per fragment the buds ask for; the app takes at most 650.
     */
    static final int MTU = 512;
    /**
     * Fragments asked for at a time.
     */
    static final int FRAGMENTS = 8;
    static final int STATE_DONE = 0;
    static final int STATE_FAILED = 1;
    static final int REASON_CRC = 1;
    static final int REASON_NO_VERSION = 2;

    private final EarbudsDevice device;
    private int[] ids;
    private long[] sizes;
    private int[] crcs;
    private int entry;
    private int fragmentsLeft;
    private long total;
    private long done;
    private int percent;
    private ByteArrayOutputStream received;
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private String newVersion;

    FotaReceiver(EarbudsDevice device) {
        this.device = device;
    }

    /**
     * The entry count, then each entry's id byte, 32-bit size and 32-bit CRC.
     */
    void onOpen(byte[] data) {
        int count = data.length > 0 ? data[0] & 0xff : 0;
        if (count == 0 || data.length < 1 + count * 9) {
            device.send(0xBB, new byte[]{1}, true);
            return;
        }
        ByteBuffer buffer = le(data);
        buffer.get();
        ids = new int[count];
        sizes = new long[count];
        crcs = new int[count];
        total = 0;
        for (int i = 0; i < count; i++) {
            ids[i] = buffer.get() & 0xff;
            sizes[i] = buffer.getInt() & 0xffffffffL;
            crcs[i] = buffer.getInt();
            total += sizes[i];
        }
        done = 0;
        percent = -1;
        image.reset();
        newVersion = null;
        device.send(0xBB, new byte[]{0}, true);
        device.send(0xBC, control(0, MTU), false);
    }

    /**
     * The app's echo of a control message: of the MTU (id 0) or of the entry asked for (id 1).
     */
    void onControl(byte[] data) {
        if (ids == null || data.length < 3) {
            return;
        }
        int value = le(data).getShort(1) & 0xffff;
        if (data[0] == 0) {
            startEntry(0);
        } else if (data[0] == 1 && value == ids[entry]) {
            request();
        }
    }

    /**
     * A fragment: the entry id, its 32-bit offset in the entry, then its bytes. One at another
     * offset than the next one expected is dropped and asked for again.
     */
    void onData(byte[] data) {
        if (ids == null || received == null || data.length < 5) {
            return;
        }
        long offset = le(data).getInt(1) & 0xffffffffL;
        if ((data[0] & 0xff) == ids[entry] && offset == received.size()) {
            int length = (int) Math.min(data.length - 5, sizes[entry] - offset);
            received.write(data, 5, length);
            done += length;
        }
        fragmentsLeft--;
        boolean entryDone = received.size() >= sizes[entry];
        if (fragmentsLeft > 0 && !entryDone) {
            return;
        }
        int now = (int) (done * 100 / Math.max(1, total));
        if (now != percent && now < 100) {
            percent = now;
            device.send(0xBE, new byte[]{0, (byte) now, 0}, false);
        }
        if (entryDone) {
            finishEntry();
        } else {
            request();
        }
    }

    /**
     * The app acknowledges the final state; after a whole image the buds now run its firmware.
     */
    void onUpdatedAck(byte[] data) {
        if (newVersion == null) {
            return;
        }
        device.state.swVersion = newVersion;
        newVersion = null;
        device.send(0xB4, device.state.swVersion.getBytes(StandardCharsets.US_ASCII), false);
    }

    private void startEntry(int index) {
        entry = index;
        received = new ByteArrayOutputStream();
        device.send(0xBC, control(1, ids[index]), false);
    }

    private void request() {
        fragmentsLeft = FRAGMENTS;
        device.send(0xBD, le(new byte[5]).putInt(received.size()).put((byte) FRAGMENTS).array(), false);
    }

    private void finishEntry() {
        byte[] bytes = received.toByteArray();
        CRC32 crc = new CRC32();
        crc.update(bytes);
        if ((int) crc.getValue() != crcs[entry]) {
            fail(REASON_CRC);
            return;
        }
        image.write(bytes, 0, bytes.length);
        if (entry + 1 < ids.length) {
            startEntry(entry + 1);
            return;
        }
        newVersion = findVersion(image.toByteArray(), device.state.swVersion.substring(0, 4));
        if (newVersion == null) {
            fail(REASON_NO_VERSION);
            return;
        }
        ids = null;
        device.send(0xBE, new byte[]{1, STATE_DONE, 0}, false);
    }

    private void fail(int reason) {
        ids = null;
        received = null;
        device.send(0xBE, new byte[]{1, STATE_FAILED, (byte) reason}, false);
    }

    /**
     * The first firmware version of this model in the image: the model's four characters and
     * eight more of digits and capitals.
     */
    static String findVersion(byte[] image, String model) {
        Matcher matcher = Pattern.compile(Pattern.quote(model) + "[0-9A-Z]{8}")
                .matcher(new String(image, StandardCharsets.ISO_8859_1));
        return matcher.find() ? matcher.group() : null;
    }

    private static byte[] control(int id, int value) {
        return le(new byte[3]).put((byte) id).putShort((short) value).array();
    }

    private static ByteBuffer le(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
