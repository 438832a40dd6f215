package model;

/**
 * One entry of a firmware binary: its id and CRC, and where it lies in the file.
 */
public final class FotaBinaryEntry {
    public final int id;
    public final int crc;
    public final long offset;
    public final long size;

    public FotaBinaryEntry(int id, int crc, long offset, long size) {
        this.id = id;
        this.crc = crc;
        this.offset = offset;
        this.size = size;
    }
}
