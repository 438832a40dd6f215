package popcorn.util;

/**
 * One analytics log: when it was made, its text, and its kind (1 from the earbuds, 2 from the
 * app).
 */
public class Record {

    public String id;
    public String data;
    public long timestamp;
    public int logType;

    public Record() {
    }

    public Record(long timestamp, String data, int logType) {
        this.timestamp = timestamp;
        this.data = data;
        this.logType = logType;
    }
}
