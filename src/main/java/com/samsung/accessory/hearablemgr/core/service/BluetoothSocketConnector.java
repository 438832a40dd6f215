/*
 * Connects a Bluetooth socket with bounded retries. connect() makes up to three attempts and
 * pauses 3 s before each retry. Each blocking socket connect is guarded by a TimeoutThread that
 * closes the socket after 7 s, so the call fails instead of hanging. The timer's cancel() and its
 * expiry check lock the same monitor, so after cancelling, hasTimedOut() reliably tells whether
 * the close ran. Failures before the last attempt are printed and retried, and the last one is
 * rethrown.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothSocket;

import com.samsung.accessory.hearablemgr.common.util.Util;

import java.io.IOException;
import java.io.InterruptedIOException;

import seccompat.android.util.Log;

public class BluetoothSocketConnector {
    private static final String TAG = "Popcorn_" + BluetoothSocketConnector.class.getSimpleName();

    /**
     * Worst case before giving up: 3 attempts × 7 s timeout plus 2 waits × 3 s = 27 s.
     */
    private static final int MAX_TRY_COUNT = 3;
    private static final long RETRY_WAIT_MILLIS = 3000;
    private static final long CONNECT_TIMEOUT_MILLIS = 7000;

    private final BluetoothSocket mBluetoothSocket;

    public BluetoothSocketConnector(BluetoothSocket bluetoothSocket) {
        mBluetoothSocket = bluetoothSocket;
    }

    public void connect() throws IOException {
        boolean success = false;
        int tryCount = 0;
        do {
            ++tryCount;

            Log.d(TAG, "connect() : " + toOrdinalNumber(tryCount) + " attempt");

            // Only retries wait; the first attempt starts at once.
            if (tryCount != 1) {
                threadSleep(RETRY_WAIT_MILLIS);
                // threadSleep() swallows the InterruptedException but re-sets the flag, so an
                // interrupt during the wait ends here rather than starting another attempt.
                if (Thread.currentThread().isInterrupted()) {
                    throw new InterruptedIOException("connect() interrupted");
                }
            }

            // Closes the socket if connect() blocks longer than the timeout
            TimeoutThread timeoutThread = new TimeoutThread(CONNECT_TIMEOUT_MILLIS, () -> Util.safeClose(mBluetoothSocket));
            try {
                Log.d(TAG, "connect() : " + toOrdinalNumber(tryCount) + " connect()");

                timeoutThread.start();
                mBluetoothSocket.connect();
                timeoutThread.cancel();
                // connect() may return even though the timer already closed the socket; cancel()
                // then makes mTimedOut final, and such an attempt counts as a failure.
                if (timeoutThread.hasTimedOut()) {
                    throw new IOException("connect() timed out");
                }
                success = true;
                break;
            } catch (IOException e) {
                if (tryCount == MAX_TRY_COUNT) {
                    throw e;
                }
                e.printStackTrace();
            } finally {
                // Runs on every path, including exceptions; interrupt() wakes the timer from its
                // sleep so it exits without closing the socket.
                timeoutThread.cancel();
                timeoutThread.interrupt();
            }
        } while (!success && tryCount < MAX_TRY_COUNT);
        Log.d(TAG, "connect()_end");
    }

    private void threadSleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Example: 1 gives "1st" and 2 gives "2nd"; for 11, 11 % 10 is 1 but 11 % 100 is 11, so it
     * falls through to "11th".
     */
    private static String toOrdinalNumber(int n) {
        if ((n % 10) == 1 && (n % 100) != 11) {
            return n + "st";
        } else if ((n % 10) == 2 && (n % 100) != 12) {
            return n + "nd";
        } else if ((n % 10) == 3 && (n % 100) != 13) {
            return n + "rd";
        } else {
            return n + "th";
        }
    }

    static class TimeoutThread extends Thread {
        private static final String TAG = "Popcorn_" + TimeoutThread.class.getSimpleName();

        private final long mTimeoutMillis;
        private final Runnable mTimeoutRunnable;
        private boolean mCancelled;
        private boolean mTimedOut;

        private final String mHexHashCode;

        TimeoutThread(long millis, Runnable timeoutRunnable) {
            mTimeoutMillis = millis;
            mTimeoutRunnable = timeoutRunnable;

            mHexHashCode = Integer.toHexString(hashCode());
        }

        @Override
        public void run() {
            logD("run()");

            try {
                Thread.sleep(mTimeoutMillis);
                // Checking mCancelled and running the timeout under this lock means that either
                // cancel() wins and the socket is never closed, or cancel() blocks until the close
                // has finished.
                synchronized (this) {
                    if (!isCancelled()) {
                        mTimedOut = true;
                        timeout();
                    } else {
                        logW("run() : cancelled");
                    }
                }
            } catch (InterruptedException e) {
                logW("run() : Interrupted");
            }

            logD("run()_end");
        }

        private void timeout() {
            logE("timeout()");
            mTimeoutRunnable.run();
        }

        public synchronized void cancel() {
            mCancelled = true;

        }

        private synchronized boolean isCancelled() {
            return mCancelled;
        }

        private synchronized boolean hasTimedOut() {
            return mTimedOut;
        }

        private void logD(String msg) {
            Log.d(TAG, toHashTagMsg(msg));
        }

        private void logW(String msg) {
            Log.w(TAG, toHashTagMsg(msg));
        }

        private void logE(String msg) {
            Log.e(TAG, toHashTagMsg(msg));
        }

        private String toHashTagMsg(String msg) {
            return getHashTag() + msg;
        }

        private String getHashTag() {
            return "[" + mHexHashCode + "] ";
        }
    }
}
