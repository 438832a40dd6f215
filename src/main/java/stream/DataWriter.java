package stream;

/**
 * One end of a data stream, written to by a copier.
 */
public interface DataWriter {
}
