/*
 * Pairs an arbitrary value with a millisecond timestamp and renders both as text.
 */
package app.device2;

import java.text.SimpleDateFormat;
import java.util.Locale;

import feature.PopcornUtil;

public final class StampedValue {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US);

    public Object value;
    public long timestamp;

    @Override
    public final synchronized String toString() {
        String date;
        // SimpleDateFormat is not thread-safe, so the shared formatter is locked while it formats.
        synchronized (DATE_FORMAT) {
            date = DATE_FORMAT.format(this.timestamp);
        }
        return PopcornUtil.describeObject(this.value) + " [" + date + "]";
    }
}
