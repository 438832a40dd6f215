package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;
import java.util.ArrayDeque;

/**
 * A pair of slots, h and i, read as the maker meant them: a layout and the queue of touch areas
 * waiting to be given to it; a context whose cache folder holds the request cache; an empty pair
 * (kind 8) that a font lookup fills; or a card's background drawable and the card itself.
 */
public final class a0_2 implements DiskBasedCache.FileSupplier {
    public Object h;
    public Object i;

    public a0_2(View layout) {
        this.h = layout;
        this.i = new ArrayDeque();
    }

    public a0_2(Context context) {
        this.h = context;
    }

    public a0_2(int kind) {
    }

    /** The request cache lives in the app's cache folder, where the system may clear it. */
    @Override
    public final File get() {
        return new File(((Context) this.h).getCacheDir(), "volley");
    }

    /** The room the card's shadow needs, kept clear around the card's content. */
    public final void E(int left, int top, int right, int bottom) {
        ((CardView) this.i).setContentPadding(left, top, right, bottom);
    }
}
