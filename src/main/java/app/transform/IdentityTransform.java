/*
 * A stateless transformation that returns each resource exactly as given and writes nothing to the
 * cache digest, shared through one singleton instance.
 */
package app.transform;

import com.bumptech.glide.g_2;

import imaging.ResourceTransformation;

import java.security.MessageDigest;

import resource.DateInputController;

public final class IdentityTransform implements ResourceTransformation {
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    // Hands the resource back unchanged.
    @Override
    public DateInputController transform(g_2 pool,
            DateInputController resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Adds no bytes to the digest, so this transform leaves the key built for a request unchanged.
     */
    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }
}
