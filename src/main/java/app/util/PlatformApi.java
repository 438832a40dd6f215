/*
 * Static wrappers that forward directly to Android framework calls and fields: configuration color
 * mode, companion device association, widget pinning, typeface building, bitmap decode color
 * options and canvas clipping. Where the platform call takes an optional handler or callback,
 * these wrappers pass null.
 */
package app.util;

import android.appwidget.AppWidgetManager;
import android.companion.AssociationRequest;
import android.companion.BluetoothDeviceFilter;
import android.companion.CompanionDeviceManager;
import android.content.ComponentName;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;

import java.io.FileDescriptor;

public abstract class PlatformApi {
    public static void setColorMode(int mode, Configuration config) {
        config.colorMode = mode;
    }

    public static void doNothing() {
    }

    public static BluetoothDeviceFilter.Builder newBluetoothDeviceFilterBuilder() {
        return new BluetoothDeviceFilter.Builder();
    }

    /**
     * With a null handler, the association callbacks run on the main thread.
     */
    public static void associateDevice(CompanionDeviceManager mgr, AssociationRequest request,
            CompanionCallback callback) {
        mgr.associate(request, callback, null);
    }

    public static void requestPinWidget(AppWidgetManager mgr, ComponentName widget, Bundle extras) {
        // With a null success callback, nothing is sent back to the app when the widget is pinned.
        mgr.requestPinAppWidget(widget, extras, null);
    }

    public static Typeface.Builder newTypefaceBuilder(FileDescriptor fd) {
        return new Typeface.Builder(fd);
    }

    /**
     * Setting this to null withdraws any requested color space, so the decoder chooses its own.
     */
    public static void clearPreferredColorSpace(BitmapFactory.Options opts) {
        opts.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options opts, ColorSpace colorSpace) {
        opts.inPreferredColorSpace = colorSpace;
    }

    /**
     * The out fields are ones the decoder fills in. Nulling them clears values left from an
     * earlier decode with these options.
     */
    public static void clearOutConfig(BitmapFactory.Options opts) {
        opts.outConfig = null;
    }

    public static void clearOutColorSpace(BitmapFactory.Options opts) {
        opts.outColorSpace = null;
    }

    /**
     * Removes the rectangle from the clip region, so later drawing on this canvas skips that area.
     */
    public static void clipOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }
}
