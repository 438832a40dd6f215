/*
 * Handles Handler messages in one of two modes, chosen by kind at construction. With kind 0 the
 * target is a BudsLogManager: byte payloads (what 0 or 1) are turned into space-separated
 * two-digit hex text, some what 1 frames are dropped and long what 0 frames are shortened, while
 * string payloads (what 2 and above) are passed on as they are. Any other kind treats the target
 * as a ServiceHolder and writes the byte payload to its output stream while holding the holder's
 * lock. Every path returns true, so the message always counts as handled.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes log entries (kind 0) or sends buffers over the SPP stream (any other kind).
 */
public final class MessageHandler implements Handler.Callback {
    public final int kind;
    /**
     * Cast to BudsLogManager when kind is 0 and to ServiceHolder otherwise; an object of any other
     * type throws ClassCastException.
     */
    public final Object target;

    public MessageHandler(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (this.kind) {
            case 0:    // BudsLogManager
                final int what = msg.what;

                BudsLogManager budsLogManager = (BudsLogManager)this.target;
                // what 0 and 1 must carry a byte[], and larger values a String, or the cast fails.
                if (what < 2) {
                    byte[] bytes = (byte[]) msg.obj;

                    // Messages of kind 1 that contain any of these headers are not logged.
                    if (what == 1) { 
                        final byte[] in1 = { -3, 87, 0, 38 };
                        byte[] in2 = { -3, 27, 0, 41 };
                        byte[] in3 = { -3, -7, 0, 53 };
                        byte[] in4 = { -3, 13, 0, -62 };
                        byte[] in5 = { -3, -7, 0, 50 };
                        byte[] in6 = { -3, 41, 0, -62 };

                        boolean shouldSkipLog = false;

                        // Only bytes at offsets 0, 1 and 3 of each pattern are compared, so the
                        // third byte is never checked. The bound keeps i + 3 inside the array, so
                        // payloads shorter than four bytes never match and are always logged.
                        for (int i = 0; i <= bytes.length - in1.length; i++) {
                            if ((bytes[i] == in1[0] && bytes[i + 1] == in1[1] && bytes[i + 3] == in1[3])
                                    || (bytes[i] == in2[0] && bytes[i + 1] == in2[1] && bytes[i + 3] == in2[3])
                                    || (bytes[i] == in3[0] && bytes[i + 1] == in3[1] && bytes[i + 3] == in3[3])
                                    || (bytes[i] == in4[0] && bytes[i + 1] == in4[1] && bytes[i + 3] == in4[3])
                                    || (bytes[i] == in5[0] && bytes[i + 1] == in5[1] && bytes[i + 3] == in5[3])
                                    || (bytes[i] == in6[0] && bytes[i + 1] == in6[1] && bytes[i + 3] == in6[3])) {
                                shouldSkipLog = true;
                                break;
                            }
                        }
                        if (shouldSkipLog) {
                            return true;
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    boolean ellided = false;

                    // Example: a 40-byte what 0 payload without the pattern becomes bytes 0 to 19,
                    // then ".. .. .. ", then bytes 30 to 39. Payloads of 30 bytes or fewer, and
                    // all what 1 payloads, are printed in full.
                    if (bytes.length > 30 && what == 0) {
                        byte[] sub_bytes = { -3, -109, 0, -84 };
                        ellided = true;

                        // Finding the pattern anywhere cancels the shortening, so the whole
                        // payload is printed.
                        for (int i = 0; i <= bytes.length - sub_bytes.length; i++) {
                            if (bytes[i] == sub_bytes[0]
                                    && bytes[i + 1] == sub_bytes[1]
                                    && bytes[i + 3] == sub_bytes[3]) {
                                ellided = false;
                                break;
                            }
                        }
                        if (ellided) {
                            /* Long messages without this header are cut to their first 20 and last 10 bytes. */
                            for (int j = 0; j < 20; j++) {
                                sb.append(String.format("%02X ", bytes[j]));
                            }
                            sb.append(".. .. .. ");
                            for (int j = bytes.length - 10; j < bytes.length; j++) {
                                sb.append(String.format("%02X ", bytes[j]));
                            }
                        }
                    }
                    if (ellided == false) {
                        for (byte b : bytes) {
                            sb.append(String.format("%02X ", b));
                        }
                    }
                    budsLogManager.writeDumpState(what, sb);
                } else {
                    String str = (String) msg.obj;
                    budsLogManager.writeDumpState(what, new StringBuilder().append(str));
                }
                return true;

            default:    // SppConnectionManager
                ServiceHolder mgr = (ServiceHolder) this.target;
                byte[] buff = ((byte[]) msg.obj);
                // Reading outputStream and writing to it both happen under mgr's monitor, so they
                // are serialized with any other code synchronized on the same holder.
                synchronized (mgr) {
                    try {
                        OutputStream sendStream = mgr.outputStream;
                        // With a null stream the buffer is dropped after logging; it is not queued
                        // or retried.
                        if (sendStream == null) {
                            Log.e("Popcorn_SppConnectionManager", "onSendBuffer() : mSendStream == null !!!");
                            return true;
                        }
                        sendStream.write(buff);
                        // Sent bytes are logged only after write returns without an exception.
                        BudsLogManager.sendLogBytes(0, buff);
                        com.bumptech.glide.e_2.a1("Popcorn_SppConnectionManager", "SENT-- : " + com.bumptech.glide.d_2.k0(buff));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("Popcorn_SppConnectionManager", "onSendBuffer() : IOException !!!");
                    }
                    return true;
                }
        }
    }
}
