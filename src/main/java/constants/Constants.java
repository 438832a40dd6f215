/*
 * Holds one shared RequestHolder built with 0 for reuse.
 */
package constants;

import app.network.RequestHolder;

public abstract class Constants {
    public static final RequestHolder ZERO = new RequestHolder(0);
}
