package app.model2;

public final class WFotaEntry {
    public final int id;
    public final int crc;
    public final long offset;
    public final long size;

    /**
     * Values are stored as given; nothing checks them.
     */
    public WFotaEntry(int id, int crc, long offset, long size) {
        this.id = id;
        this.crc = crc;
        this.offset = offset;
        this.size = size;
    }
}
