package app.model2;

/**
 * The payload of a device request, held as the bytes that go out.
 */
public final class RequestModel {
    public final byte[] bytes;

    public RequestModel(byte[] bytes) {
        this.bytes = bytes;
    }

    public final byte[] toBytes() {
        return bytes.clone();
    }
}
