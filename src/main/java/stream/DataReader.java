package stream;

/**
 * One end of a data stream, read from by a copier.
 */
public interface DataReader {
}
