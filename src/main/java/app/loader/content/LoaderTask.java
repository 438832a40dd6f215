package app.loader.content;

/** A loader's background work; returns the data handed to its LoaderListener. */
public interface LoaderTask {
    Object loadInBackground();
}
