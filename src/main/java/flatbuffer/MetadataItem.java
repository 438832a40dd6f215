package flatbuffer;

import java.nio.ByteBuffer;

/**
 * One emoji's table in the emoji metadata flatbuffer.
 */
public final class MetadataItem extends MetadataTable {
    public MetadataItem(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }
}
