/*
 * Adapts the app's Transformation to Glide's Bitmap Transformation for each frame.
 */
package app.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.request.BaseRequestOptions;

import java.security.MessageDigest;

import app.load.Transformation;
import resource.DateInputController;

/**
 * Load options of the GIF frame loader, on top of the served loader's options: frames skip the
 * memory cache and each one goes through the frame transformation.
 */
public final class RequestOptions extends BaseRequestOptions<RequestOptions> {

    public RequestOptions skipMemoryCache() {
        return skipMemoryCache(true);
    }

    public RequestOptions transform(Transformation transformation, boolean isRequired) {
        com.bumptech.glide.load.Transformation<Bitmap> frameTransformation = new com.bumptech.glide.load.Transformation<Bitmap>() {
            @Override
            public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
                // Each call wraps Glide's shared bitmap pool and the frame in the app's types,
                // then unwraps the result's resource for Glide.
                g_2 pool = new g_2(Glide.get(context).getBitmapPool());
                return transformation.transform(pool, new DateInputController(resource), outWidth, outHeight).resource;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                // The disk cache key comes from the app's transformation, so changing its digest
                // changes which cached frames match.
                transformation.updateDigest(messageDigest);
            }
        };
        // A required transform fails for resource types it cannot handle; optionalTransform skips
        // them instead.
        return isRequired ? transform(frameTransformation) : optionalTransform(frameTransformation);
    }
}
