/*
 * One class serves several callback and provider interfaces. It parses JSON into a PointF scaled
 * by a factor, creates bitmaps directly without pooling them, and closes a Response that is passed
 * in as a plain object. Static fields hold three separate instances and some shared constants.
 */
package httpclient;

import android.graphics.Bitmap;
import android.graphics.PointF;

import app.feature.service.Feature;
import app.feature.service.FeatureCallback;

import callback.ResultCallback;
import common.BroadcastUtil;
import events.EventCallback;
import json.JsonReadException;
import json.JsonReader;
import parser.JsonUtils;
import parser.ValueParser;

public class BitmapPool implements ValueParser, BitmapPoolProvider, FeatureCallback, ResultCallback, EventCallback {
    public static final BitmapPool defaultInstance = new BitmapPool();
    public static final com.bumptech.glide.manager.e_2 bucket = new com.bumptech.glide.manager.e_2(4, 0);
    public static final BitmapPool instance = new BitmapPool();
    public static final Feature[] soundTypes = {Feature.AMBIENT_SOUND};
    public static final BitmapPool fallbackInstance = new BitmapPool();

    @Override
    public Object parse(JsonReader reader, float scale) throws JsonReadException {
        int token = reader.peek();
        if (token == 1) {
            return JsonUtils.jsonToPoint(reader, scale);
        }
        if (token != 3) {
            if (token != 7) {
                throw new IllegalArgumentException("Cannot convert json to point. Next token is ".concat(BroadcastUtil.tokenName(token)));
            }
            PointF pointF = new PointF(((float) reader.nextDouble()) * scale, ((float) reader.nextDouble()) * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return pointF;
        }
        return JsonUtils.jsonToPoint(reader, scale);
    }

    @Override
    public Bitmap allocateBitmapFresh(int i10, int i11, Bitmap.Config config) {
        return Bitmap.createBitmap(i10, i11, config);
    }

    @Override
    public Object closeQuietly(Object obj) {
        ((Response) obj).close();
        return null;
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    /**
     * No bitmaps are kept between calls, so there is nothing here to clear or trim.
     */
    @Override
    public void clearPool() {
    }

    @Override
    public Bitmap allocateBitmap(int i10, int i11, Bitmap.Config config) {
        return Bitmap.createBitmap(i10, i11, config);
    }

    @Override
    public void trimMemory(int level) {
    }
}
