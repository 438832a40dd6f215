package app.bluetooth;

/**
 * State of the analytics log receiver: -1 until it is set up again after a reset.
 */
public final class StateHolder {

    public static int state = -1;
}
