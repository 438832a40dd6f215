/*
 * Signature that adds nothing to a digest, with one shared instance held in b.
 */
package app.signature;

import java.security.MessageDigest;

import v2.i_2;

public final class EmptySignature implements i_2 {

    public static final EmptySignature b = new EmptySignature();

    @Override
    public final void a(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
