package earbuds;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.logging.Logger;

/**
 * Stand-in for the earbuds (a device, which can't be had here): a pair of earbuds answering the app
 * over its serial link, in the app's own message format. Requests get their answers from the
 * state, setting commands change it and a fresh extended status (0x29) follows, and the firmware
 * update (FotaReceiver) and log transfer (LogSender) run as the app drives them; a fit check
 * answers with its result once measured, and a find ring ends by itself after its time unless the
 * app stops it first. Everything the buds do runs on one thread of their own, which also writes
 * every frame, so the link's pipes always see a live writer.
 */
public final class EarbudsDevice {
    private static final Logger LOG = Logger.getLogger("Popcorn_Earbuds");
    /**
     * How much of the trace log the buds keep.
     */
    private static final int TRACE_LIMIT = 8192;

    public final EarbudsState state;
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "earbuds_worker");
        thread.setDaemon(true);
        return thread;
    });
    private final FotaReceiver fota = new FotaReceiver(this);
    private final LogSender logs = new LogSender(this);
    /**
     * The link in use, null while none is; only the worker touches them.
     */
    private InputStream in;
    private OutputStream out;
    /**
     * The fit check being measured and the find ring playing, each null while none is.
     */
    private Future<?> fitCheck;
    private Future<?> ring;

    public EarbudsDevice(EarbudsState state) {
        this.state = state;
    }

    /**
     * Starts answering the app over a new link; one still open is dropped first.
     */
    public void connect(InputStream fromApp, OutputStream toApp) {
        run(() -> {
            close();
            in = fromApp;
            out = toApp;
            LOG.fine("connected");
        });
        Thread reader = new Thread(() -> read(fromApp), "earbuds_reader");
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Drops the link, as when the buds go out of range: the app reads the end of its stream.
     */
    public void disconnect() {
        run(this::close);
    }

    public boolean isConnected() {
        boolean[] connected = new boolean[1];
        run(() -> connected[0] = out != null);
        return connected[0];
    }

    /**
     * Something happens on the buds themselves (battery, placement, charging, a setting changed
     * by touch): each status message whose content it changed is sent.
     */
    public void update(Consumer<EarbudsState> change) {
        run(() -> {
            byte[] status = state.status();
            byte[] extendedStatus = state.extendedStatus();
            change.accept(state);
            if (!Arrays.equals(status, state.status())) {
                send(0x2A, state.status(), false);
            }
            if (!Arrays.equals(extendedStatus, state.extendedStatus())) {
                send(0x29, state.extendedStatus(), false);
            }
        });
    }

    /**
     * Writes bytes to the app as they are, framed or not.
     */
    public void write(byte[] bytes) {
        run(() -> writeOut(bytes));
    }

    /**
     * Runs on the buds' thread and waits for it, so a caller sees its effect at once.
     */
    private void run(Runnable task) {
        Future<?> done = worker.submit(task);
        try {
            done.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    private void read(InputStream from) {
        try {
            while (true) {
                byte[] packet = Frames.read(from);
                if (packet == null) {
                    LOG.warning("bad frame dropped");
                    continue;
                }
                worker.execute(() -> {
                    if (in == from) {
                        onPacket(packet[0] & 0xff, Arrays.copyOfRange(packet, 1, packet.length));
                    }
                });
            }
        } catch (IOException e) {
            worker.execute(() -> {
                if (in == from) {
                    close();
                }
            });
        }
    }

    private void close() {
        closeQuietly(in);
        closeQuietly(out);
        in = null;
        out = null;
    }

    private void onPacket(int id, byte[] data) {
        LOG.fine(String.format("RECV %02X %s", id, hex(data)));
        record(id, data);
        switch (id) {
            case 0x29:
                send(0x29, state.extendedStatus(), true);
                return;
            case 0x26:
                send(0x26, state.deviceInfo(), true);
                return;
            case 0xCE:
                send(0xCE, state.batteryCycles(), true);
                return;
            case 0x50:
                state.reset();
                send(0x50, new byte[]{0}, true);
                send(0x29, state.extendedStatus(), false);
                return;
            case 0x78:
                if (data.length > 0) {
                    state.noiseControls = data[0];
                }
                send(0x77, state.noiseControlsStatus(), true);
                return;
            case 0xA2:
                if (data.length >= 2) {
                    state.mutedLeft = data[0] == 1;
                    state.mutedRight = data[1] == 1;
                }
                return;
            // A started fit check (0x9D) answers with its result (0x9E) once each worn bud is
            // measured; a find ring (0xA0 start, 0xA1 stop) that ends by itself says so (0xA3).
            // Ids the app's code names no value for: the same guesses as StateManager's and
            // FmmControl's.
            case 0x9D:
                state.values.put(id, data);
                fitCheck = cancel(fitCheck);
                if (data.length > 0 && data[0] == 1) {
                    fitCheck = worker.schedule(() -> {
                        fitCheck = null;
                        send(0x9E, state.fitResult(), false);
                    }, state.fitCheckMillis(), TimeUnit.MILLISECONDS);
                }
                return;
            case 0xA0:
                ring = cancel(ring);
                // A new ring plays in both buds, as the app shows it.
                state.ringing = true;
                state.mutedLeft = false;
                state.mutedRight = false;
                ring = worker.schedule(() -> {
                    ring = null;
                    state.ringing = false;
                    send(0xA3, new byte[0], false);
                }, state.ringMillis, TimeUnit.MILLISECONDS);
                return;
            case 0xA1:
                ring = cancel(ring);
                state.ringing = false;
                return;
            case 0xAC:
                state.fmmConfig = data;
                send(0xAC, new byte[]{0}, true);
                return;
            case 0xAD:
                send(0xAD, state.fmmConfig, true);
                return;
            // Self-diagnostics: a speaker test is answered by the side that played it (1 left,
            // 0 right), a mic test with its start or stop and 0 for success, a charging test with
            // 0 when the case charges that way; a bud that is off answers no test of its own.
            case 0xE8:
                if (data.length > 0 && state.isOn(data[0])) {
                    send(0xE9, new byte[]{data[0]}, true);
                }
                return;
            case 0xEA:
                if (data.length >= 4) {
                    send(0xEA, new byte[]{data[0], data[1], data[2], (byte) (state.isOn(data[3]) ? 0 : 1)}, true);
                }
                return;
            case 0xFB:
            case 0xFC:
                boolean charging = state.chargingCase && state.wirelessCharging == (id == 0xFC);
                send(id, new byte[]{(byte) (charging ? 0 : 1)}, true);
                return;
            case 0xBB:
                fota.onOpen(data);
                return;
            case 0xBC:
                fota.onControl(data);
                return;
            case 0xBD:
                fota.onData(data);
                return;
            case 0xBE:
                fota.onUpdatedAck(data);
                return;
            case 0x31:
            case 0x32:
            case 0x34:
            case 0x35:
            case 0x37:
            case 0x3A:
            case 0x3B:
                logs.onRequest(id, data);
                return;
            default:
                if (state.apply(id, data)) {
                    // The ambient sound switch is also announced on its own.
                    if (id == 0x80) {
                        send(0x81, new byte[]{(byte) (state.ambientSound ? 1 : 0)}, false);
                    }
                    send(0x29, state.extendedStatus(), false);
                } else {
                    state.values.put(id, data);
                }
        }
    }

    /**
     * Sends a message on the buds' thread; answer marks the answer to the app's request.
     */
    void send(int id, byte[] data, boolean answer) {
        LOG.fine(String.format("SENT %02X %s", id, hex(data)));
        writeOut(Frames.build(id, data, answer));
    }

    private void writeOut(byte[] bytes) {
        if (out == null) {
            return;
        }
        try {
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            LOG.fine("write failed: " + e);
            close();
        }
    }

    private void record(int id, byte[] data) {
        StringBuilder trace = state.trace;
        trace.append(System.currentTimeMillis()).append(String.format(" %02X ", id)).append(hex(data)).append('\n');
        if (trace.length() > TRACE_LIMIT) {
            trace.delete(0, trace.length() - TRACE_LIMIT);
        }
    }

    private static String hex(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < Math.min(data.length, 16); i++) {
            text.append(String.format("%02X", data[i]));
        }
        return data.length > 16 ? text + ".. (" + data.length + " bytes)" : text.toString();
    }

    private static Future<?> cancel(Future<?> task) {
        if (task != null) {
            task.cancel(false);
        }
        return null;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
            // Already closed by the other side.
        }
    }
}
