package resource;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

/**
 * A decoded frame as the frame transformations see it.
 */
public final class DateInputController {
    public final Resource<Bitmap> resource;

    public DateInputController(Resource<Bitmap> resource) {
        this.resource = resource;
    }
}
