package compat;

/**
 * State shared by the drawable loaders; read to make sure it is set up before a load.
 */
public final class SharedState {

    public static final Object value = new Object();
}
