/*
 * Plain mutable holder pairing a char with a long count.
 */
package app.fota.message;

public final class ParsedEntry {
    public char symbol;
    public long count;
}
