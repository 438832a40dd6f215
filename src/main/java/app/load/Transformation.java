package app.load;

import com.bumptech.glide.g_2;

import java.security.MessageDigest;

import resource.DateInputController;

/**
 * A change applied to each decoded GIF frame; it also names itself in the frames' cache keys.
 */
public interface Transformation {
    DateInputController transform(g_2 pool, DateInputController resource, int outWidth, int outHeight);

    void updateDigest(MessageDigest messageDigest);
}
