package com.google.android.material.datepicker;

import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the diagnostics monitoring SDK's event builder, which is not served: what one log
 * report carries (b the log folder, c the service's key, d the result code, e its description,
 * f and g the relaying client's version and type, h extra fields), and the memory and storage
 * figures the report is sent with.
 */
public class d_2 {
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public JSONObject h;

    /** The data partition's size and free space, in bytes. */
    public static JSONObject a() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return figures("total", stat.getTotalBytes(), "free", stat.getAvailableBytes());
    }

    /** The native heap's size and free space, in bytes. */
    public static JSONObject b() {
        return figures("total", Debug.getNativeHeapSize(), "free", Debug.getNativeHeapFreeSize());
    }

    /** The VM heap's size and free space, in bytes. */
    public static JSONObject c() {
        Runtime runtime = Runtime.getRuntime();
        return figures("total", runtime.totalMemory(), "free", runtime.freeMemory());
    }

    private static JSONObject figures(String name, long value, String name2, long value2) {
        JSONObject object = new JSONObject();
        try {
            object.put(name, value).put(name2, value2);
        } catch (JSONException ignored) {
            // Only a non-finite double is refused, and these are whole numbers.
        }
        return object;
    }
}
