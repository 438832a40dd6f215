/*
 * Key wrapping a single object. Equality and hash delegate to that object, and the digest is fed
 * the bytes of its toString().
 */
package app.signature;

import java.security.MessageDigest;

import v2.i_2;

public final class ObjectKey implements i_2 {

    public final Object object;

    public ObjectKey(Object obj) {
        c7.b_2.b(obj);
        this.object = obj;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ObjectKey) {
            ObjectKey objectKey = (ObjectKey) other;
            // Equality depends only on the wrapped objects. Two keys whose objects are equal but
            // print differently still compare equal, though they feed different bytes to a digest.
            return this.object.equals(objectKey.object);
        }
        return false;
    }

    @Override
    public final void a(MessageDigest messageDigest) {
        // The bytes come from toString(), encoded with i_2.a.
        messageDigest.update(this.object.toString().getBytes(i_2.a));
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + "}";
    }
}
