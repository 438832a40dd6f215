package app.loader;

/** Told when a loader created by ViewDragCallback.onCreateLoader delivers its result. */
public interface LoaderListener {
    void onLoadFinished(Object data);
}
