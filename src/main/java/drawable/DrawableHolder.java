package drawable;

import android.graphics.drawable.Drawable;

/**
 * A drawable that draws differently while it is active; a deferred update switches it on and
 * redraws it.
 */
public abstract class DrawableHolder extends Drawable {

    public abstract void setActive(boolean active);
}
