/*
 * Provides one request code: the class's hash code masked to 16 bits, in the range 0 to 65535. It
 * can differ between process runs.
 */
package app.util;

public abstract class RequestCodes {
    public static final int REQUEST_CODE = RequestCodes.class.hashCode() & 0xFFFF;
}
