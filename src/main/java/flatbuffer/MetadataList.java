package flatbuffer;

import java.nio.ByteBuffer;

/**
 * The root table of the emoji metadata flatbuffer; field 6 is the vector of emoji tables.
 */
public final class MetadataList extends MetadataTable {
    public MetadataList(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }
}
