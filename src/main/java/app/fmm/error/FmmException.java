/*
 * A checked IOException subtype that carries only a message string.
 */
package app.fmm.error;

import java.io.IOException;

public final class FmmException extends IOException {
    public FmmException(String message) {
        super(message);
    }
}
