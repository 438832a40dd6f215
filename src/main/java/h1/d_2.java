package h1;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;

/**
 * The served LoaderManager of a screen under its shrunk name: F starts the loader of an id again
 * with new arguments, so each request runs even when one of the same id ran before.
 */
public class d_2 {
    public final LoaderManager loaders;

    public d_2(LoaderManager loaders) {
        this.loaders = loaders;
    }

    public final <D> void F(int id, Bundle args, LoaderManager.LoaderCallbacks<D> callbacks) {
        loaders.restartLoader(id, args, callbacks);
    }
}
