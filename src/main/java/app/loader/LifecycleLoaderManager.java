package app.loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;

/**
 * The loader manager of a screen: its loaders live in the screen's view-model store, so they
 * survive configuration changes, and follow the screen's lifecycle.
 */
public final class LifecycleLoaderManager extends h1.d_2 {
    public final LifecycleOwner owner;
    public final ViewModelStore store;

    /** owner must also be the ViewModelStoreOwner that store belongs to. */
    public LifecycleLoaderManager(LifecycleOwner owner, ViewModelStore store) {
        super(LoaderManager.getInstance((LifecycleOwner & ViewModelStoreOwner) owner));
        this.owner = owner;
        this.store = store;
    }
}
