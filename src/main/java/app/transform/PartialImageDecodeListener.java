/*
 * Tells ImageDecoder to reject images that decode only in part.
 */
package app.transform;

import android.graphics.ImageDecoder;

public final class PartialImageDecodeListener
        implements ImageDecoder.OnPartialImageListener {
    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException exception) {
        // Returning false makes the decoder throw the exception instead of keeping an incomplete
        // image.
        return false;
    }
}
