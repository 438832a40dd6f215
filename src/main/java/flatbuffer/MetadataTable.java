package flatbuffer;

import java.nio.ByteBuffer;

/**
 * A table of an emoji metadata flatbuffer: its fields are found through the vtable before it.
 */
public class MetadataTable {
    public ByteBuffer buffer;
    public int position;

    /**
     * The offset of field vtableOffset from the table's start, or 0 when the table leaves it out.
     */
    public final int offset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
